/**
 * Shows a popup with one horizontal row of entry icons and a detail panel for the selected entry,
 * then reports the user's choice through Network.answerList. activate sizes the popup, builds the
 * soft buttons and sets World.active. While the screen is active, navigate moves World.selection
 * by keys or by the pointer's scroll frames and rebuilds the buttons. paint redraws everything
 * from shared World state: the selection, the detail index and the two scrollers. handleEvent acts
 * on the three button codes. Apart from the entries and the texts, all state lives in static World
 * and GameState fields, and every layout number and code comes from the constants table, which the
 * static initializer must fill before any other member runs.
 */
public final class ListScreen {

    static {
        NHQuyet.regClass(171);
        // Fills constants. Every member below reads that table, so it must be filled before any
        // instance is built, painted or given input.
        _cinitclone();
    }

    /**
     * code is kept as actionCode and sent in each answerList call. entries starts empty and is
     * filled only through addEntry.
     */
    public ListScreen(int code, String title, String leftHeader, String rightHeader, String leftButtonLabel) {
        actionCode = code;
        label = title;
        leftText = leftHeader;
        rightText = rightHeader;
        this.leftButtonLabel = leftButtonLabel;
        entries = new SyncVector();
    }

    /** Paints one frame of the list screen. */
    public final void paint(ScaledGraphics canvas) {
        int startX = World.popupX;
        int startY = World.popupY;
        int panelW = World.popupWidth;
        int panelH = World.popupHeight;
        int rowH = World.rowHeight;
        prepareCanvas(canvas);
        WidgetPainter.drawBox(startX, startY, panelW, panelH, canvas);
        String titleText = label;
        // centerX is half the screen width (constants[0] is 2), the x on which the title text is
        // centred.
        int centerX = GameState.screenWidth / constants[0];
        int gap = constants[1];
        int chipY = World.popupY + constants[2];
        // The chip is the title width plus 22 wide and 24 high. Its left edge is centerX minus
        // half the title width minus 12, so it reaches 12 pixels past the text on the left and 10
        // on the right.
        int chipW = Font.titleFont.stringWidth(titleText) + constants[3];
        int chipH = constants[4];
        int arc = constants[5];

        canvas.setColor(WidgetPainter.borderColor);
        canvas.fillRoundRect(centerX - Font.titleFont.stringWidth(titleText) / constants[0] - gap, chipY, chipW, chipH,
                arc, arc);
        canvas.setColor(WidgetPainter.defaultTint);
        // The outline recomputes the same rectangle as the fill above, so both must change
        // together.
        canvas.drawRoundRect(centerX - Font.titleFont.stringWidth(titleText) / constants[0] - gap,
                World.popupY + constants[2], Font.titleFont.stringWidth(titleText) + constants[3], constants[4], arc, arc);

        Font.titleFont.drawString(canvas, titleText, centerX, World.popupY + constants[6], constants[0]);

        // left column heading
        if (isNonNull(leftText) && isZero(leftText.equals("") ? 1 : 0)) {
            // A null or empty heading is skipped, because the isZero test is true only when
            // equals("") is false.
            Font.bodyFont.drawString(canvas, leftText, startX + constants[7], startY + constants[8], constants[9]);
        }
        // right column heading
        if (isNonNull(rightText) && isZero(rightText.equals("") ? 1 : 0)) {
            // The right heading is placed 10 pixels in from the panel's right edge, mirroring the
            // left heading's inset.
            Font.bodyFont.drawString(canvas, rightText, startX + panelW - constants[7], startY + constants[8],
                    constants[10]);
        }

        // list rectangle backdrop
        canvas.setColor(constants[9]);
        // The black backdrop starts 4 pixels in and 44 down, and is panelW-7 wide and rowH+3 high
        // (constants[14] is 3).
        canvas.fillRect(startX + constants[11], startY + constants[12], panelW - constants[13], rowH + constants[14]);
        canvas.setColor(constants[15]);
        canvas.drawRect(startX + constants[2], startY + constants[16], panelW - constants[7], rowH);
        canvas.setColor(WidgetPainter.highlightColor);
        // The second frame runs from 48+rowH down the popup, with a height of panelH-64-rowH.
        canvas.drawRect(startX + constants[2], startY + constants[17] + rowH, panelW - constants[7],
                panelH - constants[18] - rowH);

        // The full entry count is used both for the loop and for the scroller, so every entry gets
        // its own cell.
        int visibleRows = entries.size();
        // listX and listY are written back into World because drawSelection, the detail block and
        // the detail marker all read them.
        World.listX = startX + constants[2];
        World.listY = startY + constants[16];
        // Cells are rowH+2 wide, the same spacing the icon loop uses. navigate scrolls by
        // selection times this scroller's cellSize.
        World.listScroll.configure(visibleRows, rowH + constants[0], World.listX + constants[10], World.listY,
                panelW - constants[1], rowH + constants[0], constants[9] != 0, constants[10]);
        World.listScroll.draw(canvas);

        int row = constants[9];
        while (isLess(row, visibleRows)) {
            ListEntry entry = (ListEntry) entries.elementAt(row);
            // With rowH 30, entry 2 is centred at listX + 2*32 + 15 = listX+79.
            Drawing.drawIcon(canvas, entry.iconId, World.listX + row * (rowH + constants[0]) + rowH / constants[0],
                    World.listY + rowH / constants[0], constants[9], ScaledGraphics.HCENTER | ScaledGraphics.VCENTER);
            // Only counts from 1 to 16 are drawn.
            if (isPositive(entry.count) && isAtMost(entry.count, constants[19])) {
                World.currentScreen().drawIcon(World.listX + row * (rowH + constants[0]) + rowH / constants[0],
                        World.listY + rowH / constants[0], entry.count, canvas);
            }
            if (isEqual(row, World.selection)) {
                // The selected cell gets a white outline inset 2 pixels, rowH-4 pixels square, and
                // then World draws its own selection marker.
                canvas.setColor(constants[20]);
                canvas.drawRect(World.listX + row * (rowH + constants[0]) + constants[0],
                        World.listY + constants[0], rowH - constants[11], rowH - constants[11]);
                World.drawSelection(World.listX + row * (rowH + constants[0]), World.listY, canvas);
            }
            row++;
        }
        // Offsets the origin for the detail text.
        World.listX += constants[21];
        // These shifted values hold only until the next paint, which resets listX and listY from
        // the popup origin.
        World.listY += constants[5];
        // A selection of -1 hides the whole detail panel.
        if (isNonNegative(World.selection)) {
            prepareCanvas(canvas);
            ListEntry selected = (ListEntry) entries.elementAt(World.selection);
            // The detail scroller is told the body line count plus 4.
            World.detailLines = constants[11] + selected.lines.length;
            // detail backdrop
            int outerPad = constants[0];
            // The detail area starts rowH+2 below the shifted listY, and is panelW-6 wide and
            // panelH-70-rowH high.
            int dTop = World.listY + rowH + outerPad;
            int dWidth = panelW - 6;
            int dHeight = panelH - constants[22] - rowH;
            World.detailScroll.draw(canvas, startX, dTop, dWidth, dHeight);
            // title and body lines
            World.currentScreen().detailY = World.listY + constants[23];
            if (isNonNull(selected)) {
                Font.bodyFont.drawString(canvas, selected.name, World.listX + constants[2],
                        World.currentScreen().detailY += constants[1], constants[9]);
                row = constants[9];
                while (isLess(row, selected.lines.length)) {
                    Font.detailFont.drawString(canvas, selected.lines[row], World.listX + constants[2],
                            World.currentScreen().detailY += constants[1], constants[9]);
                    row++;
                }
            }
            // detail scroll track
            World.detailScroll.configure(World.detailLines, constants[1], startX, dTop,
                    dWidth, dHeight, constants[10] != 0, constants[10]);
            // marker on the highlighted detail line
            if (isNonNegative(World.detailIndex)) {
                // The marker's y is listY+32 plus 12 per detail index, matching the 12-pixel line
                // step. A detailIndex of -1 hides it.
                Drawing.drawIcon(canvas, constants[24], World.listX + constants[0],
                        World.listY + constants[25] + World.detailIndex * constants[1], constants[9],
                        Tables.gap);
            }
        }
    }

