/**
 * A character on the map: the player, another player, or an NPC (Actor2).
 */
public class Char {
    public int posX;
    public int posY;
    public int height;
    /** Its speech bubble. */
    public Object script;
}
