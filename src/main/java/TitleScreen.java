/**
 * Title screen with wrapped text, a single button (panel) and the title image.
 */
public final class TitleScreen extends Actor
{
    public InputField panel;
    /**
     * constants4 is filled by the static initializer, which runs before any instance field
     * initializer.
     */
    private int offset = TitleScreen.constants4[0];
    private String[] labels;
    private static int[] constants4;
    
    static {
        NHQuyet.regClass(75);
        _cinitclone();
    }
    
    public final void load(final String s, final MenuItem rightPart, final int index) {
        try {            
            this.panel.setText("");
            this.panel.setIndex(index);
            // Shifting offset by constants4[5], which is one, doubles it, leaving a margin on each
            // side.
            this.labels = Font.defaultFont.splitLines(s, GameState.screenWidth - (this.offset << TitleScreen.constants4[5]));
            // rightPart is always a new title-image item, and the caller's rightPart argument
            // becomes bodyPart.
            this.rightPart = new MenuItem(Resources.okText, GameState.instance, TitleScreen.constants4[6], null);
            this.bodyPart = rightPart;
            if (isNotNull4(this.rightPart)) {
                this.rightPart.x = GameState.screenWidth / TitleScreen.constants4[4] - TitleScreen.constants4[7];
                this.rightPart.y = GameState.screenHeight - TitleScreen.constants4[8];
            }
            if (isNotNull4(this.bodyPart)) {
                this.bodyPart.x = GameState.screenWidth / TitleScreen.constants4[4] - TitleScreen.constants4[9];
                this.bodyPart.y = GameState.screenHeight - TitleScreen.constants4[8];
            }
            if (isNotNull4(this.leftPart)) {
                this.leftPart.x = GameState.screenWidth / TitleScreen.constants4[4] + TitleScreen.constants4[10];
                this.leftPart.y = GameState.screenHeight - TitleScreen.constants4[8];
            }
            GameState.currentDialog = this;
        }
        catch (Exception obj) {
            // A failure is only printed. Later steps, including becoming the current screen, are
            // skipped.
            obj.printStackTrace();
        }
    }
    
    public final void paint(final ScaledGraphics scaledGraphics) {
        // Unlike OptionsMenu, this text box has a fixed height that does not grow with the line
        // count.
        WidgetPainter.drawTextLines(scaledGraphics, this.offset, GameState.screenHeight - TitleScreen.constants4[11] - GameScreen.itemHeight, GameState.screenWidth - (this.offset << TitleScreen.constants4[5]), TitleScreen.constants4[12], this.labels);
        this.panel.paint(scaledGraphics);
        super.paint(scaledGraphics);
    }
    
    public final void onKey(final int n) {
        this.panel.onKey(n);
        "".length();
        super.onKey(n);
    }
    
    public static void _cinitclone() {
        initConstants4();
    }
    
    private static void initConstants4() {
        (TitleScreen.constants4 = new int[13])[0] = 0xab ^ 0x83;
        TitleScreen.constants4[1] = 28 + 153 - 143 + 138;
        TitleScreen.constants4[2] = 0xcc ^ 0x97 ^ (0x16 ^ 0x47);
        TitleScreen.constants4[3] = 0x5d ^ 0x76;
        TitleScreen.constants4[4] = "  ".length();
        TitleScreen.constants4[5] = " ".length();
        TitleScreen.constants4[6] = ~0x40c & 0x26be;
        TitleScreen.constants4[7] = (0xf2 ^ 0xb3) + (3 ^ 0x53) - (0x59 ^ 0x44) + (0xa5 ^ 0x89);
        TitleScreen.constants4[8] = 0x26 ^ 0x3c;
        TitleScreen.constants4[9] = 0x25 ^ 6;
        TitleScreen.constants4[10] = 0x7d ^ 0x72 ^ (0x60 ^ 0x37);
        TitleScreen.constants4[11] = 0x8d ^ 0xa3 ^ (0x17 ^ 0x74);
        TitleScreen.constants4[12] = 0x8b ^ 0xaa ^ (0x49 ^ 0x2d);
    }
    
    private static boolean isNotNull4(final Object o) {
        final boolean b = (o != null) ? " ".length() != 0 : ("   ".length() == 0);
        return b;
    }
    
    private static boolean isLessOrEqual(final int n, final int n2) {
        final boolean b = (n <= n2) ? " ".length() != 0 : ("   ".length() == 0);
        return b;
    }
    
    public final void update() {
        this.panel.update();
        super.update();
    }
    
    public TitleScreen() {
        // Narrow screens use a smaller margin.
        if (isLessOrEqual(GameState.screenWidth, TitleScreen.constants4[1])) {
            this.offset = TitleScreen.constants4[2];
        }
        this.panel = new InputField();
        this.panel.x = this.offset + TitleScreen.constants4[2];
        this.panel.y = GameState.screenHeight - GameScreen.screenWidth - TitleScreen.constants4[3];
        // anchorX is the screen width minus twice panel.x. For example, a width of 240 with
        // panel.x 20 gives 200.
        this.panel.width = GameState.screenWidth - TitleScreen.constants4[4] * (this.offset + TitleScreen.constants4[2]);
        this.panel.height = GameScreen.screenWidth + TitleScreen.constants4[4];
        this.panel.active = (TitleScreen.constants4[5] != 0);
        this.leftPart = this.panel.item;
    }
    
    public static void _clears() {
    }
}
