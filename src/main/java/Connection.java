import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

/**
 * The socket to the game's server. Each frame is a command byte, an int length and that many
 * bytes. The server's first frame (MessageHandler.HELLO) makes the connection ready; until then
 * packets to send wait. A reader thread turns the later frames into PacketStreams for the
 * QueuePump, which hands them to the receiver on its own thread.
 */
public final class Connection implements Runnable {
    public static Connection instance = new Connection();
    public static byte serverLogin;
    public static boolean reconnecting;
    public static Object session;
    /**
     * A separate lock from the connection's monitor, so waiting for a reply never holds up send.
     */
    private static Object replies = new Object();

    public boolean connected;
    public boolean running;
    public boolean connecting;
    public ConnectionListener receiver;
    private boolean ready;
    private SocketConnection socket;
    private DataInputStream input;
    private DataOutputStream output;
    private QueuePump pump;
    private Thread thread;
    private Vector waiting = new Vector();

    public static Connection getInstance() {
        return instance;
    }

    /** Opens socket://host:port on a ConnectTask thread and returns at once. */
    public final synchronized void connect(String host, int port) {
        // A connect while one is open or in progress is ignored.
        if (connected || connecting) {
            return;
        }
        // Copied now, so later changes take effect only at the next connect.
        serverLogin = GameMidlet.serverLogin;
        connecting = true;
        thread = new Thread(new ConnectTask(this, "socket://" + host + ":" + port));
        thread.start();
    }

    /**
     * Runs on the ConnectTask thread until the server's hello; the WatchdogTask interrupts the wait
     * after 20 s.
     */
    final void open(String address) {
        try {
            socket = (SocketConnection) Connector.open(address);
            input = socket.openDataInputStream();
            output = socket.openDataOutputStream();
            pump = new QueuePump(this);
            running = true;
            connected = true;
            // The reader must run before the wait, because it sets ready when the hello arrives.
            new Thread(this).start();
            new Thread(pump).start();
            synchronized (this) {
                // close clears running and notifies, which ends this wait when the connection
                // fails before the hello.
                while (!ready && running) {
                    wait();
                }
            }
        } catch (Exception e) {
        }
        connecting = false;
        // Only a received hello counts as success. An open socket alone is reported as
        // connectFailed.
        if (ready) {
            receiver.connected();
        } else {
            disconnect();
            receiver.connectFailed();
        }
    }

    /** The reader thread, of the socket open when it starts. */
    public final void run() {
        // Local copies tie this reader to its own socket, even if the fields change later.
        SocketConnection mine = socket;
        DataInputStream input = this.input;
        QueuePump pump = this.pump;
        try {
            input.readByte();
            input.skip(input.readInt());
            synchronized (this) {
                ready = true;
                // Queued packets go out in order under the lock, so no later send can get ahead of
                // them.
                for (int i = 0; i < waiting.size(); i++) {
                    write((PacketStream) waiting.elementAt(i));
                }
                waiting.removeAllElements();
                notifyAll();
            }
            while (running) {
                byte cmd = input.readByte();
                // A negative length throws and ends the reader the same way a lost socket does.
                byte[] payload = new byte[input.readInt()];
                input.readFully(payload);
                pump.enqueue(new PacketStream(cmd, payload));
            }
        } catch (Exception e) {
            boolean lost;
            synchronized (this) {
                // After close the socket is null, so a reader whose socket was closed or replaced
                // exits without reporting a loss.
                if (socket != mine) {
                    return;
                }
                // The loss is reported only after the hello. Earlier failures reach the receiver
                // through open as connectFailed.
                lost = running && ready;
                close();
            }
            if (lost) {
                // Called outside the lock, so the receiver can call back into this connection.
                receiver.connectionLost();
            }
        }
    }

    public final synchronized void send(PacketStream packet) {
        if (!ready) {
            // Before the hello, packets wait here in order until the reader flushes them.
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
            // The error is only printed. The packet is dropped and send returns normally.
            e.printStackTrace();
        }
    }

    public final void disconnect() {
        synchronized (this) {
            waiting.removeAllElements();
        }
        close();
    }

    private synchronized void close() {
        running = false;
        connected = false;
        ready = false;
        // Wakes open's wait, so a closed connection ends it.
        notifyAll();
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
        }
        socket = null;
    }

    /**
     * Waits up to ms for the next reply that ends a wait: a login's answer (the character list or
     * a refusal), a map entered, or a failed connection.
     */
    public static void waitFor(long ms) throws InterruptedException {
        synchronized (replies) {
            // Returns on the next replied() or after ms. A reply that comes before the wait begins
            // does not end it.
            replies.wait(ms);
        }
    }

    public static void replied() {
        synchronized (replies) {
            replies.notifyAll();
        }
    }

    /** Drops the connection and whatever was waiting to be sent. */
    public static void reset() {
        instance.disconnect();
    }

    public static boolean isReady(Connection connection) {
        return connection.ready;
    }

    public static void handlePacket(Connection connection, PacketStream packet) {
        connection.receiver.accept(packet);
    }

    public static Thread getThread(Connection connection) {
        return connection.thread;
    }
}
