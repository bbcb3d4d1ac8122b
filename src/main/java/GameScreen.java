/**
 * A screen with a bottom soft-key bar of three slots: leftButton, centerButton and rightButton.
 * selectedIndex is 0, 1 or 2 for the slot under the pointer, and -1 for none.
 */
public class GameScreen
{
    /**
     * Lookup table that supplies every number this class uses. Index 4 holds 0 and index 0 holds
     * 1, so `constants[4] != 0` is always false and `constants[0] != 0` is always true. Some
     * entries serve two roles: index 3 (5) is both a key index and a pixel offset, and index 0 (1)
     * is both a boolean and a shift or slot index.
     */
    private static int[] constants;
    public MenuItem leftButton;
    public MenuItem centerButton;
    public MenuItem rightButton;
    /**
     * Static, so it is shared across all screens. isTapped sets it as hover feedback, and update
     * resets it to -1 each time a button fires.
     */
    public static int selectedIndex;
    /**
     * Hit-box width of each soft key, in scaled pixels.
     */
    public static int itemWidth;
    public static int itemHeight;
    /**
     * Title font height plus 8 pixels of padding.
     */
    public static int titleRowHeight;
    
    /**
     * Pending keys and pointer state are cleared before the switch, so the press that opened this
     * screen is not handled again by it. The previous screen's hide runs before currentScreen is
     * replaced.
     */
    public void show() {
        GameState.clearKeys();
        GameState.clearPointer();
        if (GameState.currentScreen != null) {
            GameState.currentScreen.hide();
        }
        GameState.currentScreen = this;
        // constants[0] is 1, so full-screen mode is always turned on.
        GameState.instance.setFullScreenMode(GameScreen.constants[0] != 0);
    }
    
    /**
     * Changing any entry here affects every use of that index.
     */
    private static void initConstants() {
        GameScreen.constants = new int[13];
        GameScreen.constants[0] = 1;
        GameScreen.constants[1] = 26;
        GameScreen.constants[2] = 24;
        GameScreen.constants[3] = 5;
        GameScreen.constants[4] = 0;
        GameScreen.constants[5] = -1;
        GameScreen.constants[6] = 12;
        GameScreen.constants[7] = 13;
        GameScreen.constants[8] = 10;
        GameScreen.constants[9] = 2;
        GameScreen.constants[10] = 8;
        GameScreen.constants[11] = 70;
        GameScreen.constants[12] = 22;
    }
    
    /**
     * initConstants must run first, because every later line reads the table. Example: at scale 2,
     * itemWidth = 70 * 2 = 140. itemHeight starts at 22 until updateItemHeight replaces it.
     */
    public static void initStatics() {
        initConstants();
        GameScreen.titleRowHeight = Font.titleFont.getHeight() + GameScreen.constants[10];
        GameScreen.itemWidth = GameScreen.constants[11] * ScaledGraphics.scale;
        GameScreen.itemHeight = GameScreen.constants[12];
        GameScreen.selectedIndex = GameScreen.constants[5];
    }
    
    public void hide() {
    }
    
