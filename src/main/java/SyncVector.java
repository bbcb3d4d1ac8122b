import java.util.Vector;

/**
 * A Vector whose elementAt gives null for an index out of range.
 */
public class SyncVector extends Vector {
    public synchronized Object elementAt(int index) {
        // Callers may read at -1 or past size without catching an exception.
        if (index < 0 || index >= size()) {
            return null;
        }
        return super.elementAt(index);
    }
}
