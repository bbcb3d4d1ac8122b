import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game's canvas. Its thread runs the frames: input that came in since the last frame, then
 * the popup menu, the dialog or the current screen, then a repaint. Key indexes: 0-9 digits, 2 up,
 * 8 down, 4 left, 6 right, 5 fire, 10 '*', 11 '#', 12 left and 13 right soft key.
 */
public final class GameState extends Canvas implements Runnable, Callback {
    /**
     * Set by the constructor; showMessage's OK items send their ids to this object.
     */
    public static GameState instance;
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;
    public static boolean touchMode;
    /** Keys pressed this frame. */
    public static boolean[] keyPressed = new boolean[14];
    /** Keys held down. */
    public static boolean[] keyDown = new boolean[14];
    /**
     * Set for every queued key, even one with no index such as -8, and cleared at the end of each
     * frame.
     */
    public static boolean anyKeyPressed;
    /**
     * The raw key code, not its index; it keeps its last value and is never cleared.
     */
    public static int lastKey;
    public static boolean pointerDown;
    /** Released this frame; the consumer clears it. */
    public static boolean pointerReleased;
    /** The press did not become a drag. */
    public static boolean pointerActive;
    public static int pointerX;
    public static int pointerY;
    /**
     * Where the press began, in logical pixels; a drag more than 5 away on either axis ends
     * pointerActive.
     */
    public static int pressX;
    public static int pressY;
    public static GameScreen currentScreen;
    public static Dialog currentDialog;
    public static LoginScreen loginScreen;
    public static LanguageScreen languageScreen;
    public static PopupMenu menu = new PopupMenu();
    public static MessageDialog loadingDialog = new MessageDialog();
    /**
     * Counts frames. With the 50 ms frame target, the spinner's lit dot goes round in about 400
     * ms.
     */
    public static int tick;
    /** Monsters stand still. */
    public static boolean paused;
    public static boolean specialEffectActive;
    public static boolean imagesDisabled;
    /** The number shown over a counting NPC. */
    public static int displayCount;
    /** The announcements' header without its panel. */
    public static boolean flatHeader;
    /** While set the joystick rests. */
    public static boolean layerMode;
    /** The last pointer points, newest last. */
    public static Particle[] touchTrail = {new Particle(), new Particle(), new Particle()};
    public static RegisterCommand registerCommand = new RegisterCommand();
    public static int bootState;
    /** A map's resources are loading (LoaderTask). */
    public static boolean isLoading;
    /** A reply from the server is awaited. */
    public static boolean waiting;
    public static int logoX;
    public static Image itemImage;
    public static Image itemHoverImage;
    private static int theme;
    /**
     * Filled on the event thread and drained by frame(); its lock also guards pendingRelease.
     */
    private static Vector pendingKeys = new Vector();
    private static boolean pendingRelease;
    private boolean running;

    public GameState() {
        // The blank item images need the item size, so updateItemHeight runs before them, and
        // sizeChanged runs first so the screen size is set. Both images share one object.
        instance = this;
        setFullScreenMode(true);
        touchMode = hasPointerEvents();
        sizeChanged(getWidth(), getHeight());
        GameScreen.updateItemHeight();
        itemImage = ImageCache.blank(GameScreen.itemWidth, GameScreen.itemHeight);
        itemHoverImage = itemImage;
    }

    public static GameState getInstance() {
        return instance;
    }

    protected final void sizeChanged(int width, int height) {
        // The logical size is device pixels over the scale: 480 x 640 at scale 2 gives 240 x 320
        // and a centre of 120, 160.
        screenWidth = width / ScaledGraphics.scale;
        screenHeight = height / ScaledGraphics.scale;
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
        logoX = centerX;
    }

    public final void start() {
        // Each call starts another thread running run().
        running = true;
        new Thread(this).start();
    }

    public final void stop() {
        // The loop ends after the frame in progress.
        running = false;
    }

