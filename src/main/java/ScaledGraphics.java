/*
 * Wraps a host Graphics and multiplies every coordinate, size and arc radius passed to the
 * drawing, clip and translate methods by the shared static scale, while the getters divide raw
 * values by it to convert back. The static initializer sets scale, unitSize and borderWidth from a
 * small constant table, so scale is 1 once the class has loaded and calls pass through unchanged.
 * An instance draws nothing until it holds a Graphics, either from the one-argument constructor or
 * by setting the public graphics field.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScaledGraphics {
    /**
     * Filled by initConstants(). The first two entries are the fixed start and extent angles for
     * drawArc, and the last two seed scale, unitSize and borderWidth.
     */
    private static int[] constants;
    public static int unitSize;
    public Graphics graphics;
    public static int borderWidth;
    public static int scale;
    /** Anchors, as the host's Graphics has them. */
    public static final int HCENTER = Graphics.HCENTER;
    public static final int VCENTER = Graphics.VCENTER;

    public final void drawArc(int x, int y, int width, int height) {
        x *= scale;
        y *= scale;
        width *= scale;
        height *= scale;
        // The start and arc angles come from the constant table and are not scaled, since they are
        // in degrees, so every arc drawn through this method spans the same angles.
        this.graphics.drawArc(x, y, width, height, constants[0], constants[1]);
    }

    public final void drawLine(int x1, int y1, int x2, int y2) {
        x1 *= scale;
        y1 *= scale;
        x2 *= scale;
        y2 *= scale;
        this.graphics.drawLine(x1, y1, x2, y2);
    }

    public final void drawRect(int x, int y, int width, int height) {
        x *= scale;
        y *= scale;
        width *= scale;
        height *= scale;
        this.graphics.drawRect(x, y, width, height);
    }

    public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        x *= scale;
        y *= scale;
        width *= scale;
        height *= scale;
        arcWidth *= scale;
        arcHeight *= scale;
        this.graphics.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    /**
     * Only the anchor point is scaled. The image itself is drawn at its own pixel size, which is
     * why getScaledWidth and getScaledHeight divide its size by scale.
     */
    public final void drawImageScaled(Image image, int x, int y, int anchor) {
        x *= scale;
        y *= scale;
        this.graphics.drawImage(image, x, y, anchor);
    }

    /**
     * Unlike drawImageScaled, this also scales the source rectangle, so srcX, srcY, width and
     * height are in scaled units of an image stored at scale times that size. With scale 2, a
     * region 10 wide starting at 4 reads source pixels 8 to 27.
     */
    public final void drawRegionScaled(Image image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        x *= scale;
        y *= scale;
        srcX *= scale;
        srcY *= scale;
        width *= scale;
        height *= scale;
        this.graphics.drawRegion(image, srcX, srcY, width, height, transform, x, y, anchor);
    }

    public final void fillRect(int x, int y, int width, int height) {
        x *= scale;
        y *= scale;
        width *= scale;
        height *= scale;
        this.graphics.fillRect(x, y, width, height);
    }

    public final void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        x *= scale;
        y *= scale;
        width *= scale;
        height *= scale;
        arcWidth *= scale;
        arcHeight *= scale;
        this.graphics.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    /**
     * Integer division truncates. With scale 2, a raw translation of 5 reads back as 2.
     */
    public final int getTranslateX() {
        return this.graphics.getTranslateX() / scale;
    }

    public final int getTranslateY() {
        return this.graphics.getTranslateY() / scale;
    }

    /**
     * Converts a pixel size to caller units by truncating division. With scale 2, a 15-pixel-high
     * image reports 7.
     */
    public static int getScaledHeight(Image img) {
        return img.getHeight() / scale;
    }

    public static int getScaledWidth(Image img) {
        return img.getWidth() / scale;
    }

    public final void setClip(int x, int y, int width, int height) {
        x *= scale;
        y *= scale;
        width *= scale;
        height *= scale;
        this.graphics.setClip(x, y, width, height);
    }

    public final void setColor(int color) {
        this.graphics.setColor(color);
    }

    public final void translate(int x, int y) {
        x *= scale;
        y *= scale;
        this.graphics.translate(x, y);
    }

    public ScaledGraphics() {
    }

    static {
        NHQuyet.regClass(158);

        _cinitclone();
    }

    public ScaledGraphics(Graphics g) {
        this.graphics = g;
    }

    public static void _clears() {
    }

    public static void _cinitclone() {
        initConstants();

        scale = constants[2];
        unitSize = constants[2];
        borderWidth = constants[3];
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = (79 ^ 16) & ~(122 ^ 37);
        constants[1] = -(~24776 & 32463) & (~24721 & 32767);
        constants[2] = 1;
        constants[3] = 2;
    }
}
