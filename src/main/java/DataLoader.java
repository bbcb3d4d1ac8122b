import javax.microedition.lcdui.Image;

/**
 * Turns image bytes from the server or RMS into images.
 */
public final class DataLoader {
    private static DataLoader instance = new DataLoader();

    public static DataLoader getInstance() {
        return instance;
    }

    /** null for null or bad data. */
    public static Image loadImage(byte[] data) {
        try {
            // Any exception thrown while decoding, including one for truncated bytes, gives null
            // instead of propagating.
            return data == null ? null : Image.createImage(data, 0, data.length);
        } catch (Exception e) {
            return null;
        }
    }

    /** Drops the images loaded so far. */
    public final void clear() {
        // This clears the shared ResourceCache, not images held by this instance alone.
        ResourceCache.clear();
    }
}
