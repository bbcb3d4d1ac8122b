import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

/**
 * The socket to the game's server. Each frame is a command byte, an int length and that many
 * bytes. A reader thread turns frames into PacketStreams for the QueuePump, which hands them to
 * the receiver on its own thread. Packets sent before the socket is open wait for it.
 */
public final class Connection implements Runnable {
    public static Connection instance;
    public static String host;
    public static int port;
    public static byte serverLogin;
    public static boolean reconnecting;
    private static Object replies = new Object();

    public boolean connected;
    public boolean running;
    public boolean connecting;
    public Lifecycle receiver;
    private boolean ready;
    private SocketConnection socket;
    private DataInputStream input;
    private DataOutputStream output;
    private QueuePump pump;
    private Thread thread;
    private Vector waiting = new Vector();

    public static Connection getInstance() {
        if (instance == null) {
            instance = new Connection();
        }
        return instance;
    }

    /** Opens socket://host:port on a ConnectTask thread and returns at once. */
    public final synchronized void connect(String host, int port) {
        if (connected || connecting) {
            return;
        }
        Connection.host = host;
        Connection.port = port;
        Connection.serverLogin = GameMidlet.serverLogin;
        connecting = true;
        thread = new Thread(new ConnectTask(this));
        thread.start();
    }

    /** Runs on the ConnectTask thread: the WatchdogTask interrupts it after 20 s. */
    final void open() {
        try {
            socket = (SocketConnection) Connector.open("socket://" + host + ":" + port);
            input = socket.openDataInputStream();
            output = socket.openDataOutputStream();
            pump = new QueuePump(this);
            running = true;
            connected = true;
            thread = new Thread(this);
            thread.start();
            new Thread(pump).start();
            synchronized (this) {
                for (int i = 0; i < waiting.size(); i++) {
                    write((PacketStream) waiting.elementAt(i));
                }
                waiting.removeAllElements();
                ready = true;
            }
            connecting = false;
            if (receiver != null) {
                receiver.resume();
            }
        } catch (Exception e) {
            connecting = false;
            close();
            if (receiver != null) {
                receiver.pause();
            }
        }
    }

    /** The reader thread. */
    public final void run() {
        try {
            while (running) {
                byte cmd = input.readByte();
                byte[] payload = new byte[input.readInt()];
                input.readFully(payload);
                pump.enqueue(new PacketStream(cmd, payload));
            }
        } catch (Exception e) {
            if (running) {
                close();
                if (receiver != null) {
                    receiver.stop();
                }
            }
        }
    }

    public final synchronized void send(PacketStream packet) {
        if (!ready) {
            waiting.addElement(packet);
            return;
        }
        write(packet);
    }

    private void write(PacketStream packet) {
        try {
            byte[] payload = packet.outBuffer.toByteArray();
            output.writeByte(packet.type);
            output.writeInt(payload.length);
            output.write(payload);
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void disconnect() {
        close();
        synchronized (this) {
            waiting.removeAllElements();
        }
    }

    private void close() {
        running = false;
        connected = false;
        ready = false;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
        }
        socket = null;
    }

    /** Waits up to ms for the next reply that the receiver marks with replied(). */
    public static void waitFor(long ms) throws InterruptedException {
        synchronized (replies) {
            replies.wait(ms);
        }
    }

    public static void replied() {
        synchronized (replies) {
            replies.notifyAll();
        }
    }

    public static boolean isReady(Connection connection) {
        return connection.ready;
    }

    public static void handlePacket(Connection connection, PacketStream packet) {
        if (connection.receiver != null) {
            connection.receiver.accept(packet);
        }
    }

    public static Thread getThread(Connection connection) {
        return connection.thread;
    }
}
