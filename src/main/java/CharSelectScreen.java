/**
 * Character selection screen with one cell per character slot. Slot data sits in parallel arrays
 * indexed by slot (names, levels, descriptions, genders and the four part id arrays), and a null
 * name marks an empty slot.
 */
public final class CharSelectScreen extends GameScreen implements Callback {
    /**
     * Each part id array is read in paint() only for slots whose name is non-null, and each id
     * indexes World.charParts.
     */
    public int[] headIds;
    public int[] bodyIds;
    public int[] legIds;
    public int[] iconIds;
    /**
     * Field initialisers read constants, which the static block fills before any instance
     * exists.
     */
    private int cellWidth = constants[0];
    private int cellHeight = constants[1];
    /**
     * Horizontal gap after each cell; cell i starts at originX + i * (cellWidth + cellSpacing),
     * and the touch and pointer strip is three such pitches wide.
     */
    private int cellSpacing;
    /**
     * Slot index 0 to 2 while a slot is selected. It becomes constants[23], which is -1, when the
     * pointer is released outside the strip; reset() then skips activation.
     */
    public int selectedIndex;
    public int[] levels;
    public String[] names;
    public byte[] genders;
    /// Stays true while no character slot is filled;
    /// show() then opens the character creation screen
    public boolean noCharacters;
    /**
     * Top-left corner of the first cell. Paint, hit-testing and button placement all measure from
     * here, so the constructor must set it after the final cellWidth is known.
     */
    private int originX;
    private int originY;
    private MenuItem selectButton;
    private static CharSelectScreen instance;
    /**
     * Countdown started by a pointer release inside the strip and run down by reset(); activation
     * happens on the call that brings it to zero.
     */
    private int delayTicks;
    /**
     * Static so the chosen name outlives this screen. It is set to the empty string at class load.
     */
    public static String selectedName;
    public String[] descriptions;
    private static int[] constants;

    private static void initConstants() {
        // constants[2], constants[18] and constants[6] come from string lengths and hold 1, 2 and
        // 3. The code uses them as the halving shift, the divisor for centres and the slot count;
        // constants[23] is -1. The other entries are layout sizes, key indexes and event ids.
        constants = new int[31];
        constants[0] = 0xac ^ 0x9c;
        constants[1] = 0x97 ^ 0xc2;
        constants[2] = " ".length();
        constants[3] = 122 + 21 - -9 + 8;
        constants[4] = 0xa9 ^ 0xaf ^ (0x82 ^ 0xa4);
        constants[5] = 145 + 41 - 152 + 114 ^ 39 + 34 - 66 + 140;
        constants[6] = "   ".length();
        constants[7] = 0xa7 ^ 0xa2;
        constants[8] = 0xd5 ^ 0xb7 ^ (0xa ^ 0x62);
        constants[9] = (0xb1 ^ 0x9f) + (118 + 122 - 134 + 47) - (0xb4 ^ 0x81) + (0x66 ^ 0x50);
        constants[10] = 0xf3 ^ 0xad ^ (0x7a ^ 0x6e);
        constants[11] = 0x4b ^ 0x52;
        constants[12] = 0x25 ^ 0x4b;
        constants[13] = 17 + 108 - 42 + 45 ^ 59 + 63 - 70 + 96;
        constants[14] = -(~0x54 & 0x6efd) & (~0x1016 & 0x7ffe);
        constants[15] = 0xa4 ^ 0xa2;
        constants[16] = ~0x6002 & 0x63ea;
        constants[17] = ~0x5010 & 0x53f9;
        constants[18] = "  ".length();
        constants[19] = 0x6d ^ 0x35;
        constants[20] = 0x7b ^ 0x61;
        constants[21] = (0xa6 ^ 0x8b) & ~(0x71 ^ 0x5c);
        constants[22] = 0x90 ^ 0x94;
        constants[23] = -" ".length();
        constants[24] = 0x3e ^ 0x5a;
        constants[25] = 0x2d ^ 0x25;
        constants[26] = 0x7d ^ 0x6d;
        constants[27] = 0x92 ^ 0xbf;
        constants[28] = 0xe ^ 0x12;
        constants[29] = " ".length() ^ (0x52 ^ 0x45);
        constants[30] = 0xbc ^ 0x84 ^ (0x5d ^ 0x47);
    }
    static {
        NHQuyet.regClass(128);
        // Constants must be filled here, before any constructor or field initialiser runs, because
        // both read them.
        _cinitclone();
    }

