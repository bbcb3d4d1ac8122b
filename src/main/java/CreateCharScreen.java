/**
 * Runs a character creation popup with a name field and two choosers: genderIndex picks a row and
 * styleIndex picks a column. Their current values select head, body and leg part ids from static
 * tables, and paint draws those parts as a preview. getInstance builds one instance lazily, and
 * the constructor sizes the popup from the screen width and places the widgets. show seeds both
 * choosers from the tick counter, update moves focus and the indices from key and pointer input,
 * and paint draws from the same static state. handle reacts to item ids: 8000 sends the name and
 * chosen head id through Network, 8001 goes back, and 8002 and 8003 step the choosers.
 */
public final class CreateCharScreen extends GameScreen implements Callback
{
    /**
     * Created by the first getInstance call and returned by every later one. The choosers, focus
     * and name field are static, so they are shared no matter which instance is used.
     */
    private static CreateCharScreen instance;
    /**
     * Replaced on each constructor run. Its clearButton serves as the screen's right soft key
     * while the name row has focus, and onKeyPressed forwards raw key codes to it.
     */
    private static InputField nameField;
    // Numeric constants, filled in by initConstants2()
    private static int[] constants2;
    // Part ids per row and column
    private static int[][] headIds;
    /**
     * One body part id per row, indexed by genderIndex alone. Like legIds, it has constants2[3]
     * (two) entries, one per headIds row.
     */
    private static int[] bodyIds;
    private static int[] legIds;
    /**
     * Set by handle 8002 and 8003 to the chooser that was tapped, and started at constants2[0] by
     * the constructor. Only handle reads it.
     */
    private int selectMode;
    /**
     * Focus drives input in update(): 0 edits the name field, 1 (constants2[7], " ".length())
     * steps genderIndex, 2 (constants2[3]) steps styleIndex.
     */
    private static int focus;
    /**
     * Row into headIds, bodyIds, legIds, genderNames and styleNames. It must stay below two, the
     * row count of headIds, or paint throws and its catch only logs.
     */
    private static int genderIndex;
    /**
     * Column into headIds[genderIndex] and styleNames[genderIndex]. update and handle wrap it
     * against styleNames[0].length, while show bounds it by constants2[19].
     */
    private static int styleIndex;
    /**
     * In touch mode this is a real button whose text is refreshed from genderNames on every paint.
     * In key mode only its rectangle is used, to frame and highlight the gender row.
     */
    private MenuItem genderButton;
    private MenuItem styleButton;
    
    static {
        NHQuyet.regClass(119);
        // Fills constants2, headIds, bodyIds and legIds, which the constructor, paint and update
        // index.
        _cinitclone();
    }
    
    /**
     * Each of these small helpers applies a single comparison. The branches below use them, so
     * changing one helper changes only the tests that call it.
     */
    private static boolean isLessThan(final int value, final int n) {
        return value < n;
    }
    
    private static boolean isNull2(final Object o) {
        return o == null;
    }
    
    private static boolean isNonZero2(final int n) {
        return n != 0;
    }
    
    private static boolean isAtLeast(final int value, final int n) {
        return value >= n;
    }
    
    private static boolean isNegative(final int value) {
        return value < 0;
    }
    
