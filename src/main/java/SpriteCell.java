/*
 * Draws one map decoration at a fixed grid position, looking up its image by key in the current
 * map's decoration table on every draw.
 */
import javax.microedition.lcdui.Image;

public final class SpriteCell {
    public int key;
    private int screenX;
    private int screenY;
    private static int[] constants;

    static {
        NHQuyet.regClass(74);
        _cinitclone();
    }

    public SpriteCell(int column, int row) {
        // Cells are 24 pixels apart: column 2, row 1 gives screenX 60 and screenY 51.
        screenX = column * constants[0] + constants[1];
        screenY = row * constants[0] + constants[0] + constants[2];
    }

    public final void draw(ScaledGraphics graphics) {
        // Nothing is drawn when images are disabled or when the key has no image.
        if (!GameState.imagesDisabled && lookupImage() != null) {
            graphics.drawImageScaled((Image) lookupImage(), screenX, screenY, constants[3]);
        }
    }

    private Object lookupImage() {
        return CurrentMap.decorations.get(String.valueOf(key));
    }

    public static void _clears() {
    }

    public static void _cinitclone() {
        initCa();
    }

    private static void initCa() {
        constants = new int[4];
        constants[0] = 24;
        constants[1] = 12;
        constants[2] = 3;
        constants[3] = 33;
    }
}
