/**
 * Holds a public static switch that class initialization sets true, because the only table
 * constant is one, the length of a one-space string.
 */
public final class FeatureFlags {
    private static int[] consts;
    static {
        NHQuyet.regClass(113);
        _cinitclone();
    }
    public static boolean enabled;
    private static void initConsts(){ consts = new int[1]; consts[0] = " ".length(); }
    public static void _cinitclone(){ initConsts(); enabled = consts[0] != 0; }
    public static void _clears(){}

}
