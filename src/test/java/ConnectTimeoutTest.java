import static org.junit.Assert.*;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class ConnectTimeoutTest extends GameTestBase {
    @Test
    public void aServerThatDoesNotAnswerEndsInTheConnectTimeoutAndDropsWhatWaited() throws Exception {
        startGameWithServer();
        // Port 0 picks a free port, with backlog 5 on loopback; the socket is only accepted, never
        // read or written, so the connect succeeds but no reply ever comes.
        ServerSocket silent = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        GameMidlet.PORT = silent.getLocalPort();
        GameState.loginScreen.handle(1000, null);
        silent.setSoTimeout(10000);
        Socket accepted = silent.accept();
        // 25 s covers the client's own connect timeout, well past waitUntil's 5 s default.
        waitUntil(new Condition() {
            public boolean holds() {
                return Resources.connectFailedText.equals(shownMessage());
            }
        }, 25000);
        assertFalse(Connection.getInstance().connected);
        accepted.close();
        silent.close();

        // The guest login that waited for the failed connection is not sent on the next one.
        GameState.currentDialog = null;
        GameMidlet.PORT = server.gamePort();
        register("dan", "pw");
        assertSame(GameState.loginScreen, GameState.currentScreen);
    }
}
