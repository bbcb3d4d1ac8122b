/**
 * The auto-play controller's shared settings.
 */
public final class AutoManager {
    /** Overrides of a skill's width, height and depth (range and targets). */
    public static boolean useFixedWidth;
    public static boolean useFixedHeight;
    public static boolean useFixedDepth;
    public static int fixedWidth;
    public static int fixedHeight;
    public static int fixedDepth;
}
