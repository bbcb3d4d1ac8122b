/*
 * Sets the game up on the first startApp and starts the frame thread. Setup builds the math
 * tables, loads the server list and the stored language with its texts, wires the message handler,
 * and creates the canvas and the first screens. Every call, first or later, makes the canvas the
 * current display.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: builds the canvas and the first screens and starts the frame loop.
 */
public final class GameMidlet extends MIDlet {
    public static GameMidlet instance;
    public static String IP;
    public static int PORT;
    public static byte serverLogin;
    /** 1: no RMS cache of effects. */
    public static int CLIENT_TYPE;

    protected final void startApp() {
        // startApp runs again after a pause, so the guard keeps setup to the first call.
        if (instance == null) {
            instance = this;
            MathUtil.buildTables();
            ServerList.load();
            // max turns a negative stored value into language 0.
            Resources.languageIndex = Math.max(0, Preferences.getInt("indLanguage"));
            Resources.reload();
            String serverList = getAppProperty("Server-List-URL");
            if (serverList != null) {
                GameObject.tmkxlink = serverList;
            }
            Connection.instance.receiver = new MessageHandler();
            new GameState();
            GameState.loginScreen = new LoginScreen();
            GameState.languageScreen = new LanguageScreen();
            new LanguageTicker().show();
            GameState.instance.start();
        }
        Display.getDisplay(this).setCurrent(GameState.instance);
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
        GameState.instance.stop();
    }
}
