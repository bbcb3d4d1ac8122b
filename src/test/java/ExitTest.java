/*
 * Checks that the language screen's right button ends the MIDlet: afterwards GameState.tick stops
 * advancing.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ExitTest extends GameTestBase {
    @Test
    public void exitEndsTheMidlet() throws Exception {
        startGame();
        GameState.languageScreen.rightButton.fireAction();
        Thread.sleep(300);
        int tick = GameState.tick;
        Thread.sleep(300);
        assertEquals(tick, GameState.tick);
    }
}
