/**
 * Client-wide switches. hideFallback leaves a new private tab without its first line.
 */
public final class ClientState {
    public static boolean hideFallback;
}
