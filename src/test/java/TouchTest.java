import static org.junit.Assert.*;

import org.junit.Test;

public class TouchTest extends GameTestBase {
    @Test
    public void theJoystickWalksThePlayer() throws Exception {
        device = new String[] {"--device", "org/microemu/device/resizable/device.xml", "--resizableDevice", "320", "480"};
        startGameWithServer();
        assertTrue(GameState.touchMode);
        assertEquals(320, GameState.screenWidth);
        WorldTest.enterGame("Fa");
        final Char player = Char.getInstance();
        final int startX = player.posX;
        int y = GameState.screenHeight - 40;
        GameState.instance.pointerPressed(30, y);
        for (int x = 34; x <= 70; x += 4) {
            GameState.instance.pointerDragged(x, y);
            Thread.sleep(30);
        }
        waitUntil(new Condition() {
            public boolean holds() {
                return player.posX > startX + GameState2.TILE;
            }
        });
        GameState.instance.pointerReleased(70, y);
        frames();
        assertFalse(GameState.keyDown[6]);
    }
}
