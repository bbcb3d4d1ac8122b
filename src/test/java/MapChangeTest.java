import static org.junit.Assert.*;

import org.junit.Test;

public class MapChangeTest extends GameTestBase {
    @Test
    public void mapAndZoneKeysLoadTheNewContents() throws Exception {
        startGameWithServer();
        final RawClient other = secondPlayer("Bo");
        WorldTest.enterGame("Di");
        assertEquals(1, World.chars.size());

        // A party with the other player: its slot holds him while he is in the map.
        server.command("party Di Bo");
        waitUntil(new Condition() {
            public boolean holds() {
                return World.saveSlots.size() == 2 && ((PartyMember) World.saveSlots.elementAt(1)).resource != null;
            }
        });
        final Monster first = (Monster) World.worldEntities.elementAt(0);

        key('#');
        waitUntil(new Condition() {
            public boolean holds() {
                return GameState2.mapId == 1 && World.worldEntities.size() == 4 && World.worldEntities.elementAt(0) != first;
            }
        });
        assertEquals(0, World.chars.size());
        assertNull(((PartyMember) World.saveSlots.elementAt(1)).resource);
        assertEquals(2, ((Monster) World.worldEntities.elementAt(0)).templateId);

        key('0');
        waitUntil(new Condition() {
            public boolean holds() {
                return GameState2.zoneId == 1;
            }
        });
        assertEquals(1, GameState2.mapId);
        assertTrue(server.command("players").indexOf("Di map 1 zone 1") >= 0);
    }
}
