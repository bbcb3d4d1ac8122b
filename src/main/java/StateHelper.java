/**
 * Clears the tasks' shared state.
 */
public final class StateHelper {
    public static void reset() {
        // The shared vectors are emptied in place, so anyone holding a reference sees them empty.
        BaseAutoTask.targetMobs.removeAllElements();
        BaseAutoTask.targetChars.removeAllElements();
        TradeState.failed = false;
    }
}
