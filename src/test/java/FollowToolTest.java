/*
 * Checks that the third tool entry walks the player to character 13, whose id comes from
 * nextHeroId. The second player is moved to x 900, and the client ends at 900, which the server's
 * player listing confirms.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class FollowToolTest extends GameTestBase {
    @Test
    public void theFollowToolStepsTowardCharacterThirteen() throws Exception {
        startGameWithServer();
        server.nextHeroId = 13;
        RawClient leader = secondPlayer("Bo");
        leader.move(900, 551);
        WorldTest.enterGame("Ann");
        waitUntil(new Condition() {
            public boolean holds() {
                Char bo = World.getChar(13);
                return bo != null && bo.posX == 900;
            }
        });
        AutoPlayTest.choose(Resources.toolLabels[2]);
        waitUntil(new Condition() {
            public boolean holds() {
                return Char.getInstance().posX == 900;
            }
        });
        assertTrue(server.command("players").indexOf("Ann map 0 zone 0 at 900") >= 0);
    }
}