    /**
     * Writes all constants2 slots as folded int expressions. It has to run before anything reads
     * constants2, and _cinitclone calls it first for that reason. Slots 3, 7 and 20 are string
     * lengths (two, one and three), and the code uses them as divisors, steps and bounds.
     */
    private static void initConstants2() {
        constants2 = new int[47];
        constants2[0] = (181 + 162 - 325 + 203 ^ 2 + 16 - -3 + 175)  & (94 + 127 - 210 + 149 ^ 114 + 13 - 80 + 138 ^ -" ".length());
        constants2[1] = (0x27 ^ 0x5e) + (0x20 ^ 0x63) - (0x58 ^ 0x25) + (0xc8 ^ 0x89);
        constants2[2] = 0xac ^ 0xb7 ^ (0xde ^ 0xbd);
        constants2[3] = "  ".length();
        constants2[4] = (0x79 ^ 0x17) + (0x87 ^ 0xb4) - "   ".length() + (8 ^ 4);
        constants2[5] = 73 + 122 - 23 + 1 + (109 + 56 - 63 + 76) - (~0x5a43 & 0x5b7f) + (39 + 109 - 61 + 68);
        constants2[6] = 80 + 5 - -16 + 119;
        constants2[7] = " ".length();
        constants2[8] = 192 + 158 - 247 + 129 ^ 0 + 3 - -102 + 35;
        constants2[9] = 0x61 ^ 0x4c;
        constants2[10] = 0x6b ^ 0x55;
        constants2[11] = 0x82 ^ 0xbe;
        constants2[12] = 0x3a ^ 0x20;
        constants2[13] = ~0x20a9 & 0x3fe9;
        constants2[14] = ~0xa2 & 0x1fe3;
        constants2[15] = -(0xd7 ^ 0xc5) & (~8 & 0x1f5b);
        constants2[16] = 0x3b ^ 0x23 ^ (0x16 ^ 0x48);
        constants2[17] = 0x5b ^ 0x45;
        constants2[18] = ~0x603c & 0x7f7f;
        constants2[19] = 0x2b ^ 0x2f;
        constants2[20] = "   ".length();
        constants2[21] = -(~0x4108 & 0x7dbf) & (~0x4008 & 0x7dfe);
        constants2[22] = 23 + 113 - 129 + 153;
        constants2[23] = 0xf6 ^ 0x91 ^ (0x5a ^ 0x1e);
        constants2[24] = 6 ^ 0x4d ^ (0x67 ^ 0x74);
        constants2[25] = 0xbf ^ 0xb7;
        constants2[26] = 0x93 ^ 0x95;
        constants2[27] = 0x6f ^ 0x6a;
        constants2[28] = 0x6c ^ 0x2d;
        constants2[29] = 174 + 15 - 182 + 183 ^ 43 + 89 - 100 + 118;
        constants2[30] = 0x4f ^ 0x7a ^ (0x4a ^ 0x6b);
        constants2[31] = 0x5b ^ 0x69;
        constants2[32] = -(0x3f ^ 0xf ^ (0x95 ^ 0xa0));
        constants2[33] = ~0x3422 & 0x37ff;
        constants2[34] = 0x91 ^ 0x9b;
        constants2[35] = 0x60 ^ 0x67;
        constants2[36] = 0xf5 ^ 0xb6 ^ (0x7d ^ 0x72);
        constants2[37] = 75 + 27 - 63 + 163 ^ 89 + 179 - 190 + 119;
        constants2[38] = 0x53 ^ 0x57 ^ (0xe7 ^ 0xb6);
        constants2[39] = 0x4e ^ 0xc;
        constants2[40] = 0x64 ^ 0x6f;
        constants2[41] = 9 ^ 0x38 ^ (0x10 ^ 0x3a);
        constants2[42] = 0xf ^ 0x13;
        constants2[43] = 0x24 ^ 0x33 ^ (0xd0 ^ 0x84) & ~(0xd5 ^ 0x81);
        constants2[44] = 0x49 ^ 0x7a ^ (0x93 ^ 0xb8);
        constants2[45] = 0x5b ^ 0x42;
        constants2[46] = 6 + 62 - -59 + 22 ^ 120 + 86 - 73 + 23;
    }
    
