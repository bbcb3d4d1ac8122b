/*
 * Holds an image together with a long timestamp and registers the class with number 63.
 */
import javax.microedition.lcdui.Image;

public final class ImageHolder {
    public Image icon;
    public long timestamp;

    public static void _clears() {
    }

    public static void _cinitclone() {
    }

    static {
        NHQuyet.regClass(63);
        _cinitclone();
    }
}
