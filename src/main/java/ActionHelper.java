/**
 * Waits after the tasks' NPC, shop and item requests, so their answers come in first.
 */
public final class ActionHelper {
    /** The awaited answer came within 3 s. */
    public static boolean awaitAnswer() {
        return Actions.waitMillis(3000L);
    }

    /** Waits, at most 10 s, or less while the task runs no more. */
    public static void pause(long ms) {
        BaseAutoTask.pause(Math.min(ms, 10000L));
    }

    /**
     * Each of these only pauses, 1000 ms for attack, defend, finish and resetAll and 500 ms for
     * rest and stop, and sends nothing.
     */
    public static void attack() {
        pause(1000L);
    }

    public static void defend() {
        pause(1000L);
    }

    public static void rest() {
        pause(500L);
    }

    public static void stop() {
        pause(500L);
    }

    public static void finish() {
        pause(1000L);
    }

    public static void resetAll() {
        pause(1000L);
    }

    /** Waits for a pick-up's answer; true while the bag has not changed. */
    public static boolean hasPending() {
        return !Actions.waitMillis(500L);
    }
}
