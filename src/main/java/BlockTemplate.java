/**
 * A timed effect's template (BlockEntry.templates).
 */
public final class BlockTemplate {
    public int id;
    /** 21: HP regeneration. */
    public int kind;
}
