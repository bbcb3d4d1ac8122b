/**
 * Sends repeated buy requests on a worker thread for one fixed lane and slot in list 33. First it
 * clears that list locally and opens it through Network. Then it calls buy repeatCount times,
 * sleeping 20 ms after each call. A repeatCount of zero or less sends nothing.
 */
public final class RepeatedSendTask implements Runnable {

    private final int repeatCount;
    private final int lane;
    private final int slot;
    private static int[] constants;

    private static void initConstants() {
        RepeatedSendTask.constants = new int[2];
        RepeatedSendTask.constants[0] = 33;
        RepeatedSendTask.constants[1] = 0;
    }

    public RepeatedSendTask(int repeatCount, int lane, int slot) {
        this.repeatCount = repeatCount;
        this.lane = lane;
        this.slot = slot;
    }

    public static void _cinitclone() {
        RepeatedSendTask.initConstants();
    }

    @Override
    public final void run() {
        World.clearList(RepeatedSendTask.constants[0]);
        Network.getInstance().openList(RepeatedSendTask.constants[0]);
        for (int i = RepeatedSendTask.constants[1]; i < this.repeatCount; ++i) {
            Network.getInstance().buy(RepeatedSendTask.constants[0], this.lane, this.slot);
            try {
                // At 20 ms per send, 50 repeats take at least one second. An interrupt only cuts
                // that one sleep short, and sending continues.
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                // ignore and keep sending
            }
        }
    }

    public static void _clears() {
    }

    static {
        NHQuyet.regClass(37);
        RepeatedSendTask._cinitclone();
    }
}
