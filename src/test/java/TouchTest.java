/*
 * Starts the emulator with a resizable 320x480 device so touch mode is on, then tests three touch
 * paths. A drag near the bottom-left must move the player more than one tile to the right and
 * release the held key. A tap on the left soft key must open the menu. In a list popup, a tap must
 * select a cell and a drag must scroll the list.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class TouchTest extends GameTestBase {
    @Test
    public void joystickSoftKeysAndListAnswerTouch() throws Exception {
        device = new String[] {"--device", "org/microemu/device/resizable/device.xml", "--resizableDevice", "320", "480"};
        startGameWithServer();
        assertTrue(GameState.touchMode);
        assertEquals(320, GameState.screenWidth);
        WorldTest.enterGame("Fa");
        final Char player = Char.getInstance();
        final int startX = player.posX;
        // The drag starts at x 30, 40 pixels above the bottom, and moves right in 4-pixel steps to
        // x 70, with 30 ms between steps.
        int y = GameState.screenHeight - 40;
        GameState.instance.pointerPressed(30, y);
        for (int x = 34; x <= 70; x += 4) {
            GameState.instance.pointerDragged(x, y);
            Thread.sleep(30);
        }
        waitUntil(new Condition() {
            public boolean holds() {
                return player.posX > startX + CurrentMap.TILE;
            }
        });
        GameState.instance.pointerReleased(70, y);
        frames();
        // After release, keyDown slot 6 must be clear, so the player does not keep moving.
        assertFalse(GameState.keyDown[6]);

        // The soft keys answer taps: the left one opens the game's menu.
        tap(10, GameState.screenHeight - 10);
        assertTrue(GameState.menu.open);
        GameState.menu.open = false;

        // A list popup: a tap on a cell chooses it, a drag moves the list.
        server.command("list Fa");
        waitUntil(new Condition() {
            public boolean holds() {
                return World.instance.owner instanceof ListScreen;
            }
        });
        frames();
        // Each cell is rowHeight + 2 wide, measured from listX - 8 and listY - 5. 2 * cell + cell
        // / 2 hits the middle of the third column on the first row. For example, rowHeight 20
        // gives cell 22 and cx = listX - 8 + 55, and the expected selection is 2.
        int cell = World.rowHeight + 2;
        int cx = World.listX - 8 + 2 * cell + cell / 2;
        int cy = World.listY - 5 + cell / 2;
        GameState.instance.pointerPressed(cx, cy);
        frames();
        GameState.instance.pointerReleased(cx, cy);
        frames();
        assertEquals(2, World.selection);
        // Both scroll axes are summed, so a move along either one changes the value.
        final int before = World.listScroll.posY + World.listScroll.posX;
        GameState.instance.pointerPressed(cx, cy);
        for (int i = 1; i <= 10; i++) {
            // Drags left 6 pixels at a time for 60 pixels in all.
            GameState.instance.pointerDragged(cx - i * 6, cy);
            Thread.sleep(30);
        }
        frames();
        assertTrue(World.listScroll.posY + World.listScroll.posX != before);
        GameState.instance.pointerReleased(cx - 60, cy);
        frames();
    }
}
