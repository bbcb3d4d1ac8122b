/**
 * Carries a display name, a description and a level, with no behaviour of its own.
 */
public final class ProfileData {
    public String displayName;
    public String description;
    public int level;

    static {
        NHQuyet.regClass(94);
        _cinitclone();
    }

    public static void _cinitclone() {
    }

    public static void _clears() {
    }
}