    /** Sets up the soft buttons for the selected entry. */
    private void initButtons() {
        // Both buttons are cleared first so that no button from the previous entry survives. The
        // right button is rebuilt on every call, with code 990001.
        World.currentScreen().centerButton = null;
        World.currentScreen().leftButton = null;
        // The left button exists only for a non-empty leftButtonLabel.
        if (isNonNull(leftButtonLabel) && isZero(leftButtonLabel.equals("") ? 1 : 0)) {
            World.currentScreen().leftButton = new MenuItem(leftButtonLabel, constants[30]);
        }
        ListEntry selectedEntry;
        // The centre button carries the entry itself as its payload, and handleEvent casts it back
        // to read the entry code.
        if (isNonNull(selectedEntry = (ListEntry) entries.elementAt(World.selection))
                && isNonNull(selectedEntry.label) && isZero(selectedEntry.label.equals("") ? 1 : 0)) {
            World.currentScreen().centerButton = new MenuItem(selectedEntry.label, constants[31], selectedEntry);
        }
        World.currentScreen().rightButton = new MenuItem(Resources.confirmLabel, constants[32]);
    }

    /** Handles key and pointer input while the screen is active. */
    public final void navigate() {
        // Pending keys and the pointer are cleared only inside this branch, so input stays queued
        // while the screen is inactive or a dialog is open.
        if (isNonZero(World.active ? 1 : 0) && isNull(GameState.currentDialog)) {
            // While key index 8 is down, the stepping keys at indices 4 and 6 are ignored.
            if (isZero(GameState.keyPressed[constants[21]] ? 1 : 0)) {
                if (isNonZero(GameState.keyPressed[constants[11]] ? 1 : 0)) {
                    // Key 4 steps back and wraps: with 5 entries, a selection of 0 becomes -1 and
                    // then 4.
                    World.detailIndex = constants[28];
                    if (isNegative(World.selection -= constants[10])) {
                        World.selection = entries.size() - constants[10];
                    }
                    World.currentScreen().centerButton = null;
                    World.currentScreen().leftButton = null;
                    initButtons();
                    // The list scrolls to the selected cell's offset, and the detail scroller and
                    // detailIndex restart at the top for the new entry.
                    World.listScroll.follow(World.selection * World.listScroll.cellSize);
                    World.detailScroll.reset();
                    World.detailIndex = constants[9];
                } else if (isNonZero(GameState.keyPressed[constants[5]] ? 1 : 0)) {
                    World.detailIndex = constants[28];
                    // Key 6 steps forward, and reaching entries.size() wraps back to 0.
                    if (isAtLeast(++World.selection, entries.size())) {
                        World.selection = constants[9];
                    }
                    World.currentScreen().centerButton = null;
                    World.currentScreen().leftButton = null;
                    initButtons();
                    World.listScroll.follow(World.selection * World.listScroll.cellSize);
                    World.detailScroll.reset();
                    World.detailIndex = constants[9];
                }
            }
            if (isNonZero(GameState.touchMode ? 1 : 0)) {
                ScrollFrame listFrame;
                // When the list scroller is neither dragging nor tapped, the pointer drives
                // the detail line instead of the list selection.
                if (isZero((listFrame = World.listScroll.snapshot()).dragging ? 1 : 0)
                        && isZero(listFrame.tapped ? 1 : 0)) {
                    ScrollFrame detailFrame;
                    // detailIndex follows the detail scroller's cell only when that scroller is
                    // dragging or tapped and the cell has changed.
                    if ((!isZero((detailFrame = World.detailScroll.snapshot()).dragging ? 1 : 0) || isNonZero(detailFrame.tapped ? 1 : 0))
                            && differs(World.detailIndex, detailFrame.cell)) {
                        World.detailIndex = detailFrame.cell;
                    }
                } else if (differs(World.selection, listFrame.cell)) {
                    // A cell past the last entry turns into a selection of -1 (constants[28]).
                    if (isAtLeast(World.selection = listFrame.cell, entries.size())) {
                        World.selection = constants[28];
                    }
                    // A pointer pick rebuilds the buttons and resets the detail view as the keys
                    // do, but it does not call follow on the list scroller.
                    World.currentScreen().centerButton = null;
                    World.currentScreen().leftButton = null;
                    initButtons();
                    World.detailScroll.reset();
                    World.detailIndex = constants[9];
                }
            }
            // Both clears run on every active pass, whether or not anything changed.
            GameState.clearKeys();
            GameState.clearPointer();
        }
    }

