/**
 * Holds one row of a server-sent list popup and wraps its text into display lines once, in the
 * constructor. The static block registers the class and fills a four-value table of screen limits
 * and wrap widths that the constructor reads.
 */
public final class ListEntry
{
    public int code;
    public String label;
    public String name;
    public short iconId;
    public int count;
    public String[] lines;
    private static int[] constants;
    
    public static void initStatics() {
        initTable();
    }
    
    private static void initTable() {
        ListEntry.constants = new int[4];
        ListEntry.constants[0] = 176;
        // The sum is 128, the screen width that forces the narrow wrap.
        ListEntry.constants[1] = 83 + 72 - 45 + 18;
        ListEntry.constants[2] = 208;
        ListEntry.constants[3] = 100;
    }
    
    public ListEntry(final int code, final String name, final String text, final short iconId, final int count, final String label) {
        this.code = code;
        this.name = name;
        this.iconId = iconId;
        this.count = count;
        this.label = label;
        // Narrower wrap width on small screens
        int wrapWidth = ListEntry.constants[0];
        // A screen exactly 128 wide, or at most 208 tall, wraps at 100 instead of 176. For
        // example, 240x320 keeps 176 and 128x160 gets 100.
        if (GameState.screenWidth == ListEntry.constants[1] || GameState.screenHeight <= ListEntry.constants[2]) {
            wrapWidth = ListEntry.constants[3];
        }
        // lines is fixed here; changing text or screen size later needs a new ListEntry.
        this.lines = Font.textFont.splitLines(text, wrapWidth);
    }
    
    public static void clearStatics() {
    }
    
    static {
        NHQuyet.regClass(22);
        initStatics();
    }
}
