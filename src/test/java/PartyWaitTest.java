/*
 * Checks that Ann, as party owner on the "Auto T" task, leaves the zone's nearly dead monsters
 * alone until party member Bo reaches the same map and zone. The server console puts both players
 * in one party. Ann goes to map 1 and then zone 5, and the test waits for four monsters at 3 HP
 * and a focused monster. monstersAt counts those monsters before and after Bo arrives.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class PartyWaitTest extends GameTestBase {
    /**
     * Walks the client's monster list and counts entries whose hp equals the given value. A count
     * at 3 HP that falls below 4 means one of them was hit off that level.
     */
    static int monstersAt(int hp) {
        int n = 0;
        for (int i = 0; i < World.monsters.size(); i++) {
            n += ((Monster) World.monsters.elementAt(i)).hp == hp ? 1 : 0;
        }
        return n;
    }

    @Test
    public void thePartyOwnerWaitsForItsPartyBeforeTheKillingBlow() throws Exception {
        startGameWithServer();
        RawClient bo = secondPlayer("Bo");
        WorldTest.enterGame("Ann");
        server.command("party Ann Bo");
        // Ann stands by a monster of the task's group (the slime at 660 on map 1, zone 5); she
        // leaves the zone's monsters nearly dead.
        Network.getInstance().changeMap(1);
        waitUntil(new Condition() {
            public boolean holds() {
                return CurrentMap.mapId == 1;
            }
        });
        Network.getInstance().changeZone(5);
        waitUntil(new Condition() {
            public boolean holds() {
                return CurrentMap.zoneId == 5;
            }
        });
        Char.walkTo(650, 551);
        server.command("hurt Ann 3");
        waitUntil(new Condition() {
            public boolean holds() {
                Char me = Char.getInstance();
                return monstersAt(3) == 4 && me.focusMonster != null;
            }
        }, 10000);
        AutoPlayTest.choose("Auto T");
        // The three-second pause gives the task time to act alone. The count must still be 4, so
        // no monster at 3 HP was hit while Bo was away.
        Thread.sleep(3000);
        assertEquals(4, monstersAt(3));
        // Bo sets map 1 and then zone 5 to join Ann's zone. Only after that may the count drop.
        bo.pkAt(1, 0);
        bo.zone(5);
        waitUntil(new Condition() {
            public boolean holds() {
                return monstersAt(3) < 4;
            }
        }, 10000);
        AutoPlayTest.choose(Resources.stopLabel);
    }
}
