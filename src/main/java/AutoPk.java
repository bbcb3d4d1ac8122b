public final class AutoPk extends BaseAutoTask
{
    public static BaseAutoTask pendingTask;
    
    private long lastMessageTime;
    private static long lastAttackTime;
    private boolean coolingDown;
    private static int[] constants;
    
    public AutoPk() {
        super();
        this.lastMessageTime = 0L;
        this.coolingDown = AutoPk.constants[0] != 0;
    }
    
    public final String toString() {
        return "Auto pk âm";
    }
    
    public final void update() {
        // While expDebt is positive it is the measured value; otherwise exp is, so
        // one percentage check covers both cases.
        final long current = isPositive(compareLongs(Char.getInstance().expDebt, 0L)) ? Char.getInstance().expDebt : Char.getInstance().exp;
        final long total = World.expPerLevel[Char.getInstance().level];
        // Integer percent of the threshold for the current level, e.g. 120 of 1000 gives 12. A
        // zero threshold throws ArithmeticException.
        final long percent = current * 100L / total;
        // Work continues while expDebt is positive and the percent is at most 15 either way,
        // or while expDebt is zero or negative. Anything else ends the run below.
        if ((isPositive(compareLongs(Char.getInstance().expDebt, 0L)) && !isPositive(compareLongs(Math.abs(percent), 15L))) || (isNotPositive(compareLongs(Char.getInstance().expDebt, 0L)) && !isNegative(compareLongs(Math.abs(percent), 0L)))) {
            // Only this branch requires coolingDown to be false. The other branch sets it from pkCount,
            // so the task may switch zones on a later call.
            if (isAtMost(Char.getInstance().pkCount, AutoPk.constants[5]) && isZero(this.coolingDown ? 1 : 0)) {
                // Each call to update does one step and returns; the sleeps pace the calls made by
                // the caller.
                if (isNonZero(BaseAutoTask.needsRevive() ? 1 : 0)) {
                    BaseAutoTask.revive(AutoPk.constants[6] != 0);
                    try {
                        Thread.sleep(1500L);
                        return;
                    }
                    catch (InterruptedException ex) {
                        return;
                    }
                }
                if (isEqual(CurrentMap.mapId, AutoManager.targetMapId) && isEqual(CurrentMap.zoneId, AutoManager.firstZoneId)) {
                    if (isEqual(Char.getInstance().posX, AutoManager.targetX) && isEqual(Char.getInstance().posY, AutoManager.targetY)) {
                        // Attack nearby characters at most every 300 ms
                        if (isNotNegative(compareLongs(System.currentTimeMillis() - AutoPk.lastAttackTime, 300L))) {
                            final SyncVector targets = new SyncVector();
                            for (int i = AutoPk.constants[0]; isLess(i, World.players.size()); ++i) {
                                final Char other = (Char)World.players.elementAt(i);
                                // At most the skill's depth (its target count) characters are
                                // collected, because the size is checked before each add.
                                if (isPositive(other.hp) && isAtMost(Math.abs(Char.getInstance().posX - other.posX), AutoPk.constants[7]) && isAtMost(Math.abs(Char.getInstance().posY - other.posY), AutoPk.constants[7]) && isLess(targets.size(), BaseAutoTask.attackSkill.maxTargets)) {
                                    targets.addElement(other);
                                }
                            }
                            if (isPositive(targets.size())) {
                                // One send carries the whole list gathered in this pass.
                                Network.getInstance().sendAttack(new SyncVector(), targets, AutoPk.constants[8]);
                                AutoPk.lastAttackTime = System.currentTimeMillis();
                            }
                        }
                        try {
                            Thread.sleep(100L);
                            return;
                        }
                        catch (InterruptedException ex) {
                            return;
                        }
                    }
                    Network.getInstance().setPkMode(AutoPk.constants[9]);
                    // The sentinel in constants[1] means no spot is set; the current position then
                    // becomes the spot.
                    if (isNotEqual(AutoManager.targetX, AutoPk.constants[1]) && isNotEqual(AutoManager.targetY, AutoPk.constants[1])) {
                        Char.walkTo(AutoManager.targetX, AutoManager.targetY);
                    }
                    else {
                        AutoManager.targetX = Char.getInstance().posX;
                        AutoManager.targetY = Char.getInstance().posY;
                    }
                    try {
                        Thread.sleep(500L);
                        return;
                    }
                    catch (InterruptedException ex) {
                        return;
                    }
                }
                travelTo(AutoManager.targetMapId, AutoManager.firstZoneId, AutoPk.constants[1], AutoPk.constants[1]);
                return;
            }
            else {
                this.coolingDown = ((isGreater(Char.getInstance().pkCount, AutoPk.constants[10]) ? AutoPk.constants[6] : AutoPk.constants[0]) & 0x1) != 0x0;
                if (isNonZero(BaseAutoTask.needsRevive() ? 1 : 0)) {
                    BaseAutoTask.revive(AutoPk.constants[6] != 0);
                    return;
                }
                // The second zone is where the character waits once coolingDown is set.
                if (isEqual(CurrentMap.mapId, AutoManager.targetMapId) && isEqual(CurrentMap.zoneId, AutoManager.secondZoneId)) {
                    if (isEqual(Char.getInstance().posX, AutoManager.targetX) && isEqual(Char.getInstance().posY, AutoManager.targetY)) {
                        AutoManager.sendPosition();
                        // Chat is limited to once per 30 seconds per instance; the first call
                        // sends at once because lastMessageTime starts at 0.
                        if (isNotNegative(compareLongs(System.currentTimeMillis() - this.lastMessageTime, 30000L))) {
                            World.currentScreen().chat("buon nhu cho can");
                            this.lastMessageTime = System.currentTimeMillis();
                            return;
                        }
                    }
                    else {
                        Network.getInstance().setPkMode(AutoPk.constants[9]);
                        if (isNotEqual(AutoManager.targetX, AutoPk.constants[1]) && isNotEqual(AutoManager.targetY, AutoPk.constants[1])) {
                            Char.walkTo(AutoManager.targetX, AutoManager.targetY);
                        }
                        else {
                            AutoManager.targetX = Char.getInstance().posX;
                            AutoManager.targetY = Char.getInstance().posY;
                        }
                        try {
                            Thread.sleep(500L);
                        }
                        catch (InterruptedException ex) {
                        }
                    }
                    return;
                }
                travelTo(AutoManager.targetMapId, AutoManager.secondZoneId, AutoPk.constants[1], AutoPk.constants[1]);
            }
            return;
        }
        // Finished: PK mode is reset before the next task takes over or the manager stops.
        Network.getInstance().setPkMode(AutoPk.constants[0]);
        World.showMessage("Đã pk xong!!");
        if (isNotNull(AutoPk.pendingTask)) {
            StateHelper.reset();
            AutoManager.currentTask = AutoPk.pendingTask;
            // Cleared so the pending task is handed over only once.
            AutoPk.pendingTask = null;
            return;
        }
        AutoManager.stopAll();
    }
    
    public final void start() {
        super.prepare();
        // The defaults replace all three values if the map, X or Y holds the sentinel, so a partly
        // set target is never kept.
        if (!isNotEqual(AutoManager.targetMapId, AutoPk.constants[1]) || !isNotEqual(AutoManager.targetX, AutoPk.constants[1]) || isEqual(AutoManager.targetY, AutoPk.constants[1])) {
            AutoManager.targetMapId = AutoPk.constants[2];
            AutoManager.targetX = AutoPk.constants[3];
            AutoManager.targetY = AutoPk.constants[4];
        }
        this.targetMap = AutoManager.targetMapId;
        // The task's own map and zone point at the second zone, not the first.
        this.targetZone = AutoManager.secondZoneId;
        this.targetMapName = CurrentMap.getMapName(AutoManager.targetMapId);
    }
    
    private static boolean isNotPositive(final int value) {
        return value <= 0;
    }
    
    private static void initConstants() {
        AutoPk.constants = new int[11];
        AutoPk.constants[0] = " ".length() & (" ".length() ^ -" ".length());
        AutoPk.constants[1] = -" ".length();
        AutoPk.constants[2] = 0x3c ^ 0x1d ^ (0xe0 ^ 0x87);
        AutoPk.constants[3] = ~0x6800 & 0x6ddc;
        AutoPk.constants[4] = -(~0x5230 & 0x7af7) & (~0x5100 & 0x7bd6);
        AutoPk.constants[5] = 0x4f ^ 0x45;
        AutoPk.constants[6] = " ".length();
        AutoPk.constants[7] = 0x23 ^ 0x1c ^ (0x43 ^ 0x4e);
        AutoPk.constants[8] = "  ".length();
        AutoPk.constants[9] = "   ".length();
        AutoPk.constants[10] = 0x65 ^ 0x63;
    }
    
    private static boolean isAtMost(final int left, final int right) {
        return left <= right;
    }
    
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
    
    static {
        NHQuyet.regClass(161);
        // The constants are filled before the constructor runs, since it reads them.
        _cinitclone();
    }
    
    // Sets up the static state of the class
    public static void _cinitclone() {
        initConstants();
        AutoPk.lastAttackTime = 0L;
    }
    
    public static void _clears() {
    }
    
    private static boolean isNotEqual(final int left, final int right) {
        return !isEqual(left, right);
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isNegative(final int value) {
        return value < 0;
    }
    
    private static boolean isLess(final int left, final int right) {
        return left < right;
    }
    
    /**
     * Returns -1, 0 or 1 so long comparisons can use the int helpers.
     */
    private static int compareLongs(final long left, final long right) {
        if (left < right) {
            return -1;
        }
        int result;
        if (left == right) {
            result = 0;
        }
        else {
            result = 1;
        }
        return result;
    }
    
    private static boolean isNotNegative(final int value) {
        return value >= 0;
    }
    
    private static boolean isEqual(final int left, final int right) {
        return left == right;
    }
    
    private static boolean isGreater(final int left, final int right) {
        return left > right;
    }
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
    
    private static boolean isPositive(final int value) {
        return value > 0;
    }
}
