import static org.junit.Assert.*;

import org.junit.Test;

public class ReconnectTest extends GameTestBase {
    @Test
    public void aLostConnectionLogsInAgainAndReentersTheGame() throws Exception {
        startGameWithServer();
        WorldTest.enterGame("Z");
        // Another player's guest login saves Z with the id it was given.
        secondPlayer("Bo");
        // The port is kept so the client's reconnect reaches the restarted server.
        int port = server.gamePort();
        server.stop();
        // The server stays away past the first attempt, which fails.
        waitUntil(new Condition() {
            public boolean holds() {
                return Resources.connectFailedText.equals(shownMessage());
            }
        }, 15000);
        // The old store is passed on, so accounts and characters outlast the restart.
        server = new GameServer(port, 0, store);
        server.start();
        // A character made after the restart and played before Z gets an id of its own.
        final RawClient cy = secondPlayer("Cy");
        try {
            waitUntil(new Condition() {
                public boolean holds() {
                    return !Connection.reconnecting && GameState.currentScreen == World.instance && Connection.getInstance().connected;
                }
            }, 30000);
        } catch (AssertionError e) {
            throw new AssertionError("not back in game: " + shownMessage() + ", " + GameState.currentScreen + ", " + Connection.reconnecting + ", " + Connection.getInstance().connected);
        }

        // The client re-enters as Z, not as Cy, though Cy was made after the restart.
        assertEquals("Z", Char.getInstance().displayName);
        waitUntil(new Condition() {
            public boolean holds() {
                return World.players.size() == 1 && "Cy".equals(((Char) World.players.elementAt(0)).displayName);
            }
        });
        // Cy's chat must show as his speech bubble, which proves the new connection receives
        // commands.
        cy.chat(null, "hi");
        waitUntil(new Condition() {
            public boolean holds() {
                return ((Char) World.players.elementAt(0)).bubble instanceof SpeechBubble;
            }
        });

        // Back on the character list ends the reconnect: the client stays on the login screen.
        server.stop();
        waitUntil(new Condition() {
            public boolean holds() {
                return Resources.connectFailedText.equals(shownMessage());
            }
        }, 15000);
        // From the failure message these two keys lead back to the login screen.
        key(-5);
        key(-7);
        assertSame(GameState.loginScreen, GameState.currentScreen);
        server = new GameServer(port, 0, store);
        server.start();
        // Fifteen seconds with the server up: the client must stay on the login screen and not
        // reconnect.
        Thread.sleep(15000);
        assertSame(GameState.loginScreen, GameState.currentScreen);
        assertFalse(Connection.reconnecting);
    }
}
