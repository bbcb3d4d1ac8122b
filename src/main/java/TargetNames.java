/**
 * The players BuffHandler looks after.
 */
public final class TargetNames {
    /**
     * All names are held in one string, and AutoConfig.contains does the matching.
     */
    public static String names = "";

    public static boolean contains(String name) {
        return AutoConfig.contains(names, name);
    }
}
