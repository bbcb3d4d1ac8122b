import java.io.IOException;

/**
 * The requests to the server: each writes its arguments into a PacketStream of its command. The
 * commands are numbered here, and the replies in MessageHandler.
 */
public final class Network {
    public static final byte LOGIN = 1;
    public static final byte REGISTER = 2;
    public static final byte SELECT_CHAR = 3;
    public static final byte CREATE_CHAR = 4;
    private static Network instance = new Network();

    public static Network getInstance() {
        return instance;
    }

    private void send(PacketStream p) {
        Connection.getInstance().send(p);
    }

    /** Guests log in as "-1", "12345"; the server answers with the account it made. */
    public final void login(String user, String pass, String version) {
        PacketStream p = new PacketStream(LOGIN);
        try {
            p.output.writeUTF(user);
            p.output.writeUTF(pass);
            p.output.writeUTF(version);
        } catch (IOException e) {
        }
        send(p);
    }

    public final void register(String user, String pass) {
        PacketStream p = new PacketStream(REGISTER);
        try {
            p.output.writeUTF(user);
            p.output.writeUTF(pass);
        } catch (IOException e) {
        }
        send(p);
    }

    public final void selectCharacter(String name) {
        PacketStream p = new PacketStream(SELECT_CHAR);
        try {
            p.output.writeUTF(name);
        } catch (IOException e) {
        }
        send(p);
    }

    /** row is the gender, partId the head chosen for it. */
    public final void createChar(String name, int row, int partId) {
        PacketStream p = new PacketStream(CREATE_CHAR);
        try {
            p.output.writeUTF(name);
            p.output.writeByte(row);
            p.output.writeShort(partId);
        } catch (IOException e) {
        }
        send(p);
    }
}
