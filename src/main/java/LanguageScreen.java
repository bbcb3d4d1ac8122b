/**
 * Shows a two-row language picker over the game background and applies the choice. show lays out a
 * centred box, picks a random theme and creates the select and exit buttons. update moves the
 * selection from keys or a pointer tap. paint draws the title and one row per language name.
 * handle, on action 1000, stores the chosen index, reloads resources and returns to the login
 * screen. reset scrolls the world background and wraps it.
 */
public final class LanguageScreen extends GameScreen implements Callback {
    private int height;
    private int width;
    private int x;
    private int y;
    /**
     * -1 means no row is highlighted, and 0 and 1 are the two language rows.
     */
    private int selectedRow;
    private static int[] constants;

    static {
        NHQuyet.regClass(57);
        _cinitclone();
    }

    public LanguageScreen() {
        selectedRow = constants[0];
    }

    public final void update() {
        // Entries 2, 4, 6 and 8 toggle the selection between the two languages
        if (GameState.keyPressed[constants[1]] || GameState.keyPressed[constants[5]] || GameState.keyPressed[constants[4]] || GameState.keyPressed[constants[31]]) {
            // From -1 any of these keys selects row 0; otherwise the selection flips between 0 and
            // 1.
            selectedRow = selectedRow == 0 ? constants[6] : constants[2];
        }

        // The hit area starts 10 pixels right of the box's left edge and 45 below its top, and is
        // 70 high, which is two rows of 35.
        if (GameState.pointerReleased && GameState.isPointerInRect(x + constants[15], y + constants[33], width - constants[15], constants[34])) {
            if (GameState.pointerActive) {
                // Row from the tap offset: a tap 40 pixels below the area's top gives 40 / 35 =
                // row 1.
                selectedRow = (GameState.pointerY - (y + constants[33])) / constants[19];
            }

            // A release inside the area confirms at once through action 1000, the same path as the
            // select button, even when pointerActive is false and the row is left unchanged.
            this.handle(constants[16], null);
        }

        // The keys are cleared only after the base update, so the base update still sees this
        // frame's key state.
        super.update();
        GameState.clearKeys();
    }

    public final void reset() {
        // The background advances by 1 on each reset and wraps back to 100 once it passes three
        // screen widths plus 100; on a 240-wide screen that means past 820.
        if ((World.worldX += constants[6]) > GameState.screenWidth * constants[32] + constants[7]) {
            World.worldX = constants[7];
        }

        super.reset();
    }

    public final void show() {
        World.viewHeight = GameState.screenHeight;
        // Boot state 2 forces theme 0; otherwise the current map's theme is kept.
        GameState.setTheme(GameState.bootState == constants[1] ? constants[2] : CurrentMap.themeIndex);
        super.show();
        if (World.current != null) {
            World.current = null;
        }

        // Random value 0..8; 5 and 6 are replaced by 4
        CurrentMap.themeIndex = (byte) (int) (System.currentTimeMillis() % 9L);
        if (CurrentMap.themeIndex == constants[3] || CurrentMap.themeIndex == constants[4]) {
            CurrentMap.themeIndex = (byte) constants[5];
        }

        // Turns world animation on and restarts the scroll at 100, the same point that reset wraps
        // back to.
        World.setAnimated(constants[6] != 0);
        World.worldX = constants[7];
        width = constants[8];
        height = constants[9];
        // Screens exactly 128 wide or at most 208 tall get the smaller 126 by 160 box instead of
        // 170 by 175.
        if (GameState.screenWidth == constants[10] || GameState.screenHeight <= constants[11]) {
            width = constants[12];
            height = constants[13];
        }

        // Centres the box: on a 240 by 320 screen with the 170 by 175 box, x = 120 - 85 = 35 and y
        // = 160 - 87 = 73.
        x = GameState.screenWidth / constants[1] - width / constants[1];
        y = GameState.screenHeight / constants[1] - height / constants[1];
        // Screens at most 250 tall raise the box by a further 10 pixels.
        if (GameState.screenHeight <= constants[14]) {
            y -= constants[15];
        }

        // Both the centre button and a tap on a row send action 1000; in touch mode the button has
        // an empty label.
        super.centerButton = new MenuItem(GameState.touchMode ? "" : Resources.selectLabel, this, constants[16], null);
        super.rightButton = new MenuItem(Resources.exitLabel, GameState.instance, constants[17], null);
        // Touch mode starts with no row highlighted, and key mode starts on row 0.
        selectedRow = constants[0];
        if (!GameState.touchMode) {
            selectedRow = constants[2];
        }

        // On touch screens at least 320 wide the buttons sit 35 left and 88 right of centre, 26
        // pixels above the bottom edge.
        if (GameState.touchMode && GameState.screenWidth >= constants[18]) {
            super.centerButton.x = GameState.screenWidth / constants[1] - constants[19];
            super.rightButton.x = GameState.screenWidth / constants[1] + constants[20];
            super.centerButton.y = super.rightButton.y = GameState.screenHeight - constants[21];
        }

    }

