import static org.junit.Assert.*;

import org.junit.Test;

public class StanimaPartyTest extends GameTestBase {
    @Test
    public void inItsBeastHourThePartyOwnerQueuesTheBeastTaskSaysAttAndLeavesOnSts() throws Exception {
        startGameWithServer();
        RawClient bo = secondPlayer("Bo");
        WorldTest.enterGame("Ann");
        server.command("party Ann Bo");
        waitUntil(new Condition() {
            public boolean holds() {
                // The party is in place once the manager's player name is Ann's.
                return "Ann".equals(AutoManager.playerName);
            }
        });
        startFarming();
        // The new day's switch out of farming; below level 30 the top-up is skipped for the hour
        // of the beast task at map 1, zone 21.
        ((StanimaBuff) AutoManager.currentBuff).advanceState();
        waitUntil(new Condition() {
            public boolean holds() {
                return AutoManager.hasQueuedTask() && AutoManager.currentTask.running;
            }
        }, 20000);
        final ChatTab publicTab = ChatTabs.getInstance().findEntry(Resources.publicTabTexts[0]);
        waitUntil(new Condition() {
            public boolean holds() {
                // The newest line in the public tab must be the owner's att line.
                return publicTab.lines.size() > 0 && ((String) publicTab.lines.lastElement()).endsWith("att 1 5 1");
            }
        });
        assertTrue(DemonTask.pending);
        // The queued beast task hunts its group in zone 5.
        waitUntil(new Condition() {
            public boolean holds() {
                return CurrentMap.mapId == 1 && CurrentMap.zoneId == 5;
            }
        }, 10000);

        // With the beast task done the owner waits out its hour, until a member says "sts": it
        // leaves the hour and says it too.
        AutoPlayTest.choose(Resources.stopLabel);
        // With a goal of 0 the beast task is already done, so the owner waits out the hour in zone
        // 21 in state 1.
        server.taskGoal = 0;
        startFarming();
        final StanimaBuff farm = (StanimaBuff) AutoManager.currentBuff;
        farm.advanceState();
        waitUntil(new Condition() {
            public boolean holds() {
                return CurrentMap.mapId == 1 && CurrentMap.zoneId == 21 && farm.state == 1;
            }
        }, 20000);
        // Bo joins the owner's map and zone before saying sts.
        bo.pkAt(1, 0);
        bo.zone(21);
        bo.chat(null, "sts");
        waitUntil(new Condition() {
            public boolean holds() {
                int said = 0;
                // Two lines ending in sts are required, Bo's and the owner's own.
                for (int i = 0; i < publicTab.lines.size(); i++) {
                    said += ((String) publicTab.lines.elementAt(i)).endsWith("sts") ? 1 : 0;
                }
                // The owner must also have left state 1.
                return farm.state != 1 && said == 2;
            }
        }, 10000);
        AutoPlayTest.choose(Resources.stopLabel);
    }

    /** Farming starts on map 5, where the day's routine can take over. */
    static void startFarming() throws Exception {
        Network.getInstance().changeMap(5);
        // The task is chosen only once map 5 is reached.
        waitUntil(new Condition() {
            public boolean holds() {
                return CurrentMap.mapId == 5;
            }
        });
        AutoPlayTest.choose("Stanima");
    }
}
