/**
 * Client-wide switches. hidePrivateTabText leaves a new private tab without its first line.
 */
public final class ClientState {
    /**
     * Read only when a tab is created. Existing tabs keep their first line.
     */
    public static boolean hidePrivateTabText;
}