    public final void handle(int action, Object data) {
        switch(action) {
            case 1000:
                GameState.currentDialog = null;
                // Any row other than 0, including -1, selects language 1.
                int language = selectedRow == 0 ? constants[2] : constants[6];
                Resources.languageIndex = language;
                // The index is stored under "indLanguage", and resources are reloaded before the
                // login screen is shown again.
                Preferences.setInt("indLanguage", language);
                Resources.reload();
                Preferences.save();
                GameState.refresh();
                GameState.loginScreen.show();
                break;
            default:
        }
    }

    public final void paint(ScaledGraphics graphics) {
        // Fills the whole screen with black before the background and the box are drawn.
        graphics.setColor(constants[2]);
        graphics.fillRect(constants[2], constants[2], GameState.screenWidth, GameState.screenHeight);
        GameState.paintBackground(graphics);
        WidgetPainter.drawBox(x, y, width, height, graphics);
        graphics.setColor(WidgetPainter.borderColor);
        // Title plate: the title's width plus 22, starting 12 pixels left of the text, at y + 7,
        // 24 high, with rounded corners of 6.
        graphics.fillRoundRect(GameState.centerX - Font.titleFont.stringWidth(Resources.languageTitle) / constants[1] - constants[22], y + constants[23], Font.titleFont.stringWidth(Resources.languageTitle) + constants[24], constants[25], constants[4], constants[4]);
        graphics.setColor(WidgetPainter.shadowColor);
        graphics.drawRoundRect(GameState.centerX - Font.titleFont.stringWidth(Resources.languageTitle) / constants[1] - constants[22], y + constants[23], Font.titleFont.stringWidth(Resources.languageTitle) + constants[24], constants[25], constants[4], constants[4]);
        Font.titleFont.drawString(graphics, Resources.languageTitle, GameState.centerX, y + constants[22], constants[1]);
        String[] names = Resources.languageNames;
        // Rows start 50 below the box top and repeat every 35 pixels; each is 28 high, starts 10
        // pixels in and is 20 narrower than the box.
        int top = y + constants[26];

        for(int i = constants[2]; i < names.length; ++i) {
            graphics.setColor(WidgetPainter.borderColor);
            graphics.fillRect(x + constants[15], top + i * constants[19], width - constants[27], constants[28]);
            graphics.setColor(constants[29]);
            graphics.drawRect(x + constants[15], top + i * constants[19], width - constants[27], constants[28]);
            // The selected row is filled again over its plain fill, so the highlight replaces the
            // plain colours instead of blending with them.
            if (i == selectedRow) {
                graphics.setColor(WidgetPainter.shadowColor);
                graphics.fillRect(x + constants[15], top + i * constants[19], width - constants[27], constants[28]);
                graphics.setColor(constants[30]);
                graphics.drawRect(x + constants[15], top + i * constants[19], width - constants[27], constants[28]);
            }

            // Each name is drawn at the box's horizontal centre, 8 pixels below its row top.
            Font.textFont.drawString(graphics, names[i], x + width / constants[1], top + i * constants[19] + constants[31], constants[1]);
        }

        super.paint(graphics);
        WidgetPainter.drawSoftKeys(graphics, super.leftButton, super.centerButton, super.rightButton);
    }

    public static void _clears() {
    }

    public static void _cinitclone() {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[35];
        constants[0] = -1;
        constants[1] = 2;
        constants[2] = 0;
        constants[3] = 5;
        constants[4] = 6;
        constants[5] = 4;
        constants[6] = 1;
        constants[7] = 100;
        constants[8] = 170;
        constants[9] = 175;
        constants[10] = 128;
        constants[11] = 208;
        constants[12] = 126;
        constants[13] = 160;
        constants[14] = 250;
        constants[15] = 10;
        constants[16] = 1000;
        constants[17] = 8885;
        constants[18] = 320;
        constants[19] = 35;
        constants[20] = 88;
        constants[21] = 26;
        constants[22] = 12;
        constants[23] = 7;
        constants[24] = 22;
        constants[25] = 24;
        constants[26] = 50;
        constants[27] = 20;
        constants[28] = 28;
        constants[29] = 0x574949;
        constants[30] = 0xA8A8A8;
        constants[31] = 8;
        constants[32] = 3;
        constants[33] = 45;
        constants[34] = 70;
    }
}
