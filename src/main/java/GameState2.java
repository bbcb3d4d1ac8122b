/**
 * The current map: its ids and the menus' background type.
 */
public final class GameState2 {
    /** Background type of the menu screens, 0..8. */
    public static byte themeIndex;
}