    /**
     * Forwards every key code to the name field without checking focus, so typed keys reach the
     * field even while a chooser row has focus.
     */
    public final void onKeyPressed(final int code) {
        CreateCharScreen.nameField.onKey(code);
    }
    
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    public CreateCharScreen() {
        // The layout follows GameState.screenWidth and height as they are at the first
        // getInstance().
        this.selectMode = CreateCharScreen.constants2[0];
        // The compact layout applies only when the screen is exactly constants2[1] wide. There the
        // popup is constants2[1] wide and pinned at popupY constants2[0]. Otherwise the popup is
        // centered vertically using constants2[6], not the height passed to setPopupSize. Dividing
        // by constants2[3] (two) halves the slack: a 240-wide screen with a 200-wide popup gives
        // popupX 20.
        if (isEqual(GameState.screenWidth, CreateCharScreen.constants2[1])) {
            World.setPopupSize(CreateCharScreen.constants2[1], CreateCharScreen.constants2[2]);
            World.popupX = (GameState.screenWidth - CreateCharScreen.constants2[1]) / CreateCharScreen.constants2[3];
            World.popupY = CreateCharScreen.constants2[0];
        }
        else {
            World.setPopupSize(CreateCharScreen.constants2[4], CreateCharScreen.constants2[5]);
            World.popupX = (GameState.screenWidth - CreateCharScreen.constants2[4]) / CreateCharScreen.constants2[3];
            World.popupY = (GameState.screenHeight - CreateCharScreen.constants2[6]) / CreateCharScreen.constants2[3];
        }
        // Both indices are set here and again below, but show later replaces them from the tick
        // counter. These starting values matter only if paint or update runs before show.
        CreateCharScreen.genderIndex = CreateCharScreen.constants2[7];
        CreateCharScreen.nameField = new InputField();
        CreateCharScreen.nameField.label = Resources.charNameText;
        CreateCharScreen.nameField.width = CreateCharScreen.constants2[8];
        // The next line overwrites this x and centers the field as popupX + popupWidth/2 -
        // width/2. With popupX 20, popupWidth 200 and a field 160 wide, x = 20 + 100 - 80 = 40.
        CreateCharScreen.nameField.x = World.popupX + CreateCharScreen.constants2[9];
        CreateCharScreen.nameField.x = World.popupX + World.popupWidth / CreateCharScreen.constants2[3] - CreateCharScreen.nameField.width / CreateCharScreen.constants2[3];
        CreateCharScreen.nameField.y = World.popupY + CreateCharScreen.constants2[10];
        // On the compact layout the width changes after x was centered with the old width. paint
        // recomputes x from the current width on every frame, so the field is re-centered there.
        if (isEqual(GameState.screenWidth, CreateCharScreen.constants2[1])) {
            CreateCharScreen.nameField.width = CreateCharScreen.constants2[11];
        }
        CreateCharScreen.nameField.height = CreateCharScreen.constants2[12];
        // constants2[7] is one, so the field starts active.
        CreateCharScreen.nameField.active = (CreateCharScreen.constants2[7] != 0);
        CreateCharScreen.nameField.setMode(CreateCharScreen.constants2[0]);
        CreateCharScreen.genderIndex = CreateCharScreen.constants2[7];
        CreateCharScreen.styleIndex = CreateCharScreen.constants2[0];
        // Every item gets this screen as its Callback plus a numeric constant. handle acts only on
        // ids 8000 to 8003 and ignores all others.
        super.centerButton = new MenuItem(Resources.createText, this, CreateCharScreen.constants2[13], null);
        super.leftButton = new MenuItem(Resources.backText, this, CreateCharScreen.constants2[14], null);
        // Both chooser buttons are centered on the popup using GameScreen.itemWidth. The gender
        // button sits constants2[16] + constants2[17] below popupY, and the style button sits
        // constants2[16] + constants2[16] below it.
        this.genderButton = new MenuItem("", this, CreateCharScreen.constants2[15], World.popupX + World.popupWidth / CreateCharScreen.constants2[3] - GameScreen.itemWidth / CreateCharScreen.constants2[3], World.popupY + CreateCharScreen.constants2[16] + CreateCharScreen.constants2[17]);
        this.styleButton = new MenuItem("", this, CreateCharScreen.constants2[18], World.popupX + World.popupWidth / CreateCharScreen.constants2[3] - GameScreen.itemWidth / CreateCharScreen.constants2[3], World.popupY + CreateCharScreen.constants2[16] + CreateCharScreen.constants2[16]);
        // Focus starts on the name row, so the name field's clear button is the first right soft
        // key. update swaps it out when focus moves to the gender row.
        super.rightButton = CreateCharScreen.nameField.clearButton;
    }
    
