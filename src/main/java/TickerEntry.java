public final class TickerEntry {

    public Font font;
    public String text;
    public int holdTicks;
    /**
     * Filled in the static block, before any constructor reads gConst[0].
     */
    private static int[] gConst;
    
    /**
     * This constructor leaves font and text null.
     */
    public TickerEntry() {
    }
    public TickerEntry(String text) {
        font = Font.defaultFont;
        this.text = text;
        // Without a given value the hold count is 20, so the ticker holds this entry 21 ticks
        // before scrolling.
        holdTicks = gConst[0];
    }
    /**
     * holdTicks is stored as given, with no bound and no default.
     */
    public TickerEntry(String text, Font font, int holdTicks) {
        this.font = font;
        this.text = text;
        this.holdTicks = holdTicks;
    }
    
    static {
        NHQuyet.regClass(139);
        _cinitclone();
    }

    public static void _cinitclone() {
        TickerEntry.initConstants();
    }

    public final static void _clears() {
    }

 private static final void initConstants() {
  gConst = new int[1];
  gConst[0] = 20;
 }
}
