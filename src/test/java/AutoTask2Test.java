import static org.junit.Assert.*;

import org.junit.Test;

public class AutoTask2Test extends GameTestBase {
    @Test
    public void itEnrolsInClassSixAndWearsItsWeapon() throws Exception {
        startGameWithServer();
        WorldTest.enterGame("Ann");
        server.command("quest Ann 9 0 3");
        AutoPlayTest.choose("Auto Nhi\u1ec7m V\u1ee5 20S");
        waitUntil(new Condition() {
            public boolean holds() {
                Char me = Char.getInstance();
                return me.bulletPool.type == 6 && me.cells[1] != null && me.cells[1].item.itemId == 119;
            }
        }, 20000);
        assertEquals(27, GameState2.mapId);
        assertTrue(server.command("answers").indexOf("npc Ann 11 1 1") >= 0);
        AutoPlayTest.choose(Resources.stopLabel);
    }
}
