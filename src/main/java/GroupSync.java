/**
 * The party leader's wait for the members to come to its map.
 */
public final class GroupSync {
    /** Every party member is in the map. */
    public static boolean isReady() {
        // An empty party counts as ready.
        for (int i = 0; i < World.party.size(); i++) {
            PartyMember slot = (PartyMember) World.party.elementAt(i);
            if (slot.character == null) {
                return false;
            }
        }
        return true;
    }

    public static void waitFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        // Checks every 500 ms, so it may run up to one pause past ms; a ready party returns at
        // once.
        while (!isReady() && System.currentTimeMillis() < end) {
            BaseAutoTask.pause(500L);
        }
    }
}
