/**
 * Compares a shared session value with a string built once during class initialization and, when
 * they differ, tears down connection state. The static block registers the class and runs the
 * constant setup before clearSession can run, so expectedValue is always set by the time it is
 * compared.
 */
public final class SessionControl {
    private static int[] consts;
    static {
        NHQuyet.regClass(53);
        _cinitclone();
    }
    private static boolean isZero(int n) { return n == 0; }

    private static String expectedValue;

    public static void clearSession() {
        // Any difference, even in letter case, triggers the teardown; an exact match leaves all
        // the state untouched.
        if (isZero(SessionState.value.equals(expectedValue) ? 1 : 0)) {
            Connection.reset();
            ResourceCache.clear();
            Connection.session = null;
        }
    }
    /**
     * The table holds the array length, the indexes and the character codes that _cinitclone
     * reads, in pairs, to fill the character array.
     */
    private static void initConsts(){ consts = new int[16]; consts[0] = 0x7B^0x47^(0x93^0xA7); consts[1] = (0x98^0xC5^(0x8F^0x92))&(0xD0^0xA3^(0x69^0x5A)^-" ".length()); consts[2] = 0xFA^0xAE; consts[3] = " ".length(); consts[4] = 0x3E^0x4B; consts[5] = "  ".length(); consts[6] = ~0x4120&0x5FF5; consts[7] = "   ".length(); consts[8] = 0x2B^0x44^(0x86^0x80); consts[9] = 0x45^0x41; consts[10] = 0x82^0xB2^(0x5B^0x4B); consts[11] = 136+126-190+73^30+142-94+70; consts[12] = 25+48-(-42)+13^67+127-114+54; consts[13] = 0x33^0x5B; consts[14] = 0xE7^0xAC^(0xE7^0xAB); consts[15] = ~0x2048&0x21E9; }

    // The expected value is assembled from character codes in the constant table
    public static void _cinitclone(){ initConsts(); char[] chars = new char[consts[0]]; chars[consts[1]] = (char)consts[2]; chars[consts[3]] = (char)consts[4]; chars[consts[5]] = (char)consts[6]; chars[consts[7]] = (char)consts[8]; chars[consts[9]] = (char)consts[10]; chars[consts[11]] = (char)consts[2]; chars[consts[12]] = (char)consts[13]; chars[consts[14]] = (char)consts[15]; expectedValue = new String(chars); }
    public static void _clears(){}

}
