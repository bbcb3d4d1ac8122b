import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Starts the MIDlet once per test JVM in MicroEmulator's headless host (system class loader, so the
 * test sees the game's own statics; RMS in memory) and drives its canvas with key and pointer events.
 */
public abstract class GameTestBase {
    /**
     * A state that waitUntil polls.
     */
    interface Condition {
        boolean holds();
    }

    /**
     * Shared by every test in the JVM; null until startGameWithServer has run.
     */
    static GameServer server;
    static java.io.File store;
    /** Host arguments that come before the MIDlet, such as another device. */
    static String[] device = new String[0];

    static void startGame() throws Exception {
        startGame(null);
    }

    /**
     * Starts the server's stand-in on free ports, starts the game with the JAD setting that names
     * the stand-in's server list, and points the client at it as a player would: the list is
     * downloaded (1004) and its server chosen (20000).
     */
    static void startGameWithServer() throws Exception {
        // Only a fresh name is wanted: the file is deleted so the server starts with no file at
        // that path.
        store = java.io.File.createTempFile("stand-in", ".dat");
        store.delete();
        // Port 0 for both lets the system choose free ports; gamePort() and listUrl() report what
        // was chosen.
        server = new GameServer(0, 0, store);
        server.start();
        java.io.File jad = java.io.File.createTempFile("local", ".jad");
        java.io.FileWriter out = new java.io.FileWriter(jad);
        out.write("MIDlet-1: Game, , GameMidlet\nServer-List-URL: " + server.listUrl() + "\n");
        out.close();
        startGame(jad);
        // Keys 2 and 5 take the language screen on to the login screen.
        key('2');
        key('5');
        GameState.loginScreen.handle(1004, null);
        GameState.loginScreen.handle(20000, null);
        // Drops any dialog left by the list download so later input reaches the screen.
        GameState.currentDialog = null;
    }

    private static void startGame(java.io.File jad) throws Exception {
        // The MIDlet starts only once per JVM; a later call only waits for a usable screen, and
        // its JAD is not read.
        if (GameMidlet.instance == null) {
            java.util.Vector args = new java.util.Vector();
            String[] fixed = {"--appclassloader", "system", "--rms", "memory"};
            for (int i = 0; i < fixed.length; i++) {
                args.addElement(fixed[i]);
            }
            for (int i = 0; i < device.length; i++) {
                args.addElement(device[i]);
            }
            // Device arguments must come before the MIDlet class name; --propertiesjad comes after
            // it.
            args.addElement("GameMidlet");
            if (jad != null) {
                args.addElement("--propertiesjad");
                args.addElement(jad.getPath());
            }
            String[] all = new String[args.size()];
            args.copyInto(all);
            org.microemu.app.Headless.main(all);
        }
        waitUntil(new Condition() {
            public boolean holds() {
                // The language screen is made current before show() creates its buttons.
                return GameState.currentScreen != null && !(GameState.currentScreen instanceof LanguageTicker)
                        && (GameState.currentScreen != GameState.languageScreen || GameState.languageScreen.rightButton != null);
            }
        });
    }

    static void waitUntil(Condition condition) throws InterruptedException {
        waitUntil(condition, 5000);
    }

    static void waitUntil(Condition condition, long ms) throws InterruptedException {
        // Polls every 25 ms, at most ms / 25 times: 5000 gives 200 polls.
        for (long i = 0; i < ms / 25 && !condition.holds(); i++) {
            Thread.sleep(25);
        }
        // A last check after the final sleep, so a state reached at the very end still passes.
        assertTrue(condition.holds());
    }

    /** Waits for two whole frames to have run. */
    static void frames() throws InterruptedException {
        final int start = GameState.tick;
        waitUntil(new Condition() {
            public boolean holds() {
                // Three ticks past the start: from tick 10 it waits for 13, so two whole frames
                // ran even if one was under way.
                return GameState.tick > start + 2;
            }
        });
    }

    /** A second player, in the game in the first zone of map 0. */
    static RawClient secondPlayer(String name) throws Exception {
        final RawClient other = new RawClient(server.gamePort());
        other.enter(name);
        waitUntil(new Condition() {
            public boolean holds() {
                // The map message shows the server has placed him in the game.
                return other.got(MessageHandler.MAP);
            }
        });
        return other;
    }

    /**
     * Registers an account through the login screen's register dialog: the account is typed, a
     * tap moves to the password field, and a tap on the centre key sends.
     */
    static void register(String user, String pass) throws Exception {
        GameState.loginScreen.handle(1001, null);
        TwoFieldForm form = (TwoFieldForm) GameState.currentDialog;
        type(user);
        // 4 px inside the field's top-left corner.
        tap(form.secondField.x + 4, form.secondField.y + 4);
        type(pass);
        assertEquals(user, form.firstField.getText());
        tap(form.centerButton);
        waitForMessage("created");
    }

    static void type(String text) throws InterruptedException {
        for (int i = 0; i < text.length(); i++) {
            key(text.charAt(i));
        }
    }

    /** A private field's value, of an object or, given a class, a static one. */
    static Object field(Object owner, String name) throws Exception {
        // Only fields declared on that exact class are found, not inherited ones.
        java.lang.reflect.Field f = (owner instanceof Class ? (Class) owner : owner.getClass()).getDeclaredField(name);
        f.setAccessible(true);
        // For a static field Field.get ignores its argument, so passing the Class does no harm.
        return f.get(owner);
    }

    /** The text of the message dialog now shown, or null. */
    static String shownMessage() {
        Dialog dialog = GameState.currentDialog;
        return dialog instanceof MessageDialog ? ((MessageDialog) dialog).text : null;
    }

    static void waitForScreen(final GameScreen screen) throws InterruptedException {
        waitUntil(new Condition() {
            public boolean holds() {
                // screen must be non-null, so a null current screen never matches a screen not yet
                // made.
                return GameState.currentScreen == screen && screen != null;
            }
        });
    }

    static void waitForMessage(final String text) throws InterruptedException {
        waitUntil(new Condition() {
            public boolean holds() {
                String shown = shownMessage();
                return shown != null && shown.indexOf(text) >= 0;
            }
        });
    }

    static void key(int code) throws InterruptedException {
        // Press and release at once, then two frames so the key is handled before the caller
        // checks.
        GameState.instance.keyPressed(code);
        GameState.instance.keyReleased(code);
        frames();
    }

    /**
     * A quick tap: press and release between two frames. The frame loop waits on the input queue
     * meanwhile, after any frame under way has ended.
     */
    static void tap(int x, int y) throws Exception {
        // The 100 ms lets a frame under way end and the loop block on this lock, so it takes press
        // and release together.
        synchronized (field(GameState.class, "pendingKeys")) {
            Thread.sleep(100);
            GameState.instance.pointerPressed(x, y);
            GameState.instance.pointerReleased(x, y);
        }
        frames();
    }

    static void tap(MenuItem item) throws Exception {
        // Taps the centre of the item.
        tap(item.x + item.width / 2, item.y + item.height / 2);
    }
}
