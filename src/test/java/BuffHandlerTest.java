import static org.junit.Assert.*;

import org.junit.Test;

public class BuffHandlerTest extends GameTestBase {
    @Test
    public void theReviverRaisesADeadPartyMember() throws Exception {
        startGameWithServer();
        RawClient other = secondPlayer("Bo");
        WorldTest.enterGame("Ann");
        server.command("class Ann 6");
        server.command("party Ann Bo");
        for (int i = 0; i < 10; i++) {
            server.command("attack 1 Bo");
        }
        final Char bo = (Char) World.chars.elementAt(0);
        waitUntil(new Condition() {
            public boolean holds() {
                return bo.gridX == 0 && World.saveSlots.size() == 2 && Char.getInstance().bulletPool.type == 6;
            }
        });
        AutoPlayTest.choose("HSinh Xa");
        waitUntil(new Condition() {
            public boolean holds() {
                return bo.gridX > 0;
            }
        }, 15000);
    }
}
