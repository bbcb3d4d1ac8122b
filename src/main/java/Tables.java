/**
 * Lookup tables built once in the static initializer. The menus' background themes: the layer
 * images (themeLayers) and the sky colour (themeColors) of each, both indexed by the theme.
 */
public final class Tables {

    /**
     * Like the other size and gap fields, it is assigned only once, in _cinitclone, from one
     * constants slot.
     */
    public static int sizeMax;
    /**
     * Equals constants[0], which is also the outer length of themeLayers and the length of
     * themeColors.
     */
    public static int themeCount;
    public static int sizeSmall;
    private static int[] constants;
    public static int gap;
    public static int sizeLarge;
    public static int sizeMedium;
    public static int gapSmall;
    /**
     * One row per theme index. Every row built here has constants[9] entries and is filled only at
     * positions constants[8], constants[10], constants[11] and constants[6].
     */
    public static int[][] themeLayers;
    // One color per theme, 0 where the theme has none
    public static int[] themeColors;
    public static int sizeXLarge;

    static {
        // _cinitclone runs here, so all the public static fields are set once the class has
        // initialized.
        NHQuyet.regClass(91);
        _cinitclone();
    }

    private static void initConstants() {
        // Slots 0 to 23 supply the sizes, the gaps and the row and column indexes used to build
        // themeLayers. Slots 24 to 35 hold the colour values stored in themeColors.
        constants = new int[36];
        constants[0] = 0xef ^ 0xa0 ^ (0xe4 ^ 0xba);
        constants[1] = 0x11 ^ 5;
        constants[2] = 177 + 153 - 321 + 177 ^ 153 + 46 - 161 + 124;
        constants[3] = 0x49 ^ 0x68;
        constants[4] = 0x64 ^ 0x54 ^ (0x8e ^ 0x9a);
        constants[5] = 0xaf ^ 0x87;
        constants[6] = "   ".length();
        constants[7] = 0xc5 ^ 0x82 ^ (0xf4 ^ 0xb5);
        constants[8] = (2 ^ 4) & ~(0x4c ^ 0x4a);
        constants[9] = 0x73 ^ 0x77;
        constants[10] = " ".length();
        constants[11] = "  ".length();
        constants[12] = 0x9b ^ 0x9e;
        // -" ".length() is -1 by the language. Several rows below put this value in their later
        // positions instead of a layer value.
        constants[13] = -" ".length();
        constants[14] = 0x34 ^ 0x33;
        constants[15] = 0xa7 ^ 0xaf;
        constants[16] = 0x61 ^ 0x68;
        constants[17] = 0xf8 ^ 0xa6 ^ (0xf5 ^ 0xa1);
        constants[18] = 0x8c ^ 0x87;
        constants[19] = 46 + 117 - 81 + 66 ^ 99 + 75 - 131 + 109;
        constants[20] = 0xbb ^ 0xb6;
        constants[21] = 0xb0 ^ 0xbe;
        constants[22] = 69 + 92 - 106 + 82 ^ 114 + 106 - 153 + 67;
        constants[23] = 0x19 ^ 9;
        // The colour constants from here on are built from bitwise masks and only stored in
        // themeColors, never used as indexes.
        constants[24] = -(~0x67ca & 0x77cb) & (~0x4011 & 0x55faff);
        constants[25] = ~0x7807 & 0x48f8ff;
        constants[26] = -(~0x6801 & 0x6fad) & (~0x4800 & 0x105fbb);
        constants[27] = ~0x808 & 0x1fcbfd;
        constants[28] = -(~0x908 & 0xf0d) & (~0x2102 & 0xa0fffe);
        constants[29] = ~0x11 & 0x268dd7;
        constants[30] = ~0x360 & 0x171b68;
        constants[31] = ~0x4000 & 0xffffbc;
        constants[32] = -(~0xc48 & 0x6f5e) & (~0 & 0x13ffbf);
        constants[33] = -(~0x78b0 & 0x79bb) & (~0x40 & 0x4a7fff);
        constants[34] = -(~0x408 & 0x2d6e) & (~0x90 & 0x2e39ff);
        constants[35] = ~0x130 & 0x426bb4;
    }

