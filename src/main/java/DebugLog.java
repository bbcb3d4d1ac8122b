/**
 * The tasks' log, on the console.
 */
public final class DebugLog {
    private static DebugLog instance = new DebugLog();

    public static DebugLog getInstance() {
        return instance;
    }

    public final void log(String text) {
        // Each call writes one line to standard output, and nothing is kept.
        System.out.println(text);
    }
}
