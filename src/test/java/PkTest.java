/*
 * Tests three PK-related auto tasks, each with a RawClient as the second player and waitUntil
 * polling client statics or the server console. The first test puts Bo on map 70 at (1500,528) in
 * mode 3. It then waits until the server's player list still places Bo on map 70 but no longer
 * shows the exact line with HP 100 at that spot. The later two tests reuse the running game when
 * server is already set.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class PkTest extends GameTestBase {
    @Test
    public void thePkBotHitsPlayersInPkModeAtItsSpot() throws Exception {
        startGameWithServer();
        RawClient other = secondPlayer("Bo");
        other.pkAt(70, 3);
        other.move(1500, 528);
        WorldTest.enterGame("Ann");
        AutoPlayTest.choose("Auto đánh pk");
        assertEquals(70, AutoManager.targetMapId);
        waitUntil(new Condition() {
            public boolean holds() {
                try {
                    return server.command("players").indexOf("Bo map 70 zone 0 at 1500,528 HP 100") < 0
                        && server.command("players").indexOf("Bo map 70") >= 0;
                } catch (Exception e) {
                    return false;
                }
            }
        }, 20000);
        // Ann is expected to see only Bo, so the first entry of World.players is Bo. Its pkType
        // must be the mode 3 that Bo sent with pkAt.
        Char bo = World.getChar(((Char) World.players.elementAt(0)).id);
        assertEquals(3, bo.pkType);
        choose();
    }

    /**
     * Every test ends here. Choosing the stop label must leave AutoManager.currentTask null.
     */
    private static void choose() throws Exception {
        AutoPlayTest.choose(Resources.stopLabel);
        assertNull(AutoManager.currentTask);
    }

    @Test
    public void killedByAPlayerItRevivesAndReturns() throws Exception {
        // server is kept across tests. When an earlier test already started the game, Ann stays in
        // the world and only a new second player joins.
        if (server == null) {
            startGameWithServer();
            WorldTest.enterGame("Ann");
        }
        final RawClient killer = secondPlayer("Cy");
        killer.pkAt(5, 3);
        Network.getInstance().changeMap(5);
        waitUntil(new Condition() {
            public boolean holds() {
                return CurrentMap.mapId == 5 && World.players.size() > 0;
            }
        });
        int me = Char.getInstance().id;
        // Cy, in PK mode 3 on map 5, sends twelve attacks at Ann's id. The next wait expects
        // Char.killedByPlayer to be set and the map to be 0.
        for (int i = 0; i < 12; i++) {
            killer.hit(me);
        }
        waitUntil(new Condition() {
            public boolean holds() {
                return Char.killedByPlayer && CurrentMap.mapId == 0;
            }
        }, 15000);
        // After the revive task is chosen, the client must clear killedByPlayer, return to map 5
        // where it was killed, and have hp above zero.
        AutoPlayTest.choose("B\u1ecb C\u1eebu S\u00e1t");
        waitUntil(new Condition() {
            public boolean holds() {
                return !Char.killedByPlayer && CurrentMap.mapId == 5 && Char.getInstance().hp > 0;
            }
        }, 15000);
        choose();
    }

    @Test
    public void theWaitingTaskStandsAtTheSpotAndPostsItsLine() throws Exception {
        if (server == null) {
            startGameWithServer();
            WorldTest.enterGame("Ann");
        }
        final RawClient watcher = secondPlayer("Di");
        watcher.pkAt(70, 0);
        AutoPlayTest.choose("Auto \u0111\u1ee9ng ch\u1edd pk");
        waitUntil(new Condition() {
            public boolean holds() {
                Char me = Char.getInstance();
                // Ann must stand on map 70 at (1500,528), and Di, also on map 70, must have
                // received a CHAT frame from the server.
                return CurrentMap.mapId == 70 && me.posX == 1500 && me.posY == 528 && watcher.got(MessageHandler.CHAT);
            }
        }, 40000);
        choose();
    }
}
