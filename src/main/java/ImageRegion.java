/**
 * A region of an image: its top left corner and size.
 */
public final class ImageRegion {
    public int x;
    public int y;
    public int width;
    public int height;

    public static void _clears() {
    }

    public static void _cinitclone() {
    }

    static {
        // Registration comes before _cinitclone, which does nothing here.
        NHQuyet.regClass(81);
        _cinitclone();
    }
}
