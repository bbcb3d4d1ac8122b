public final class SkillRegistry {
    /**
     * Maps a Short typeId to its Skill.
     */
    private static SyncHashtable registry;

    /**
     * Keyed by typeId. Registering a second skill with the same typeId replaces the first.
     */
    public static void register(final Skill skill) {
        // The key is boxed as a Short, so lookup must box the same way for the keys to match.
        SkillRegistry.registry.put(new Short(skill.typeId), skill);
    }

    public static Skill lookup(final short typeId) {
        return (Skill)SkillRegistry.registry.get(new Short(typeId));
    }

    static {
        NHQuyet.regClass(108);
        _cinitclone();
    }

    /**
     * Runs from the static block, so the table exists before register or lookup is called.
     */
    public static void _cinitclone() {
        SkillRegistry.registry = new SyncHashtable();
    }

    public static void _clears() {}
}
