/**
 * Two-option prompt: wrapped text above two buttons, with exactly one button focused at a time.
 */
public final class OptionsMenu extends Actor implements Callback {
    // Numeric constants used throughout the class
    private static int[] constants;
    public InputField rightButton;
    private String[] labels;
    private int lineCount;
    private int selectedIndex;
    public InputField leftButton;
    private int offset;
    private int itemSize;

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
        // selectedIndex 0 focuses the left button, and any other value focuses the right. Touch
        // hits below can override this.
        if (isTrue(GameState.keyPressed[constants[5]] ? 1 : 0)) {
            this.selectedIndex = constants[2];
        }

        if (isTrue(GameState.keyPressed[constants[15]] ? 1 : 0)) {
            this.selectedIndex = constants[8];
        }

        // Only the focused button is active and updated, and leftPart shows that button's item.
        if (isZero3(selectedIndex)) {
            leftButton.active = constants[8] != 0;
            rightButton.active = constants[2] != 0;
            this.leftPart = leftButton.item;
            leftButton.update();
            "".length();
            if ("   ".length() == 0) {
                return;
            }
        }
        else {
            leftButton.active = constants[2] != 0;
            rightButton.active = constants[8] != 0;
            this.leftPart = rightButton.item;
            rightButton.update();
        }

        // Touch changes selectedIndex after the buttons were already updated, so it takes effect
        // on the next tick.
        if (isTrue(GameState.touchMode ? 1 : 0) && isTrue(GameState.pointerDown ? 1 : 0) && isTrue(GameState.pointerReleased ? 1 : 0)) {
            if (isTrue(GameState.isPointerInRect(leftButton.x, leftButton.y, leftButton.width, leftButton.height) ? 1 : 0)) {
                selectedIndex = constants[2];
            }

            if (isTrue(GameState.isPointerInRect(rightButton.x, rightButton.y, rightButton.width, rightButton.height) ? 1 : 0)) {
                selectedIndex = constants[8];
            }
        }

        // Parts are repositioned every tick around the screen centre, so a changed screen size is
        // picked up.
        if (isNotNull3(this.rightPart)) {
            this.rightPart.x = GameState.screenWidth / constants[5] - constants[16];
            this.rightPart.y = GameState.screenHeight - constants[17];
        }

        if (isNotNull3(this.bodyPart)) {
            this.bodyPart.x = GameState.screenWidth / constants[5] - constants[18];
            this.bodyPart.y = GameState.screenHeight - constants[17];
        }

        if (isNotNull3(this.leftPart)) {
            this.leftPart.x = GameState.screenWidth / constants[5] + constants[19];
            this.leftPart.y = GameState.screenHeight - constants[17];
        }

        super.update();
    }

    private static boolean isGreater(int value, int other) {
        return value > other;
    }

    private static boolean isLessOrEqual(int value, int other) {
        return value <= other;
    }

    public OptionsMenu() {
        new MenuItem("", constants[0], null);
        leftButton = new InputField();
        rightButton = new InputField();
    }

    public static void _cinitclone() {
        initConstants();
    }

    public final void handle(int what, Object parm) {
    }

    public final void onKey(int key) {
        // Keys go only to the focused button before the base class sees them.
        if (isZero3(selectedIndex)) {
            this.leftButton.onKey(key);
            "".length();
            "".length();
            if (" ".length() != " ".length()) {
                return;
            }
        }
        else {
            rightButton.onKey(key);
            "".length();
        }

        super.onKey(key);
    }

    public final void setLabels(String leftLabel, String rightLabel) {
        int maxWidth;

        // offset is the wider label's width, so both buttons start at the same x, right of the
        // longer caption.
        if (isGreater(Font.defaultFont.stringWidth(leftLabel), Font.defaultFont.stringWidth(rightLabel))) {
            maxWidth = Font.defaultFont.stringWidth(leftLabel);
            "".length();
            if ((76 + 64 - 13 + 50 ^ 104 + 146 - 233 + 163) <= 0) {
                return;
            }
        }
        else {
            maxWidth = Font.defaultFont.stringWidth(rightLabel);
        }

        offset = maxWidth;
        this.itemSize = constants[1];
        // Each call resets the focus, and screens up to constants[3] wide get a narrower itemSize.
        selectedIndex = constants[2];

        if (isLessOrEqual(GameState.screenWidth, constants[3])) {
            this.itemSize = constants[4];
        }

        leftButton.x = this.itemSize + offset + constants[4];
        // Both buttons share x and anchorX; only y differs between them.
        leftButton.y = GameState.screenHeight - constants[5] * GameScreen.screenWidth - constants[6];
        leftButton.width = GameState.screenWidth - constants[5] * this.itemSize - offset - constants[7];
        leftButton.height = GameScreen.screenWidth + constants[5];
        leftButton.active = constants[8] != 0;
        leftButton.label = leftLabel;
        rightButton.x = this.itemSize + offset + constants[4];
        rightButton.y = GameState.screenHeight - GameScreen.screenWidth - constants[9];
        rightButton.width = GameState.screenWidth - constants[5] * this.itemSize - offset - constants[7];
        rightButton.height = GameScreen.screenWidth + constants[5];
        rightButton.label = rightLabel;
        this.leftPart = leftButton.item;
    }

    public final void paint(ScaledGraphics g) {
        // The text box grows by constants[12] per wrapped line, so setup must run before paint.
        WidgetPainter.drawTextLines(g, this.itemSize, GameState.screenHeight - constants[11] - GameScreen.itemHeight - lineCount * constants[12],
                GameState.screenWidth - (this.itemSize << constants[8]), constants[13] + lineCount * constants[12], labels);
        Font.defaultFont.drawString(g, new StringBuffer().append(leftButton.label).append(": ").toString()
        , leftButton.x - offset - constants[14], leftButton.y + constants[14], constants[2]);
        leftButton.paint(g);
        // The right caption and button are drawn under a full-screen clip, whatever clip the left
        // button left set.
        g.setClip(constants[2], constants[2], GameState.screenWidth, GameState.screenHeight);
        Font.defaultFont.drawString(g, new StringBuffer().append(rightButton.label).append(": ").toString()
        , rightButton.x - offset - constants[14], rightButton.y + constants[14], constants[2]);
        rightButton.paint(g);
        super.paint(g);
    }

    private static void initConstants() {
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

    public final void setup(String labels, MenuItem rightPart, MenuItem bodyPart, int leftOption, int rightOption) {
        leftButton.setText("");
        leftButton.setIndex(leftOption);
        rightButton.setText("");
        rightButton.setIndex(rightOption);
        // The wrap width depends on itemSize, so setLabels must run first. The text is wrapped
        // twice: the array is drawn, and the list only gives lineCount.
        this.labels = Font.defaultFont.splitLines(labels, GameState.screenWidth - this.itemSize * constants[10]);
        lineCount = Font.defaultFont.wrapToList(labels, GameState.screenWidth - this.itemSize * constants[10]).size();
        this.rightPart = rightPart;
        this.bodyPart = bodyPart;
        // Becoming the current screen with a non-null bodyPart hides the NoticeTicker.
        GameState.currentDialog = this;
    }

    private static boolean isTrue(int value) {
        return value != 0;
    }

    public static void _clears() {
    }
}
