/**
 * Holds two public arrays of Stats frames plus a public int count.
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