    public final void run() {
        while (running) {
            // Each frame aims at 50 ms: a frame taking 32 ms sleeps 18, and one taking 45 still
            // sleeps the floor of 10.
            long start = System.currentTimeMillis();
            try {
                // A throwable from a frame is printed and the loop goes on, so one bad frame does
                // not stop the game.
                frame();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            repaint();
            // serviceRepaints waits for paint, so painting never overlaps the next frame's
            // changes.
            serviceRepaints();
            long left = 50 - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(left > 10 ? left : 10);
            } catch (InterruptedException e) {
            }
        }
    }

    /** One frame of the game. */
    public static void frame() {
        // The release flag is read under the same lock as the keys, so a release that arrives
        // after the drain is handled the next frame.
        boolean released;
        synchronized (pendingKeys) {
            // Keys are handled in arrival order, and their handlers run while the lock is held, so
            // keyPressed on the event thread waits for them.
            for (int i = 0; i < pendingKeys.size(); i++) {
                int code = ((Integer) pendingKeys.elementAt(i)).intValue();
                int index = keyIndex(code);
                // A dialog with fields takes its keys itself (Dialog.onKey): a digit goes only into
                // its field. A message holds none: 5 is its centre key.
                if (index >= 0 && (currentDialog == null || currentDialog instanceof MessageDialog)) {
                    keyPressed[index] = true;
                }
                anyKeyPressed = true;
                lastKey = code;
                // An open menu does not keep onKeyPressed from the screen; only a dialog does.
                if (currentDialog != null) {
                    currentDialog.onKey(code);
                } else if (currentScreen != null) {
                    currentScreen.onKeyPressed(code);
                }
            }
            pendingKeys.removeAllElements();
            released = pendingRelease;
            if (pendingRelease) {
                pointerReleased = true;
                pendingRelease = false;
            }
        }
        tick++;
        Cursor.tick();
        NoticeTicker.update();
        AnnouncementTicker.update();
        // The screen's reset() runs before its update(), which clears the pointer: the buttons
        // that reset() activates see the tap too. A menu or dialog takes the input first.
        boolean screenInput = !menu.open && currentDialog == null;
        // While the menu is open the dialog does not update.
        if (menu.open) {
            menu.update();
        } else if (currentDialog != null) {
            currentDialog.update();
        }
        if (currentScreen != null) {
            currentScreen.reset();
            if (screenInput) {
                currentScreen.update();
            }
        }
        // Pressed flags and the release last exactly one frame.
        clearKeys();
        clearPointer();
        // A press stays down until the frame that handles its release has run.
        if (released) {
            pointerDown = false;
        }
    }

    private static int keyIndex(int code) {
        // Digits map to themselves, '*' to 10, '#' to 11, and -1 to -7 to the indexes in the class
        // comment; any other code gives -1. For example '7' gives 7 and -3 gives 4.
        if (code >= '0' && code <= '9') {
            return code - '0';
        }
        switch (code) {
            case '*': return 10;
            case '#': return 11;
            case -1: return 2;
            case -2: return 8;
            case -3: return 4;
            case -4: return 6;
            case -5: return 5;
            case -6: return 12;
            case -7: return 13;
            default: return -1;
        }
    }

    protected final void keyPressed(int code) {
        // keyDown changes at once on the event thread; keyPressed waits for the next frame.
        int index = keyIndex(code);
        if (index >= 0) {
            keyDown[index] = true;
        }
        synchronized (pendingKeys) {
            pendingKeys.addElement(new Integer(code));
        }
    }

    protected final void keyReleased(int code) {
        // A release only clears keyDown; nothing is queued.
        int index = keyIndex(code);
        if (index >= 0) {
            keyDown[index] = false;
        }
    }

