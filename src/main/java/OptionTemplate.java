/**
 * The template of an item option: its name, in which each "#" becomes the option's number, and
 * its code, which also picks the range width in ItemOption.getRangeLabel.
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
