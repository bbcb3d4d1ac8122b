/**
 * Tự động làm nhiệm vụ Tà Thú (Demon Task)
 */
public final class DemonTask extends BaseAutoTask {

    /**
     * Target monster type handed to hunt on every update. start sets it from its argument, and
     * prepare replaces it with the current task record's monster type when a record exists.
     */
    public int monsterType;
    /**
     * Filled once by initConstants from the static initializer. Every method reads thresholds,
     * indexes and item arguments from it by position, so the 11 slots must keep their order.
     */
    private static int[] constants;
    /**
     * Task record fetched with Char.getTask(constants[0]) in start, resume and prepare. update
     * compares its progress with its goal, and skips that check while it is null.
     */
    private TaskInfo info;
    /**
     * Static, so it is shared by every DemonTask. While it is set, a character that is not the
     * named player skips hunting in update. It is cleared after 120000 ms and also on prepare's
     * fallback path.
     */
    public static boolean pending;
    /**
     * Millisecond timestamp compared with System.currentTimeMillis() in update. Within this class
     * it is only read, never assigned.
     */
    public static long pendingSince;

    static {
        // _cinitclone runs here, so the constants array is filled before any constructor or method
        // of this class can read it.
        NHQuyet.regClass(54);
        _cinitclone();
    }

