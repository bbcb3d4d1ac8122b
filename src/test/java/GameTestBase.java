import static org.junit.Assert.assertTrue;

/**
 * Starts the MIDlet once per test JVM in MicroEmulator's headless host (system class loader, so the
 * test sees the game's own statics; RMS in memory) and drives its canvas with key and pointer events.
 */
public abstract class GameTestBase {
    interface Condition {
        boolean holds();
    }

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
        store = java.io.File.createTempFile("stand-in", ".dat");
        store.delete();
        server = new GameServer(0, 0, store);
        server.start();
        java.io.File jad = java.io.File.createTempFile("local", ".jad");
        java.io.FileWriter out = new java.io.FileWriter(jad);
        out.write("MIDlet-1: Game, , GameMidlet\nServer-List-URL: " + server.listUrl() + "\n");
        out.close();
        startGame(jad);
        key('2');
        key('5');
        GameState.mainScreen.handle(1004, null);
        GameState.mainScreen.handle(20000, null);
        GameState.currentDialog = null;
    }

    private static void startGame(java.io.File jad) throws Exception {
        if (GameMidlet.instance == null) {
            java.util.Vector args = new java.util.Vector();
            String[] fixed = {"--appclassloader", "system", "--rms", "memory"};
            for (int i = 0; i < fixed.length; i++) {
                args.addElement(fixed[i]);
            }
            for (int i = 0; i < device.length; i++) {
                args.addElement(device[i]);
            }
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
                        && (GameState.currentScreen != GameState.languageScreen || GameState.languageScreen.sideButton != null);
            }
        });
    }

    static void waitUntil(Condition condition) throws InterruptedException {
        waitUntil(condition, 5000);
    }

    static void waitUntil(Condition condition, long ms) throws InterruptedException {
        for (long i = 0; i < ms / 25 && !condition.holds(); i++) {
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

    /** A second player, in the game in the first zone of map 0. */
    static RawClient secondPlayer(String name) throws Exception {
        final RawClient other = new RawClient(server.gamePort());
        other.enter(name);
        waitUntil(new Condition() {
            public boolean holds() {
                return other.got(MessageHandler.MAP);
            }
        });
        return other;
    }

    /** Registers an account through the login screen's register dialog. */
    static void register(String user, String pass) throws InterruptedException {
        GameState.mainScreen.handle(1001, null);
        OptionsMenu form = (OptionsMenu) GameState.currentDialog;
        form.leftButton.setText(user);
        form.rightButton.setText(pass);
        form.bodyPart.fireAction();
        waitForMessage("created");
    }

    /** The text of the message dialog now shown, or null. */
    static String shownMessage() {
        Actor dialog = GameState.currentDialog;
        return dialog instanceof MessageDialog ? ((MessageDialog) dialog).text : null;
    }

    static void waitForScreen(final GameScreen screen) throws InterruptedException {
        waitUntil(new Condition() {
            public boolean holds() {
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