    /**
     * Draws, in order, the background, the popup box, the three-part preview, either focus arrows
     * or the chooser widgets, then the name field and the base soft keys. Everything sits in one
     * try block, so an exception such as a bad index drops the rest of the frame and is only
     * logged.
     */
    public final void paint(final ScaledGraphics scaledGraphics) {
        try {
            GameState.paintBackground(scaledGraphics);
            WidgetPainter.drawBox(World.popupX, World.popupY, World.popupWidth, World.popupHeight, scaledGraphics);
            // Row spacing, with a different value on the compact layout. Keyboard arrows step by it
            // per row, and the second label sits twice it (rowSpacing << 1) down.
            int rowSpacing = CreateCharScreen.constants2[29];
            if (isEqual(GameState.screenWidth, CreateCharScreen.constants2[1])) {
                rowSpacing = CreateCharScreen.constants2[30];
            }
            // The chosen column picks the part id from headIds, while the other two tables
            // depend only on the row. All three ids index World.charParts directly, so
            // out-of-range ids throw and end up in the catch below.
            final int headId = CreateCharScreen.headIds[CreateCharScreen.genderIndex][CreateCharScreen.styleIndex];
            final int bodyId = CreateCharScreen.bodyIds[CreateCharScreen.genderIndex];
            final int legsId = CreateCharScreen.legIds[CreateCharScreen.genderIndex];
            final FrameSet head = World.charParts[headId];
            final FrameSet body = World.charParts[bodyId];
            final FrameSet legs = World.charParts[legsId];
            // The preview is centered on the screen's middle rather than the popup's. baseY is the
            // line from which each part's vertical offset is subtracted.
            final int centerX = GameState.screenWidth / CreateCharScreen.constants2[3];
            final int baseY = World.popupY + CreateCharScreen.constants2[31];
            // Character preview, one part per table
            Drawing.drawIcon(scaledGraphics, head.parts[Char.partPlaces[CreateCharScreen.constants2[0]][CreateCharScreen.constants2[0]][CreateCharScreen.constants2[0]]].imageId, centerX + Char.partPlaces[CreateCharScreen.constants2[0]][CreateCharScreen.constants2[0]][CreateCharScreen.constants2[7]] + head.parts[Char.partPlaces[CreateCharScreen.constants2[0]][CreateCharScreen.constants2[0]][CreateCharScreen.constants2[0]]].offsetX, baseY - Char.partPlaces[CreateCharScreen.constants2[0]][CreateCharScreen.constants2[0]][CreateCharScreen.constants2[3]] + head.parts[Char.partPlaces[CreateCharScreen.constants2[0]][CreateCharScreen.constants2[0]][CreateCharScreen.constants2[0]]].offsetY, CreateCharScreen.constants2[0], CreateCharScreen.constants2[0]);
            Drawing.drawIcon(scaledGraphics, body.parts[Char.partPlaces[CreateCharScreen.constants2[0]][CreateCharScreen.constants2[7]][CreateCharScreen.constants2[0]]].imageId, centerX + Char.partPlaces[CreateCharScreen.constants2[0]][CreateCharScreen.constants2[7]][CreateCharScreen.constants2[7]] + body.parts[Char.partPlaces[CreateCharScreen.constants2[0]][CreateCharScreen.constants2[7]][CreateCharScreen.constants2[0]]].offsetX, baseY - Char.partPlaces[CreateCharScreen.constants2[0]][CreateCharScreen.constants2[7]][CreateCharScreen.constants2[3]] + body.parts[Char.partPlaces[CreateCharScreen.constants2[0]][CreateCharScreen.constants2[7]][CreateCharScreen.constants2[0]]].offsetY, CreateCharScreen.constants2[0], CreateCharScreen.constants2[0]);
            Drawing.drawIcon(scaledGraphics, legs.parts[Char.partPlaces[CreateCharScreen.constants2[0]][CreateCharScreen.constants2[3]][CreateCharScreen.constants2[0]]].imageId, centerX + Char.partPlaces[CreateCharScreen.constants2[0]][CreateCharScreen.constants2[3]][CreateCharScreen.constants2[7]] + legs.parts[Char.partPlaces[CreateCharScreen.constants2[0]][CreateCharScreen.constants2[3]][CreateCharScreen.constants2[0]]].offsetX, baseY - Char.partPlaces[CreateCharScreen.constants2[0]][CreateCharScreen.constants2[3]][CreateCharScreen.constants2[3]] + legs.parts[Char.partPlaces[CreateCharScreen.constants2[0]][CreateCharScreen.constants2[3]][CreateCharScreen.constants2[0]]].offsetY, CreateCharScreen.constants2[0], CreateCharScreen.constants2[0]);
            // Arrows appear only outside touch mode, and only beside the row whose index equals
            // focus. Rows run from 0 to focusLabels.length - 1, the same range that update wraps
            // focus within.
            if (isZero2(GameState.touchMode ? 1 : 0)) {
                int row = CreateCharScreen.constants2[0];
                while (isLessThan(row, Resources.focusLabels.length)) {
                    if (isEqual(CreateCharScreen.focus, row)) {
                        int rowOffset;
                        // Rows after the first get an extra constants2[32] added to their y. The
                        // first row gets constants2[0] instead.
                        if (isPositive(row)) {
                            rowOffset = CreateCharScreen.constants2[32];
                        }
                        else {
                            rowOffset = CreateCharScreen.constants2[0];
                        }
                        final int leftArrowIcon = CreateCharScreen.constants2[33];
                        final int leftArrowX = World.popupX + CreateCharScreen.constants2[34];
                        // Blinking arrows beside the focused row
                        int leftBob;
                        // When tick % constants2[35] exceeds three, each arrow moves one pixel:
                        // the left arrow's bob is added and the right arrow's is subtracted. Both
                        // use the same test, so the arrows step inward together and then back out.
                        if (isGreaterThan(GameState.tick % CreateCharScreen.constants2[35], CreateCharScreen.constants2[20])) {
                            leftBob = CreateCharScreen.constants2[7];
                        }
                        else {
                            leftBob = CreateCharScreen.constants2[0];
                        }
                        Drawing.drawIcon(scaledGraphics, leftArrowIcon, leftArrowX + leftBob, World.popupY + CreateCharScreen.constants2[36] + row * rowSpacing + rowOffset, CreateCharScreen.constants2[3], Tables.gapSmall);
                        final int rightArrowIcon = CreateCharScreen.constants2[33];
                        final int rightArrowX = World.popupX + World.popupWidth - CreateCharScreen.constants2[37];
                        int rightBob;
                        if (isGreaterThan(GameState.tick % CreateCharScreen.constants2[35], CreateCharScreen.constants2[20])) {
                            rightBob = CreateCharScreen.constants2[7];
                        }
                        else {
                            rightBob = CreateCharScreen.constants2[0];
                        }
                        Drawing.drawIcon(scaledGraphics, rightArrowIcon, rightArrowX - rightBob, World.popupY + CreateCharScreen.constants2[36] + row * rowSpacing + rowOffset, CreateCharScreen.constants2[0], Tables.gapSmall);
                    }
                    ++row;
                }
            }
            // In touch mode the chooser buttons paint themselves with their labels. In key mode
            // the same rectangles are framed, the focused one is filled, and the labels are drawn
            // as text at rowSpacing steps.
            if (isNonZero2(GameState.touchMode ? 1 : 0)) {
                this.genderButton.text = Resources.genderNames[CreateCharScreen.genderIndex];
                this.genderButton.paint(scaledGraphics);
                // styleNames is indexed by both choosers. Each styleNames row therefore needs at
                // least styleNames[0].length entries, because that is the bound update and handle
                // wrap styleIndex against.
                this.styleButton.text = Resources.styleNames[CreateCharScreen.genderIndex][CreateCharScreen.styleIndex];
                this.styleButton.paint(scaledGraphics);
            }
            else {
                WidgetPainter.drawBevelFrame(this.genderButton.x, this.genderButton.y, this.genderButton.width, this.genderButton.height, scaledGraphics);
                // Focus 1 (constants2[7]) highlights the gender frame and focus 2 (constants2[3])
                // the style frame. The frame is drawn again after the fill so it stays visible on
                // top of it.
                if (isEqual(CreateCharScreen.focus, CreateCharScreen.constants2[7])) {
                    scaledGraphics.setColor(WidgetPainter.highlightColor);
                    scaledGraphics.fillRect(this.genderButton.x, this.genderButton.y, this.genderButton.width, this.genderButton.height);
                    WidgetPainter.drawBevelFrame(this.genderButton.x, this.genderButton.y, this.genderButton.width, this.genderButton.height, scaledGraphics);
                }
                WidgetPainter.drawBevelFrame(this.styleButton.x, this.styleButton.y, this.styleButton.width, this.styleButton.height, scaledGraphics);
                if (isEqual(CreateCharScreen.focus, CreateCharScreen.constants2[3])) {
                    scaledGraphics.setColor(WidgetPainter.highlightColor);
                    scaledGraphics.fillRect(this.styleButton.x, this.styleButton.y, this.styleButton.width, this.styleButton.height);
                    WidgetPainter.drawBevelFrame(this.styleButton.x, this.styleButton.y, this.styleButton.width, this.styleButton.height, scaledGraphics);
                }
                // The gender label is drawn rowSpacing below the base offset and the style label
                // twice that. With a rowSpacing of 20 they land 20 and 40 below it.
                Font.regular.drawString(scaledGraphics, Resources.genderNames[CreateCharScreen.genderIndex], World.popupX + CreateCharScreen.constants2[38], World.popupY + CreateCharScreen.constants2[39] + rowSpacing, CreateCharScreen.constants2[3]);
                Font.regular.drawString(scaledGraphics, Resources.styleNames[CreateCharScreen.genderIndex][CreateCharScreen.styleIndex], World.popupX + CreateCharScreen.constants2[38], World.popupY + CreateCharScreen.constants2[39] + (rowSpacing << CreateCharScreen.constants2[7]), CreateCharScreen.constants2[3]);
            }
            // Re-centered on every frame so the field follows the current width and the current
            // popup position.
            CreateCharScreen.nameField.x = World.popupX + World.popupWidth / CreateCharScreen.constants2[3] - CreateCharScreen.nameField.width / CreateCharScreen.constants2[3];
            CreateCharScreen.nameField.y = World.popupY + CreateCharScreen.constants2[10];
            CreateCharScreen.nameField.hint = Resources.charNameText;
            CreateCharScreen.nameField.paint(scaledGraphics);
            super.paint(scaledGraphics);
            // Leaves the graphics color set to constants2[0] for whatever paints next.
            scaledGraphics.setColor(CreateCharScreen.constants2[0]);
        }
        catch (Exception ex) {
            System.out.println("CreateCharScr.paint(): 0");
            ex.printStackTrace();
        }
    }
    
