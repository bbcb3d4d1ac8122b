import javax.microedition.lcdui.Canvas;

/**
 * Bottom soft-key bar with three slots: up is drawn and hit-tested on the left, down in the centre
 * and side on the right. selectedIndex is 0, 1 or 2 for the slot under the pointer, and -1 for
 * none.
 */
public class GameScreen
{
    private static int[] constants;
    public Button upButton;
    public Button downButton;
    public Button sideButton;
    public static int selectedIndex;
    public static int itemWidth;
    public static int itemHeight;
    public static int screenWidth;
    
    /**
     * Input is cleared before switching so a key or tap still pending from the previous screen
     * does not fire on this one. The old screen is hidden before currentScreen is replaced.
     */
    public void show() {
        GameEngine.clearKeys();
        GameEngine.clearPointer();
        if (GameEngine.currentScreen != null) {
            GameEngine.currentScreen.hide();
        }
        GameEngine.currentScreen = this;
        ((Canvas) GameApp.instance).setFullScreenMode(GameScreen.constants[0] != 0);
    }
    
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
    
    public static void initStatics() {
        initConstants();
        // With a title font 16 pixels high this is 16 + 8 = 24.
        GameScreen.screenWidth = FontSet.titleFont.getHeight() + GameScreen.constants[10];
        // Slot width grows with the graphics scale, for example 70 * 2 = 140.
        GameScreen.itemWidth = GameScreen.constants[11] * GameGraphics.scale;
        // This stays 22 only until updateItemHeight() sets 26 or 24.
        GameScreen.itemHeight = GameScreen.constants[12];
        GameScreen.selectedIndex = GameScreen.constants[5];
    }
    
    public void hide() {
    }
    
    public void update() {
        // Each block clears its key flag and pointerReleased, so one press fires its action only
        // once. The touch test reads the current screen's buttons, but the action fired is this
        // screen's.
        if (GameEngine.keyPressed[GameScreen.constants[3]] || isTouchable(((GameScreen)GameEngine.currentScreen).downButton)) {
            GameEngine.keyPressed[GameScreen.constants[3]] = (GameScreen.constants[4] != 0);
            GameScreen.selectedIndex = GameScreen.constants[5];
            GameEngine.pointerReleased = (GameScreen.constants[4] != 0);
            if (this.downButton != null) {
                this.downButton.fireAction();
            }
        }
        if (GameEngine.keyPressed[GameScreen.constants[6]] || isTouchable(((GameScreen)GameEngine.currentScreen).upButton)) {
            GameEngine.keyPressed[GameScreen.constants[6]] = (GameScreen.constants[4] != 0);
            GameScreen.selectedIndex = GameScreen.constants[5];
            GameEngine.pointerReleased = (GameScreen.constants[4] != 0);
            // While the chat window is active, up and side go to its primary and secondary
            // buttons. Down is not redirected.
            if (ChatWindow.getInstance().active) {
                if (ChatWindow.getInstance().primaryButton != null) {
                    ChatWindow.getInstance().primaryButton.fireAction();
                }
            }
            else if (this.upButton != null) {
                this.upButton.fireAction();
            }
        }
        if (GameEngine.keyPressed[GameScreen.constants[7]] || isTouchable(((GameScreen)GameEngine.currentScreen).sideButton)) {
            GameEngine.keyPressed[GameScreen.constants[7]] = (GameScreen.constants[4] != 0);
            GameScreen.selectedIndex = GameScreen.constants[5];
            GameEngine.pointerReleased = (GameScreen.constants[4] != 0);
            if (ChatWindow.getInstance().active) {
                if (ChatWindow.getInstance().secondaryButton != null) {
                    ChatWindow.getInstance().secondaryButton.fireAction();
                }
            }
            else if (this.sideButton != null) {
                this.sideButton.fireAction();
            }
        }
    }
    
    public void paint(final GameGraphics g) {
        // Undo any leftover translation so the bar is drawn in screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        // The clip is one pixel taller than the screen.
        g.setClip(GameScreen.constants[4], GameScreen.constants[4], GameEngine.width, GameEngine.height + GameScreen.constants[0]);
        ScreenPainter.drawDividers(g);
        // A speech bubble takes priority over the chat window and the normal buttons. It fills
        // only the centre slot.
        if (SpeechBubble.current != null) {
            ScreenPainter.drawItemSlots(g, null, SpeechBubble.current.animation, null);
            return;
        }
        if (ChatWindow.getInstance().active) {
            ScreenPainter.drawItemSlots(g, ChatWindow.getInstance().primaryButton, ChatWindow.getInstance().overlayButton, ChatWindow.getInstance().secondaryButton);
        }
        else if (GameEngine.currentDialog == null && !GameEngine.menu.open) {
            ScreenPainter.drawItemSlots(g, this.upButton, this.downButton, this.sideButton);
        }
    }
    
    public void reset() {
    }
    
