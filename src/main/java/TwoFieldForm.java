/**
 * Two-field form: wrapped text above two input fields, with exactly one field focused at a time.
 */
public final class TwoFieldForm extends Dialog implements Callback {
    // Numeric constants used throughout the class
    private static int[] constants;
    public InputField secondField;
    private String[] textLines;
    private int lineCount;
    private int selectedIndex;
    public InputField firstField;
    private int labelWidth;
    private int sideMargin;

    static {
        NHQuyet.regClass(6);
        _cinitclone();
    }

    private static boolean isZero3(int value) {
        return value == 0;
    }

    private static boolean isNotNull3(Object value) {
        return value != null;
    }

    public final void update() {
        // selectedIndex 0 focuses the first field, and any other value focuses the second. Touch
        // hits below can override this.
        if (isTrue(GameState.keyPressed[constants[5]] ? 1 : 0)) {
            this.selectedIndex = constants[2];
        }

        // Tested after the first key, so if both keys are pressed in the same tick, this one wins.
        if (isTrue(GameState.keyPressed[constants[15]] ? 1 : 0)) {
            this.selectedIndex = constants[8];
        }

        // Only the focused field is active and updated, and rightButton shows that field's clear key.
        if (isZero3(selectedIndex)) {
            firstField.active = constants[8] != 0;
            secondField.active = constants[2] != 0;
            this.rightButton = firstField.clearButton;
            firstField.update();
            "".length();
            if ("   ".length() == 0) {
                return;
            }
        }
        else {
            firstField.active = constants[2] != 0;
            secondField.active = constants[8] != 0;
            this.rightButton = secondField.clearButton;
            secondField.update();
        }

        // Touch changes selectedIndex after the fields were already updated, so it takes effect
        // on the next tick.
        if (isTrue(GameState.touchMode ? 1 : 0) && isTrue(GameState.pointerDown ? 1 : 0) && isTrue(GameState.pointerReleased ? 1 : 0)) {
            // Both rectangles are tested, so where they overlap, the second field wins.
            if (isTrue(GameState.isPointerInRect(firstField.x, firstField.y, firstField.width, firstField.height) ? 1 : 0)) {
                selectedIndex = constants[2];
            }

            if (isTrue(GameState.isPointerInRect(secondField.x, secondField.y, secondField.width, secondField.height) ? 1 : 0)) {
                selectedIndex = constants[8];
            }
        }

        // Soft keys are repositioned every tick around the screen centre, so a changed screen size is
        // picked up.
        if (isNotNull3(this.leftButton)) {
            this.leftButton.x = GameState.screenWidth / constants[5] - constants[16];
            this.leftButton.y = GameState.screenHeight - constants[17];
        }

        if (isNotNull3(this.centerButton)) {
            this.centerButton.x = GameState.screenWidth / constants[5] - constants[18];
            this.centerButton.y = GameState.screenHeight - constants[17];
        }

        if (isNotNull3(this.rightButton)) {
            this.rightButton.x = GameState.screenWidth / constants[5] + constants[19];
            this.rightButton.y = GameState.screenHeight - constants[17];
        }

        // The base update runs last, after the soft keys have their positions for this tick.
        super.update();
    }

    private static boolean isGreater(int value, int other) {
        return value > other;
    }

    private static boolean isLessOrEqual(int value, int other) {
        return value <= other;
    }

    public TwoFieldForm() {
        new MenuItem("", constants[0], null);
        // Both fields exist from construction, so setLabels and setup set them without null
        // checks.
        firstField = new InputField();
        secondField = new InputField();
    }

    public static void _cinitclone() {
        initConstants();
    }

    public final void handle(int actionId, Object data) {
    }

    public final void onKey(int key) {
        // Keys go only to the focused field before the base class sees them.
        if (isZero3(selectedIndex)) {
            this.firstField.onKey(key);
            "".length();
            "".length();
            if (" ".length() != " ".length()) {
                return;
            }
        }
        else {
            secondField.onKey(key);
            "".length();
        }

        // The base class receives every key after the focused field does, including keys the field
        // already handled.
        super.onKey(key);
    }

    /**
     * Lays out both fields from the current screen size. Nothing else recomputes their x, y or
     * width, so this must run again after the screen size changes.
     */
    public final void setLabels(String firstLabel, String secondLabel) {
        int widerWidth;

        // labelWidth is the wider label's width, so both fields start at the same x, right of the
        // longer caption.
        if (isGreater(Font.defaultFont.stringWidth(firstLabel), Font.defaultFont.stringWidth(secondLabel))) {
            widerWidth = Font.defaultFont.stringWidth(firstLabel);
            "".length();
            if ((76 + 64 - 13 + 50 ^ 104 + 146 - 233 + 163) <= 0) {
                return;
            }
        }
        else {
            widerWidth = Font.defaultFont.stringWidth(secondLabel);
        }

        labelWidth = widerWidth;
        this.sideMargin = constants[1];
        // Each call resets the focus, and screens up to constants[3] wide get a narrower sideMargin.
        selectedIndex = constants[2];

        if (isLessOrEqual(GameState.screenWidth, constants[3])) {
            this.sideMargin = constants[4];
        }

        // Each field starts past the side margin and the wider label, plus constants[4] of
        // spacing.
        firstField.x = this.sideMargin + labelWidth + constants[4];
        // Both fields share x and width; only y differs between them.
        firstField.y = GameState.screenHeight - constants[5] * GameScreen.titleRowHeight - constants[6];
        // The width removes the margin on both sides, the label and constants[7]. A long label on
        // a narrow screen can make it zero or negative, since nothing clamps it.
        firstField.width = GameState.screenWidth - constants[5] * this.sideMargin - labelWidth - constants[7];
        firstField.height = GameScreen.titleRowHeight + constants[5];
        // Only the first field's flag is set here. update sets both flags on its next tick.
        firstField.active = constants[8] != 0;
        firstField.label = firstLabel;
        secondField.x = this.sideMargin + labelWidth + constants[4];
        secondField.y = GameState.screenHeight - GameScreen.titleRowHeight - constants[9];
        secondField.width = GameState.screenWidth - constants[5] * this.sideMargin - labelWidth - constants[7];
        secondField.height = GameScreen.titleRowHeight + constants[5];
        secondField.label = secondLabel;
        // Agrees with the focus reset above, so the first field's clear key shows until update
        // runs.
        this.rightButton = firstField.clearButton;
    }