    /**
     * Sets the size and gap fields and builds themeLayers and themeColors.
     */
    public static void _cinitclone() {
        initConstants();
        // The size and gap fields copy constants 0 to 7 before the tables are built. Those same
        // slots double as indexes below, so changing one also moves table positions.
        themeCount = constants[0];
        sizeSmall = constants[1];
        sizeMedium = constants[2];
        sizeLarge = constants[3];
        sizeXLarge = constants[4];
        sizeMax = constants[5];
        gapSmall = constants[6];
        gap = constants[7];
        // The outer length is constants[0], the same value stored in themeCount, so
        // themeLayers.length always equals themeCount.
        final int[][] table = new int[constants[0]][];
        // This row and the one at constants[11] are allocated but never filled, so all their
        // entries stay 0.
        table[constants[8]] = new int[constants[9]];
        final int index1 = constants[10];
        final int[] row1 = new int[constants[9]];
        // Each filled row repeats one value across its positions. Row indexes and values walk the
        // same chain of constants with the value one step behind, so this row at constants[10]
        // holds constants[10] and the next, at constants[6], holds constants[11].
        row1[constants[8]] = constants[10];
        row1[constants[10]] = constants[10];
        row1[constants[11]] = constants[10];
        row1[constants[6]] = constants[10];
        table[index1] = row1;
        table[constants[11]] = new int[constants[9]];
        final int index2 = constants[6];
        final int[] row2 = new int[constants[9]];
        row2[constants[8]] = constants[11];
        row2[constants[10]] = constants[11];
        row2[constants[11]] = constants[11];
        row2[constants[6]] = constants[11];
        table[index2] = row2;
        final int index3 = constants[9];
        final int[] row3 = new int[constants[9]];
        row3[constants[8]] = constants[6];
        row3[constants[10]] = constants[6];
        row3[constants[11]] = constants[6];
        row3[constants[6]] = constants[6];
        table[index3] = row3;
        final int index4 = constants[12];
        final int[] row4 = new int[constants[9]];
        row4[constants[8]] = constants[9];
        // Unlike the rows before it, this row mixes its value with constants[13] in the middle
        // positions. Later rows use the same pattern to mark positions that carry no layer.
        row4[constants[10]] = constants[13];
        row4[constants[11]] = constants[13];
        row4[constants[6]] = constants[9];
        table[index4] = row4;
        final int index5 = constants[7];
        final int[] row5 = new int[constants[9]];
        row5[constants[8]] = constants[12];
        row5[constants[10]] = constants[12];
        row5[constants[11]] = constants[12];
        row5[constants[6]] = constants[13];
        table[index5] = row5;
        final int index6 = constants[14];
        final int[] row6 = new int[constants[9]];
        row6[constants[8]] = constants[7];
        row6[constants[10]] = constants[7];
        row6[constants[11]] = constants[7];
        row6[constants[6]] = constants[12];
        table[index6] = row6;
        final int index7 = constants[15];
        final int[] row7 = new int[constants[9]];
        row7[constants[8]] = constants[14];
        row7[constants[10]] = constants[14];
        row7[constants[11]] = constants[13];
        row7[constants[6]] = constants[13];
        table[index7] = row7;
        final int index8 = constants[16];
        final int[] row8 = new int[constants[9]];
        row8[constants[8]] = constants[15];
        row8[constants[10]] = constants[15];
        row8[constants[11]] = constants[15];
        row8[constants[6]] = constants[14];
        table[index8] = row8;
        final int index9 = constants[17];
        final int[] row9 = new int[constants[9]];
        row9[constants[8]] = constants[16];
        row9[constants[10]] = constants[13];
        row9[constants[11]] = constants[13];
        row9[constants[6]] = constants[15];
        table[index9] = row9;
        final int index10 = constants[18];
        final int[] row10 = new int[constants[9]];
        row10[constants[8]] = constants[17];
        row10[constants[10]] = constants[13];
        row10[constants[11]] = constants[13];
        row10[constants[6]] = constants[16];
        table[index10] = row10;
        final int index11 = constants[19];
        final int[] row11 = new int[constants[9]];
        row11[constants[8]] = constants[18];
        row11[constants[10]] = constants[13];
        row11[constants[11]] = constants[13];
        row11[constants[6]] = constants[13];
        // The only row where every position after the first is constants[13].
        table[index11] = row11;
        final int index12 = constants[20];
        final int[] row12 = new int[constants[9]];
        row12[constants[8]] = constants[20];
        row12[constants[10]] = constants[20];
        row12[constants[11]] = constants[13];
        row12[constants[6]] = constants[13];
        table[index12] = row12;
        final int index13 = constants[21];
        final int[] row13 = new int[constants[9]];
        row13[constants[8]] = constants[21];
        row13[constants[10]] = constants[21];
        row13[constants[11]] = constants[21];
        row13[constants[6]] = constants[13];
        table[index13] = row13;
        final int index14 = constants[22];
        final int[] row14 = new int[constants[9]];
        row14[constants[8]] = constants[22];
        row14[constants[10]] = constants[22];
        row14[constants[11]] = constants[13];
        row14[constants[6]] = constants[13];
        table[index14] = row14;
        final int index15 = constants[23];
        final int[] row15 = new int[constants[9]];
        row15[constants[8]] = constants[23];
        row15[constants[10]] = constants[23];
        row15[constants[11]] = constants[23];
        row15[constants[6]] = constants[13];
        table[index15] = row15;
        // Any outer index not assigned above stays null rather than an empty row.
        themeLayers = table;
        // Any slot not assigned below keeps Java's default 0, matching the comment on themeColors.
        final int[] colorTable = new int[constants[0]];
        // Values go into slots named by the same index constants as themeLayers, so themeColors[i]
        // pairs with themeLayers[i].
        colorTable[constants[8]] = constants[24];
        colorTable[constants[10]] = constants[25];
        colorTable[constants[11]] = constants[26];
        colorTable[constants[6]] = constants[27];
        // Two themes share the colour constants[27]; the same sharing happens further down with
        // constants[32].
        colorTable[constants[9]] = constants[27];
        // Three themes take constants[8], the same value that serves as the first row index above,
        // rather than a colour constant.
        colorTable[constants[12]] = constants[8];
        colorTable[constants[7]] = constants[28];
        colorTable[constants[14]] = constants[29];
        colorTable[constants[15]] = constants[30];
        colorTable[constants[16]] = constants[31];
        colorTable[constants[17]] = constants[8];
        colorTable[constants[18]] = constants[32];
        colorTable[constants[19]] = constants[32];
        colorTable[constants[20]] = constants[8];
        colorTable[constants[21]] = constants[33];
        colorTable[constants[22]] = constants[34];
        colorTable[constants[23]] = constants[35];
        themeColors = colorTable;
    }

    /**
     * Empty. Calling it changes no state.
     */
    public static void _clears() {
    }
}
