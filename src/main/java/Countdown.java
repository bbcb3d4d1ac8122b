/**
 * Holds a per-slot countdown: the constructor sets remaining to the given initial value, maxCount
 * to 3 and active to false, reading them from a table that the static block fills before any
 * instance is built.
 */
public final class Countdown {
    public boolean active;
    public int maxCount;
    public int slotId;
    public int initialValue;
    public int remaining;
    private static int[] constants;

    static {
        NHQuyet.regClass(135);
        _cinitclone();
    }

    public Countdown(int slotId, int initialValue) {
        maxCount = constants[0];
        this.slotId = slotId;
        this.initialValue = initialValue;
        remaining = initialValue;
        active = constants[1] != 0;
    }

    public static void _clears() {
    }

    public static void _cinitclone() {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[2];
        constants[0] = 3;
        constants[1] = 0;
    }
}
