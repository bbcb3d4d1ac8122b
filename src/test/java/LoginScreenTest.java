/*
 * Checks the login screen with no saved account. Keys 8 and 2 step the centre button's action
 * through 1000 and 1001 and wrap round to 1004. A tap on the third row opens the server popup,
 * where 8 then 5 pick a server that is saved as indServer and copied into GameMidlet's IP and
 * PORT.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class LoginScreenTest extends GameTestBase {
    /**
     * -1 while the centre button has not been made yet.
     */
    private static int action() {
        return GameState.loginScreen.centerButton == null ? -1 : GameState.loginScreen.centerButton.actionId;
    }

    @Test
    public void rowsMoveWithKeysAndTheServerPopupChoosesAServer() throws Exception {
        startGame();
        key('2');
        key('5');
        assertSame(GameState.loginScreen, GameState.currentScreen);

        // No saved account: play, register, server, update list; keys 8 and 2 wrap round.
        key('8');
        assertEquals(1000, action());
        key('8');
        assertEquals(1001, action());
        key('2');
        key('2');
        assertEquals(1004, action());

        // A tap on the third row opens the popup of the servers.
        int top = GameState.screenHeight / 2 - 175 / 2 - (GameState.screenHeight <= 250 ? 10 : 0);
        // For example, with screenHeight 320, top is 73 and the tap lands at y 192.
        tap(GameState.centerX, top + 35 + 2 * 35 + 14);
        assertTrue(GameState.menu.open);
        key('8');
        int chosen = GameState.menu.selectedIndex;
        // Math.min keeps the expected index at 0 when the list holds only one server.
        assertEquals(Math.min(1, ServerList.indices.length - 1), chosen);
        key('5');
        assertFalse(GameState.menu.open);
        assertEquals(chosen, Preferences.getInt("indServer"));
        assertEquals(ServerList.hosts[chosen], GameMidlet.IP);
        assertEquals(ServerList.ports[chosen], GameMidlet.PORT);
    }
}
