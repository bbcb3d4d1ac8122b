/**
 * A plain holder. Nothing here ties count to the lengths of either array.
 */
public final class AnimationSet {
    public Stats[] altFrames;
    public Stats[] frames;
    public int count;

    static {
        NHQuyet.regClass(154);
        _cinitclone();
    }

    public static void _cinitclone() {}

    public static void _clears() {}
}
