/**
 * A text that replaces the waiting panel's, when set.
 */
public final class Status {
    /**
     * Null leaves the waiting panel's own text in place.
     */
    public static String overrideText;
}
