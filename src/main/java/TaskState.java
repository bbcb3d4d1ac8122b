/**
 * Set when the trade failed.
 */
public final class TaskState {
    public static boolean failed;
}
