import java.util.Hashtable;

/**
 * The images loaded so far, by id.
 */
public final class ResourceCache {
    /**
     * Static and shared, so clear() empties it for every user.
     */
    public static Hashtable images = new Hashtable();

    public static void clear() {
        images.clear();
    }
}
