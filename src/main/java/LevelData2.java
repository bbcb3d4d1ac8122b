/**
 * Sprite.draw passes rows straight to Drawing.drawFrame. Nothing here validates it.
 */
public final class LevelData2 {
    public int rows;
    public byte flags;
    public Sprite[] entities;
    public int height;
    public int width;
    public String title;
    public String[] lines;

    static {
        NHQuyet.regClass(44);
        _cinitclone();
    }

    public static void _cinitclone() {}

    public static void _clears() {}
}
