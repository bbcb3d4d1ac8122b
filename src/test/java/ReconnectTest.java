import static org.junit.Assert.*;

import org.junit.Test;

public class ReconnectTest extends GameTestBase {
    private static void enterGame() throws Exception {
        GameState.mainScreen.handle(1000, null);
        waitForScreen(CreateCharScreen.getInstance());
        CreateCharScreen.getInstance().onKeyPressed('Z');
        CreateCharScreen.getInstance().handle(8000, null);
        waitForScreen(MenuScreen.getInstance());
        MenuScreen.getInstance().selectedIndex = 0;
        MenuScreen.getInstance().handle(1000, null);
        waitUntil(new Condition() {
            public boolean holds() {
                return World.instance != null && GameState.currentScreen == World.instance;
            }
        });
    }

    @Test
    public void aLostConnectionLogsInAgainAndReentersTheGame() throws Exception {
        startGameWithServer();
        enterGame();
        int port = server.gamePort();
        server.stop();
        waitUntil(new Condition() {
            public boolean holds() {
                return Connection.reconnecting;
            }
        });
        server = new GameServer(port, 0, store);
        server.start();
        try {
            waitUntil(new Condition() {
                public boolean holds() {
                    return !Connection.reconnecting && GameState.currentScreen == World.instance && Connection.getInstance().connected;
                }
            }, 30000);
        } catch (AssertionError e) {
            throw new AssertionError("not back in game: " + shownMessage() + ", " + GameState.currentScreen + ", " + Connection.reconnecting + ", " + Connection.getInstance().connected);
        }

        assertEquals("Z", Char.getInstance().displayName);
    }
}
