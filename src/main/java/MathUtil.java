/*
 * Fixed-point trigonometry from lookup tables, plus small helpers for random numbers, distance,
 * integer square roots, string splitting, rectangle hit tests, countdown text and resource
 * loading. Loading the class runs NHQuyet.regClass and then initTables, which fills the shared
 * constants array first, then sineTable, then the Random. Nearly every method reads constants for
 * sizes, bounds and shift amounts, so nothing here works before initConstants has run. cosTable
 * and tanTable are assigned only in buildTables, which the static initializer does not call, so it
 * must run after initTables and before cos or atan2 is used.
 */
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

/**
 * Every member is static and the tables are shared process-wide, so rebuilding them affects every
 * caller at once.
 */
public final class MathUtil {
    // tan(0..90 degrees) in fixed point, scaled by 1024
    private static int[] tanTable;
    /**
     * Assigned at the end of initTables; randomBelow and randomBetween read it without a null
     * check.
     */
    private static Random random;
    // sin(0..90 degrees) in fixed point, scaled by 1024
    private static short[] sineTable;
    // cos(0..90 degrees) in fixed point, scaled by 1024
    private static short[] cosTable;
    /**
     * Holds 179 values produced by initConstants and read by index throughout the class, as array
     * sizes, loop bounds, shift amounts, angle bounds and table entries.
     */
    private static int[] constants;
    static {
        NHQuyet.regClass(104);
        // Runs once when the class loads, right after the registration call; it does not build
        // cosTable or tanTable.
        initTables();
    }
    
    /**
     * Derives both tables from sineTable, so initTables must have completed first. Indexes
     * constants[1] through constants[2] inclusive are filled, which requires constants[2] to be
     * below constants[0], the shared table length.
     */
    public static void buildTables() {
        cosTable = new short[constants[0]];
        tanTable = new int[constants[0]];
        int i = constants[1];
        while (isAtMost(i, constants[2])) {
            // Reads sineTable from the opposite end of the filled range, so cosTable[constants[1]]
            // takes sineTable[constants[2]] and the last cosine entry takes the first sine entry.
            cosTable[i] = sineTable[constants[2] - i];
            // A zero cosine would make the division below throw ArithmeticException, so that entry
            // stores the fixed value constants[3] instead of a quotient.
            if (isZero(cosTable[i])) {
                tanTable[i] = constants[3];
            }
            else {
                // Shifting the sine left by constants[4] before dividing keeps fractional bits in
                // the quotient; dividing the two equally scaled values directly would truncate to
                // a whole number. Integer division truncates toward zero.
                tanTable[i] = (sineTable[i] << constants[4]) / cosTable[i];
            }
            ++i;
        }
    }
    
    private static boolean isNegative(final int n) {
        return n < 0;
    }
    
