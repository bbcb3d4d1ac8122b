/**
 * Clears the tasks' shared state.
 */
public final class StateHelper {
    public static void reset() {
        BaseAutoTask.pendingList.removeAllElements();
        BaseAutoTask.selectList.removeAllElements();
        TaskState.failed = false;
    }
}
