/**
 * A timed effect's template (ActiveEffect.templates).
 */
public final class EffectTemplate {
    /**
     * DemonTask compares kind, not id, when it checks active effects.
     */
    public int id;
    /** 21: HP regeneration. */
    public int kind;
}
