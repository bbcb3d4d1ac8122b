/**
 * The in-game screen. Its camera also pans the menus' background.
 */
public class World extends GameScreen {
    public static World instance;
    /** Camera position. */
    public static int worldX;
    public static int worldY;
    public static int viewHeight;
    public static Object current;
    public static boolean animated;
    /** The popup panel of the menus. */
    public static int popupX;
    public static int popupY;
    public static int popupWidth;
    public static int popupHeight;
    /** Character part templates (head, body, legs ...), from the server. */
    public static FrameSet[] charParts = new FrameSet[0];

    public static void setPopupSize(int width, int height) {
        popupWidth = width;
        popupHeight = height;
    }

    public static void setAnimated(boolean on) {
        animated = on;
    }

    public void paint(ScaledGraphics g) {
        g.setColor(0x284018);
        g.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
        Char player = Char.getInstance();
        Font.titleFont.drawString(g, player.displayName, player.posX - worldX, player.posY - worldY, 2);
        super.paint(g);
    }
}