    public static void initTables() {
        // Every index and value below comes from constants, so it must be filled before anything
        // else here runs.
        initConstants();
        // Sized like cosTable and tanTable in buildTables; any index not assigned below keeps the
        // default 0.
        final short[] table = new short[constants[0]];
        // Each line stores one sine entry, with both the index and the value read from constants.
        // The cast to short keeps only the low 16 bits of a value.
        table[constants[1]] = (short)constants[1];
        table[constants[8]] = (short)constants[10];
        table[constants[9]] = (short)constants[11];
        table[constants[12]] = (short)constants[13];
        table[constants[14]] = (short)constants[15];
        table[constants[16]] = (short)constants[17];
        table[constants[18]] = (short)constants[19];
        table[constants[20]] = (short)constants[21];
        table[constants[22]] = (short)constants[23];
        table[constants[24]] = (short)constants[25];
        table[constants[4]] = (short)constants[26];
        table[constants[27]] = (short)constants[28];
        table[constants[29]] = (short)constants[30];
        table[constants[31]] = (short)constants[32];
        table[constants[33]] = (short)constants[34];
        table[constants[35]] = (short)constants[36];
        table[constants[37]] = (short)constants[38];
        table[constants[39]] = (short)constants[40];
        // constants[10] serves both as a value above and as an index here; the same double use
        // applies to constants[11], [13], [15] and [17] further down.
        table[constants[10]] = (short)constants[41];
        table[constants[42]] = (short)constants[43];
        table[constants[44]] = (short)constants[45];
        table[constants[46]] = (short)constants[47];
        table[constants[48]] = (short)constants[49];
        table[constants[50]] = (short)constants[51];
        table[constants[52]] = (short)constants[53];
        table[constants[54]] = (short)constants[55];
        table[constants[56]] = (short)constants[57];
        table[constants[58]] = (short)constants[59];
        table[constants[60]] = (short)constants[61];
        table[constants[62]] = (short)constants[63];
        table[constants[64]] = (short)constants[65];
        table[constants[66]] = (short)constants[67];
        table[constants[68]] = (short)constants[69];
        table[constants[70]] = (short)constants[71];
        table[constants[72]] = (short)constants[73];
        table[constants[74]] = (short)constants[75];
        table[constants[11]] = (short)constants[76];
        table[constants[77]] = (short)constants[78];
        table[constants[79]] = (short)constants[80];
        table[constants[81]] = (short)constants[82];
        table[constants[83]] = (short)constants[84];
        table[constants[85]] = (short)constants[86];
        table[constants[87]] = (short)constants[88];
        table[constants[89]] = (short)constants[90];
        table[constants[91]] = (short)constants[92];
        table[constants[93]] = (short)constants[94];
        table[constants[95]] = (short)constants[96];
        table[constants[97]] = (short)constants[98];
        table[constants[99]] = (short)constants[100];
        table[constants[101]] = (short)constants[102];
        table[constants[103]] = (short)constants[104];
        table[constants[105]] = (short)constants[106];
        table[constants[107]] = (short)constants[108];
        table[constants[109]] = (short)constants[110];
        table[constants[13]] = (short)constants[111];
        table[constants[112]] = (short)constants[113];
        table[constants[114]] = (short)constants[115];
        table[constants[116]] = (short)constants[117];
        table[constants[118]] = (short)constants[119];
        table[constants[120]] = (short)constants[121];
        table[constants[122]] = (short)constants[123];
        table[constants[124]] = (short)constants[125];
        table[constants[126]] = (short)constants[127];
        table[constants[128]] = (short)constants[129];
        table[constants[130]] = (short)constants[131];
        table[constants[132]] = (short)constants[133];
        table[constants[134]] = (short)constants[135];
        table[constants[136]] = (short)constants[137];
        table[constants[138]] = (short)constants[139];
        table[constants[140]] = (short)constants[141];
        table[constants[142]] = (short)constants[143];
        table[constants[15]] = (short)constants[144];
        table[constants[145]] = (short)constants[146];
        table[constants[147]] = (short)constants[148];
        table[constants[149]] = (short)constants[150];
        table[constants[151]] = (short)constants[152];
        table[constants[153]] = (short)constants[154];
        table[constants[155]] = (short)constants[156];
        table[constants[157]] = (short)constants[158];
        table[constants[159]] = (short)constants[160];
        table[constants[161]] = (short)constants[162];
        table[constants[163]] = (short)constants[164];
        table[constants[165]] = (short)constants[166];
        table[constants[167]] = (short)constants[168];
        table[constants[169]] = (short)constants[170];
        table[constants[171]] = (short)constants[172];
        table[constants[173]] = (short)constants[174];
        table[constants[175]] = (short)constants[176];
        // constants[176] is stored at two indices, as constants[178] is on the last two lines.
        table[constants[177]] = (short)constants[176];
        table[constants[17]] = (short)constants[178];
        table[constants[2]] = (short)constants[178];
        // The table is published only after all entries are written, so sineTable never refers to
        // a partly filled array.
        sineTable = table;
        // A new Random each time, so calling initTables again also discards the old random
        // sequence.
        MathUtil.random = new Random();
    }
    
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    public static int randomBelow(final int bound) {
        // Result lies in [0, bound); Random.nextInt throws IllegalArgumentException unless bound
        // is positive.
        return MathUtil.random.nextInt(bound);
    }
    
    /**
     * The result is truncated toward zero: (0,0) to (3,4) gives 5, and (0,0) to (1,1) gives 1
     * rather than 1.41. The squared sum is computed in int, so coordinate differences must stay
     * small enough for it to fit.
     */
    public static int distance(final int x1, final int y1, final int x2, final int y2) {
        return (int)Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    /**
     * Half-open test: x in [left, left + width) and y in [top, top + height). A zero or negative
     * width or height always gives false.
     */
    public static boolean rectContains(final int x, final int y, final int left, final int top, final int width, final int height) {
        return isAtLeast(x, left) && isLess(x, left + width) && isAtLeast(y, top) && isLess(y, top + height);
    }
    
    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }
    
    public static void recenterRect(final ScaledGraphics scaledGraphics) {
        // Translating by the negation of the current offsets brings the origin back to zero,
        // whatever translations came before.
        scaledGraphics.translate(-scaledGraphics.getTranslateX(), -scaledGraphics.getTranslateY());
        // The clip is then reset to the full screen, sized from GameState's screen fields.
        scaledGraphics.setClip(constants[1], constants[1], GameState.screenWidth, GameState.screenHeight);
    }
    
