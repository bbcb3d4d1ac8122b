/**
 * Thirteen values of an AnimationSet frame.
 */
public final class Stats {
    /**
     * These are plain public ints with no defaults or checks, so each starts at zero until
     * assigned.
     */
    public int statK;
    public int statA;
    public int statL;
    public int statC;
    public int statI;
    public int statH;
    public int statF;
    public int statD;
    public int statJ;
    public int statM;
    public int statE;
    public int statG;
    public int statB;

    static {
        NHQuyet.regClass(64);
        _cinitclone();
    }

    /**
     * Both hooks are empty, so class initialization only runs the regClass call.
     */
    public static void _cinitclone() {}

    public static void _clears() {}
}
