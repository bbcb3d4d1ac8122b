/**
 * Holds a grid position with a kind, a flag and a sort key. Every constructor sets sortKey to -1,
 * which the static constants table computes at class load. The three-argument constructor narrows
 * flag to a byte, so 300 is stored as 44.
 */
public final class Cell {
    public int x;
    public int y;
    public byte kind;
    public short sortKey;
    public byte flag;

    public Cell() {
        this.sortKey = (short) constants[0];
    }

    public Cell(int x, int y) {
        this.sortKey = (short) constants[0];
        this.x = x;
        this.y = y;
    }

    public Cell(int x, int y, int flag) {
        this.sortKey = (short) constants[0];
        this.x = x;
        this.y = y;
        this.flag = (byte) flag;
    }

    static {
        NHQuyet.regClass(62);
        _cinitclone();
    }

    public static void _cinitclone() {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = -" ".length();
    }

    public static void _clears() {
    }

    private static int[] constants;
}