    public static void _cinitclone() {
        // Every array below is sized and filled from constants2.
        initConstants2();
        // headIds gets constants2[3] rows, which is "  ".length(), so two. show() picks
        // genderIndex as frameCount % 2 to stay inside it.
        final int[][] heads = new int[CreateCharScreen.constants2[3]][];
        // The two rows are indexed by constants2[0] and constants2[7]. Each row has constants2[19]
        // slots, filled at the indices constants2[0], [7], [3] and [20], and each value is a part
        // id into World.charParts.
        final int maleRow = CreateCharScreen.constants2[0];
        final int[] maleHeads = new int[CreateCharScreen.constants2[19]];
        maleHeads[CreateCharScreen.constants2[0]] = CreateCharScreen.constants2[40];
        maleHeads[CreateCharScreen.constants2[7]] = CreateCharScreen.constants2[12];
        maleHeads[CreateCharScreen.constants2[3]] = CreateCharScreen.constants2[41];
        maleHeads[CreateCharScreen.constants2[20]] = CreateCharScreen.constants2[42];
        heads[maleRow] = maleHeads;
        final int femaleRow = CreateCharScreen.constants2[7];
        final int[] femaleHeads = new int[CreateCharScreen.constants2[19]];
        femaleHeads[CreateCharScreen.constants2[0]] = CreateCharScreen.constants2[3];
        femaleHeads[CreateCharScreen.constants2[7]] = CreateCharScreen.constants2[43];
        femaleHeads[CreateCharScreen.constants2[3]] = CreateCharScreen.constants2[44];
        femaleHeads[CreateCharScreen.constants2[20]] = CreateCharScreen.constants2[45];
        heads[femaleRow] = femaleHeads;
        headIds = heads;
        // bodyIds and legIds hold one entry per headIds row.
        final int[] bodies = new int[CreateCharScreen.constants2[3]];
        bodies[CreateCharScreen.constants2[0]] = CreateCharScreen.constants2[46];
        bodies[CreateCharScreen.constants2[7]] = CreateCharScreen.constants2[0];
        bodyIds = bodies;
        final int[] legs = new int[CreateCharScreen.constants2[3]];
        legs[CreateCharScreen.constants2[0]] = CreateCharScreen.constants2[34];
        legs[CreateCharScreen.constants2[7]] = CreateCharScreen.constants2[7];
        legIds = legs;
    }
    
