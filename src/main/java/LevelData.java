import javax.microedition.lcdui.Image;

/**
 * A monster template (Monster.templates[id]), from the server.
 */
public final class LevelData {
    /** The template's images, asked for when the first monster of it appears. */
    public Image[] icons;
    /** Frame rows of the attack animations. */
    public byte[][] tiles = new byte[0][];
    /** Leash radius. */
    public int flags;
    /** Move class 0 stand, 1-3 walk, 4 fly, 5 fly and land. */
    public int level;
    /** Walk frames. */
    public byte[] animation = new byte[] {0};
    /** Template id. */
    public int offset;
    /** HP when it comes back. */
    public int index;
    public byte speed;
    /** Attack range. */
    public int range;
    /** Composite frames (null: none): their pieces, and the pieces' places in the first icon. */
    public MapData[] sprites;
    public Counts[] tileDefs;
    public String name = "";
}
