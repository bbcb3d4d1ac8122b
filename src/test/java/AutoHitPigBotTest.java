import static org.junit.Assert.*;

import org.junit.Test;

public class AutoHitPigBotTest extends GameTestBase {
    @Test
    public void theHitPigBotHuntsAtMap74UntilTheQuestsLastStep() throws Exception {
        startGameWithServer();
        WorldTest.enterGame("Ann");
        // A short respawn keeps monsters on map 74 until item 221 turns up.
        server.respawnMillis = 500;
        server.command("quest Ann 20 0 3");
        // The task is chosen only once quest 20 has reached the client.
        waitUntil(new Condition() {
            public boolean holds() {
                return Char.getInstance().questIndex == 20 && Char.getInstance().quest != null;
            }
        });
        AutoPlayTest.choose("\u0110\u00e1nh Heo");
        waitUntil(new Condition() {
            public boolean holds() {
                Monster first = (Monster) World.monsters.elementAt(0);
                return CurrentMap.mapId == 74 && first != null && first.templateId == 69;
            }
        }, 10000);
        waitUntil(new Condition() {
            public boolean holds() {
                return Char.countItem(221) > 0;
            }
        }, 30000);
        // Moving the quest to step 2 should end the task on its own, leaving no current task.
        server.command("quest Ann 20 2 3");
        waitUntil(new Condition() {
            public boolean holds() {
                return AutoManager.currentTask == null;
            }
        });
    }
}
