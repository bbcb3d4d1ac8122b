/**
 * A character's class.
 */
public final class ClassInfo {
    /** Class id 0..6 (6 support). */
    public int type;
}