    /**
     * Checks the centre, left and right slots in that order. Each slot fires on its key index (5,
     * 12 or 13) or on a tap. The key test short-circuits, so when the key is pressed, isTapped is
     * skipped and selectedIndex is not updated by it. The tap tests read currentScreen's buttons
     * but fire this screen's buttons.
     */
    public void update() {
        if (GameState.keyPressed[GameScreen.constants[3]] || isTapped(GameState.currentScreen.centerButton)) {
            // Consumes the key, clears the selection and clears pointerReleased, so the
            // release-based rectangle checks that follow cannot fire again from the same release.
            GameState.keyPressed[GameScreen.constants[3]] = (GameScreen.constants[4] != 0);
            GameScreen.selectedIndex = GameScreen.constants[5];
            GameState.pointerReleased = (GameScreen.constants[4] != 0);
            if (this.centerButton != null) {
                this.centerButton.fireAction();
            }
        }
        if (GameState.keyPressed[GameScreen.constants[6]] || isTapped(GameState.currentScreen.leftButton)) {
            GameState.keyPressed[GameScreen.constants[6]] = (GameScreen.constants[4] != 0);
            GameScreen.selectedIndex = GameScreen.constants[5];
            GameState.pointerReleased = (GameScreen.constants[4] != 0);
            // While the chat window is active, left and right go to its primary and secondary
            // buttons. The centre is not redirected.
            if (ChatWindow.getInstance().active) {
                if (ChatWindow.getInstance().primaryButton != null) {
                    ChatWindow.getInstance().primaryButton.fireAction();
                }
            }
            else if (this.leftButton != null) {
                this.leftButton.fireAction();
            }
        }
        if (GameState.keyPressed[GameScreen.constants[7]] || isTapped(GameState.currentScreen.rightButton)) {
            GameState.keyPressed[GameScreen.constants[7]] = (GameScreen.constants[4] != 0);
            GameScreen.selectedIndex = GameScreen.constants[5];
            GameState.pointerReleased = (GameScreen.constants[4] != 0);
            if (ChatWindow.getInstance().active) {
                if (ChatWindow.getInstance().secondaryButton != null) {
                    ChatWindow.getInstance().secondaryButton.fireAction();
                }
            }
            else if (this.rightButton != null) {
                this.rightButton.fireAction();
            }
        }
    }
    
    /**
     * Resets translation to the origin and clips to the full screen plus one extra row. It then
     * chooses which keys to show by priority: a speech bubble shows only its centre key and
     * returns, then the chat window's keys, then this screen's keys. If a dialog or the menu is
     * open, the bar is drawn with no keys.
     */
    public void paint(final ScaledGraphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(GameScreen.constants[4], GameScreen.constants[4], GameState.screenWidth, GameState.screenHeight + GameScreen.constants[0]);
        WidgetPainter.drawSoftKeyBar(g);
        if (SpeechBubble.current != null) {
            WidgetPainter.drawSoftKeys(g, null, SpeechBubble.current.nextButton, null);
            return;
        }
        if (ChatWindow.getInstance().active) {
            WidgetPainter.drawSoftKeys(g, ChatWindow.getInstance().primaryButton, ChatWindow.getInstance().overlayButton, ChatWindow.getInstance().secondaryButton);
        }
        else if (GameState.currentDialog == null && !GameState.menu.open) {
            WidgetPainter.drawSoftKeys(g, this.leftButton, this.centerButton, this.rightButton);
        }
    }
    
    public void reset() {
    }
    
    public void onKeyPressed(final int keyCode) {
    }
    
    /**
     * 26 in touch mode, otherwise 24. It overrides the 22 set by initStatics, so whichever of the
     * two runs last decides the value.
     */
    public static void updateItemHeight() {
        if (GameState.touchMode) {
            GameScreen.itemHeight = GameScreen.constants[1];
        }
        else {
            GameScreen.itemHeight = GameScreen.constants[2];
        }
    }
    
    public static void clearStatics() {
    }
    
