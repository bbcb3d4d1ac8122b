/**
 * Pairs an int code with a name that ResourceKey fills in.
 */
public final class ResourceInfo {
    public int code;
    public String name;

    static {
        NHQuyet.regClass(101);
        _cinitclone();
    }

    public static void _cinitclone() {}

    public static void _clears() {}
}
