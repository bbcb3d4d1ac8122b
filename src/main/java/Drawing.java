import javax.microedition.lcdui.Image;

/**
 * Draws images by id from the "/img/<id>.png" resources; an image that is missing is a blank
 * placeholder. An instance is a frame's rectangle in an effect image.
 */
public final class Drawing {
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;

    public Drawing(int x, int y, int w, int h) {
        offsetX = x;
        offsetY = y;
        width = w;
        height = h;
    }

    public static void drawIcon(ScaledGraphics g, int imageId, int x, int y, int transform, int anchor) {
        Image image = getImage(imageId);
        // The source is the whole image; only the destination point is multiplied by
        // ScaledGraphics.scale.
        g.graphics.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), transform, x * ScaledGraphics.scale, y * ScaledGraphics.scale, anchor);
    }

    public static boolean isImageLoaded(int imageId) {
        // A blank placeholder that getImage has cached also counts as loaded.
        return ResourceCache.images.get(new Integer(imageId)) != null;
    }

    private static Image getImage(int imageId) {
        Integer key = new Integer(imageId);
        Image image = (Image) ResourceCache.images.get(key);
        if (image == null) {
            image = GameState.loadImage("/img/" + imageId + ".png");
            if (image == null) {
                image = ImageCache.blank(16, 16);
            }
            // The placeholder is cached as well, so a missing resource is looked up only once.
            ResourceCache.images.put(key, image);
        }
        return image;
    }

    public static void _clears() {
    }
}
