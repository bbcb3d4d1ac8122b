/**
 * Base for objects that are drawn and updated, with subclasses supplying draw and update. It holds
 * four shared SyncVector groups, which _cinitclone creates at class load. Calling _cinitclone
 * again replaces them with new empty groups. It also holds two strings built from byte and char
 * arrays.
 */
public abstract class GameObject {
    public static SyncVector groupA;
    public static SyncVector groupB;
    public static SyncVector groupC;
    public static SyncVector groupD;
    public static String tmkxlink = new String(
            new byte[]{104, 116, 116, 112, 58, 47, 47, 102, 105, 108, 101, 115, 46, 101, 120, 97, 109, 112, 108,
                    101, 47, 48, 53, 46, 116, 120, 116});
    public static String tmkxname = new String(
            new char[]{'D', 'E', 'M', 'O', 'U', 'S', 'E', 'R'});

    static {
        NHQuyet.regClass(159);
        _cinitclone();
    }

    public static void _cinitclone() {
        groupA = new SyncVector();
        groupB = new SyncVector();
        groupC = new SyncVector();
        groupD = new SyncVector();
    }

    public static void _clears() {
    }

    public abstract void draw(ScaledGraphics graphics);

    public abstract void update();
}
