public final class TextInfo
{
    public int code;
    public String label;
    public String name;
    public short flags;
    public int width;
    public String[] lines;
    private static int[] constants;
    
    public static void initStatics() {
        initTable();
    }
    
    private static void initTable() {
        TextInfo.constants = new int[4];
        TextInfo.constants[0] = 176;
        // 83 + 72 - 45 + 18 = 128.
        TextInfo.constants[1] = 83 + 72 - 45 + 18;
        TextInfo.constants[2] = 208;
        TextInfo.constants[3] = 100;
    }
    
    public TextInfo(final int code, final String name, final String text, final short flags, final int width, final String label) {
        this.code = code;
        this.name = name;
        this.flags = flags;
        this.width = width;
        this.label = label;
        // Narrower wrap width on small screens
        int w = TextInfo.constants[0];
        // Lines wrap at 100 pixels instead of 176 when the width is exactly 128 or the height is
        // at most 208.
        if (GameState.screenWidth == TextInfo.constants[1] || GameState.screenHeight <= TextInfo.constants[2]) {
            w = TextInfo.constants[3];
        }
        // lines is fixed here; changing text or screen size later needs a new TextInfo.
        this.lines = Font.textFont.splitLines(text, w);
    }
    
    public static void clearStatics() {
    }
    
    static {
        NHQuyet.regClass(22);
        initStatics();
    }
}
