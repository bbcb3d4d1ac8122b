import javax.microedition.lcdui.Image;

/**
 * An effect image with its frame and when it was asked for and last shown.
 */
public final class TimedImage {
    public Image image;
    public int frame;
    public long lastUsed;
    public long createdAt;
}
