public final class PageEntry {

    public Font font;
    public String url;
    public int scrollPos;
    private static int[] gConst;
    
    /**
     * This constructor leaves font and url null.
     */
    public PageEntry() {
    }
    public PageEntry(String url) {
        font = Font.defaultFont;
        this.url = url;
        // Without a given value the hold count is 20, so Browser holds this entry 21 ticks before
        // scrolling.
        scrollPos = gConst[0];
    }
    public PageEntry(String url, Font f, int wrap) {
        font = f;
        this.url = url;
        scrollPos = wrap;
    }
    
    static {
        NHQuyet.regClass(139);
        _cinitclone();
    }

    public static void _cinitclone() {
        PageEntry.initConstants();
    }

    public final static void _clears() {
    }

 private static final void initConstants() {
  gConst = new int[1];
  gConst[0] = 20;
 }
}