    private static void initConstants() {
        constants = new int[11];
        constants[0] = " ".length();
        constants[1] = (0x75 ^ 0x70);
        constants[2] = (0x28 ^ 0x38 ^ (0xe1 ^ 0xac)) & (0x8a ^ 0x8f ^ (7 ^ 0x5f) ^ -" ".length());
        constants[3] = (0x7a ^ 0x6e);
        constants[4] = (0xa8 ^ 0xa2);
        constants[5] = (0x53 ^ 0x5b);
        constants[6] = (0xcc ^ 0xa8);
        constants[7] = (0x74 ^ 0x4b) ^ (0x8d ^ 0xa3);
        constants[8] = (0x74 ^ 0x5f) ^ (0x49 ^ 0x77);
        constants[9] = "  ".length();
        constants[10] = (0x2e ^ 0x3e);
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    /**
     * Returns -1, 0 or 1, like Long.compare. update wraps it: isNonNegative(compareLongs(elapsed,
     * limit)) means elapsed >= limit, and isPositive(...) means elapsed > limit.
     */
    private static int compareLongs(long left, long right) {
        if (left < right) {
            return -1;
        }
        if (left == right) {
            return 0;
        }
        return 1;
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNotEqual(int left, int right) {
        return left != right;
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    /**
     * Bắt đầu làm nhiệm vụ
     */
    public final void start(final int mapId, final int monsterType) {
        // Calls the base prepare directly, not this class's override, so the caller's mapId and
        // monsterType are not replaced by the task record's values.
        super.prepare();
        info = Char.getTask(constants[0]);
        this.monsterType = monsterType;
        this.targetMap = mapId;
        // Keeps the current zone only when already on the target map and the zone number is a
        // whole multiple of constants[1]; any other case falls back to constants[1] as the zone.
        if (isEqual(CurrentMap.mapId, mapId) && isZero(CurrentMap.zoneId % constants[1])) {
            targetZone = CurrentMap.zoneId;
        } else {
            targetZone = constants[1];
        }
    }

    public final void resume() {
        // Refreshes the record before the base resume runs, so update's completion check reads the
        // current progress.
        info = Char.getTask(constants[0]);
        super.resume();
    }

    public final void prepare() {
        super.prepare();

        info = Char.getTask(constants[0]);
        // With no task record, monsterType and targetMap keep their earlier values; only the zone
        // and the pending flag are reset.
        if (isNotNull(info)) {
            // Đang làm nhiệm vụ
            monsterType = info.monsterType;
            targetMap = info.mapId;
            if (isEqual(CurrentMap.mapId, info.mapId) && isZero(CurrentMap.zoneId % constants[1])) {
                targetZone = CurrentMap.zoneId;
                // This early return also skips the pending reset below, so a pending state carries
                // over when the current zone is reused.
                return;
            }
        }
        targetZone = constants[1];
        pending = constants[2] != 0;
    }

    /**
     * Public, so it can be called again; each call replaces constants with a freshly built array.
     */
    public static void _cinitclone() {
        initConstants();
    }

    public final String toString() {
        return "Auto Tà Thú";
    }

    public final void update() {
        // Keep running while target is non-negative, unless the owner is a TimedTask and 60 *
        // 60000 ms (one hour) have passed since startTime.
        if (isNonNegative(targetMap) && (!isNonZero(super.owner instanceof TimedTask ? 1 : 0) || !isNonNegative(compareLongs(System.currentTimeMillis() - super.startTime, 60 * 60000)))) {

            // Waiting stays on only when party mode is on, the character is in the target map and
            // zone, the focused monster is below maxHealth / constants[3], and at least one party
            // member has a loaded character with hp > 0; otherwise finishWaiting ends it.
            if (isNonZero(BaseAutoTask.isWaiting() ? 1 : 0)) {
                // Chỉ tiếp tục chờ khi còn nhân vật có hp > 0
                int found = constants[2];
                if (isNonZero(Char.partyMode ? 1 : 0) && isEqual(CurrentMap.mapId, targetMap)
                        && isEqual(CurrentMap.zoneId, targetZone) && isNotNull(Char.getInstance().focusMonster)
                        && isLess(Char.getInstance().focusMonster.hp, Char.getInstance().focusMonster.maxHealth / constants[3])) {
                    int index = constants[2];
                    // Scans World.party in order and stops at the first living member. Members
                    // whose character is null are skipped, not counted as dead.
                    while (isLess(index, World.party.size())) {
                        PartyMember member;
                        if (isNotNull((member = (PartyMember) World.party.elementAt(index)).character)
                                && isPositive(member.character.hp)) {
                            found = constants[0];
                            break;
                        }
                        ++index;
                    }
                }
                if (isZero(found)) {
                    BaseAutoTask.finishWaiting(constants[0] != 0);
                    return;
                }
            } else if (!isEqual(CurrentMap.mapId, targetMap) || isNotEqual(CurrentMap.zoneId, targetZone)) {
                // Runs whenever either the map or the zone differs; targetX and targetY are
                // inherited, not set in this class.
                travelTo(targetMap, targetZone, targetX, targetY);
            } else {
                // Kiểm tra hoàn thành nhiệm vụ chưa
                if (isNotNull(info) && isAtLeast(info.progress, info.goal)) {
                    World.showMessage("Xong Tà Thú");
                    AutoManager.stopAll();
                    return;
                }

                int idle;
                // Chờ nhóm khi cần
                if (isNonZero(Char.getInstance().displayName.equals(AutoManager.playerName) ? 1 : 0)) {
                    if (isNotNull(Char.getInstance().focusMonster)
                            && isLess(Char.getInstance().focusMonster.hp, Char.getInstance().focusMonster.maxHealth / constants[4])) {
                        if (isZero(GroupSync.isReady() ? 1 : 0)) {
                            DebugLog.getInstance().log("waitGr");
                            GroupSync.waitFor(200000L);
                            DebugLog.getInstance().log("notifyGr");
                        }
                    }
                    // idle decides whether hunt runs below; hunting happens only when idle is
                    // zero.
                    idle = constants[2];
                } else {
                    // Expiry example: pendingSince 10000 and now 131000 give 121000, which is
                    // greater than 120000, so compareLongs returns 1 and pending is reset.
                    if (isNonZero(pending ? 1 : 0) && isPositive(compareLongs(System.currentTimeMillis() - pendingSince, 120000))) {
                        pending = constants[2] != 0;
                    }
                    idle = pending ? 1 : 0;
                }

                if (isZero(idle)) {
                    hunt(monsterType, constants[5]);
                }

                // Mp thấp
                if (isLess(Char.getInstance().mp, Char.getInstance().maxMp * Char.mpPercent / constants[6])) {
                    Char.getInstance().drinkPotion(constants[7]);
                }

                // Hp thấp
                if (isLess(Char.getInstance().hp, Char.getInstance().maxHp * Char.hpPercent / constants[6])) {
                    // Whole seconds, the same unit as e.startTime and e.duration.
                    int now = (int) (System.currentTimeMillis() / 1000);
                    for (int i = constants[2]; isLess(i, Char.getInstance().effects.size()); ++i) {
                        ActiveEffect e = (ActiveEffect) Char.getInstance().effects.elementAt(i);
                        if (isEqual(e.template.kind, constants[8]) && isAtLeast(e.duration
                                - (now - e.startTime), constants[9])) {
                            // Hiệu ứng còn thời gian thì không dùng nữa
                            return;
                        }
                    }

                    // Reached only when no qualifying effect was found; the return ends this tick
                    // after drinking.
                    Char.getInstance().drinkPotion(constants[10]);
                    return;
                }
            }
        } else {
            AutoManager.stopAll();
        }
    }

    public static void _clears() {
    }
}