    // Checks whether the button was tapped inside its soft key area at the bottom of the screen; also updates selectedIndex.
    public static boolean isTapped(final MenuItem item) {
        // A null item is never tapped.
        if (item == null) {
            return GameScreen.constants[4] != 0;
        }
        // An item with nonzero x and y uses its own hover test. If either coordinate is 0, it is
        // matched against the bottom-bar rectangles instead.
        if (item.x != 0 && item.y != 0) {
            return item.updateHover();
        }
        // With a dialog open, each of the dialog's present buttons has its rectangle tested.
        // selectedIndex follows the pointer even when item is a different button, and a later
        // rectangle overwrites an earlier one. The method returns true only when item is that
        // slot's button and the pointer is active and released.
        if (GameState.currentDialog != null) {
            // The centre rectangle's x is (screenWidth - itemWidth) >> 1, because subtraction
            // binds tighter than the shift. Example: (240 - 70) >> 1 = 85. Every rectangle starts
            // 5 pixels above itemHeight from the bottom and is 10 pixels taller than itemHeight.
            // With screenHeight 320 and itemHeight 24, that gives y = 291 and height 34.
            if (GameState.currentDialog.centerButton != null && GameState.isPointerInRect(GameState.screenWidth - GameScreen.itemWidth >> GameScreen.constants[0], GameState.screenHeight - GameScreen.itemHeight - GameScreen.constants[3], GameScreen.itemWidth, GameScreen.itemHeight + GameScreen.constants[8])) {
                GameScreen.selectedIndex = GameScreen.constants[0];
                if (item == GameState.currentDialog.centerButton && GameState.pointerActive && GameState.pointerReleased) {
                    return GameScreen.constants[0] != 0;
                }
            }
            if (GameState.currentDialog.leftButton != null && GameState.isPointerInRect(GameScreen.constants[4], GameState.screenHeight - GameScreen.itemHeight - GameScreen.constants[3], GameScreen.itemWidth, GameScreen.itemHeight + GameScreen.constants[8])) {
                GameScreen.selectedIndex = GameScreen.constants[4];
                if (item == GameState.currentDialog.leftButton && GameState.pointerActive && GameState.pointerReleased) {
                    return GameScreen.constants[0] != 0;
                }
            }
            if (GameState.currentDialog.rightButton != null && GameState.isPointerInRect(GameState.screenWidth - GameScreen.itemWidth, GameState.screenHeight - GameScreen.itemHeight - GameScreen.constants[3], GameScreen.itemWidth, GameScreen.itemHeight + GameScreen.constants[8])) {
                GameScreen.selectedIndex = GameScreen.constants[9];
                // The right slot also accepts the chat window's secondary button.
                if ((item == GameState.currentDialog.rightButton || item == ChatWindow.getInstance().secondaryButton) && GameState.pointerActive && GameState.pointerReleased) {
                    return GameScreen.constants[0] != 0;
                }
            }
        }
        else {
            // Without a dialog, a rectangle is tested only for the slot that item belongs to, so
            // selectedIndex changes only for the slot being asked about.
            if (item == GameState.currentScreen.leftButton && GameState.isPointerInRect(GameScreen.constants[4], GameState.screenHeight - GameScreen.itemHeight - GameScreen.constants[3], GameScreen.itemWidth, GameScreen.itemHeight + GameScreen.constants[8])) {
                GameScreen.selectedIndex = GameScreen.constants[4];
                if (GameState.pointerActive && GameState.pointerReleased) {
                    return GameScreen.constants[0] != 0;
                }
            }
            if (item == GameState.currentScreen.rightButton && GameState.isPointerInRect(GameState.screenWidth - GameScreen.itemWidth, GameState.screenHeight - GameScreen.itemHeight - GameScreen.constants[3], GameScreen.itemWidth, GameScreen.itemHeight + GameScreen.constants[8])) {
                GameScreen.selectedIndex = GameScreen.constants[9];
                if (GameState.pointerActive && GameState.pointerReleased) {
                    return GameScreen.constants[0] != 0;
                }
            }
            // While a speech bubble is showing, the centre rectangle is tested for any item.
            if ((item == GameState.currentScreen.centerButton || SpeechBubble.current != null) && GameState.isPointerInRect(GameState.screenWidth - GameScreen.itemWidth >> GameScreen.constants[0], GameState.screenHeight - GameScreen.itemHeight - GameScreen.constants[3], GameScreen.itemWidth, GameScreen.itemHeight + GameScreen.constants[8])) {
                GameScreen.selectedIndex = GameScreen.constants[0];
                if (GameState.pointerActive && GameState.pointerReleased) {
                    return GameScreen.constants[0] != 0;
                }
            }
        }
        // No slot matched, so the result is false.
        return GameScreen.constants[4] != 0;
    }
    
    static {
        // initStatics runs when the class loads, so Font.titleFont must already exist.
        NHQuyet.regClass(83);
        initStatics();
    }
}