    protected final void pointerPressed(int x, int y) {
        // Pointer coordinates are kept in logical pixels, the same units as screenWidth.
        pointerX = pressX = x / ScaledGraphics.scale;
        pointerY = pressY = y / ScaledGraphics.scale;
        pointerDown = true;
        pointerActive = true;
    }

    protected final void pointerDragged(int x, int y) {
        pointerX = x / ScaledGraphics.scale;
        pointerY = y / ScaledGraphics.scale;
        // For example, a press at 100, 100 dragged to 106, 100 is no longer a tap, and moving back
        // does not make it one.
        if (Math.abs(pointerX - pressX) > 5 || Math.abs(pointerY - pressY) > 5) {
            pointerActive = false;
        }
        // The three points are reused: the oldest moves to the end and takes the new position.
        Particle point = touchTrail[0];
        touchTrail[0] = touchTrail[1];
        touchTrail[1] = touchTrail[2];
        touchTrail[2] = point;
        point.x = pointerX;
        point.y = pointerY;
    }

    protected final void pointerReleased(int x, int y) {
        // The position updates at once; the release flag waits for frame() so it lands on a frame
        // boundary.
        pointerX = x / ScaledGraphics.scale;
        pointerY = y / ScaledGraphics.scale;
        synchronized (pendingKeys) {
            pendingRelease = true;
        }
    }

    public static void clearKeys() {
        for (int i = 0; i < keyPressed.length; i++) {
            keyPressed[i] = false;
        }
        anyKeyPressed = false;
    }

    public static void clearPointer() {
        pointerReleased = false;
    }

    public static boolean isPointerInRect(int x, int y, int w, int h) {
        // Half-open: x 10 with w 20 covers 10 to 29.
        return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
    }

    protected final void paint(Graphics g) {
        // Later steps draw over earlier ones: screen, dialog, menu, then the tickers and the
        // cursor.
        ScaledGraphics graphics = new ScaledGraphics(g);
        if (currentScreen != null) {
            currentScreen.paint(graphics);
        }
        if (currentDialog != null) {
            currentDialog.paint(graphics);
        }
        if (menu.open) {
            menu.paint(graphics);
        }
        NoticeTicker.draw(graphics);
        AnnouncementTicker.render(graphics);
        Cursor.render(graphics);
    }

    /**
     * The global actions: 8882 closes the dialog, 8885 ends the game, 10001 goes to the login
     * screen, 88827/88828 tell an SMS sent or not, 990001-990003 go to the open list popup
     * (ListScreen).
     */
    public final void handle(int id, Object data) {
        switch (id) {
            case 8882:
                currentDialog = null;
                break;
            case 8885:
                // destroyApp runs first, then notifyDestroyed tells the platform the MIDlet has
                // ended.
                GameMidlet.instance.destroyApp(true);
                GameMidlet.instance.notifyDestroyed();
                break;
            case 10001:
                loginScreen.handle(id, data);
                break;
            case 88827:
                showMessage(Resources.smsSentText);
                break;
            case 88828:
                showMessage(Resources.smsFailedText);
                break;
            case 990001:
            case 990002:
            case 990003:
                ((ListScreen) World.currentScreen().owner).handleEvent(id, data);
                break;
            default:
        }
    }

    public static void closeMenu() {
        menu.open = false;
    }

    public static void clear() {
        // The screen stays; only the dialog and the menu go.
        currentDialog = null;
        closeMenu();
    }

    /** Shows the login screen again with the server list as it now stands. */
    public static void reload() {
        loginScreen.show();
    }

    /** Rebuilds what was laid out in the old language. */
    public static void refresh() {
        LoginScreen._cinitclone();
        GameScreen.updateItemHeight();
        ChatWindow.getInstance().primaryButton.text = Resources.sendLabel;
        ChatWindow.getInstance().secondaryButton.text = Resources.deleteLabel;
    }

    public static void showDialog(String text, MenuItem left, MenuItem right) {
        // Replaces any dialog shown, including the loading dialog.
        MessageDialog dialog = new MessageDialog();
        dialog.setContent(text, left, null, right);
        currentDialog = dialog;
    }