    public static void _clears() {
    }
    
    /**
     * The order of steps matters. Focus moves first, then the focused row reads its keys in the
     * same call, then the pointer is checked, then super.update runs on the same input. Keys and
     * pointer are cleared last so that one press is handled only once.
     */
    public final void update() {
        // The decrement runs only when the key is pressed, because && short-circuits, and a
        // negative result wraps to the last label. With three labels, focus 0 becomes -1 and then
        // 2; the increment below turns 2 into 3 and then 0.
        if (isNonZero2(GameState.keyPressed[CreateCharScreen.constants2[3]] ? 1 : 0) && isNegative(--CreateCharScreen.focus)) {
            CreateCharScreen.focus = Resources.focusLabels.length - CreateCharScreen.constants2[7];
        }
        if (isNonZero2(GameState.keyPressed[CreateCharScreen.constants2[25]] ? 1 : 0) && isAtLeast(++CreateCharScreen.focus, Resources.focusLabels.length)) {
            CreateCharScreen.focus = CreateCharScreen.constants2[0];
        }
        // The name row restores the clear button and the gender row sets rightButton to null. The
        // style row leaves it unchanged, so moving from gender to style keeps rightButton null.
        if (isZero2(CreateCharScreen.focus)) {
            super.rightButton = CreateCharScreen.nameField.clearButton;
            CreateCharScreen.nameField.update();
        }
        if (isEqual(CreateCharScreen.focus, CreateCharScreen.constants2[7])) {
            // genderIndex wraps at both ends: below 0 it becomes genderNames.length - 1, and above that
            // it returns to 0.
            if (isNonZero2(GameState.keyPressed[CreateCharScreen.constants2[19]] ? 1 : 0) && isNegative(--CreateCharScreen.genderIndex)) {
                CreateCharScreen.genderIndex = Resources.genderNames.length - CreateCharScreen.constants2[7];
            }
            if (isNonZero2(GameState.keyPressed[CreateCharScreen.constants2[26]] ? 1 : 0) && isGreaterThan(++CreateCharScreen.genderIndex, Resources.genderNames.length - CreateCharScreen.constants2[7])) {
                CreateCharScreen.genderIndex = CreateCharScreen.constants2[0];
            }
            // No right button while the row chooser has focus. reset() null-checks rightButton for
            // this reason.
            super.rightButton = null;
        }
        if (isEqual(CreateCharScreen.focus, CreateCharScreen.constants2[3])) {
            if (isNonZero2(GameState.keyPressed[CreateCharScreen.constants2[19]] ? 1 : 0) && isNegative(--CreateCharScreen.styleIndex)) {
                // Both rows wrap against styleNames[0].length, so every row is treated as having
                // that many options.
                CreateCharScreen.styleIndex = Resources.styleNames[CreateCharScreen.constants2[0]].length - CreateCharScreen.constants2[7];
            }
            if (isNonZero2(GameState.keyPressed[CreateCharScreen.constants2[26]] ? 1 : 0) && isGreaterThan(++CreateCharScreen.styleIndex, Resources.styleNames[CreateCharScreen.constants2[0]].length - CreateCharScreen.constants2[7])) {
                CreateCharScreen.styleIndex = CreateCharScreen.constants2[0];
            }
        }
        // On a pointer release inside the strip at popupY + constants2[28], titleRowHeight tall,
        // focus returns to the name row.
        if (isNonZero2(GameState.pointerReleased ? 1 : 0) && isNonZero2(GameState.isPointerInRect(World.popupX + CreateCharScreen.constants2[27], World.popupY + CreateCharScreen.constants2[28], World.popupWidth - CreateCharScreen.constants2[27], GameScreen.titleRowHeight) ? 1 : 0)) {
            CreateCharScreen.focus = CreateCharScreen.constants2[0];
        }
        super.update();
        GameState.clearKeys();
        GameState.clearPointer();
    }
    
