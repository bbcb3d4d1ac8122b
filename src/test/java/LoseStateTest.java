/*
 * Checks the "Lôi lose" task. After the second player answers 11211 with "Ann", Ann reaches map
 * 110; after the answer 11212 with "1000", she moves to map 160 and the server logs her input. Ten
 * hits from the winner then end with Ann back on map 110 with HP above zero.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class LoseStateTest extends GameTestBase {
    @Test
    public void theLoserStakesWhenChallengedAndRevivesAfterTheFight() throws Exception {
        startGameWithServer();
        RawClient winner = secondPlayer("Bo");
        WorldTest.enterGame("Ann");
        AutoPlayTest.choose("L\u00f4i lose");
        winner.answer(11211, "Ann");
        waitUntil(WinStateTest.at("Ann", "110"), 10000);
        winner.answer(11212, "1000");
        waitUntil(new Condition() {
            public boolean holds() {
                return CurrentMap.mapId == 160;
            }
        }, 15000);
        assertTrue(server.command("answers").indexOf("input Ann 11212 1000") >= 0);
        final int me = Char.getInstance().id;
        for (int i = 0; i < 10; i++) {
            winner.hit(me);
        }
        waitUntil(new Condition() {
            public boolean holds() {
                return CurrentMap.mapId == 110 && Char.getInstance().hp > 0;
            }
        }, 15000);
        AutoPlayTest.choose(Resources.stopLabel);
    }
}
