/**
 * The player's options. controlMode 3 takes every joystick move as it comes.
 */
public final class Options {
    /**
     * Created when the class loads and never reassigned here, so getInstance never returns null.
     */
    private static Options instance = new Options();
    public int controlMode;

    public static Options getInstance() {
        return instance;
    }
}
