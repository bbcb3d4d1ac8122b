/**
 * Fields are public, static and non-final, so any class can reassign them.
 */
public class AppConfig {

    /** Server host name. */
    public static String sv = "game-server.example";
    /** Game title. */
    public static String ten = "Sample Title";
}
