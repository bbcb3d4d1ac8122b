import java.util.Vector;

/**
 * Class registration hook: every class records its id here when it loads.
 */
public final class NHQuyet {
    private static Vector registered = new Vector();

    /**
     * Ids are appended in load order, and duplicates are kept.
     */
    public static void regClass(int id) {
        registered.addElement(new Integer(id));
    }
}
