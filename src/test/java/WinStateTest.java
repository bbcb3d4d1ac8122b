/*
 * Checks the automatic challenge: the player names its rival in a dialog and both reach the hall.
 * Once the rival stakes, the player waits in the arena before hitting it.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class WinStateTest extends GameTestBase {
    static Condition at(final String who, final String where) {
        return new Condition() {
            public boolean holds() {
                try {
                    // Holds once the players listing contains who's name and map; where may go on
                    // with zone, position and HP.
                    return server.command("players").indexOf(who + " map " + where) >= 0;
                } catch (Exception e) {
                    return false;
                }
            }
        };
    }

    @Test
    public void theWinnerChallengesAtNpcZeroAndAttacksInTheArenaAfterItsWait() throws Exception {
        startGameWithServer();
        RawClient loser = secondPlayer("Bo");
        WorldTest.enterGame("Ann");
        AutoPlayTest.choose("L\u00f4i win");
        assertNull(AutoManager.currentTask);
        InputDialog names = (InputDialog) GameState.currentDialog;
        names.field.setText("Bo");
        names.centerButton.fireAction();
        assertEquals("Bo", ChallengeSettings.targetNames);
        waitUntil(at("Bo", "110"), 20000);
        // NPC 0, menu 3, option 0, then input 11211 naming Bo, which sends both players to map
        // 110.
        assertTrue(server.command("answers").indexOf("npc Ann 0 3 0, input Ann 11211 Bo") >= 0);
        loser.answer(11212, "1000");
        waitUntil(at("Ann", "160"), 20000);
        long arrived = System.currentTimeMillis();
        // HP 90 is one hit of 10 taken from the full 100.
        waitUntil(at("Bo", "160 zone 0 at 200,551 HP 90"), 75000);
        assertTrue(System.currentTimeMillis() - arrived >= 55000);
        AutoPlayTest.choose(Resources.stopLabel);
    }
}
