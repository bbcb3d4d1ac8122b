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

    public static void setAnimated(boolean on) {
        animated = on;
    }
}