    public void onKeyPressed(final int i) {
    }
    
    public static void updateItemHeight() {
        if (GameEngine.touchMode) {
            GameScreen.itemHeight = GameScreen.constants[1];
        }
        else {
            GameScreen.itemHeight = GameScreen.constants[2];
        }
    }
    
    public static void clearStatics() {
    }
    
    // Checks whether the button was tapped inside its soft key area at the bottom of the screen; also updates selectedIndex.
    public static boolean isTouchable(final Button item) {
        // A null button is never tapped.
        if (item == null) {
            return GameScreen.constants[4] != 0;
        }
        // A button with both x and y nonzero is positioned on its own and does its own hover test
        // instead of using the slot rectangles.
        if (item.x != 0 && item.y != 0) {
            return item.updateHover();
        }
        if (GameEngine.currentDialog != null) {
            // Shift binds looser than minus, so x is (width - itemWidth) / 2. With width 240 and
            // itemWidth 70 that is 85. The box starts 5 above the slot and is 10 taller, so it
            // reaches 5 past the bottom edge.
            if (((Dialog)GameEngine.currentDialog).bodyPart != null && GameEngine.isPointerInRect(GameEngine.width - GameScreen.itemWidth >> GameScreen.constants[0], GameEngine.height - GameScreen.itemHeight - GameScreen.constants[3], GameScreen.itemWidth, GameScreen.itemHeight + GameScreen.constants[8])) {
                GameScreen.selectedIndex = GameScreen.constants[0];
                // The slot is marked selected on hover alone. The button is reported only when
                // pointerPressed and pointerReleased are both set.
                if (item == ((Dialog)GameEngine.currentDialog).bodyPart && GameEngine.pointerPressed && GameEngine.pointerReleased) {
                    return GameScreen.constants[0] != 0;
                }
            }
            if (((Dialog)GameEngine.currentDialog).rightPart != null && GameEngine.isPointerInRect(GameScreen.constants[4], GameEngine.height - GameScreen.itemHeight - GameScreen.constants[3], GameScreen.itemWidth, GameScreen.itemHeight + GameScreen.constants[8])) {
                GameScreen.selectedIndex = GameScreen.constants[4];
                if (item == ((Dialog)GameEngine.currentDialog).rightPart && GameEngine.pointerPressed && GameEngine.pointerReleased) {
                    return GameScreen.constants[0] != 0;
                }
            }
            if (((Dialog)GameEngine.currentDialog).leftPart != null && GameEngine.isPointerInRect(GameEngine.width - GameScreen.itemWidth, GameEngine.height - GameScreen.itemHeight - GameScreen.constants[3], GameScreen.itemWidth, GameScreen.itemHeight + GameScreen.constants[8])) {
                GameScreen.selectedIndex = GameScreen.constants[9];
                if ((item == ((Dialog)GameEngine.currentDialog).leftPart || item == ChatWindow.getInstance().secondaryButton) && GameEngine.pointerPressed && GameEngine.pointerReleased) {
                    return GameScreen.constants[0] != 0;
                }
            }
        }
        else {
            if (item == ((GameScreen)GameEngine.currentScreen).upButton && GameEngine.isPointerInRect(GameScreen.constants[4], GameEngine.height - GameScreen.itemHeight - GameScreen.constants[3], GameScreen.itemWidth, GameScreen.itemHeight + GameScreen.constants[8])) {
                GameScreen.selectedIndex = GameScreen.constants[4];
                if (GameEngine.pointerPressed && GameEngine.pointerReleased) {
                    return GameScreen.constants[0] != 0;
                }
            }
            if (item == ((GameScreen)GameEngine.currentScreen).sideButton && GameEngine.isPointerInRect(GameEngine.width - GameScreen.itemWidth, GameEngine.height - GameScreen.itemHeight - GameScreen.constants[3], GameScreen.itemWidth, GameScreen.itemHeight + GameScreen.constants[8])) {
                GameScreen.selectedIndex = GameScreen.constants[9];
                if (GameEngine.pointerPressed && GameEngine.pointerReleased) {
                    return GameScreen.constants[0] != 0;
                }
            }
            if ((item == ((GameScreen)GameEngine.currentScreen).downButton || SpeechBubble.current != null) && GameEngine.isPointerInRect(GameEngine.width - GameScreen.itemWidth >> GameScreen.constants[0], GameEngine.height - GameScreen.itemHeight - GameScreen.constants[3], GameScreen.itemWidth, GameScreen.itemHeight + GameScreen.constants[8])) {
                GameScreen.selectedIndex = GameScreen.constants[0];
                if (GameEngine.pointerPressed && GameEngine.pointerReleased) {
                    return GameScreen.constants[0] != 0;
                }
            }
        }
        return GameScreen.constants[4] != 0;
    }
    
    static {
        // initStatics runs when the class loads, so FontSet.titleFont must already exist.
        NHQuyet.regClass(83);
        initStatics();
    }
}
