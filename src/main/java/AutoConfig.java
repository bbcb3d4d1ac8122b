/**
 * BuffHandler's settings: players to revive first (queue), its whitelist and its exclusions.
 */
public final class AutoConfig {
    public static SyncVector reviveQueue = new SyncVector();
    public static boolean ordersEnabled;
    public static String whitelist = "";
    public static String excluded = "";

    public static boolean isWhitelisted(String name) {
        return contains(whitelist, name);
    }

    public static boolean isExcluded(String name) {
        return contains(excluded, name);
    }

    /** name is in the comma list. */
    static boolean contains(String list, String name) {
        // Commas on both sides match whole entries only, so "al" is not found in "alan,bo". Spaces
        // around commas are kept and must match.
        return ("," + list + ",").indexOf("," + name + ",") >= 0;
    }
}
