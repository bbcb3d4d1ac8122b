/**
 * The monsters that died and were taken off the map, kept to come back.
 */
public final class MonsterPool {
    public static SyncVector pool = new SyncVector();

    /**
     * Dead monsters are only appended here; nothing limits the pool's size.
     */
    public static void release(Monster mob) {
        pool.addElement(mob);
    }
}
