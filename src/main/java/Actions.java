/**
 * The server event a task waits for: waitMillis(-1) arms it, the message handler's answer sets
 * it, waitMillis(ms) waits for it.
 */
public final class Actions {
    private static Object lock = new Object();
    private static boolean arrived;

    public static boolean waitMillis(long ms) {
        synchronized (lock) {
            // A negative ms only clears arrived, so an answer that came before arming is
            // forgotten.
            if (ms < 0) {
                arrived = false;
                return false;
            }
            long end = System.currentTimeMillis() + ms;
            while (!arrived && System.currentTimeMillis() < end) {
                try {
                    // At least 1 ms, because wait(0) blocks until notified. Interrupts are ignored
                    // and the deadline still holds.
                    lock.wait(Math.max(1L, end - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                }
            }
            boolean result = arrived;
            // Each answer is consumed here, so one arrive satisfies only one wait.
            arrived = false;
            return result;
        }
    }

    /** The awaited answer came. */
    public static void arrive() {
        synchronized (lock) {
            arrived = true;
            lock.notifyAll();
        }
    }
}
