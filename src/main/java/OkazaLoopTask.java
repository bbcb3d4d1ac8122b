/*
 * Runs a blocking loop for a set number of ticks on the calling thread. It first checks that the
 * current map is 72, then opens one NPC menu, and then on each tick polls the network and clears
 * keys, sleeping a fixed time between ticks.
 */
import java.util.Random;

public final class OkazaLoopTask implements Runnable {
    public static long sleepMillis;
    public static int frame;
    private int maxTicks;
    private static int[] constants;

    static {
        NHQuyet.regClass(1);
        _cinitclone();
    }

    OkazaLoopTask(int maxTicks) {
        this.maxTicks = maxTicks;
    }

    public final void run() {
        // Auto mode only starts on map 72
        if (!(constants[0] == CurrentMap.mapId)) {
            World.showMessage("\u0110\u1ee9ng \u1edf Okaza \u0111\u1ec3 auto");
            return;
        }
        // ticks starts at 0 and the loop exits once it exceeds maxTicks, so it runs maxTicks + 1
        // times, or just once when maxTicks is 0 or below.
        int ticks = constants[1];
        // The menu of NPC 30 is opened once, before the loop.
        World.openNpcMenu(constants[2], constants[1], constants[1]);
        do {
            ticks++;
            Network.getInstance().poll();
            GameState.clearKeys();
            try {
                Thread.sleep(sleepMillis);
            } catch (InterruptedException e) {
                // An interrupt only prints the stack trace, and the loop goes on.
                e.printStackTrace();
            }
        } while (!(ticks > this.maxTicks));
    }

    public static void _clears() {
    }

    public static void _cinitclone() {
        initCa();
        sleepMillis = 10L;
        new Random();
    }

    private static void initCa() {
        constants = new int[3];
        constants[0] = 72;
        constants[1] = 0;
        constants[2] = 30;
    }
}
