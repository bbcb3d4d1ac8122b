import java.io.IOException;

/**
 * The requests to the server: each writes its arguments into a PacketStream of its command.
 */
public final class Network {
    public static final byte LOGIN = 1;
    public static final byte REGISTER = 2;
    private static Network instance;

    public static Network getInstance() {
        if (instance == null) {
            instance = new Network();
        }
        return instance;
    }

    private void send(PacketStream packet) {
        Connection.getInstance().send(packet);
    }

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
}
