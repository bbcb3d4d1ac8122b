import javax.microedition.lcdui.Image;

/**
 * Images the menus show. The logo's art is missing: a blank placeholder.
 */
public final class ImageCache {
    private static Image logo;

    public static Image getLogo() {
        if (logo == null) {
            logo = GameState.loadImage("/logo.png");
            // A failed load keeps the blank box, so the file is not tried again.
            if (logo == null) {
                logo = blank(120, 40);
            }
        }
        return logo;
    }

    /** The placeholder for missing art: a blank, half-transparent grey box. */
    public static Image blank(int width, int height) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // Alpha 0x80 gives about half opacity.
            pixels[i] = 0x80C0C0C0;
        }
        return Image.createRGBImage(pixels, width, height, true);
    }
}