    private static boolean isNotNull2(final Object o) {
        return o != null;
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    /**
     * Switches on the item id. There is no default case, so any other id leaves the state
     * unchanged.
     */
    public final void handle(final int id, final Object data) {
        switch (id) {
            case 8002: {
                // A tap on the gender button moves focus to the gender row and steps genderIndex
                // down by one, wrapping from 0 to the last gender name.
                this.selectMode = CreateCharScreen.constants2[7];
                CreateCharScreen.focus = CreateCharScreen.constants2[7];
                if (!isEqual(this.selectMode, CreateCharScreen.focus)) {
                    break;
                }
                --CreateCharScreen.genderIndex;
                if (isNegative(CreateCharScreen.genderIndex)) {
                    CreateCharScreen.genderIndex = Resources.genderNames.length - CreateCharScreen.constants2[7];
                }
                break;
            }
            case 8003: {
                // A tap on the style button moves focus to the style row and steps styleIndex up
                // by one. It wraps to 0 once past styleNames[0].length - 1.
                this.selectMode = CreateCharScreen.constants2[3];
                CreateCharScreen.focus = CreateCharScreen.constants2[3];
                if (!isEqual(this.selectMode, CreateCharScreen.focus)) {
                    break;
                }
                ++CreateCharScreen.styleIndex;
                if (isGreaterThan(CreateCharScreen.styleIndex, Resources.styleNames[CreateCharScreen.constants2[0]].length - CreateCharScreen.constants2[7])) {
                    CreateCharScreen.styleIndex = CreateCharScreen.constants2[0];
                    break;
                }
                break;
            }
            case 8000: {
                // Sends the typed name, the row index and the part id from headIds for the
                // current row and column, not the column itself.
                Network.getInstance().createChar(CreateCharScreen.nameField.getText(), CreateCharScreen.genderIndex, CreateCharScreen.headIds[CreateCharScreen.genderIndex][CreateCharScreen.styleIndex]);
                break;
            }
            case 8001: {
                // Back leads to the login screen when the account has no character, otherwise to
                // the character list.
                if (isNonZero2(CharSelectScreen.getInstance().noCharacters ? 1 : 0)) {
                    GameState.loginScreen.show();
                    break;
                }
                CharSelectScreen.getInstance().show();
                break;
            }
        }
    }
    
    public final void show() {
        // Starting row and column come from the frame counter so each visit opens on a varying
        // choice. styleIndex's bound, constants2[19], is also the length of each headIds row.
        CreateCharScreen.genderIndex = GameState.tick % CreateCharScreen.constants2[3];
        CreateCharScreen.styleIndex = GameState.tick % CreateCharScreen.constants2[19];
        super.show();
    }
    
    /**
     * Creates the instance on the first call and returns the same one on every later call.
     */
    public static CreateCharScreen getInstance() {
        if (isNull2(CreateCharScreen.instance)) {
            CreateCharScreen.instance = new CreateCharScreen();
        }
        return CreateCharScreen.instance;
    }
    
    public final void reset() {
        // worldX advances by one on each call. Once it passes screenWidth * 3 + constants2[8] it
        // restarts at constants2[8], so for a 240-wide screen the limit is 720 plus constants2[8].
        if (isGreaterThan(World.worldX += CreateCharScreen.constants2[7], GameState.screenWidth * CreateCharScreen.constants2[20] + CreateCharScreen.constants2[8])) {
            World.worldX = CreateCharScreen.constants2[8];
        }
        // On touch screens at least constants2[21] wide, the three soft keys line up along the
        // bottom around the horizontal center. Each key is null-checked because rightButton can be
        // null.
        if (isNonZero2(GameState.touchMode ? 1 : 0) && isAtLeast(GameState.screenWidth, CreateCharScreen.constants2[21])) {
            if (isNotNull2(super.leftButton)) {
                super.leftButton.x = GameState.screenWidth / CreateCharScreen.constants2[3] - CreateCharScreen.constants2[22];
                super.leftButton.y = GameState.screenHeight - CreateCharScreen.constants2[12];
            }
            if (isNotNull2(super.centerButton)) {
                super.centerButton.x = GameState.screenWidth / CreateCharScreen.constants2[3] - CreateCharScreen.constants2[23];
                super.centerButton.y = GameState.screenHeight - CreateCharScreen.constants2[12];
            }
            if (isNotNull2(super.rightButton)) {
                super.rightButton.x = GameState.screenWidth / CreateCharScreen.constants2[3] + CreateCharScreen.constants2[24];
                super.rightButton.y = GameState.screenHeight - CreateCharScreen.constants2[12];
            }
        }
        // Both chooser buttons are activated on every reset, each guarded by a null check.
        if (isNotNull2(this.styleButton)) {
            this.styleButton.activate();
        }
        if (isNotNull2(this.genderButton)) {
            this.genderButton.activate();
        }
    }
    
    private static boolean isZero2(final int n) {
        return n == 0;
    }
    
    private static boolean isGreaterThan(final int value, final int n) {
        return value > n;
    }
}
