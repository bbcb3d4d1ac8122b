import static org.junit.Assert.*;

import org.junit.Test;

public class StanimaPartyTest extends GameTestBase {
    @Test
    public void inItsBeastHourThePartyOwnerQueuesTheBeastTaskAndTellsTheParty() throws Exception {
        startGameWithServer();
        secondPlayer("Bo");
        WorldTest.enterGame("Ann");
        server.command("party Ann Bo");
        waitUntil(new Condition() {
            public boolean holds() {
                return "Ann".equals(AutoManager.playerName);
            }
        });
        Network.getInstance().changeMap(5);
        waitUntil(new Condition() {
            public boolean holds() {
                return GameState2.mapId == 5;
            }
        });
        AutoPlayTest.choose("Stanima");
        // The new day's switch out of farming; below level 30 the top-up is skipped for the hour
        // of the beast task at map 1, zone 21.
        ((StanimaBuff) AutoManager.currentBuff).advanceState();
        waitUntil(new Condition() {
            public boolean holds() {
                return AutoManager.isBusy() && AutoManager.currentTask.running;
            }
        }, 20000);
        final BubbleLog publicTab = SettingsStore.getInstance().findEntry(Resources.titles[0]);
        waitUntil(new Condition() {
            public boolean holds() {
                return publicTab.entries.size() > 0 && ((String) publicTab.entries.lastElement()).endsWith("att 1 5 1");
            }
        });
        assertTrue(AutoTask3.pending);
        // The queued beast task hunts its group in zone 5.
        waitUntil(new Condition() {
            public boolean holds() {
                return GameState2.mapId == 1 && GameState2.zoneId == 5;
            }
        }, 10000);
        AutoPlayTest.choose(Resources.stopLabel);
    }
}