    public static void showMessage(String text) {
        showMessage(text, 8882);
    }

    public static void showMessage(String text, int okId) {
        MessageDialog dialog = new MessageDialog();
        // The OK item sends okId to this canvas's handle; the default 8882 closes the dialog.
        dialog.setContent(text, null, new MenuItem(Resources.okText, instance, okId, null), null);
        currentDialog = dialog;
    }

    public static void showConnecting() {
        // The one loadingDialog is reused, so a second call reshapes the same object.
        loadingDialog.setContent(Resources.waitText, null, null, null);
        loadingDialog.duration = 400;
        loadingDialog.active = true;
        currentDialog = loadingDialog;
    }

    /** The map's resources are loaded: the waiting panel goes. */
    public static void finishLoading() {
        Cursor.reset();
    }

    /** Shown while ReconnectTask logs in again. */
    public static void prepareReconnect() {
        loadingDialog.setContent(Resources.reconnectText, null, null, null);
        loadingDialog.duration = 400;
        loadingDialog.active = true;
        currentDialog = loadingDialog;
    }

    /** Opens the connection to the chosen server. */
    public static void connect() {
        Connection.getInstance().connect(GameMidlet.IP, GameMidlet.PORT);
    }

    public static void setTheme(int type) {
        // Not checked; paintBackground indexes Tables.themeColors and Tables.themeLayers with it.
        theme = type;
    }

    /** The menus' sky in the theme's colour, with the theme's layers where their art is there. */
    public static void paintBackground(ScaledGraphics g) {
        g.setColor(Tables.themeColors[theme]);
        g.fillRect(0, 0, screenWidth, screenHeight);
        int[] layers = Tables.themeLayers[theme];
        for (int i = 0; layers != null && i < layers.length; i++) {
            // A negative id skips the layer and a missing file gives null; the file is loaded
            // again on each paint.
            Image layer = layers[i] < 0 ? null : loadImage("/bg/" + layers[i] + "_" + i + ".png");
            if (layer != null) {
                int w = ScaledGraphics.getScaledWidth(layer);
                // Layer i scrolls at (i + 1) / 4 of the camera: with worldX 400, layer 1 and a
                // width of 240 the offset is 200, so tiles start at -200.
                int offset = World.worldX * (i + 1) / 4 % w;
                for (int x = -offset; x < screenWidth; x += w) {
                    g.drawImageScaled(layer, x, screenHeight - ScaledGraphics.getScaledHeight(layer), 0);
                }
            }
        }
    }

    /** The waiting spinner centred on x, y. */
    public static void drawIcon(int x, int y, ScaledGraphics g) {
        for (int i = 0; i < 8; i++) {
            // One dot is lit per frame, so the light goes round every 8 frames.
            g.setColor(i == tick % 8 ? WidgetPainter.highlightColor : WidgetPainter.shadowColor);
            // MathUtil's values are divided by 1024, putting the dots 8 pixels out at 45 degree
            // steps; the -1 centres each 3 by 3 square.
            g.fillRect(x + MathUtil.cos(i * 45) * 8 / 1024 - 1, y + MathUtil.sin(i * 45) * 8 / 1024 - 1, 3, 3);
        }
    }

    /** Whether a map point is in the camera's view, with the margin around it. */
    public static boolean isOnScreen(int x, int y) {
        // Bounds are inclusive on both sides.
        return x >= World.worldX - World.margin && x <= World.worldX + World.viewWidth + World.margin
            && y >= World.worldY - World.margin && y <= World.worldY + World.viewHeight + World.margin;
    }

    /** null when the image cannot be loaded. */
    public static Image loadImage(String path) {
        try {
            // Any exception gives null, so callers check for null.
            return Image.createImage(path);
        } catch (Exception e) {
            return null;
        }
    }
}