    /** Handles the soft button commands of this screen. */
    public final void handleEvent(int type, Object payload) {
        switch (type) {
            // Codes 990001, 990002 and 990003 are constants[32], [31] and [30], the codes given to
            // the right, centre and left buttons in initButtons.
            case 990001:
                // The right button deactivates the screen, detaches it as owner and puts the
                // screen's root menu back on the left button.
                World.active = constants[9] != 0;
                World.currentScreen().owner = null;
                World.currentScreen().centerButton = null;
                World.currentScreen().leftButton = World.currentScreen().rootMenu;
                World.currentScreen().rightButton = null;
                return;
            case 990002:
                ListEntry chosen = (ListEntry) payload;
                // The centre button answers with 1, this screen's actionCode and the chosen
                // entry's code.
                Network.getInstance().answerList(constants[10], actionCode, chosen.code);
                return;
            case 990003:
                // The left button answers with 2, actionCode and -1 in place of an entry code.
                Network.getInstance().answerList(constants[0], actionCode, constants[28]);
                return;
            default:
            }
    }

    /** Sizes the screen, sets up its buttons and takes input. */
    public final void activate() {
        // The popup is sized 175 by 200. The buttons are built before the screen becomes owner and
        // input is turned on.
        World.setPopupSize(constants[29], constants[27]);
        initButtons();
        World.currentScreen().owner = this;
        World.active = constants[10] != 0;
    }

