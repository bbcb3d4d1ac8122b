import static org.junit.Assert.*;

import org.junit.Test;

public class BeastHuntTest extends GameTestBase {
    @Test
    public void aBeastAnnouncementSendsThePartyOwnerToHuntInTheNamedPlace() throws Exception {
        startGameWithServer();
        secondPlayer("Bo");
        WorldTest.enterGame("Ann");
        // Ann and Bo share a party, which Ann owns.
        server.command("party Ann Bo");
        server.command("level Ann 45");
        Network.getInstance().changeMap(5);
        waitUntil(new Condition() {
            public boolean holds() {
                // The owner's name must be known before the announcement arrives.
                return CurrentMap.mapId == 5 && "Ann".equals(AutoManager.playerName);
            }
        });
        AutoPlayTest.choose("Stanima");
        // The announcement names a place, and the task goes to map 34 to hunt there.
        server.command("announce Th\u1ea7n th\u00fa \u0111\u00e3 xu\u1ea5t hi\u1ec7n t\u1ea1i \u0110\u1ea3o Hebi");
        waitUntil(new Condition() {
            public boolean holds() {
                return CurrentMap.mapId == 34 && AutoPlayTest.hurtMonsters() > 0;
            }
        }, 20000);
        // The task chosen earlier stays queued during the hunt.
        assertTrue(AutoManager.hasQueuedTask());
        AutoPlayTest.choose(Resources.stopLabel);
    }
}
