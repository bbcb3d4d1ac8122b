/**
 * The session value that SessionControl checks.
 */
public final class SessionState {
    /**
     * Static, so one value is shared across the whole program.
     */
    public static String value;
}
