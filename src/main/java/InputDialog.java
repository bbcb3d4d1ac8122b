/**
 * A dialog of wrapped text over one input field, with the caller's send item and a close item.
 */
public final class InputDialog extends Dialog
{
    /**
     * The dialog's single input, created in the constructor; its clearButton serves as
     * rightButton.
     */
    public InputField field;
    /**
     * The initializer reads constants4, which the static block has already filled; on narrow
     * screens the constructor replaces this value.
     */
    private int margin = InputDialog.constants4[0];
    /**
     * Set by load; stays null until load has run.
     */
    private String[] lines;
    private static int[] constants4;
    
    static {
        NHQuyet.regClass(75);
        _cinitclone();
    }
    
    /**
     * Load clears the field, sets its input mode and wraps the text. It then places the buttons
     * and makes this the current dialog. Any exception is printed and swallowed, so the dialog may
     * then not become current.
     */
    public final void load(final String text, final MenuItem sendItem, final int mode) {
        try {            
            this.field.setText("");
            this.field.setMode(mode);
            // Shifting margin by constants4[5], which is one, doubles it, leaving a margin on each
            // side.
            this.lines = Font.defaultFont.splitLines(text, GameState.screenWidth - (this.margin << InputDialog.constants4[5]));
            // leftButton is always a new okText item of the canvas, and the caller's send item
            // becomes centerButton.
            this.leftButton = new MenuItem(Resources.okText, GameState.instance, InputDialog.constants4[6], null);
            this.centerButton = sendItem;
            if (isNotNull4(this.leftButton)) {
                // All three buttons share one y above the bottom edge; their x is an offset from
                // half the screen width.
                this.leftButton.x = GameState.screenWidth / InputDialog.constants4[4] - InputDialog.constants4[7];
                this.leftButton.y = GameState.screenHeight - InputDialog.constants4[8];
            }
            // The caller may pass a null sendItem; the check then skips placing it.
            if (isNotNull4(this.centerButton)) {
                this.centerButton.x = GameState.screenWidth / InputDialog.constants4[4] - InputDialog.constants4[9];
                this.centerButton.y = GameState.screenHeight - InputDialog.constants4[8];
            }
            // rightButton is the field's clear item from the constructor, placed right of centre.
            if (isNotNull4(this.rightButton)) {
                this.rightButton.x = GameState.screenWidth / InputDialog.constants4[4] + InputDialog.constants4[10];
                this.rightButton.y = GameState.screenHeight - InputDialog.constants4[8];
            }
            GameState.currentDialog = this;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Dialog's own painting runs last, over the text box and the field.
     */
    public final void paint(final ScaledGraphics scaledGraphics) {
        // Unlike TwoFieldForm, this text box has a fixed height that does not grow with the line
        // count.
        WidgetPainter.drawTextLines(scaledGraphics, this.margin, GameState.screenHeight - InputDialog.constants4[11] - GameScreen.itemHeight, GameState.screenWidth - (this.margin << InputDialog.constants4[5]), InputDialog.constants4[12], this.lines);
        this.field.paint(scaledGraphics);
        super.paint(scaledGraphics);
    }
    
    /**
     * Each key reaches the field first and then Dialog's own handling, so both see the same code.
     */
    public final void onKey(final int code) {
        this.field.onKey(code);
        "".length();
        super.onKey(code);
    }
    
    public static void _cinitclone() {
        initConstants4();
    }
    
    /**
     * Fills the table that load, paint and the constructor index; each call rebuilds it.
     */
    private static void initConstants4() {
        (InputDialog.constants4 = new int[13])[0] = 0xab ^ 0x83;
        InputDialog.constants4[1] = 28 + 153 - 143 + 138;
        InputDialog.constants4[2] = 0xcc ^ 0x97 ^ (0x16 ^ 0x47);
        InputDialog.constants4[3] = 0x5d ^ 0x76;
        InputDialog.constants4[4] = "  ".length();
        InputDialog.constants4[5] = " ".length();
        InputDialog.constants4[6] = ~0x40c & 0x26be;
        InputDialog.constants4[7] = (0xf2 ^ 0xb3) + (3 ^ 0x53) - (0x59 ^ 0x44) + (0xa5 ^ 0x89);
        InputDialog.constants4[8] = 0x26 ^ 0x3c;
        InputDialog.constants4[9] = 0x25 ^ 6;
        InputDialog.constants4[10] = 0x7d ^ 0x72 ^ (0x60 ^ 0x37);
        InputDialog.constants4[11] = 0x8d ^ 0xa3 ^ (0x17 ^ 0x74);
        InputDialog.constants4[12] = 0x8b ^ 0xaa ^ (0x49 ^ 0x2d);
    }
    
    /**
     * Returns true exactly when o is non-null.
     */
    private static boolean isNotNull4(final Object o) {
        final boolean b = (o != null) ? " ".length() != 0 : ("   ".length() == 0);
        return b;
    }
    
    /**
     * Returns true exactly when n <= n2.
     */
    private static boolean isLessOrEqual(final int n, final int n2) {
        final boolean b = (n <= n2) ? " ".length() != 0 : ("   ".length() == 0);
        return b;
    }
    
    /**
     * The field runs first; when a tap lands inside it, the field clears pointerReleased, so
     * Dialog's update no longer sees that tap.
     */
    public final void update() {
        this.field.update();
        super.update();
    }
    
    public InputDialog() {
        if (isLessOrEqual(GameState.screenWidth, InputDialog.constants4[1])) {
            this.margin = InputDialog.constants4[2];
        }
        this.field = new InputField();
        this.field.x = this.margin + InputDialog.constants4[2];
        this.field.y = GameState.screenHeight - GameScreen.titleRowHeight - InputDialog.constants4[3];
        // The width is the screen width minus twice field.x. For example, a width of 240 with
        // field.x 20 gives 200.
        this.field.width = GameState.screenWidth - InputDialog.constants4[4] * (this.margin + InputDialog.constants4[2]);
        this.field.height = GameScreen.titleRowHeight + InputDialog.constants4[4];
        // constants4[5] is nonzero, so the field is always active: it gets the highlight border
        // and the blinking cursor.
        this.field.active = (InputDialog.constants4[5] != 0);
        this.rightButton = this.field.clearButton;
    }
    
    public static void _clears() {
    }
}
