import javax.microedition.lcdui.Image;

/**
 * Images the menus show. The logo's art is missing: a blank placeholder.
 */
public final class ImageCache {
    private static Image logo;

    public static Image getLogo() {
        if (logo == null) {
            logo = GameState.loadImage("/logo.png");
            if (logo == null) {
                logo = blank(120, 40);
            }
        }
        return logo;
    }

    /** A fully transparent image, the placeholder for missing art. */
    public static Image blank(int width, int height) {
        return Image.createRGBImage(new int[width * height], width, height, true);
    }
}
