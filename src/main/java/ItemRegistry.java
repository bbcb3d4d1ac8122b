/*
 * Keeps every registered ItemDef in one shared table keyed by its item id boxed as a Short, so
 * register, getItem and getPrice all read and write the same map. findByName instead scans all
 * stored values in the table's enumeration order.
 */
import java.util.Enumeration;

public final class ItemRegistry {
    public static SyncHashtable items;
    private static int[] constants;

    static {
        NHQuyet.regClass(129);
        _cinitclone();
    }

    // Items of category 2 match whatever category is requested
    public static ItemDef findByName(String name, byte category) {
        // Linear scan over all values: the first match in enumeration order is returned, and null
        // when the table holds no match.
        Enumeration entries = items.elements();

        ItemDef def;
        do {
            if (!entries.hasMoreElements()) {
                return null;
            }

            def = (ItemDef) entries.nextElement();
        } while (!def.name.equals(name) || def.category != constants[0] && def.category != category);

        return def;
    }

    public static void register(ItemDef def) {
        // A later item with the same id replaces the earlier entry.
        items.put(new Short(def.itemId), def);
    }

    /**
     * The price of the registered item with the id.
     */
    public static short getPrice(short itemId) {
        // If getItem yields null for this id, reading price throws NullPointerException.
        return getItem(itemId).price;
    }

    public static ItemDef getItem(short itemId) {
        return (ItemDef) items.get(new Short(itemId));
    }

    public static void _clears() {
    }

    public static void _cinitclone() {
        initConstants();
        // The table is recreated here, so calling _cinitclone again drops every registered item.
        items = new SyncHashtable();
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 2;
    }
}
