/**
 * Runs on its own thread and hands queued packets to Connection.handlePacket. Packets are only drained
 * while the client is ready; until then they stay queued.
 */
public final class QueuePump implements Runnable {
    // Reference to parent object
    private Connection owner;
    // The queue
    private SyncVector queue;

    private static int[] constants;

    private static void initConstants() {
        constants = new int[1];
        constants[0] = (140 + 79 - 57 + 14 ^ 124 + 43 - 88 + 77) & (0xff ^ 0xc3 ^ (0xa ^ 0x1a) ^ -" ".length());
    }
    static {
        NHQuyet.regClass(141);
        _cinitclone();
    }

    public QueuePump(Connection owner) {
        this.owner = owner;
        this.queue = new SyncVector();
    }

    // Loop while the client is running
    public final void run() {
        while(isNonZero(this.owner.running ? 1 : 0)) {
            if (isNonZero(Connection.isReady(this.owner) ? 1 : 0)) {
                while(isPositive(this.queue.size())) {
                    // The packet is removed before handling, so anything the handler enqueues is
                    // processed in this same drain.
                    PacketStream packet = (PacketStream)this.queue.elementAt(constants[0]);
                    this.queue.removeElementAt(constants[0]);
                    Connection.handlePacket(this.owner, packet);
                }
            }

            try {
                // Polls every 10 ms; an interrupt ends the loop, as does the client no longer
                // running, and queued packets are then left unhandled.
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    // Add a packet to queue
    public final void enqueue(PacketStream packet) {
        this.queue.addElement(packet);
    }

    // Remove all packets from queue
    public final void clearQueue() {
        this.queue.removeAllElements();
    }

    public static void _cinitclone() {
        initConstants();
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    public static void _clears()
    {
    }
}