    /** Adds an entry to the list. */
    public final void addEntry(ListEntry entry) {
        // Entries keep their insertion order, so an entry's index in this vector is its selection
        // index.
        entries.addElement(entry);
    }

    /** Resets the translation and clip of the canvas. */
    private static void prepareCanvas(ScaledGraphics canvas) {
        // Translating by the negative of the current offset returns the origin to zero. The clip
        // then starts at y -200 and covers the view width and the view height plus 200.
        canvas.translate(-canvas.getTranslateX(), -canvas.getTranslateY());
        canvas.setClip(constants[9], constants[26], World.viewWidth, constants[27] + World.viewHeight);
    }

    private int actionCode;
    private String label;
    private String leftText;
    private String rightText;
    private String leftButtonLabel;
    private SyncVector entries;
    private static int[] constants;

    /** Fills the table of layout values, colours and command codes. */
    private static void initLookup() {
        // constants[10] and [14] come from string lengths, 1 and 3. constants[28] is -1, used for
        // "no selection" and as the left button's entry code.
        constants = new int[33];
        constants[0] = 2;
        constants[1] = 12;
        constants[2] = 5;
        constants[3] = 22;
        constants[4] = 24;
        constants[5] = 6;
        constants[6] = 9;
        constants[7] = 10;
        constants[8] = 30;
        constants[9] = 0;
        constants[10] = " ".length();
        constants[11] = 4;
        constants[12] = 44;
        constants[13] = 7;
        constants[14] = "   ".length();
        constants[15] = 0xbb6611;
        constants[16] = 45;
        constants[17] = 48;
        constants[18] = 64;
        constants[19] = 16;
        constants[20] = 0xffffff;
        constants[21] = 8;
        constants[22] = 70;
        constants[23] = 18;
        constants[24] = 942;
        constants[25] = 32;
        constants[26] = -200;
        constants[27] = 200;
        constants[28] = -" ".length();
        constants[29] = 175;
        constants[30] = 990003;
        constants[31] = 990002;
        constants[32] = 990001;
    }

    public static void _cinitclone() {
        initLookup();
    }

    public static void _clears() {}

    /**
     * Each helper below wraps one comparison. Booleans reach isZero and isNonZero as 1 or 0.
     */
    private static boolean differs(int point1, int point2) {
        return point1 != point2;
    }

    private static boolean isAtLeast(int point1, int point2) {
        return point1 >= point2;
    }

    private static boolean isEqual(int point1, int point2) {
        return point1 == point2;
    }

    private static boolean isAtMost(int point1, int point2) {
        return point1 <= point2;
    }

    private static boolean isNonNull(Object point1) {
        return point1 != null;
    }

    private static boolean isNull(Object point1) {
        return point1 == null;
    }

    private static boolean isZero(int point1) {
        return point1 == 0;
    }

    private static boolean isNonZero(int point1) {
        return point1 != 0;
    }

    private static boolean isNonNegative(int point1) {
        return point1 >= 0;
    }

    private static boolean isLess(int point1, int point2) {
        return point1 < point2;
    }

    private static boolean isNegative(int point1) {
        return point1 < 0;
    }

    private static boolean isPositive(int point1) {
        return point1 > 0;
    }
}
