/**
 * Skill.draw passes rows straight to Drawing.drawIcon. Nothing here validates it.
 */
public final class LevelData2 {
    public int rows;
    public byte flags;
    public Skill[] entities;
    public int height;
    public int width;
    public String title;
    public String[] lines;
    public int type;
    public int id;
    public int effectId;

    static {
        NHQuyet.regClass(44);
        _cinitclone();
    }

    public static void _cinitclone() {}

    public static void _clears() {}
}
