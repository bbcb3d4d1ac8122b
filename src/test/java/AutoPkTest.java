import static org.junit.Assert.*;

import org.junit.Test;

public class AutoPkTest extends GameTestBase {
    @Test
    public void itWaitsInTheSecondZoneOnAHighPkCountAndHandsOverOnceTheExpDebtPassesItsLimit() throws Exception {
        startGameWithServer();
        RawClient[] others = {secondPlayer("Bo"), secondPlayer("Cy")};
        // Both other players wait on map 70 at x 1500, the spot the task walks to.
        for (int i = 0; i < others.length; i++) {
            others[i].pkAt(70, 0);
            others[i].move(1500, 528);
        }
        WorldTest.enterGame("Ann");
        // A pk count of 11 makes the task wait in the second zone, which is zone 1.
        server.command("pk Ann 11");
        AutoPlayTest.choose("Auto pk \u00e2m");
        waitUntil(new Condition() {
            public boolean holds() {
                return CurrentMap.mapId == 70 && CurrentMap.zoneId == 1 && Char.getInstance().posX == 1500;
            }
        }, 15000);
        // A task chosen meanwhile waits as its pending task.
        AutoPlayTest.choose("B\u1ecb C\u1eebu");
        // The new choice waits as the pending task, so AutoPk stays current.
        assertTrue(AutoManager.currentTask instanceof AutoPk);
        // After the count drops, the hand-over comes once the exp debt passes its limit; the debt
        // ends at 20 in zone 0.
        server.command("pk Ann 0");
        waitUntil(new Condition() {
            public boolean holds() {
                return AutoManager.currentTask instanceof KilledState;
            }
        }, 30000);
        assertEquals(0, CurrentMap.zoneId);
        assertEquals(20, Char.getInstance().expDebt);
        waitUntil(new Condition() {
            public boolean holds() {
                return Char.getInstance().pkType == 0;
            }
        });
        // Stops every chosen task before the test ends.
        AutoPlayTest.choose(Resources.stopLabel);
    }
}
