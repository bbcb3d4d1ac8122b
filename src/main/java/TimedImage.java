import javax.microedition.lcdui.Image;

/**
 * An effect image with its effect id and when it was asked for and last shown.
 */
public final class TimedImage {
    public Image image;
    public int effectId;
    public long requestedAt;
    public long lastUsed;
}