    public CharSelectScreen() {
        // constants[2] is 1, so the flag starts true until show() finds a filled slot.
        this.noCharacters = (constants[2] != 0);
        // Screens narrower than constants[3] get the narrower cell width constants[4]; every later
        // origin calculation uses the updated width.
        if (isLess(GameState.screenWidth, constants[3])) {
            this.cellWidth = constants[4];
        }
        this.cellSpacing = constants[5];
        // The three cells are centred by halving the free width with a right shift by 1, then
        // shifted left by constants[7]. With a screen width of 320 and a cell width of 60, (320 -
        // 180) >> 1 gives 70 before the shift. Spacing is not part of this centring sum.
        this.originX = (GameState.screenWidth - constants[6] * this.cellWidth >> constants[2]) - constants[7];
        // Vertical centring: half the cell height is taken from centerY, then constants[8] moves
        // the strip down.
        this.originY = GameState.centerY - (this.cellHeight >> constants[2]) + constants[8];
        // Wide touch screens replace width, spacing and height together and recompute both
        // origins, so the earlier values only apply to key-driven or narrower screens.
        if (isNonZero(GameState.touchMode ? 1 : 0) && isGreater(GameState.screenWidth, constants[9])) {
            this.cellWidth = constants[10];
            this.cellSpacing = constants[11];
            this.cellHeight = constants[12];
            this.originX = (GameState.screenWidth - constants[6] * this.cellWidth >> constants[2]) - constants[13];
            this.originY = GameState.centerY - (this.cellHeight >> constants[2]);
            // Touch screens between constants[9] and constants[14] in width keep the large cells
            // but use the tighter spacing and left shift of constants[15].
            if (isLess(GameState.screenWidth, constants[14])) {
                this.cellSpacing = constants[15];
                this.originX = (GameState.screenWidth - constants[6] * this.cellWidth >> constants[2]) - constants[15];
            }
        }
        // leftButton is cleared and then set to the header item; touch screens drop both left and centre
        // buttons and keep only the back button.
        this.leftButton = null;
        // This screen is given as each item's callback together with an event id. The select and
        // centre items share constants[16], and the back item uses constants[17].
        this.selectButton = new MenuItem(Resources.selectText, this, constants[16], null);
        this.centerButton = new MenuItem("", this, constants[16], null);
        this.rightButton = new MenuItem(Resources.backText, this, constants[17], null);
        this.leftButton = this.selectButton;
        if (isNonZero(GameState.touchMode ? 1 : 0)) {
            this.centerButton = null;
            this.leftButton = null;
        }
        // On touch screens at least constants[14] wide, the back button moves to half the screen
        // width plus constants[19], and constants[20] above the bottom edge.
        if (isNonZero(GameState.touchMode ? 1 : 0) && isAtLeast(GameState.screenWidth, constants[14])) {
            this.rightButton.x = GameState.screenWidth / constants[18] + constants[19];
            this.rightButton.y = GameState.screenHeight - constants[20];
        }
    }

    /**
     * Lazily creates one shared screen. Callers fill the public slot arrays on this instance, and
     * later calls see the same data.
     */
    public static CharSelectScreen getInstance() {
        if (isNull(instance)) {
            instance = new CharSelectScreen();
        }
        return instance;
    }

