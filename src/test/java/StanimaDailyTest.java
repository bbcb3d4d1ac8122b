/*
 * Tests the daily round of the "Stanima" farm by calling StanimaBuff.advanceState directly and
 * watching where the character goes. At level 35 the round reaches map 1 zone 21 with two of item
 * 23 in the bag, then returns to map 91 with state 0. The server's answers must contain both npc
 * lines. At level 90 the round ends on map 157 with a task queued.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class StanimaDailyTest extends GameTestBase {
    @Test
    public void theDailyRoundTopsUpAtMapOneThenFarmsTheLevelsPlace() throws Exception {
        startGameWithServer();
        WorldTest.enterGame("Ann");
        // The level is set through the console while Ann moves to map 5. The wait needs both the
        // map and the level before the farm is chosen.
        server.command("level Ann 35");
        Network.getInstance().changeMap(5);
        waitUntil(new Condition() {
            public boolean holds() {
                return CurrentMap.mapId == 5 && Char.getInstance().level == 35;
            }
        });
        AutoPlayTest.choose("Stanima");
        final StanimaBuff farm = (StanimaBuff) AutoManager.currentBuff;
        // The new day's switch out of farming.
        farm.advanceState();
        // The assert right after the call expects state 2.
        assertEquals(2, farm.state);
        waitUntil(new Condition() {
            public boolean holds() {
                return CurrentMap.mapId == 1 && CurrentMap.zoneId == 21 && Char.countItem(23) == 2;
            }
        }, 15000);
        waitUntil(new Condition() {
            public boolean holds() {
                return CurrentMap.mapId == 91 && farm.state == 0;
            }
        }, 20000);
        String answers = server.command("answers");
        assertTrue(answers.indexOf("npc Ann 4 0 0") >= 0 && answers.indexOf("npc Ann 5 1 0") >= 0);
        AutoPlayTest.choose(Resources.stopLabel);
    }

    @Test
    public void fromLevelNinetyTheDailyRoundHandsOverToTheHangTask() throws Exception {
        // The first test may already have started the game and left Ann on map 91. Only a fresh
        // start moves her to map 5.
        if (server == null) {
            startGameWithServer();
            WorldTest.enterGame("Ann");
            Network.getInstance().changeMap(5);
        }
        server.command("level Ann 90");
        waitUntil(new Condition() {
            public boolean holds() {
                // Any map other than 0 is accepted here, since a reused game is not on map 5.
                return CurrentMap.mapId != 0 && Char.getInstance().level == 90;
            }
        });
        AutoPlayTest.choose("Stanima");
        ((StanimaBuff) AutoManager.currentBuff).advanceState();
        waitUntil(new Condition() {
            public boolean holds() {
                return CurrentMap.mapId == 157 && AutoManager.hasQueuedTask();
            }
        }, 20000);
        AutoPlayTest.choose(Resources.stopLabel);
    }
}