    /**
     * Reads labelWidth, sideMargin, textLines and lineCount, all of which setLabels and setup set.
     */
    public final void paint(ScaledGraphics g) {
        // The text box grows by constants[12] per wrapped line, so setup must run before paint.
        WidgetPainter.drawTextLines(g, this.sideMargin, GameState.screenHeight - constants[11] - GameScreen.itemHeight - lineCount * constants[12],
                GameState.screenWidth - (this.sideMargin << constants[8]), constants[13] + lineCount * constants[12], textLines);
        // Both labels start at sideMargin + constants[4] - constants[14], whatever each label's
        // own width.
        Font.defaultFont.drawString(g, new StringBuffer().append(firstField.label).append(": ").toString()
        , firstField.x - labelWidth - constants[14], firstField.y + constants[14], constants[2]);
        firstField.paint(g);
        // The second caption and field are drawn under a full-screen clip, whatever clip the first
        // field left set.
        g.setClip(constants[2], constants[2], GameState.screenWidth, GameState.screenHeight);
        Font.defaultFont.drawString(g, new StringBuffer().append(secondField.label).append(": ").toString()
        , secondField.x - labelWidth - constants[14], secondField.y + constants[14], constants[2]);
        secondField.paint(g);
        // The base paint comes last, so its parts are drawn over the form.
        super.paint(g);
    }

    private static void initConstants() {
        // Filled once from the static block, before the constructor or any method indexes it.
        constants = new int[20];
        constants[0] = -(~0x22c4 & 0x6adc) & (~0x2000 & 0x6bff);
        constants[1] = 0x18 ^ 0x5a ^ (0x3d ^ 0x57);
        constants[2] = (97 + 109 - 81 + 123 ^ 171 + 89 - 179 + 103) & (0x20 ^ 0x39 ^ (0x6e ^ 0x37) ^ -" ".length());
        constants[3] = 79 + 32 - 38 + 103;
        constants[4] = 0x7f ^ 0x75;
        constants[5] = "  ".length();
        constants[6] = 0x3f ^ 0x62 ^ (0x1a ^ 0x75);
        constants[7] = 0x2b ^ 0x3f;
        constants[8] = " ".length();
        constants[9] = 0x8f ^ 0xba ^ (0x6a ^ 0x74);
        constants[10] = "   ".length();
        constants[11] = 0x6f ^ 0x3a;
        constants[12] = 0x3c ^ 0x45 ^ (0x2d ^ 0x59);
        constants[13] = 0xb ^ 0x5b;
        constants[14] = 0x8b ^ 0xc0 ^ (0xee ^ 0xa0);
        constants[15] = 155 + 69 - 194 + 158 ^ 101 + 24 - 119 + 174;
        constants[16] = (0x1a ^ 0x42) + (0x2b ^ 0x7f) - (4 ^ 0x7e) + (0x51 ^ 0x3f);
        constants[17] = 0x92 ^ 0x88;
        constants[18] = 10 + 29 - -100 + 2 ^ 173 + 34 - 170 + 137;
        constants[19] = 0xd9 ^ 0xa9 ^ (0x1e ^ 0x36);
    }

    public final void setup(String text, MenuItem leftButton, MenuItem centerButton, int firstMode, int secondMode) {
        // Both fields are emptied on every call, so text from an earlier use of the form does not
        // carry over.
        firstField.setText("");
        firstField.setMode(firstMode);
        secondField.setText("");
        secondField.setMode(secondMode);
        // The wrap width depends on sideMargin, so setLabels must run first. The text is wrapped
        // twice: the array is drawn, and the list only gives lineCount.
        this.textLines = Font.defaultFont.splitLines(text, GameState.screenWidth - this.sideMargin * constants[10]);
        lineCount = Font.defaultFont.wrapToList(text, GameState.screenWidth - this.sideMargin * constants[10]).size();
        // Null buttons are allowed, and update skips them when it positions the keys.
        this.leftButton = leftButton;
        this.centerButton = centerButton;
        // Becoming the current screen with a non-null centerButton hides the NoticeTicker.
        GameState.currentDialog = this;
    }

    private static boolean isTrue(int value) {
        return value != 0;
    }

    public static void _clears() {
    }
}