    /**
     * Keys move the highlight, pointer presses pick a cell directly, and a release inside the
     * strip arms the delayed activation handled in reset().
     */
    public final void update() {
        super.update();
        // Moving right past slot 2 (index 3, equal to constants[6]) wraps to constants[21]. Moving
        // left below 0 wraps to slot 2 (constants[18]).
        if (isNonZero(GameState.keyPressed[constants[15]] ? 1 : 0)) {
            this.selectedIndex += constants[2];
            if (isAtLeast(this.selectedIndex, constants[6])) {
                this.selectedIndex = constants[21];
            }
        }
        if (isNonZero(GameState.keyPressed[constants[22]] ? 1 : 0)) {
            this.selectedIndex -= constants[2];
            if (isNegative(this.selectedIndex)) {
                this.selectedIndex = constants[18];
            }
        }
        if (isNonZero(GameState.pointerDown ? 1 : 0) && isNonZero(GameState.isPointerInRect(this.originX, this.originY, constants[6] * (this.cellWidth + this.cellSpacing), this.cellHeight) ? 1 : 0)) {
            int index;
            // The column comes from integer division by the pitch. With a pitch of 70 and a
            // pointer 150 pixels right of originX, the result is 150 / 70 = 2. A press in the gap
            // after a cell counts as that cell, and the clamps keep the result within the slot
            // range.
            if (isGreater(index = (GameState.pointerX - this.originX) / (this.cellWidth + this.cellSpacing), constants[18])) {
                index = constants[18];
            }
            if (isNegative(index)) {
                index = constants[21];
            }
            this.selectedIndex = index;
        }
        // A release inside the strip starts the countdown and keeps the current slot. A release
        // outside clears the selection, so a countdown already running ends without activating
        // anything.
        if (isNonZero(GameState.pointerReleased ? 1 : 0)) {
            if (isNonZero(GameState.isPointerInRect(this.originX, this.originY, constants[6] * (this.cellWidth + this.cellSpacing), this.cellHeight) ? 1 : 0)) {
                this.delayTicks = constants[7];
            } else {
                this.selectedIndex = constants[23];
            }
        }
        GameState.clearKeys();
        GameState.clearPointer();
    }

    public final void reset() {
        // Advances the shared World.worldX by one on each call and wraps it to constants[24] once
        // it exceeds three screen widths plus constants[24].
        if (isGreater(World.worldX += constants[2], GameState.screenWidth * constants[6] + constants[24])) {
            World.worldX = constants[24];
        }
        if (isPositive(this.delayTicks)) {
            this.delayTicks -= constants[2];
            // Activation needs both the countdown reaching zero and a non-negative slot. An
            // outside release during the countdown therefore cancels it, because selectedIndex is
            // -1 by then.
            if (isZero(this.delayTicks) && isNonNegative(this.selectedIndex)) {
                this.activateSelection();
            }
        }
    }

    /**
     * Event 1000 activates the current slot; event 1001 drops the connection, ends a reconnect
     * and returns to the login screen.
     */
    public final void handle(int eventType, Object data) {
        switch(eventType) {
        case 1000:
            this.activateSelection();
            break;
        case 1001:
            // The reconnect flag is cleared before the disconnect call, and the login screen is
            // shown only after the connection is dropped.
            Connection.reconnecting = false;
            Connection.getInstance().disconnect();
            GameState.loginScreen.show();
        }
    }

    /**
     * A filled slot asks the server for that character and waits; an empty slot opens character
     * creation. selectedName keeps the chosen name after this screen closes.
     */
    private void activateSelection() {
        // A null name marks an empty slot. selectedIndex must lie inside the names array here,
        // because no range check is made.
        if (isNotNull(this.names[this.selectedIndex])) {
            selectedName = this.names[this.selectedIndex];
            Network.getInstance().selectCharacter(this.names[this.selectedIndex]);
            GameState.showMessage(Resources.waitText);
            // constants[2] is 1, so this sets the waiting flag after the selection request is
            // sent.
            GameState.waiting = (constants[2] != 0);
        } else {
            CreateCharScreen.getInstance().show();
        }
    }

