import static org.junit.Assert.assertTrue;

/**
 * Starts the MIDlet once per test JVM in MicroEmulator's headless host (system class loader, so the
 * test sees the game's own statics; RMS in memory) and drives its canvas with key and pointer events.
 */
public abstract class GameTestBase {
    interface Condition {
        boolean holds();
    }

    static void startGame() throws Exception {
        if (GameMidlet.instance == null) {
            org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory", "GameMidlet"});
        }
        waitUntil(new Condition() {
            public boolean holds() {
                return GameState.currentScreen != null && !(GameState.currentScreen instanceof LanguageTicker);
            }
        });
    }

    static void waitUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.holds(); i++) {
            Thread.sleep(25);
        }
        assertTrue(condition.holds());
    }

    /** Waits for two whole frames to have run. */
    static void frames() throws InterruptedException {
        final int start = GameState.tick;
        waitUntil(new Condition() {
            public boolean holds() {
                return GameState.tick > start + 2;
            }
        });
    }

    static void key(int code) throws InterruptedException {
        GameState.instance.keyPressed(code);
        GameState.instance.keyReleased(code);
        frames();
    }

    static void tap(int x, int y) throws InterruptedException {
        GameState.instance.pointerPressed(x, y);
        GameState.instance.pointerReleased(x, y);
        frames();
    }
}
