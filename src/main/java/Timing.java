/**
 * FlagTaskRunner's request key and interval.
 */
public final class Timing {
    public static int receiveKey = 1;
    /**
     * 60000 ms is one minute between requests.
     */
    public static long pauseMillis = 60000L;
}
