import javax.microedition.lcdui.Image;

/**
 * A monster template (Monster.templates[id]), from the server.
 */
public final class MonsterTemplate {
    /** The template's images, asked for when the first monster of it appears. */
    public Image[] icons;
    /** Frame rows of the attack animations. */
    public byte[][] attackFrames = new byte[0][];
    /** Leash radius. */
    public int leashRadius;
    /** Move class 0 stand, 1-3 walk, 4 fly, 5 fly and land. */
    public int moveClass;
    /** Walk frames. */
    public byte[] walkFrames = new byte[] {0};
    /** Template id. */
    public int id;
    /** HP when it comes back. */
    public int respawnHp;
    /**
     * Held in a byte, so it stays within -128..127.
     */
    public byte speed;
    /** Attack range. */
    public int range;
    /** Composite frames (null: none): their pieces, and the pieces' places in the first icon. */
    public CompositeFrame[] compositeFrames;
    /**
     * Read together with compositeFrames.
     */
    public ImageRegion[] regions;
    public String name = "";
}
