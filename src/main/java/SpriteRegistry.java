public final class SpriteRegistry {
    private static SyncHashtable registry;

    /**
     * Keyed by typeId. Registering a second sprite with the same typeId replaces the first.
     */
    public static void register(final Sprite sprite) {
        SpriteRegistry.registry.put(new Short(sprite.typeId), sprite);
    }

    public static Sprite lookup(final short n) {
        return (Sprite)SpriteRegistry.registry.get(new Short(n));
    }

    static {
        NHQuyet.regClass(108);
        _cinitclone();
    }

    /**
     * Runs from the static block, so the table exists before register or lookup is called.
     */
    public static void _cinitclone() {
        SpriteRegistry.registry = new SyncHashtable();
    }

    public static void _clears() {}
}