    /**
     * Draws in two passes. All cell backgrounds and frames come first, then the characters and
     * text, so a figure or label that spills into a neighbouring cell is not covered by that
     * cell's background.
     */
    public final void paint(ScaledGraphics g) {
        GameState.paintBackground(g);
        int i = constants[21];
        while (isLess(i, constants[6])) {
            if (isEqual(this.selectedIndex, i)) {
                WidgetPainter.fillSelectedCell(this.originX + i * (this.cellWidth + this.cellSpacing), this.originY, this.cellWidth, this.cellHeight, g);
            } else {
                WidgetPainter.fillCell(this.originX + i * (this.cellWidth + this.cellSpacing), this.originY, this.cellWidth, this.cellHeight, g);
            }
            WidgetPainter.drawBevelFrame(this.originX + i * (this.cellWidth + this.cellSpacing), this.originY, this.cellWidth, this.cellHeight, g);
            i++;
        }
        i = constants[21];
        while (isLess(i, constants[6])) {
            if (isNotNull(this.names[i])) {
                // All four part ids are looked up even if the head is later replaced by the
                // default.
                FrameSet head = World.charParts[this.headIds[i]];
                FrameSet body = World.charParts[this.bodyIds[i]];
                FrameSet legs = World.charParts[this.legIds[i]];
                FrameSet icon = World.charParts[this.iconIds[i]];
                // Fall back to the default head when any of its images is missing
                if (isNotNull(head.parts) && isAtLeast(head.parts.length, constants[25])) {
                    int k = constants[21];
                    while (isLess(k, head.parts.length)) {
                        if (isNotNull(head.parts[k]) && !isZero(Drawing.isImageLoaded(head.parts[k].imageId) ? 1 : 0)) {
                            k++;
                            continue;
                        }
                        head = Char.getInstance().getDefaultHead(this.genders[i]);
                        break;
                    }
                } else {
                    head = Char.getInstance().getDefaultHead(this.genders[i]);
                }
                // Horizontal centre of cell i: its left edge plus half of cellWidth.
                int centerX = this.originX + i * (this.cellWidth + this.cellSpacing) + this.cellWidth / constants[18];
                // Without touch, only the selected slot's name, level and description are shown,
                // centred above the strip. On touch screens, every filled slot gets its name and
                // level below its own figure.
                if (isZero(GameState.touchMode ? 1 : 0)) {
                    // Char.partPlaces[constants[21]][part] holds per part the slot index (element
                    // constants[21]), an x offset (element 1) and a y offset subtracted from baseY
                    // (element 2). Parts are drawn icon, head, body, legs, so later parts cover
                    // earlier ones.
                    int baseY = this.originY + this.cellHeight / constants[18] + constants[26];
                    Drawing.drawIcon(g, icon.parts[Char.partPlaces[constants[21]][constants[6]][constants[21]]].imageId,
                            centerX + Char.partPlaces[constants[21]][constants[6]][constants[2]]
                            + icon.parts[Char.partPlaces[constants[21]][constants[6]][constants[21]]].offsetX,
                            baseY - Char.partPlaces[constants[21]][constants[6]][constants[18]]
                            + icon.parts[Char.partPlaces[constants[21]][constants[6]][constants[21]]].offsetY, constants[21], constants[21]);
                    Drawing.drawIcon(g, head.parts[Char.partPlaces[constants[21]][constants[21]][constants[21]]].imageId,
                            centerX + Char.partPlaces[constants[21]][constants[21]][constants[2]]
                            + head.parts[Char.partPlaces[constants[21]][constants[21]][constants[21]]].offsetX,
                            baseY - Char.partPlaces[constants[21]][constants[21]][constants[18]]
                            + head.parts[Char.partPlaces[constants[21]][constants[21]][constants[21]]].offsetY, constants[21], constants[21]);
                    Drawing.drawIcon(g, body.parts[Char.partPlaces[constants[21]][constants[2]][constants[21]]].imageId,
                            centerX + Char.partPlaces[constants[21]][constants[2]][constants[2]]
                            + body.parts[Char.partPlaces[constants[21]][constants[2]][constants[21]]].offsetX,
                            baseY - Char.partPlaces[constants[21]][constants[2]][constants[18]]
                            + body.parts[Char.partPlaces[constants[21]][constants[2]][constants[21]]].offsetY, constants[21], constants[21]);
                    Drawing.drawIcon(g, legs.parts[Char.partPlaces[constants[21]][constants[18]][constants[21]]].imageId,
                            centerX + Char.partPlaces[constants[21]][constants[18]][constants[2]]
                            + legs.parts[Char.partPlaces[constants[21]][constants[18]][constants[21]]].offsetX,
                            baseY - Char.partPlaces[constants[21]][constants[18]][constants[18]]
                            + legs.parts[Char.partPlaces[constants[21]][constants[18]][constants[21]]].offsetY, constants[21], constants[21]);
                    if (isEqual(this.selectedIndex, i)) {
                        // The three lines sit constants[27], constants[28] and constants[26] above
                        // originY, each centred on the screen's centre x.
                        Font.titleFont.drawString(g, Resources.infoLabels[constants[21]] + ": " + this.names[i], GameState.centerX, this.originY - constants[27], constants[18]);
                        Font.textFont.drawString(g, Resources.infoLabels[constants[2]] + ": " + this.levels[i], GameState.centerX, this.originY - constants[28], constants[18], Font.defaultStyle);
                        Font.textFont.drawString(g, this.descriptions[i], GameState.centerX, this.originY - constants[26], constants[18], Font.defaultStyle);
                    }
                } else {
                    // Touch layout raises the figure's base by constants[7] from the cell's middle
                    // instead of lowering it by constants[26].
                    int baseY = this.originY + this.cellHeight / constants[18] - constants[7];
                    Drawing.drawIcon(g, icon.parts[Char.partPlaces[constants[21]][constants[6]][constants[21]]].imageId,
                            centerX + Char.partPlaces[constants[21]][constants[6]][constants[2]]
                            + icon.parts[Char.partPlaces[constants[21]][constants[6]][constants[21]]].offsetX,
                            baseY - Char.partPlaces[constants[21]][constants[6]][constants[18]]
                            + icon.parts[Char.partPlaces[constants[21]][constants[6]][constants[21]]].offsetY, constants[21], constants[21]);
                    Drawing.drawIcon(g, head.parts[Char.partPlaces[constants[21]][constants[21]][constants[21]]].imageId,
                            centerX + Char.partPlaces[constants[21]][constants[21]][constants[2]]
                            + head.parts[Char.partPlaces[constants[21]][constants[21]][constants[21]]].offsetX,
                            baseY - Char.partPlaces[constants[21]][constants[21]][constants[18]]
                            + head.parts[Char.partPlaces[constants[21]][constants[21]][constants[21]]].offsetY, constants[21], constants[21]);
                    Drawing.drawIcon(g, body.parts[Char.partPlaces[constants[21]][constants[2]][constants[21]]].imageId,
                            centerX + Char.partPlaces[constants[21]][constants[2]][constants[2]]
                            + body.parts[Char.partPlaces[constants[21]][constants[2]][constants[21]]].offsetX,
                            baseY - Char.partPlaces[constants[21]][constants[2]][constants[18]]
                            + body.parts[Char.partPlaces[constants[21]][constants[2]][constants[21]]].offsetY, constants[21], constants[21]);
                    Drawing.drawIcon(g, legs.parts[Char.partPlaces[constants[21]][constants[18]][constants[21]]].imageId,
                            centerX + Char.partPlaces[constants[21]][constants[18]][constants[2]]
                            + legs.parts[Char.partPlaces[constants[21]][constants[18]][constants[21]]].offsetX,
                            baseY - Char.partPlaces[constants[21]][constants[18]][constants[18]]
                            + legs.parts[Char.partPlaces[constants[21]][constants[18]][constants[21]]].offsetY, constants[21], constants[21]);
                    // Name and level appear under the figure at constants[7] and constants[29]
                    // below the cell's middle.
                    Font.titleFont.drawString(g, this.names[i], centerX, this.originY + this.cellHeight / constants[18] + constants[7], constants[18]);
                    Font.textFont.drawString(g, Resources.infoLabels[constants[2]] + ": " + this.levels[i], centerX, this.originY + this.cellHeight / constants[18] + constants[29], constants[18]);
                    // Descriptions are drawn only on screens wider than constants[9], the same
                    // width test that picks the touch layout in the constructor.
                    if (isGreater(GameState.screenWidth, constants[9])) {
                        Font.textFont.drawString(g, this.descriptions[i], centerX, this.originY + this.cellHeight / constants[18] + constants[30], constants[18]);
                    }
                }
            }
            i++;
        }
        // The base screen paints last, so anything it draws appears over the cells and figures.
        super.paint(g);
    }

    /**
     * Runs from the static block before any instance exists; the constructor and field
     * initialisers depend on the constants it fills.
     */
    public static void _cinitclone() {
        initConstants();
        selectedName = "";
    }

    public static void _clears()
    {
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isGreater(int left, int right) {
        return left > right;
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    /**
     * Empties the resource cache and requests garbage collection before showing. noCharacters is
     * set again first; if every name is null it stays set and character creation opens instead.
     */
    public final void show() {
        // The cache is cleared and collection requested before the base show runs and before the
        // slot scan.
        ResourceCache.clear();
        System.gc();
        super.show();
        this.noCharacters = true;
        int i = constants[21];

        while(true) {
            // The scan covers every entry of names, not only the three drawn slots, and stops at
            // the first non-null name.
            if (isLess(i, this.names.length)) {
                if (isNotNull(this.names[i])) {
                    this.noCharacters = (constants[21] != 0);
                    break;
                }

                ++i;
                continue;
            }

            break;
        }

        if (isNonZero(this.noCharacters ? 1 : 0)) {
            CreateCharScreen.getInstance().show();
        }

    }
}
