/**
 * The chat tabs (ChatTabs) on the screen, one tab's lines at a time: 4 and 6 switch tabs, 2
 * and 8 scroll back and forth, the centre key writes in the tab (to its player in a private tab),
 * the right soft key goes back to the game. Lines start with a colour code "c0".."c8".
 */
public final class ChatScreen extends GameScreen implements Callback {
    public static boolean visible;
    /** The last line shown. */
    public static int selectedLine;
    private static ChatScreen instance;
    /**
     * Indexed by the digit after 'c', so codes c0 to c8 map to these nine colours in order.
     */
    private static final int[] COLORS = {0xFFFFFF, 0xFFFF60, 0xFF6060, 0x60FFFF, 0x60FF60, 0xFFA040, 0xC080FF, 0x8080FF, 0xB0B0B0};

    public static ChatScreen getInstance() {
        if (instance == null) {
            instance = new ChatScreen();
        }
        return instance;
    }

    private ChatScreen() {
        centerButton = new MenuItem(Resources.chatLabel, this, 1, null);
        rightButton = new MenuItem(Resources.backText, this, 2, null);
    }

    public final void scrollToEnd() {
        // An empty tab gives -1, and then paint's loop draws no lines.
        selectedLine = ChatTabs.getInstance().current().lines.size() - 1;
    }

    public final void show() {
        // Scrolls before showing so the first paint starts on the newest line.
        scrollToEnd();
        visible = true;
        super.show();
    }

    public final void hide() {
        visible = false;
    }

    public final void update() {
        ChatTabs tabs = ChatTabs.getInstance();
        // While the chat input is active, these keys go to the input, not to tab switching or
        // scrolling.
        if (!ChatWindow.getInstance().active) {
            if (GameState.keyPressed[4]) {
                tabs.previous();
                scrollToEnd();
            } else if (GameState.keyPressed[6]) {
                tabs.next();
                scrollToEnd();
            } else if (GameState.keyPressed[2]) {
                selectedLine = Math.max(0, selectedLine - 1);
            } else if (GameState.keyPressed[8]) {
                // Clamped to the tab's last line. Only the first pressed key in this chain acts
                // per update.
                selectedLine = Math.min(tabs.current().lines.size() - 1, selectedLine + 1);
            }
        }
        // The left soft key exists only while typing.
        leftButton = ChatWindow.getInstance().active ? ChatWindow.getInstance().primaryButton : null;
        super.update();
        // Cleared after super.update so the soft keys still see this update's presses.
        GameState.clearKeys();
    }

    public final void onKeyPressed(int code) {
        if (ChatWindow.getInstance().active) {
            ChatWindow.getInstance().chatInput.onKey(code);
        }
    }

    public final void handle(int id, Object data) {
        if (id == 1) {
            ChatTab tab = ChatTabs.getInstance().current();
            ChatWindow.getInstance().listener = World.instance;
            // Category 2 is a private tab, so its label is the recipient. Other tabs send to
            // everyone.
            ChatWindow.getInstance().setRecipient(tab.category == 2 ? tab.label : null);
        } else {
            World.instance.show();
        }
    }

    public final void paint(ScaledGraphics g) {
        g.setColor(WidgetPainter.defaultTint);
        g.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
        ChatTabs tabs = ChatTabs.getInstance();
        ChatTab tab = tabs.current();
        Font.titleFont.drawString(g, "< " + tab.label + " >  " + (tabs.index + 1) + "/" + tabs.entries.size(), GameState.centerX, 2, 2);
        int lineHeight = Font.chatFont.getHeight();
        // Lines are drawn bottom-up from selectedLine, starting above the soft-key row and
        // stopping below the title.
        int y = GameState.screenHeight - GameScreen.itemHeight - lineHeight - 2;
        for (int i = selectedLine; i >= 0 && y > lineHeight + 4; i--, y -= lineHeight) {
            String line = (String) tab.lines.elementAt(i);
            int color = 0xFFFFFF;
            // Only a 'c' followed by a digit counts as a colour, and it is stripped before
            // drawing.
            if (line.length() > 1 && line.charAt(0) == 'c' && Character.isDigit(line.charAt(1))) {
                color = COLORS[line.charAt(1) - '0'];
                line = line.substring(2);
            }
            Font.chatFont.drawString(g, line, 4, y, 0, color);
        }
        ChatWindow.getInstance().paintInput(g);
        super.paint(g);
    }
}
