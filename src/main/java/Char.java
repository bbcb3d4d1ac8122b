/**
 * A character on the map: the player, another player, or an NPC (Actor2).
 */
public class Char {
    /**
     * Per animation, per part (0 head, 1 body, 2 legs, 3 weapon): the frame index in the part's
     * FrameSet, and the x and y offsets from the feet.
     */
    public static int[][][] colorTable = {
        {{0, 0, 34}, {0, 0, 20}, {0, 0, 8}, {0, 8, 20}},
        {{1, 0, 34}, {1, 0, 20}, {1, 0, 8}, {1, 8, 20}},
        {{2, 0, 33}, {2, 0, 19}, {2, 0, 8}, {2, 9, 19}},
    };
    private static Char player = new Char();
    public int posX;
    public int posY;
    public int height;
    /** Its speech bubble. */
    public Object script;
    public String displayName;

    public static Char getInstance() {
        return player;
    }

    /** The first head of the creation screen's choices for the gender. */
    public final FrameSet getDefaultHead(byte gender) {
        return World.charParts[gender == 0 ? 11 : 2];
    }
}
