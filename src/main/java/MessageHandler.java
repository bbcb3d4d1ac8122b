import java.io.DataInputStream;
import java.io.IOException;

/**
 * Takes the server's replies and feeds what the screens read; also hears when the connection is
 * made, fails or is lost.
 */
public final class MessageHandler implements Lifecycle, Receiver {
    /** The server's first frame on a new connection. */
    public static final byte HELLO = 0;
    /** A text to show, such as a refusal. */
    public static final byte MESSAGE = 1;
    /** The account logged in: user and password to keep. */
    public static final byte ACCOUNT = 2;
    /** The character part templates. */
    public static final byte PARTS = 3;
    /** The account's three character slots. */
    public static final byte CHAR_LIST = 4;
    /** The chosen character is in the game. */
    public static final byte ENTER_GAME = 5;

    public final void accept(PacketStream p) {
        try {
            DataInputStream in = p.input;
            switch (p.type) {
                case MESSAGE:
                    GameState.waiting = false;
                    GameState.showMessage(in.readUTF());
                    break;
                case ACCOUNT:
                    LoginScreen.account = in.readUTF();
                    LoginScreen.password = in.readUTF();
                    Preferences.setString("acc", LoginScreen.account);
                    Preferences.setString("pass", LoginScreen.password);
                    break;
                case PARTS:
                    readParts(in);
                    break;
                case CHAR_LIST:
                    readCharList(in);
                    break;
                case ENTER_GAME:
                    enterGame(in);
                    break;
                default:
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        p.close();
        Connection.replied();
    }

    private static void readParts(DataInputStream in) throws IOException {
        FrameSet[] parts = new FrameSet[in.readShort()];
        for (int i = 0; i < parts.length; i++) {
            parts[i] = new FrameSet();
            parts[i].parts = new FramePart[in.readByte()];
            for (int j = 0; j < parts[i].parts.length; j++) {
                FramePart frame = parts[i].parts[j] = new FramePart();
                frame.delay = in.readShort();
                frame.offsetX = in.readByte();
                frame.offsetY = in.readByte();
            }
        }
        World.charParts = parts;
    }

    private static void readCharList(DataInputStream in) throws IOException {
        MenuScreen menu = MenuScreen.getInstance();
        int count = in.readByte();
        menu.labels = new String[count];
        menu.values = new int[count];
        menu.descriptions = new String[count];
        menu.flags = new byte[count];
        menu.headIds = new int[count];
        menu.bodyIds = new int[count];
        menu.legIds = new int[count];
        menu.iconIds = new int[count];
        for (int i = 0; i < count; i++) {
            if (in.readBoolean()) {
                menu.labels[i] = in.readUTF();
                menu.values[i] = in.readShort();
                menu.descriptions[i] = in.readUTF();
                menu.flags[i] = in.readByte();
                menu.headIds[i] = in.readShort();
                menu.bodyIds[i] = in.readShort();
                menu.legIds[i] = in.readShort();
                menu.iconIds[i] = in.readShort();
            }
        }
        GameState.waiting = false;
        GameState.currentDialog = null;
        menu.show();
    }

    private static void enterGame(DataInputStream in) throws IOException {
        Char player = Char.getInstance();
        player.displayName = in.readUTF();
        player.posX = in.readShort();
        player.posY = in.readShort();
        Connection.reconnecting = false;
        GameState.waiting = false;
        GameState.currentDialog = null;
        if (World.instance == null) {
            World.instance = new World();
        }
        World.instance.show();
    }

    /** Connected. */
    public final void resume() {
    }

    /** The connection could not be made. */
    public final void pause() {
        GameState.waiting = false;
        GameState.showMessage(Resources.connectFailedText);
        Connection.replied();
    }

    /** The connection was lost: in the game ReconnectTask logs in again, elsewhere back to login. */
    public final void stop() {
        if (GameState.currentScreen == World.instance && !Connection.reconnecting) {
            Connection.reconnecting = true;
            new Thread(new ReconnectTask(Connection.getInstance())).start();
        } else if (!Connection.reconnecting) {
            GameState.mainScreen.show();
            GameState.showMessage(Resources.connectionLostText);
        }
    }
}
