/**
 * AutoTask for class slot 6 that logs in to the given account once at quest 3 (when
 * LoginScreen.hasAccountSet()); ready at quest 17.
 */
public final class RelogAutoTask extends AutoTask {
    static {
        // regClass runs before _cinitclone, and consts is filled during class initialisation
        // before any constructor reads consts[0].
        NHQuyet.regClass(12);
        _cinitclone();
    }
    /**
     * Becomes true only after a relog that ran without interruption, or from the start when no
     * account is set. It is never set back to false.
     */
    private boolean done;
    /**
     * Sent as the login account. The password is the fixed text in handleAction.
     */
    private String accountName;

    private static boolean isZero(int n) { return n == 0; }
    /**
     * done starts true when no account is set, so the relogin branch never runs. consts[1] is 1
     * and consts[2] is 0.
     */
    public RelogAutoTask(String name) { super(consts[0]); this.done = (isZero(LoginScreen.hasAccountSet() ? 1 : 0) ? consts[1] : consts[2]) != 0; this.accountName = name; }
    public final String toString() { return "Auto Nhiệm Vụ 20S"; }
    private static boolean isAtLeast(int n, int m) { return n >= m; }
    /**
     * Relogs once when questIndex is exactly 3, then waits 5 s. An interrupt leaves done false, so
     * the next call retries.
     */
    public final void handleAction(Char character, byte homeMapId, byte homeNpcId) { if (isEqual(character.questIndex, consts[4]) && isZero(done ? 1 : 0)) { try { Connection.getInstance().disconnect(); Network.getInstance().login(this.accountName, "PASSWORD", ""); Thread.sleep(5000L); this.done = consts[1] != 0; return; } catch (InterruptedException e) { e.printStackTrace(); return; } } super.handleAction(character, homeMapId, homeNpcId); }
    private static boolean isEqual(int n, int m) { return n == m; }
    /**
     * Ready at questIndex 17 or more.
     */
    public final boolean isReady(Char character) { return isAtLeast(character.questIndex, consts[3]) ? consts[1] != 0 : consts[2] != 0; }

    /**
     * No initializer, so the static block's values stay. An initializer here would run after that
     * block and replace them.
     */
    private static int[] consts;
    private static void initConsts(){consts = new int[5]; consts[0] = 0xC3^0xC5; consts[1] = " ".length(); consts[2] = (0xEF^0xC3)&~(0x1C^0x30); consts[3] = 0x23^0x32; consts[4] = "   ".length();}
    public static void _cinitclone(){initConsts();}
    public static void _clears(){}
}
