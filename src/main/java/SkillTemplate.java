/**
 * A skill's template: its id, type, cast effect and icon (iconId, drawn by Skill.draw).
 */
public final class SkillTemplate {
    public int iconId;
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

    /**
     * Empty, because this class has no static tables to build.
     */
    public static void _cinitclone() {}

    public static void _clears() {}
}
