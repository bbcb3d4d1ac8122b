/*
 * A Hashtable subclass that overrides get, put, remove and clear as synchronized methods that only
 * forward to the superclass, so each one locks on the table itself. Other inherited methods are
 * unchanged.
 */
import java.util.Hashtable;

public final class SyncHashtable extends Hashtable {
    public final synchronized Object get(Object key) {
        return super.get(key);
    }

    public final synchronized void clear() {
        super.clear();
    }

    public final synchronized Object put(Object key, Object value) {
        return super.put(key, value);
    }

    public final synchronized Object remove(Object key) {
        return super.remove(key);
    }

    public static void _clears() {
    }

    public static void _cinitclone() {
    }

    static {
        NHQuyet.regClass(131);

        _cinitclone();
    }
}
