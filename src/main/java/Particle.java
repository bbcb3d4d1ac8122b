/**
 * Holds public integer position, size, layer and cycle fields; a one-entry static table, filled at
 * class load, supplies zero defaults.
 */
public final class Particle {
    private static int[] constants;
    public int x;
    public int y;
    public int depth;
    public int height;
    public int width;
    public int layer;
    public int cycleLength;
    public int driftX;
    public int cycleTick;
    /**
     * Indexing works because the static block fills the table before any constructor runs, so mode
     * starts at 0.
     */
    public int mode = constants[0];

    public Particle(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Particle() {
        this.x = (this.y = constants[0]);
    }

    public static void _cinitclone() {
        Particle.initTable();
    }

    private static void initTable() {
        constants = new int[1];
        constants[0] = 0;
    }

    public static void _clears() {
    }

    static {
        NHQuyet.regClass(46);
        Particle._cinitclone();
    }
}