    private static boolean isNonPositive(final int n) {
        return n <= 0;
    }
    
    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }
    
    /**
     * Recursive split. index counts the pieces already taken, so callers start with 0. e.g. ("a,b",
     * ",", 0) recurses on "b" with index = 1, which allocates a 2-element array. Adjacent or
     * trailing separators give empty strings. Recursion depth equals the number of pieces.
     */
    public static String[] splitString(final String text, final String separator, final int index) {
        String[] parts;
        int pos;
        // indexOf returns -1 when the separator is absent, which ends the recursion. The separator
        // must be non-empty: an empty one is found at 0, the remaining text never shrinks and the
        // recursion does not end.
        if (isNonNegative(pos = text.indexOf(separator))) {
            // Skips the whole separator, so multi-character separators are handled and the rest
            // starts right after it.
            parts = splitString(text.substring(pos + separator.length()), separator, index + constants[8]);
        }
        else {
            // Only the deepest call knows the total count, so the array is allocated here and
            // sized index + 1.
            parts = new String[index + constants[8]];
            // With no separator left, the whole remaining text becomes the last piece.
            pos = text.length();
        }
        // Each level fills its own slot on the way back up, so slot index holds the piece before
        // the index-th separator.
        parts[index] = text.substring(constants[1], pos);
        return parts;
    }
    
    /**
     * Result lies in [min, max). max must be greater than min, or nextInt throws.
     */
    public static int randomBetween(final int min, final int max) {
        return min + MathUtil.random.nextInt(max - min);
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    /**
     * Iterative integer square root. Zero and negative input return constants[1] at once without
     * entering the loop.
     */
    public static int isqrt(final int n) {
        if (isNonPositive(n)) {
            return constants[1];
        }
        // Starting guess derived from n; each pass below computes a new estimate from n divided by
        // the shifted guess plus a fraction of the guess.
        int guess = (n + constants[8]) / constants[9];
        while (true) {
            final int next = n / (guess << constants[8]) + guess / constants[9];
            // Stops once two successive estimates differ by at most constants[8], returning the
            // newer one; the loop has no other exit.
            if (isAtMost(Math.abs(guess - next), constants[8])) {
                return next;
            }
            guess = next;
        }
    }
    
    private static int compareLong(final long n, final long n2) {
        // Yields -1, 0 or 1, so long comparisons in formatCountdown can go through the int sign
        // helpers.
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }
    
    public static int abs(final int n) {
        // Zero goes to the negation branch and stays 0. Integer.MIN_VALUE also stays negative,
        // because its negation overflows back to itself.
        if (isPositive(n)) {
            return n;
        }
        return -n;
    }
    
    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }
    
    public static Calendar getCalendar() {
        // Returns a new Calendar set to the current time in the fixed GMT+7 zone, whatever the
        // device's default zone.
        return Calendar.getInstance(TimeZone.getTimeZone("GMT+7"));
    }
    
    /**
     * Time left until start + duration (both milliseconds), shown as the two largest units. e.g.
     * 90061 s -> "1d01h", 3725 s -> "1h02m", 125 s -> "2m05s", 7 s -> "07s".
     */
    public static String formatCountdown(final long start, final int duration) {
        final String s = "";
        long secondsLeft;
        // Integer division truncates, so under one second left, or a deadline already past, gives
        // the empty string. The int duration is widened to long before the sum.
        if (isNonPositive(compareLong(secondsLeft = (start + duration - System.currentTimeMillis()) / 1000L, 0L))) {
            return "";
        }
        // Defaults let each branch below override only what it needs: minutes starts as the total
        // minutes and seconds as the total seconds.
        long days = 0L;
        long hours = 0L;
        long minutes = secondsLeft / 60L;
        long seconds = secondsLeft;
        // Only days and hours are needed for the day format, so minutes and seconds keep their
        // totals unused here.
        if (isNonNegative(compareLong(secondsLeft, 86400L))) {
            days = secondsLeft / 86400L;
            hours = secondsLeft % 86400L / 3600L;
        }
        else if (isNonNegative(compareLong(secondsLeft, 3600L))) {
            // e.g. 3725 s: hours = 3725 / 3600 = 1, minutes = 125 / 60 = 2, giving "1h02m".
            hours = secondsLeft / 3600L;
            minutes = secondsLeft % 3600L / 60L;
        }
        else if (isNonNegative(compareLong(secondsLeft, 60L))) {
            // Minutes already equal secondsLeft / 60 from the initialization above, so only seconds
            // are derived here.
            seconds = secondsLeft % 60L;
            if ((0x7E ^ 0xF ^ (0x62 ^ 0x17)) != (0x29 ^ 0x1E ^ (0x90 ^ 0xA3))) {
                return null;
            }
        }
        else {
            seconds = secondsLeft;
        }
        String text;
        // The larger unit is printed without padding. The smaller unit is padded to two digits
        // when below 10, and for days or hours it is dropped when zero: 86400 s gives days 1,
        // hours 0, so "1d".
        if (isPositive(compareLong(days, 0L))) {
            // Both arms for days at or above 10 and below 10 build the same strings, so the width
            // of the day count does not change the format.
            if (isNonNegative(compareLong(days, 10L))) {
                if (isNegative(compareLong(hours, 1L))) {
                    text = days + "d";
                    if (-(0x25 ^ 0x20) >= 0) {
                        return null;
                    }
                }
                else if (isNegative(compareLong(hours, 10L))) {
                    text = days + "d0" + hours + "h";
                }
                else {
                    text = days + "d" + hours + "h";
                }
            }
            else {
                if (isNonNegative(compareLong(days, 10L))) {
                    return s;
                }
                if (isNegative(compareLong(hours, 1L))) {
                    text = days + "d";
                }
                else if (isNegative(compareLong(hours, 10L))) {
                    text = days + "d0" + hours + "h";
                    if ("   ".length() == ((0xBE ^ 0xBB) & ~(0xBC ^ 0x87))) {
                        return null;
                    }
                }
                else {
                    text = days + "d" + hours + "h";
                }
            }
        }
        else if (isPositive(compareLong(hours, 0L))) {
            if (isNonNegative(compareLong(hours, 10L))) {
                if (isNegative(compareLong(minutes, 1L))) {
                    text = hours + "h";
                }
                else if (isNegative(compareLong(minutes, 10L))) {
                    text = hours + "h0" + minutes + "m";
                }
                else {
                    text = hours + "h" + minutes + "m";
                }
            }
            else {
                if (isNonNegative(compareLong(hours, 10L))) {
                    return s;
                }
                if (isNegative(compareLong(minutes, 1L))) {
                    text = hours + "h";
                    if (((0xC6 ^ 0xB5 ^ (0xC1 ^ 0x98)) & (0xB0 ^ 0x88 ^ (0x87 ^ 0x81) ^ -" ".length())) != 0x0) {
                        return null;
                    }
                }
                else if (isNegative(compareLong(minutes, 10L))) {
                    text = hours + "h0" + minutes + "m";
                    if ((0xB9 ^ 0xBC) <= 0) {
                        return null;
                    }
                }
                else {
                    text = hours + "h" + minutes + "m";
                }
            }
        }
        else if (isPositive(compareLong(minutes, 0L))) {
            if (isNonNegative(compareLong(minutes, 10L))) {
                if (isNonNegative(compareLong(seconds, 10L))) {
                    text = minutes + "m" + seconds + "s";
                    if (-(0x7A ^ 0x56 ^ (0x9E ^ 0xB6)) > 0) {
                        return null;
                    }
                }
                else {
                    if (isNonNegative(compareLong(seconds, 10L))) {
                        return s;
                    }
                    text = minutes + "m0" + seconds + "s";
                    if ((0x62 ^ 0x66) == 0x0) {
                        return null;
                    }
                }
            }
            else {
                if (isNonNegative(compareLong(minutes, 10L))) {
                    return s;
                }
                if (isNonNegative(compareLong(seconds, 10L))) {
                    text = minutes + "m" + seconds + "s";
                    if ((74 + 55 - 29 + 108 ^ 8 + 111 - 11 + 52) == "  ".length()) {
                        return null;
                    }
                }
                else {
                    if (isNonNegative(compareLong(seconds, 10L))) {
                        return s;
                    }
                    text = minutes + "m0" + seconds + "s";
                    if (((44 + 97 - 30 + 93 ^ 155 + 64 - 206 + 186 ^ -" ".length())) >= "   ".length()) {
                        return null;
                    }
                }
            }
        }
        else if (isNegative(compareLong(seconds, 10L))) {
            text = "0" + seconds + "s";
        }
        else {
            text = seconds + "s";
        }
        return text;
    }
    
    // Fills the table of integer constants used by the rest of this class.
    private static void initConstants() {
        // The array length matches the highest index assigned, 178. Each entry is evaluated at run
        // time from its expression.
        constants = new int[179];
        // Entries 0 to 9 are read outside table building, as sizes, loop bounds, the sentinel, the
        // shift, angle bounds and steps; entries 10 onward serve as the index and value pairs for
        // sineTable, with a few reused as indices.
        constants[0] = 0x13 ^ 0x79 ^ (0x34 ^ 5);
        constants[1] = (95 + 97 - -16 + 21 ^ 53 + 127 - 133 + 132)
                & (46 + 194 - 225 + 196 ^ 127 + 75 - 149 + 80 ^ -" ".length());
        constants[2] = 0x71 ^ 0x2b;
        constants[3] = -" ".length() & (~0 & 0x7fffffff);
        constants[4] = 1 ^ 0x4c ^ (0x54 ^ 0x13);
        constants[5] = 33 + 58 - -1 + 88;
        constants[6] = ~0x5430 & 0x553e;
        constants[7] = ~0x3495 & 0x35fd;
        constants[8] = " ".length();
        constants[9] = "  ".length();
        constants[10] = 0xad ^ 0xaa ^ (0x74 ^ 0x61);
        constants[11] = 0x9a ^ 0xbe;
        constants[12] = "   ".length();
        constants[13] = 0xbf ^ 0x89;
        constants[14] = 0xe ^ 0xa;
        constants[15] = 41 + 197 - 195 + 183 ^ 7 + 9 - -7 + 142;
        constants[16] = 0x29 ^ 0x2c;
        constants[17] = 196 + 37 - 82 + 84 ^ 155 + 135 - 206 + 94;
        constants[18] = 0x52 ^ 0x65 ^ (0x1b ^ 0x2a);
        constants[19] = 0xdd ^ 0xb6;
        constants[20] = 0xb7 ^ 0xb0;
        constants[21] = "  ".length() ^ 118 + 64 - 94 + 39;
        constants[22] = 0xf ^ 2 ^ (0xb3 ^ 0xb6);
        constants[23] = (0x2c ^ 0x43) + (4 ^ 0x67) - (135 + 120 - 254 + 195) + (124 + 19 - 34 + 20);
        constants[24] = 65 + 12 - -23 + 35 ^ 27 + 62 - 45 + 98;
        constants[25] = (0x8f ^ 0xa4) + (0x38 ^ 0x67) - (0x96 ^ 0x92) + (0x90 ^ 0x8a);
        constants[26] = 22 + 115 - 35 + 76;
        constants[27] = 0xb8 ^ 0x97 ^ (0x86 ^ 0xa2);
        constants[28] = 93 + 172 - 198 + 128;
        constants[29] = 26 + 49 - -2 + 101 ^ 5 + 183 - 66 + 68;
        constants[30] = 166 + 176 - 249 + 120;
        constants[31] = 0x5f ^ 0x52;
        constants[32] = (0x54 ^ 0x4c) + (40 + 217 - 136 + 99) - (0x15 ^ 0x24) + (0x8f ^ 0xac);
        constants[33] = 0x44 ^ 0x6e ^ (0x3e ^ 0x1a);
        constants[34] = 110 + 178 - 137 + 97;
        constants[35] = 0x33 ^ 0x50 ^ (8 ^ 0x64);
        constants[36] = ~0x22d4 & 0x23dd;
        constants[37] = 36 + 163 - 135 + 111 ^ 18 + 69 - 25 + 129;
        constants[38] = ~0x4020 & 0x413a;
        constants[39] = 0xd ^ 0x1c;
        constants[40] = ~0x3e40 & 0x3f6b;
        constants[41] = -(~0x3c & 0x7c3e) & (~0x280 & 0x7fbd);
        constants[42] = 120 + 0 - -30 + 23 ^ 128 + 155 - 145 + 52;
        constants[43] = -(~0x44a & 0x3efb) & (~2 & 0x3bff);
        constants[44] = 0x17 ^ 0x72 ^ (0xf4 ^ 0x85);
        constants[45] = -(~0x45b4 & 0x5fb5) & (~0x6400 & 0x7f5e);
        constants[46] = 0x3a ^ 0x2f;
        constants[47] = ~0x4810 & 0x497f;
        constants[48] = 0x41 ^ 0x57;
        constants[49] = ~0x6043 & 0x61c3;
        constants[50] = 0x4b ^ 0x5c;
        constants[51] = ~0x82f & 0x9bf;
        constants[52] = 0xe9 ^ 0x94 ^ (0x77 ^ 0x12);
        constants[53] = -(~0x82b & 0x687b) & (~0x410 & 0x65ff);
        constants[54] = 0x79 ^ 0x34 ^ (0xdb ^ 0x8f);
        constants[55] = -(~0x118c & 0x738f) & (~0x1c48 & 0x7ffb);
        constants[56] = 72 + 121 - 164 + 108 ^ 67 + 116 - 60 + 24;
        constants[57] = -(~0x2186 & 0x67af) & (~0x3814 & 0x7ffd);
        constants[58] = 0xb3 ^ 0xa8;
        constants[59] = ~0x5220 & 0x53f1;
        constants[60] = 0x6b ^ 0x12 ^ (0xef ^ 0x8a);
        constants[61] = -(~0x160 & 0x5b7d) & (~0x2402 & 0x7fff);
        constants[62] = 0xe6 ^ 0x86 ^ (0xf3 ^ 0x8e);
        constants[63] = -(~0x1921 & 0x5b27) & (~0x1c00 & 0x5ff5);
        constants[64] = 0xdc ^ 0xc2;
        constants[65] = -(~0x490 & 0xdb3) & (~0x54d4 & 0x5ff6);
        constants[66] = 0x61 ^ 0x7e;
        constants[67] = -(~0x2e00 & 0x6fb1) & (~0x1840 & 0x5bff);
        constants[68] = 0x65 ^ 0x45;
        constants[69] = -(~4 & 0x69c5) & (~0x400 & 0x6fdf);
        constants[70] = 0x9a ^ 0x87 ^ (0x95 ^ 0xa9);
        constants[71] = ~0x5190 & 0x53be;
        constants[72] = 0xa3 ^ 0x94 ^ (0x6d ^ 0x78);
        constants[73] = -(~0x4224 & 0x7fa7) & (~0x4040 & 0x7fff);
        constants[74] = 0x74 ^ 0x10 ^ (0xa ^ 0x4d);
        constants[75] = -(~0x2ac & 0x7fbd) & (~0x84 & 0x7fdf);
        constants[76] = ~0x5c04 & 0x5e5e;
        constants[77] = 63 + 46 - 24 + 55 ^ 125 + 69 - 135 + 110;
        constants[78] = -(~0xbe0 & 0x7bf6) & (~0xd02 & 0x7f7f);
        constants[79] = 0x14 ^ 0x32;
        constants[80] = ~0x4c08 & 0x4e7e;
        constants[81] = 81 + 162 - 144 + 130 ^ 52 + 36 - 72 + 178;
        constants[82] = -(~0x1191 & 0x39fb) & (~0x1500 & 0x3fed);
        constants[83] = 0xa3 ^ 0xb6 ^ (0x32 ^ 0xf);
        constants[84] = ~0x7949 & 0x7bdb;
        constants[85] = 0x61 ^ 0x48;
        constants[86] = -(~0x242 & 0x6f52) & (~0x1000 & 0x7faf);
        constants[87] = 0xea ^ 0xc0;
        constants[88] = -(~0x4492 & 0x7dd3) & (~0x4412 & 0x7fff);
        constants[89] = 0xd0 ^ 0x8d ^ (0xde ^ 0xa8);
        constants[90] = -(~0x4260 & 0x4b66) & (~0x1000 & 0x1bbf);
        constants[91] = 0xec ^ 0xc0;
        constants[92] = -(~0x2280 & 0x2f99) & (~0x4000 & 0x4fdf);
        constants[93] = 0x4b ^ 0x66;
        constants[94] = -(~0x1185 & 0x79af) & (~0x1400 & 0x7efd);
        constants[95] = 0x21 ^ 0xf;
        constants[96] = ~0x3018 & 0x32f9;
        constants[97] = 0x8c ^ 0xa3;
        constants[98] = ~0x6502 & 0x67ef;
        constants[99] = 0x36 ^ 6;
        constants[100] = -(~0x1d9e & 0x3d9f) & (~0x4c04 & 0x6efd);
        constants[101] = 0x71 ^ 0x6d ^ (0x79 ^ 0x54);
        constants[102] = ~0x2452 & 0x2757;
        constants[103] = 132 + 153 - 163 + 44 ^ 21 + 14 - -85 + 28;
        constants[104] = ~0x4e4 & 0x7f4;
        constants[105] = 0x48 ^ 0x7b;
        constants[106] = -(~0x23b8 & 0x7fbb) & (~0x80 & 0x5f9e);
        constants[107] = 0x79 ^ 0x4d;
        constants[108] = -(~0x1a04 & 0x7add) & (~0x800 & 0x6bff);
        constants[109] = 0x80 ^ 0xb5;
        constants[110] = ~0x6840 & 0x6b72;
        constants[111] = -(~0x13c5 & 0x1bc7) & (~0x6402 & 0x6f3f);
        constants[112] = 0x35 ^ 2;
        constants[113] = ~0x5428 & 0x576f;
        constants[114] = 0x29 ^ 0xf ^ (0x9c ^ 0x82);
        constants[115] = ~0xc2c & 0xf7d;
        constants[116] = 140 + 90 - 103 + 16 ^ 10 + 161 - 72 + 83;
        constants[117] = -(~0x4218 & 0x763d) & (~0x80 & 0x37ff);
        constants[118] = 245 + 53 - 204 + 157 ^ 62 + 41 - -50 + 40;
        constants[119] = -(~0x133 & 0x59bf) & (~0x400 & 0x5fef);
        constants[120] = 0x59 ^ 0x47 ^ (0x87 ^ 0xa2);
        constants[121] = -(~0x3e40 & 0x7e42) & (~0x2480 & 0x67ef);
        constants[122] = 0x7f ^ 0x43;
        constants[123] = -(~0x428c & 0x528d) & (~0x6080 & 0x73f7);
        constants[124] = 0x7c ^ 0x41;
        constants[125] = -(~0x66f & 0x7eef) & (~0x400 & 0x7fff);
        constants[126] = 0x43 ^ 0x56 ^ (0x65 ^ 0x4e);
        constants[127] = -(~0x4088 & 0x68de) & (~0x1000 & 0x3bdd);
        constants[128] = 26 + 153 - 164 + 155 ^ 96 + 55 - 127 + 125;
        constants[129] = ~0x4c01 & 0x4f91;
        constants[130] = 0x3d ^ 0x7d;
        constants[131] = -(~0x1289 & 0x7eef) & (~0x1002 & 0x7fff);
        constants[132] = 0x1a ^ 0x5b;
        constants[133] = ~0x1451 & 0x17f1;
        constants[134] = 7 ^ 0x45;
        constants[135] = -(~0x3aa2 & 0x7ee3) & (~0x3010 & 0x77f7);
        constants[136] = 0xd4 ^ 0x97;
        constants[137] = -(~0x2122 & 0x3d73) & (~0 & 0x1fff);
        constants[138] = 0x29 ^ 0x76 ^ (0x95 ^ 0x8e);
        constants[139] = -(~0x20a0 & 0x38a9) & (~0x6440 & 0x7ffd);
        constants[140] = 0x73 ^ 0xa ^ (0x67 ^ 0x5b);
        constants[141] = ~0x6c00 & 0x6fbc;
        constants[142] = 0x1a ^ 0x5c;
        constants[143] = -(~0x8a0 & 0x7ca6) & (~0x818 & 0x7fdf);
        constants[144] = ~0x402 & 0x7ca;
        constants[145] = 0xc8 ^ 0x80;
        constants[146] = ~0x6810 & 0x6bde;
        constants[147] = 0x75 ^ 0x3c;
        constants[148] = -(~0xd2 & 0x78db) & (~0x424 & 0x7fff);
        constants[149] = 196 + 54 - 145 + 133 ^ 115 + 150 - 229 + 128;
        constants[150] = ~0x7c21 & 0x7ff9;
        constants[151] = 0x4d ^ 6;
        constants[152] = ~0x5422 & 0x57ff;
        constants[153] = 0xd2 ^ 0x9e;
        constants[154] = ~0x1c08 & 0x1fea;
        constants[155] = 0x97 ^ 0x8b ^ (0xf7 ^ 0xa6);
        constants[156] = ~0x809 & 0xbef;
        constants[157] = 2 ^ 0x4c;
        constants[158] = -(~0x1958 & 0x7959) & (~0x15 & 0x63ff);
        constants[159] = 0x5a ^ 0x5c ^ (0x25 ^ 0x6c);
        constants[160] = ~0x6012 & 0x63ff;
        constants[161] = 0x58 ^ 0x56 ^ (0x33 ^ 0x6d);
        constants[162] = -(~0x21e0 & 0x3de9) & (~0x4006 & 0x5ffe);
        constants[163] = 0x63 ^ 0x56 ^ (0xed ^ 0x89);
        constants[164] = -(~0x10e2 & 0x7cef) & (~0 & 0x6fff);
        constants[165] = 0xb6 ^ 0x90 ^ (0x39 ^ 0x4d);
        constants[166] = ~0x7800 & 0x7bf6;
        constants[167] = 0x26 ^ 0x75;
        constants[168] = ~0x3800 & 0x3bf8;
        constants[169] = 0x87 ^ 0xc0 ^ (0xa5 ^ 0xb6);
        constants[170] = -(~0x3b52 & 0x7f57) & (~0x1000 & 0x57fe);
        constants[171] = 0x5a ^ 0xf;
        constants[172] = ~0x6c01 & 0x6ffd;
        constants[173] = 0x42 ^ 0x14;
        constants[174] = -(~0x3c & 0x703d) & (~0x800 & 0x7bfe);
        constants[175] = 0x1f ^ 0x7b ^ (0x4b ^ 0x78);
        constants[176] = -(~0x1140 & 0x7541) & (~0x1800 & 0x7fff);
        constants[177] = 0x24 ^ 0x68 ^ (0x6f ^ 0x7b);
        constants[178] = ~0x3386 & 0x3786;
    }
    
    // Brings an angle in degrees into [0, 360) by at most one wrap.
    public static final int normalizeAngle(int angle) {
        // The check uses constants[7] while the adjustment uses the literal 360; each check fires
        // at most once.
        if (isAtLeast(angle, constants[7])) {
            angle -= 360;
        }
        if (isNegative(angle)) {
            angle += 360;
        }
        return angle;
    }
    
    /**
     * Picks one of four ranges split at constants[2], constants[5] and constants[6], and reflects
     * the angle into a sineTable index, negating in the last two ranges.
     */
    public static final int sin(final int degrees) {
        final int angle = normalizeAngle(degrees);
        // An angle exactly equal to constants[2] falls to the next range and is read as
        // sineTable[constants[5] - constants[2]].
        if (isNonNegative(angle) && isLess(angle, constants[2])) {
            return MathUtil.sineTable[angle];
        }
        if (isAtLeast(angle, constants[2]) && isLess(angle, constants[5])) {
            return MathUtil.sineTable[constants[5] - angle];
        }
        if (isAtLeast(angle, constants[5]) && isLess(angle, constants[6])) {
            return -MathUtil.sineTable[angle - constants[5]];
        }
        // Reached for angles at or above constants[6]; normalizeAngle is relied on to keep the
        // index non-negative.
        return -MathUtil.sineTable[constants[7] - angle];
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
    
    /**
     * Same range split as sin, but reads cosTable, which is assigned only in buildTables; before
     * that call this throws NullPointerException.
     */
    public static final int cos(final int degrees) {
        final int angle = normalizeAngle(degrees);
        if (isNonNegative(angle) && isLess(angle, constants[2])) {
            return MathUtil.cosTable[angle];
        }
        if (isAtLeast(angle, constants[2]) && isLess(angle, constants[5])) {
            // The second and third ranges both come out negative; only the first and last ranges
            // give positive cosines.
            return -MathUtil.cosTable[constants[5] - angle];
        }
        if (isAtLeast(angle, constants[5]) && isLess(angle, constants[6])) {
            return -MathUtil.cosTable[angle - constants[5]];
        }
        return MathUtil.cosTable[constants[7] - angle];
    }
    
    /**
     * Returns null when the resource is not found; the caller must check for that and close the
     * stream it receives.
     */
    public static DataInputStream openResource(final String name) {
        DataInputStream dataInputStream = null;
        final InputStream resourceAsStream;
        // Looks the resource up through String's class, so by Class.getResourceAsStream rules a
        // name without a leading slash is resolved inside String's package.
        if (isNotNull(resourceAsStream = "".getClass().getResourceAsStream(name))) {
            dataInputStream = new DataInputStream(resourceAsStream);
        }
        return dataInputStream;
    }
    
    // Angle in degrees found by searching the tangent table.
    public static final int atan2(final int dx, final int dy) {
        // A zero divisor has no ratio, so the result is fixed by dy's sign alone. dy of zero falls
        // into the non-positive case.
        if (isZero(dx)) {
            if (isPositive(dy)) {
                return constants[2];
            }
            // dx = 0 with dy = 0 also returns constants[6].
            return constants[6];
        }
        else {
            // Ratio |dy / dx| in the same fixed-point scale as tanTable. Large dy overflows when
            // shifted left.
            final int ratio = Math.abs((dy << constants[4]) / dx);
            // Linear scan for the first table angle whose tangent reaches the ratio, so the result
            // rounds up to a whole degree. If none reaches it by constants[2], found falls back to
            // constants[1].
            int i = constants[1];
            int found;
            while (true) {
                if (isGreater(i, constants[2])) {
                    found = constants[1];
                    break;
                }
                else {
                    if (isAtLeast(MathUtil.tanTable[i], ratio)) {
                        found = i;
                        break;
                    }
                    else {
                        ++i;
                        continue;
                    }
                }
            }
            int angle = found;
            // The table gives only the first-quadrant angle. The signs of dx and dy then reflect it
            // into the correct quadrant.
            if (isNonNegative(dy) && isNegative(dx)) {
                angle = constants[5] - angle;
            }
            if (isNegative(dy) && isNegative(dx)) {
                angle += 180;
            }
            // The three conditions are mutually exclusive, so at most one adjustment applies;
            // non-negative dx with non-negative dy keeps the table angle unchanged.
            if (isNegative(dy) && isNonNegative(dx)) {
                return constants[7] - angle;
            }
            return angle;
        }
    }
    
    public static void clears() {
    }
}
