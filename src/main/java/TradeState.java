/**
 * Set when the trade failed.
 */
public final class TradeState {
    /**
     * Cleared by StateHelper.reset, together with the tasks' target lists.
     */
    public static boolean failed;
}
