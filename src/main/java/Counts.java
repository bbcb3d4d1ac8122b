/**
 * Four public int fields with no behavior, all starting at zero.
 */
public final class Counts {
    public int slotA;
    public int slotB;
    public int slotC;
    public int slotD;

    public static void _clears() {
    }

    public static void _cinitclone() {
    }

    static {
        NHQuyet.regClass(81);
        _cinitclone();
    }
}
