public final class FlagTaskRunner implements Runnable {

    public static boolean running;

    public static void _cinitclone() {
    }

    @Override
    public final void run() {
        // Runs until running is cleared elsewhere, sending one request and then pausing pauseMillis
        // on each pass.
        while (FlagTaskRunner.running) {
            Network.getInstance().sendRequest(Timing.receiveKey);
            BaseAutoTask.pause(Timing.pauseMillis);
        }
    }

    public static void _clears() {
    }

    static {
        NHQuyet.regClass(100);
        FlagTaskRunner._cinitclone();
    }
}
