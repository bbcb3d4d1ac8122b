/*
 * Checks the support's "Hang 9x" task. The server makes Ann class 6 and partners her with Bo, and
 * monster 1 attacks Bo ten times. The test waits until Ann is on map 157 and sees Bo at 0 HP, then
 * until the server reports Bo's HP above zero.
 */
import org.junit.Test;

public class HangReviveTest extends GameTestBase {
    @Test
    public void theHangTaskOfASupportRevivesADeadPartyMemberOnItsMap() throws Exception {
        startGameWithServer();
        RawClient bo = secondPlayer("Bo");
        bo.pkAt(157, 0);
        WorldTest.enterGame("Ann");
        server.command("class Ann 6");
        server.command("party Ann Bo");
        for (int i = 0; i < 10; i++) {
            server.command("attack 1 Bo");
        }
        AutoPlayTest.choose("Hang 9x");
        waitUntil(new Condition() {
            public boolean holds() {
                Char bo = World.getChar(server.player("Bo").hero.id);
                return CurrentMap.mapId == 157 && bo != null && bo.hp == 0;
            }
        }, 10000);
        waitUntil(new Condition() {
            public boolean holds() {
                return server.player("Bo").hero.hp > 0;
            }
        }, 15000);
        AutoPlayTest.choose(Resources.stopLabel);
    }
}
