import static org.junit.Assert.*;

import org.junit.Test;

public class AutoLeadBotTest extends GameTestBase {
    @Test
    public void itStartsTheEscortAtMap33AndFollowsAndGuardsTheChildToTheEnd() throws Exception {
        startGameWithServer();
        WorldTest.enterGame("Ann");
        server.command("quest Ann 17 1 3");
        AutoPlayTest.choose("D\u1eabn tr\u1ebb");
        waitUntil(new Condition() {
            public boolean holds() {
                return CurrentMap.mapId == 33 && Char.getInstance().escorted != null;
            }
        }, 10000);
        // The server must have seen the NPC 17 talk that starts the escort.
        assertTrue(server.command("answers").indexOf("npc Ann 17 0 0") >= 0);
        waitUntil(new Condition() {
            public boolean holds() {
                // A hurt monster shows the task fights while guarding the child.
                return AutoPlayTest.hurtMonsters() > 0;
            }
        }, 20000);
        waitUntil(new Condition() {
            public boolean holds() {
                return AutoManager.currentTask == null;
            }
        }, 40000);
        // At the end the quest stands at step 2 and the character is past x 700.
        assertEquals(2, Char.getInstance().quest.step);
        assertTrue(Char.getInstance().posX > 700);
    }
}
