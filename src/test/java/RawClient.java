/*
 * Acts as a second game client over a plain socket. Every frame is one command byte, a four-byte
 * payload length and the payload. send writes frames in that layout, and a daemon thread reads
 * incoming frames of the same shape, keeping only each command byte in arrival order. Each helper
 * builds its payload with a DataOutputStream into a buffer and passes it to send. A test calls
 * enter first, then moves, chats, hits or changes map, and checks replies with got or count.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Vector;

/**
 * A second player for the tests: speaks the client's frame layout straight on a socket and keeps
 * the commands it receives.
 */
public class RawClient {
    final Socket socket;
    final DataOutputStream out;
    /**
     * Holds the command byte of each frame read, as Byte objects. Vector's synchronized methods
     * let the reader thread append while tests call got and count.
     */
    final Vector received = new Vector();

    RawClient(int port) throws IOException {
        socket = new Socket("127.0.0.1", port);
        out = new DataOutputStream(socket.getOutputStream());
        final DataInputStream in = new DataInputStream(socket.getInputStream());
        Thread reader = new Thread() {
            public void run() {
                try {
                    while (true) {
                        // Only the command byte is kept. The payload is passed over by the length
                        // read just before it.
                        byte cmd = in.readByte();
                        in.skip(in.readInt());
                        received.addElement(new Byte(cmd));
                    }
                } catch (IOException e) {
                }
            }
        };
        // A daemon thread does not keep the JVM alive, so the reader, blocked on readByte, does
        // not hold up the end of the test run.
        reader.setDaemon(true);
        reader.start();
    }

    /** Plays as a guest and enters the game with a new character. */
    void enter(String name) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        // Three frames go out without waiting for replies. LOGIN carries three UTF strings,
        // CREATE_CHAR carries the name, a zero byte and the short 11, and SELECT_CHAR carries the
        // name.
        d.writeUTF("-1");
        d.writeUTF("12345");
        d.writeUTF("1.8.8");
        send(Network.LOGIN, b);
        b = new ByteArrayOutputStream();
        d = new DataOutputStream(b);
        d.writeUTF(name);
        d.writeByte(0);
        d.writeShort(11);
        send(Network.CREATE_CHAR, b);
        b = new ByteArrayOutputStream();
        new DataOutputStream(b).writeUTF(name);
        send(Network.SELECT_CHAR, b);
    }

    void chat(String to, String text) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        // With a recipient, its name comes before the text and the frame is CHAT_TO. With null,
        // only the text goes out as a public CHAT.
        if (to != null) {
            d.writeUTF(to);
        }
        d.writeUTF(text);
        send(to == null ? Network.CHAT : Network.CHAT_TO, b);
    }

    int count(byte cmd) {
        int n = 0;
        for (int i = 0; i < received.size(); i++) {
            // Byte.equals compares values, so each stored byte equal to cmd adds one. For example,
            // two CHAT frames received give 2.
            n += received.elementAt(i).equals(new Byte(cmd)) ? 1 : 0;
        }
        return n;
    }

    /** A trade request: its kind and numbers. */
    void trade(int[] values) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        for (int i = 0; i < values.length; i++) {
            d.writeInt(values[i]);
        }
        send(Network.TRADE, b);
    }

    /** Hits a player. */
    void hit(int charId) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        // The attack payload is the bytes 2, 0 and 1, then the target's id as a four-byte int.
        d.writeByte(2);
        d.writeByte(0);
        d.writeByte(1);
        d.writeInt(charId);
        send(Network.ATTACK, b);
    }

    /** Goes to a map, in PK mode. */
    void pkAt(int map, int mode) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // Two frames are sent in order: CHANGE_MAP with the map id as a short, then PK_MODE with
        // the mode as an int.
        new DataOutputStream(b).writeShort(map);
        send(Network.CHANGE_MAP, b);
        b = new ByteArrayOutputStream();
        new DataOutputStream(b).writeInt(mode);
        send(Network.PK_MODE, b);
    }

    /** Answers an input dialog with one field. */
    void answer(int id, String text) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        // Dialog id as a short, then the field count 1, then the single field's text.
        d.writeShort(id);
        d.writeByte(1);
        d.writeUTF(text);
        send(Network.INPUT_ANSWER, b);
    }

    void zone(int zone) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        new DataOutputStream(b).writeByte(zone);
        send(Network.CHANGE_ZONE, b);
    }

    void move(int x, int y) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        d.writeShort(x);
        d.writeShort(y);
        send(Network.MOVE, b);
    }

    /**
     * Synchronized so that one frame's byte, length and payload are never interleaved with another
     * call's. flush pushes the frame out at once.
     */
    synchronized void send(byte cmd, ByteArrayOutputStream payload) throws IOException {
        out.writeByte(cmd);
        out.writeInt(payload.size());
        payload.writeTo(out);
        out.flush();
    }

    boolean got(byte cmd) {
        // contains uses equals, so any earlier frame with this command makes it true. The list is
        // never cleared, so the result stays true.
        return received.contains(new Byte(cmd));
    }
}
