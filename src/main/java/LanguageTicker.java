/**
 * A screen whose reset counts calls in a shared static counter and, after enough calls, closes the
 * menu and opens either the language screen or the login screen.
 */
public final class LanguageTicker extends GameScreen {
    private static int[] consts;
    static {
        NHQuyet.regClass(43);
        _cinitclone();
    }
    public static int tickCount;
    /**
     * The constants give a step of 1 and a limit of 5, so the switch first happens on the seventh
     * call, when before is 6; the counter is never cleared, so every later call switches again,
     * picking the language screen only while indLanguage is negative.
     */
    public final void reset() { int before = LanguageTicker.tickCount; LanguageTicker.tickCount = before + consts[0]; if (isGreater(before, consts[1])) { if (isNegative(Preferences.getInt("indLanguage"))) { GameState.closeMenu(); GameState.languageScreen.show(); } else { GameState.closeMenu(); GameState.loginScreen.show(); } } }
    private static boolean isNegative(int n) { return n < 0; }
    private static boolean isGreater(int n, int m) { return n > m; }
    private static void initConsts(){consts = new int[2]; consts[0] = " ".length(); consts[1] = 0x61^0x64;}
    public static void _cinitclone(){initConsts();}
    public static void _clears(){}
}
