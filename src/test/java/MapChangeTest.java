/*
 * Checks that changing map and zone replaces the world's contents. With Bo partied on map 0, key
 * '#' moves to map 1: its four monsters replace the old list, no players are listed, and Bo's
 * party slot loses its character. Key '0' then moves to zone 1 of map 1, which the server's
 * listing confirms.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class MapChangeTest extends GameTestBase {
    @Test
    public void mapAndZoneKeysLoadTheNewContents() throws Exception {
        startGameWithServer();
        final RawClient other = secondPlayer("Bo");
        WorldTest.enterGame("Di");
        assertEquals(1, World.players.size());

        // A party with the other player: its slot holds him while he is in the map.
        server.command("party Di Bo");
        waitUntil(new Condition() {
            public boolean holds() {
                return World.party.size() == 2 && ((PartyMember) World.party.elementAt(1)).character != null;
            }
        });
        // Keeping the old first monster lets the wait below tell a rebuilt list from the old one,
        // not just by its size.
        final Monster first = (Monster) World.monsters.elementAt(0);

        key('#');
        waitUntil(new Condition() {
            public boolean holds() {
                return CurrentMap.mapId == 1 && World.monsters.size() == 4 && World.monsters.elementAt(0) != first;
            }
        });
        assertEquals(0, World.players.size());
        assertNull(((PartyMember) World.party.elementAt(1)).character);
        assertEquals(2, ((Monster) World.monsters.elementAt(0)).templateId);

        key('0');
        waitUntil(new Condition() {
            public boolean holds() {
                return CurrentMap.zoneId == 1;
            }
        });
        assertEquals(1, CurrentMap.mapId);
        assertTrue(server.command("players").indexOf("Di map 1 zone 1") >= 0);
    }
}
