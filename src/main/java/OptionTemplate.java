/**
 * code picks the range width in ItemOption.getRangeLabel. Each "#" in name becomes the level
 * number.
 */
public final class OptionTemplate {
    public String name;
    public int code;
    public int count;

    static {
        NHQuyet.regClass(89);
        _cinitclone();
    }

    public static void _clears() {
    }

    public static void _cinitclone() {
    }
}
