import static org.junit.Assert.*;

import org.junit.Test;

public class ServerListTest extends GameTestBase {
    @Test
    public void downloadedListIsChosenFromAndRemembered() throws Exception {
        startGameWithServer();
        assertEquals(1, ServerList.names.length);
        assertEquals("Local", ServerList.names[0]);
        assertEquals("127.0.0.1", GameMidlet.IP);
        assertEquals(server.gamePort(), GameMidlet.PORT);
        assertEquals(0, Preferences.getInt("indServer"));

        // The list is kept in RMS: the next start reads it back and selects the stored server.
        ServerList.load();
        assertEquals("Local", ServerList.names[0]);
        // PORT is cleared, so only the login screen's reading of the stored list can set it again.
        GameMidlet.PORT = 0;
        new LoginScreen();
        assertEquals(server.gamePort(), GameMidlet.PORT);
        assertEquals(0, GameState.menu.selectedIndex);

        // A list that cannot be fetched leaves the current one.
        GameObject.tmkxlink = "http://127.0.0.1:1/none";
        assertFalse(ServerList.loadFromConfig());
        assertEquals("Local", ServerList.names[0]);
    }
}
