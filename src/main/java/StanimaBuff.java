/*
 * Drives a character through a daily cycle on each call to update: it farms a target map, then
 * once a day switches to a multi-step routine on map 1 zone 21, then returns to farming. Other
 * code starts it through setup, which sets the farming target and the mode flags. update then
 * reads the clock and one int state and takes at most one action per call, usually returning
 * early. When a step is finished it calls advanceState, which moves the state along the path 0, 2,
 * 1, 3, 0 and saves or clears the fields shared between states. collectLocations runs separately
 * on chat messages and queues hunt tasks. The static flags ready, paused and stopping are shared
 * with other code that sets or reads them.
 */
import java.util.Calendar;

/**
 * All timing fields hold System.currentTimeMillis values. All day fields hold Calendar
 * day-of-month values.
 */
public final class StanimaBuff extends BaseAutoTask {
    /**
     * Set in state 2 once the level-90 path has queued its HangTask. Cleared when state 2 is
     * entered and again after sendAll, so each pass through state 2 waits for it to be set again.
     */
    public static boolean ready;
    /**
     * Passed to hunt while farming and used as an index into Monster.templates by toString.
     */
    public int monsterType;
    /**
     * savedTarget, savedTargetZone and savedFlag hold the farming target across the daily routine.
     * They are written only on the 0 -> 2 step and read only by the return-to-homeMap path of
     * state 0.
     */
    private int savedTarget;
    private int savedTargetZone;
    private boolean savedFlag;
    /**
     * Starts at -1 from setup. Positive values count as a recorded map.
     */
    private int homeMap;
    /**
     * Day of month on which the daily switch last ran. update compares it with today to allow at
     * most one switch per day.
     */
    private int lastDay;
    /**
     * Timestamp of the last timed item use. 0 makes the next eligibility check pass at once.
     */
    private long lastItemUseTime;
    /**
     * update handles values 0 to 3. advanceState also maps 4 to 0. Any other value makes update do
     * nothing.
     */
    public int state;
    /**
     * Start of the current timed state. It limits state 1 to one hour and state 2 to three hours.
     */
    private long stateStartTime;
    /**
     * buff and hs pick what state 0 does on the target map. When both are false it hunts. When
     * either is true it uses party skills instead, and toString builds its label from them.
     */
    private boolean buff;
    private boolean hs;
    /**
     * Read at the end of state 2. When false the routine repeats state 2; when true it moves on to
     * state 1.
     */
    public static boolean paused;
    /**
     * Lets the owner leave state 1 early. advanceState clears it on each entry to state 1.
     */
    public static boolean stopping;
    /**
     * Marks that the one-time step of the current state is done, so later calls take that state's
     * other branch.
     */
    private boolean waiting;
    /**
     * Fixed table of ints read by index throughout the class.
     */
    private static int[] CONSTANTS;

    // Registers the class id, then fills the constant table.
    static {
        NHQuyet.regClass(157);
        _cinitclone();
    }

    /**
     * Every use reads a fixed slot, so changing a value changes all uses of that slot. For
     * example, slot 17 (38) is both a zone id in collectLocations and the item id of the timed
     * item. Slot 5 (5) is both the Calendar day-of-month field and an NPC menu argument.
     */
    private static void initConstants() {
        CONSTANTS = new int[56];
        CONSTANTS[0] = 0;
        CONSTANTS[1] = 1;
        CONSTANTS[2] = -1;
        CONSTANTS[3] = 11;
        CONSTANTS[4] = 2;
        CONSTANTS[5] = 5;
        CONSTANTS[6] = 40;
        CONSTANTS[7] = 60;
        CONSTANTS[8] = 34;
        CONSTANTS[9] = 32;
        CONSTANTS[10] = 35;
        CONSTANTS[11] = 52;
        CONSTANTS[12] = 48;
        CONSTANTS[13] = 14;
        CONSTANTS[14] = 10;
        CONSTANTS[15] = 15;
        CONSTANTS[16] = 68;
        CONSTANTS[17] = 38;
        CONSTANTS[18] = 16;
        CONSTANTS[19] = 50;
        CONSTANTS[20] = 70;
        CONSTANTS[21] = 67;
        CONSTANTS[22] = 44;
        CONSTANTS[23] = 43;
        CONSTANTS[24] = 80;
        CONSTANTS[25] = 41;
        CONSTANTS[26] = 59;
        CONSTANTS[27] = 24;
        CONSTANTS[28] = 45;
        CONSTANTS[29] = 100;
        CONSTANTS[30] = 19;
        CONSTANTS[31] = 17;
        CONSTANTS[32] = 36;
        CONSTANTS[33] = 54;
        CONSTANTS[34] = 90;
        CONSTANTS[35] = 143;
        CONSTANTS[36] = 141;
        CONSTANTS[37] = 3;
        CONSTANTS[38] = 4;
        CONSTANTS[39] = 12;
        CONSTANTS[40] = -2;
        CONSTANTS[41] = 30;
        CONSTANTS[42] = 6;
        CONSTANTS[43] = 72;
        CONSTANTS[44] = 47;
        CONSTANTS[45] = 21;
        CONSTANTS[46] = 25;
        CONSTANTS[47] = 29;
        CONSTANTS[48] = 23;
        CONSTANTS[49] = 9;
        CONSTANTS[50] = 7;
        CONSTANTS[51] = 91;
        CONSTANTS[52] = 94;
        CONSTANTS[53] = 105;
        CONSTANTS[54] = 114;
        CONSTANTS[55] = 125;
    }

    /**
     * Returns true only when the installed buff task is a StanimaBuff, this instance is in state
     * 2, and the level is 60 or more and below 70. Level 65 gives true; level 70 gives false. The
     * instanceof test checks only the type of AutoManager.currentBuff, not that it is this object.
     */
    public final boolean canSpawn() {
        if (isNonZero(AutoManager.currentBuff instanceof StanimaBuff ? 1 : 0)
                && equal(this.state, CONSTANTS[4])
                && atLeast(Char.getInstance().level, CONSTANTS[7])
                && lessThan(Char.getInstance().level, CONSTANTS[20])) {
            return CONSTANTS[1] != 0;
        }
        return CONSTANTS[0] != 0;
    }

    /**
     * Reacts only to the announcement prefix, and only while a playerName is set and the current
     * target map is not available. The owner builds parallel map and zone lists from the place
     * names found in the message. Any other player queues a hunt on homeMap alone.
     */
    public final void collectLocations(String message) {
        // Both guards must pass before the message is looked at. Here "town" is judged on this
        // task's targetMap, not on the map the player is on now.
        if (isNotNull(AutoManager.playerName)
                && isZero(CurrentMap.isTown(this.targetMap) ? 1 : 0)) {
            // startsWith needs the prefix at position 0, so a prefix later in the line is ignored.
            if (isNonZero(message.startsWith("Th\u1ea7n th\u00fa \u0111\u00e3 xu\u1ea5t hi\u1ec7n t\u1ea1i") ? 1 : 0)) {
                // equals is case-sensitive, so a displayName that differs from playerName only in
                // case is treated as another player.
                if (isNonZero(Char.getInstance().displayName.equals(AutoManager.playerName) ? 1 : 0)) {
                    final int playerLevel = Char.getInstance().level;
                    // The two vectors are filled in step: each matched place adds one map id and
                    // one zone id, so index i of mapIds pairs with index i of zoneIds.
                    final SyncVector mapIds = new SyncVector();
                    final SyncVector zoneIds = new SyncVector();
                    // The level bands overlap. For example, level 60 meets 40-60, 50-70 and 60-80,
                    // so one message can add places from all three bands.
                    if (atLeast(playerLevel, CONSTANTS[6])
                            && isAtMost(playerLevel, CONSTANTS[7])) {
                        // isPositive(indexOf) skips a name found at index 0 as well as one not
                        // found. Once the prefix check has passed, a place name can only come
                        // after the prefix, so a name that is present gives a positive index.
                        if (isPositive(message.indexOf("\u0110\u1ea3o Hebi"))) {
                            mapIds.addElement(new Integer(CONSTANTS[8]));
                            zoneIds.addElement(new Integer(CONSTANTS[9]));
                        }
                        if (isPositive(message.indexOf("Hang Meiro"))) {
                            mapIds.addElement(new Integer(CONSTANTS[10]));
                            zoneIds.addElement(new Integer(CONSTANTS[9]));
                        }
                        if (isPositive(message.indexOf("R\u1eebng Kappa"))) {
                            mapIds.addElement(new Integer(CONSTANTS[11]));
                            zoneIds.addElement(new Integer(CONSTANTS[12]));
                        }
                        if (isPositive(message.indexOf("R\u1eebng Aokigahara"))) {
                            mapIds.addElement(new Integer(CONSTANTS[13]));
                            zoneIds.addElement(new Integer(CONSTANTS[14]));
                        }
                        if (isPositive(message.indexOf("R\u1eebng Aokigahara"))) {
                            mapIds.addElement(new Integer(CONSTANTS[13]));
                            zoneIds.addElement(new Integer(CONSTANTS[14]));
                        }
                        if (isPositive(message.indexOf("V\u00e1ch n\u00fai Ito"))) {
                            mapIds.addElement(new Integer(CONSTANTS[15]));
                            zoneIds.addElement(new Integer(CONSTANTS[14]));
                        }
                        if (isPositive(message.indexOf("N\u00fai Anzen"))) {
                            mapIds.addElement(new Integer(CONSTANTS[16]));
                            zoneIds.addElement(new Integer(CONSTANTS[17]));
                        }
                        if (isPositive(message.indexOf("Thung l\u0169ng Taira"))) {
                            mapIds.addElement(new Integer(CONSTANTS[18]));
                            zoneIds.addElement(new Integer(CONSTANTS[14]));
                        }
                    }
                    // Bands are checked in a fixed order, so the vectors follow that order and not
                    // the order of the names in the message.
                    if (atLeast(playerLevel, CONSTANTS[19])
                            && isAtMost(playerLevel, CONSTANTS[20])) {
                        if (isPositive(message.indexOf("N\u00fai Ontake"))) {
                            mapIds.addElement(new Integer(CONSTANTS[21]));
                            zoneIds.addElement(new Integer(CONSTANTS[17]));
                        }
                        if (isPositive(message.indexOf("\u0110\u1ec9nh Okama"))) {
                            mapIds.addElement(new Integer(CONSTANTS[22]));
                            zoneIds.addElement(new Integer(CONSTANTS[23]));
                        }
                    }
                    if (atLeast(playerLevel, CONSTANTS[7])
                            && isAtMost(playerLevel, CONSTANTS[24])) {
                        if (isPositive(message.indexOf("Khu \u0111\u00e1 \u0111\u1ecf Akai"))) {
                            mapIds.addElement(new Integer(CONSTANTS[25]));
                            zoneIds.addElement(new Integer(CONSTANTS[23]));
                        }
                        if (isPositive(message.indexOf("M\u0169i Hone"))) {
                            mapIds.addElement(new Integer(CONSTANTS[26]));
                            zoneIds.addElement(new Integer(CONSTANTS[17]));
                        }
                        if (isPositive(message.indexOf("\u0110\u1ec9nh Ichidai"))) {
                            mapIds.addElement(new Integer(CONSTANTS[27]));
                            zoneIds.addElement(new Integer(CONSTANTS[17]));
                        }
                        if (isPositive(message.indexOf("Hang n\u00fai Kurai"))) {
                            mapIds.addElement(new Integer(CONSTANTS[28]));
                            zoneIds.addElement(new Integer(CONSTANTS[23]));
                        }
                    }
                    // The lower bound 70 is inclusive here, so level 70 also meets the 50-70 and
                    // 60-80 bands.
                    if (atLeast(playerLevel, CONSTANTS[20])
                            && isAtMost(playerLevel, CONSTANTS[29])) {
                        if (isPositive(message.indexOf("Ng\u00f4i \u0111\u1ec1n Orochi"))) {
                            mapIds.addElement(new Integer(CONSTANTS[30]));
                            zoneIds.addElement(new Integer(CONSTANTS[31]));
                        }
                        if (isPositive(message.indexOf("\u0110\u1ed3ng Kisei"))) {
                            mapIds.addElement(new Integer(CONSTANTS[32]));
                            zoneIds.addElement(new Integer(CONSTANTS[17]));
                        }
                        if (isPositive(message.indexOf("\u0110\u1ec1n Harumoto"))) {
                            mapIds.addElement(new Integer(CONSTANTS[33]));
                            zoneIds.addElement(new Integer(CONSTANTS[23]));
                        }
                    }
                    // This band has no upper limit.
                    if (atLeast(playerLevel, CONSTANTS[34])) {
                        if (isPositive(message.indexOf("Sinh T\u1eed Ki\u1ec1u"))) {
                            mapIds.addElement(new Integer(CONSTANTS[35]));
                            // For the two highest places the zone entry is homeMap. This is
                            // -1 until state 0 has recorded a map.
                            zoneIds.addElement(new Integer(this.homeMap));
                        }
                        if (isPositive(message.indexOf("\u0110o\u1ea1n S\u01a1n"))) {
                            mapIds.addElement(new Integer(CONSTANTS[36]));
                            zoneIds.addElement(new Integer(this.homeMap));
                        }
                    }
                    // An owner whose level or message matched nothing queues no task.
                    if (isPositive(mapIds.size())) {
                        AutoManager.queueTask(new BeastHuntTask(mapIds, zoneIds, this.homeMap));
                    }
                } else {
                    // Non-owners get a hunt task built only from homeMap, whatever places
                    // the message names.
                    AutoManager.queueTask(new BeastHuntTask(this.homeMap));
                }
            }
        }
    }

    /**
     * Small comparison helpers used by the conditions below. Each returns the plain Java
     * comparison of its arguments.
     */
    private static boolean isAtMost(int left, int right) {
        return left <= right;
    }

    private static boolean notEqual(int left, int right) {
        return left != right;
    }

    /**
     * Called from the static block. Calling it again rebuilds the table with the same values.
     */
    public static void _cinitclone() {
        initConstants();
    }

    private static boolean lessThan(int left, int right) {
        return left < right;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Each call does at most one step. A break from the switch reaches advanceState at the end,
     * while every return keeps the current state for the next call.
     */
    public final void update() {
        // While the player needs reviving, only revive is asked for and the state machine
        // does not advance this tick.
        if (isNonZero(BaseAutoTask.needsRevive() ? 1 : 0)) {
            BaseAutoTask.revive(CONSTANTS[1] != 0);
            return;
        }
        // The calendar is read once per call, so all time checks in one call use the same moment.
        final Calendar calendar = MathUtil.getCalendar();
        // day of month, hour of day, minute
        final int day = calendar.get(CONSTANTS[5]);
        final int hour = calendar.get(CONSTANTS[3]);
        final int minute = calendar.get(CONSTANTS[39]);
        switch (this.state) {
            case 0:
                // setup starts with waiting true, so this return-to-homeMap path runs only
                // after something clears waiting. advanceState does so on the 3 -> 0 step. A
                // homeMap of 0 or less means no map has been recorded.
                if (isZero(this.waiting ? 1 : 0) && isPositive(this.homeMap)) {
                    // The NPC step below needs the player on homeMap, so travel comes first and
                    // the step is retried on a later call.
                    if (notEqual(CurrentMap.mapId, this.homeMap)) {
                        this.travelTo(this.homeMap, CONSTANTS[40], CONSTANTS[2], CONSTANTS[2]);
                        return;
                    }
                    // Without an answer, waiting stays false and this menu is opened again on the
                    // next call.
                    World.openNpcMenu(CONSTANTS[5], CONSTANTS[1], CONSTANTS[0]);
                    if (isNonZero(ActionHelper.awaitAnswer() ? 1 : 0)) {
                        // Setting waiting ends this path, so later calls farm with the restored
                        // target.
                        this.waiting = (CONSTANTS[1] != 0);
                        // The values saved when farming was left are put back here. anyZone is set
                        // false so the targetZone must match again.
                        this.targetMap = this.savedTarget;
                        this.targetZone = this.savedTargetZone;
                        this.flagged = this.savedFlag;
                        this.anyZone = (CONSTANTS[0] != 0);
                        return;
                    }
                    return;
                }
                // The first locked or disabled map met while homeMap is still negative is
                // recorded. Later ones are ignored until it is reset.
                if (isNegative(this.homeMap)
                        && (!isZero(CurrentMap.isLocked(CurrentMap.mapId) ? 1 : 0)
                        || isNonZero(CurrentMap.isDisabled(CurrentMap.mapId) ? 1 : 0))) {
                    this.homeMap = CurrentMap.mapId;
                }
                // The daily switch out of farming needs a new day and a time of 02:30 or later
                // (150 minutes past midnight), so 03:10 triggers it too. The break falls through
                // to advanceState, which records today and blocks a second switch that day.
                if (notEqual(day, this.lastDay) && hour * 60 + minute >= 150) {
                    break;
                }
                // With anyZone true any zone of targetMap counts as arrived. Otherwise the zoneId
                // must equal targetZone.
                if (equal(this.targetMap, CurrentMap.mapId)
                        && (!isZero(this.anyZone ? 1 : 0) || equal(this.targetZone, CurrentMap.zoneId))) {
                    // Loot is sold only when all four hold: auto mode on, a queued task, fewer
                    // than 5 free slots, and a map that is not a town. For example, 4 free slots
                    // on a field map with a queued task starts the sale.
                    if (isNonZero(Char.autoMode ? 1 : 0)
                            && isNonZero(AutoManager.hasQueuedTask() ? 1 : 0)
                            && lessThan(Char.countFreeSlots(), CONSTANTS[5])
                            && isZero(CurrentMap.isTown(CurrentMap.mapId) ? 1 : 0)) {
                        BaseAutoTask.sellLoot();
                        return;
                    }
                    // Plain farming: hunt monsterType using a mask built from the three character
                    // modes, then pick up drops of any kind (-1). After this the timed-item check
                    // below still runs in the same call.
                    if (isZero(this.hs ? 1 : 0) && isZero(this.buff ? 1 : 0)) {
                        this.hunt(this.monsterType, this.computeMask(Char.firstMode, Char.secondMode, Char.thirdMode));
                        this.pickUpDrops(CONSTANTS[2]);
                        "".length();
                        if (null != null) {
                            return;
                        }
                    } else {
                        final Char player = Char.getInstance();
                        Char firstMember;
                        // partner is the character of the first party entry, or null when the
                        // party is empty. Buffing below needs it to be non-null.
                        if (isPositive(World.party.size())) {
                            firstMember = ((PartyMember) World.party.firstElement()).character;
                            "".length();
                            if (((0x38 ^ 0x1a ^ (0x62 ^ 0x6b)) & (0x23 ^ 0x3b ^ (0x54 ^ 0x67) ^ -" ".length())) < 0) {
                                return;
                            }
                        } else {
                            firstMember = null;
                        }
                        final Char partner = firstMember;
                        revive: {
                            // Revival runs only with hs set, a non-empty party and a classInfo.type
                            // of exactly 6. Only the first skill of type 4 is considered: once
                            // it is found, the loop leaves whether or not it fired.
                            if (isNonZero(this.hs ? 1 : 0)
                                    && isPositive(World.party.size())
                                    && equal(player.classInfo.type, CONSTANTS[42])) {
                                int i = CONSTANTS[0];
                                do {
                                    // Reaching the end of the skill list without a type-4 skill
                                    // leaves the revive block and goes on to buffing.
                                    if (!lessThan(i, player.skills.size())) {
                                        break revive;
                                    }
                                    Skill skill;
                                    if (isNotNull(skill = (Skill) player.skills.elementAt(i))
                                            && equal(skill.data.type, CONSTANTS[38])) {
                                        // A cooling-down revive skill skips the member search and
                                        // goes on to buffing.
                                        if (isZero(skill.isCoolingDown() ? 1 : 0)) {
                                            int j = CONSTANTS[0];
                                            while (lessThan(j, World.party.size())) {
                                                PartyMember entry;
                                                // The target is a party entry other than the
                                                // player's own id slot, with a character
                                                // whose hp value is zero or less. The player
                                                // scrolls to it, revives it, and returns to
                                                // the saved position.
                                                if (notEqual((entry = (PartyMember) World.party.elementAt(j)).charId, player.id)
                                                        && isNotNull(entry.character)
                                                        && isNotPositive(entry.character.hp)) {
                                                    try {
                                                        // The player's position is saved before walking so
                                                        // it can walk back to it after the revive.
                                                        final int posX = player.posX;
                                                        final int posY = player.posY;
                                                        final Char member = entry.character;
                                                        Char.walkTo(entry.character.posX, member.posY);
                                                        "".length();
                                                        // The 500 ms pause lies between scrolling to the
                                                        // member and reviving it. The 1000 ms pause
                                                        // lies between the skill animation and scrolling
                                                        // back. Either sleep being interrupted skips the
                                                        // rest of that member and moves on to the next.
                                                        Thread.sleep(500L);
                                                        Network.getInstance().revive(entry.charId);
                                                        // Marks the skill as just used, so isCoolingDown can
                                                        // gate its next use locally without waiting for the
                                                        // server.
                                                        skill.startTime = System.currentTimeMillis();
                                                        skill.active = (CONSTANTS[1] != 0);
                                                        player.playCastEffect(World.skillEffects[skill.data.id], CONSTANTS[0]);
                                                        Thread.sleep(1000L);
                                                        Char.walkTo(posX, posY);
                                                        "".length();
                                                        // At most one member is revived per call, and a
                                                        // revive ends the call before buffing and the item
                                                        // check.
                                                        return;
                                                    } catch (InterruptedException ex) {
                                                        ex.printStackTrace();
                                                    }
                                                }
                                                // A member that does not qualify, or whose revive
                                                // was interrupted, moves the search to the next
                                                // index.
                                                j++;
                                                "".length();
                                                if ((0x81 ^ 0xaf ^ (0x1d ^ 0x37)) <= ((5 ^ 0x26 ^ (0x30 ^ 0x72))
                                                        & (71 + 184 - 178 + 158 ^ 10 + 24 - 3 + 107 ^ -" ".length()))) {
                                                    return;
                                                }
                                            }
                                        }
                                        // Reached after all members are scanned, or when the skill
                                        // is cooling down. Either way the revive block ends.
                                        break revive;
                                    }
                                    i++;
                                    "".length();
                                } while ("  ".length() > 0);
                                return;
                            }
                        }
                        // Buffing needs buff set, canBuff true, a first party member, and the same
                        // classInfo.type of 6 as revival.
                        if (isNonZero(this.buff ? 1 : 0)
                                && isNonZero(this.canBuff() ? 1 : 0)
                                && isNotNull(partner)
                                && equal(player.classInfo.type, CONSTANTS[42])) {
                            int i = CONSTANTS[0];
                            while (lessThan(i, player.skills.size())) {
                                castSkill: {
                                    Skill skill;
                                    // Picks the first usable type-2 skill whose effect the partner
                                    // lacks. Ids 67 through 72 are excluded. Id 47 is used only when
                                    // the partner's hp is below maxHp * hpPercent / 100. For
                                    // example 1000 * 50 / 100 = 500. The product is an int, so it
                                    // is formed before the integer division.
                                    if (isNotNull(skill = (Skill) player.skills.elementAt(i))
                                            && isZero(skill.isCoolingDown() ? 1 : 0)
                                            && equal(skill.data.type, CONSTANTS[4])
                                            && (!atLeast(skill.data.id, CONSTANTS[21]) || greaterThan(skill.data.id, CONSTANTS[43]))
                                            && (!equal(skill.data.id, CONSTANTS[44])
                                            || lessThan(partner.hp, partner.maxHp * Char.hpPercent / CONSTANTS[29]))) {
                                        try {
                                            int k = CONSTANTS[0];
                                            while (lessThan(k, partner.effects.size())) {
                                                // A partner that already has this skill's effect
                                                // skips the skill and the loop goes on to the next
                                                // one.
                                                if (((ActiveEffect) partner.effects.elementAt(k)).template.id == skill.data.effectId) {
                                                    break castSkill;
                                                }
                                                "".length();
                                                k++;
                                                "".length();
                                                if (-(0x5d ^ 0x30 ^ (0x28 ^ 0x41)) > 0) {
                                                    return;
                                                }
                                            }
                                            // The cast happens at the partner's position and then
                                            // the player walks back to x, y.
                                            final int x = player.posX;
                                            final int y = player.posY;
                                            Char.walkTo(partner.posX, partner.posY);
                                            "".length();
                                            Network.getInstance().selectSkill(skill.data.id);
                                            // useSelfSkill is sent after walking to the partner
                                            // and selecting the skill, so the selected skill is
                                            // the one used.
                                            Network.getInstance().useSelfSkill();
                                            skill.startTime = System.currentTimeMillis();
                                            skill.active = (CONSTANTS[1] != 0);
                                            player.playCastEffect(World.skillEffects[skill.data.id], CONSTANTS[0]);
                                            Thread.sleep(1000L);
                                            Char.walkTo(x, y);
                                            "".length();
                                        } catch (InterruptedException ex2) {
                                            ex2.printStackTrace();
                                            // An interrupted sleep skips the walk back and tries
                                            // the next skill.
                                            break castSkill;
                                        }
                                        "".length();
                                        if (null != null) {
                                            return;
                                        }
                                        // After one cast the loop stops, so at most one buff is
                                        // cast per call. The timed-item check below then runs in
                                        // the same call.
                                        break;
                                    }
                                }
                                i++;
                                "".length();
                                if ((0x2c ^ 0x56 ^ (0x79 ^ 7)) <= 0) {
                                    return;
                                }
                            }
                        }
                    }
                    ItemInstance item;
                    // The item is used at most once every 602000 ms (10 min 2 s), and only after
                    // that time is fully passed. It also needs more than one cell in total and
                    // item id 38 in the inventory. reset and setup set lastItemUseTime to 0, so the
                    // first eligible tick uses the item.
                    if (isPositive(compareLongs(System.currentTimeMillis() - this.lastItemUseTime, 602000L))
                            && greaterThan(Char.countFreeSlots(), CONSTANTS[1])
                            && isNotNull(item = Char.findItemById(CONSTANTS[17]))) {
                        // The item is used by its inventory position, not by its id.
                        Network.getInstance().useItem(item.position);
                        this.lastItemUseTime = System.currentTimeMillis();
                        return;
                    }
                    return;
                }
                // Not on the target map, or on the wrong targetZone while zone matching is on, so
                // the target is walked to first.
                this.travelTo(this.targetMap, this.targetZone, this.targetX, this.targetY);
                return;
            case 1:
                // State 1 lasts while a playerName is set and less than 3600000 ms (one hour) has
                // passed since it was entered. Otherwise it advances to state 3.
                if (isNotNull(AutoManager.playerName)
                        && isNegative(compareLongs(System.currentTimeMillis() - this.stateStartTime, 3600000L))) {
                    if (equal(CurrentMap.mapId, CONSTANTS[1])
                            && equal(CurrentMap.zoneId, CONSTANTS[45])) {
                        // The task of type 1 decides the three branches below: none, finished
                        // (progress at least goal), or in progress.
                        final TaskInfo task = Char.getTask(CONSTANTS[1]);
                        final int isOwner = Char.getInstance().displayName.equals(AutoManager.playerName) ? 1 : 0;
                        // advanceState moves to state 3 before "sts" is sent to chat, so the state
                        // has already changed if sending fails.
                        if (isNonZero(StanimaBuff.stopping ? 1 : 0) && isNonZero(isOwner)) {
                            this.advanceState();
                            Network.getInstance().sendChat("sts");
                            return;
                        }
                        // With no task of type 1 the player moves to NPC 25 and pauses. Only the
                        // owner then attacks.
                        if (isNull(task)) {
                            Char npc;
                            Char.walkTo((npc = World.getNpc(CONSTANTS[46])).posX, npc.posY);
                            "".length();
                            // The pause comes before the owner's attack, so non-owners only walk
                            // to the NPC and pause.
                            ActionHelper.pause(300000L);
                            if (isNonZero(isOwner)) {
                                try {
                                    // World.xOffset + 1 is passed as the second menu argument here
                                    // and in the finished-task branch.
                                    World.openNpcMenu(CONSTANTS[46], World.xOffset + CONSTANTS[1], CONSTANTS[0]);
                                    ActionHelper.attack();
                                    Thread.sleep(2000L);
                                    return;
                                } catch (InterruptedException ex3) {
                                    ex3.printStackTrace();
                                    return;
                                }
                            }
                            return;
                        }
                        // A finished task opens menu option 2 of NPC 25 and defends. If the sleep
                        // is interrupted, the owner's requeue below still runs in the same call.
                        if (atLeast(task.progress, task.goal)) {
                            try {
                                World.openNpcMenu(CONSTANTS[46], World.xOffset + CONSTANTS[1], CONSTANTS[4]);
                                ActionHelper.defend();
                                Thread.sleep(2000L);
                                return;
                            } catch (InterruptedException ex4) {
                                ex4.printStackTrace();
                            }
                        }
                        if (isNonZero(isOwner)) {
                            // The owner requeues the current attack task, flagged. It then
                            // announces its target, targetZone and monster type in an "att" chat line.
                            final DemonTask currentTask = (DemonTask) AutoManager.currentTask;
                            // prepare runs before flagged is set, so the flag is not reset by it
                            // before the task is queued again.
                            AutoManager.currentTask.prepare();
                            currentTask.flagged = (CONSTANTS[1] != 0);
                            AutoManager.queueTask(currentTask);
                            Network.getInstance().sendChat(new StringBuffer("att ").append(currentTask.targetMap).append(" ")
                                    .append(currentTask.targetZone).append(" ").append(currentTask.monsterType).toString());
                            return;
                        }
                        return;
                    }
                    // Map 1 zone 21 is the only place state 1 acts. Anywhere else it travels there
                    // with coordinates -1, -1.
                    this.travelTo(CONSTANTS[1], CONSTANTS[45], CONSTANTS[2], CONSTANTS[2]);
                    return;
                }
                this.advanceState();
                return;
            case 2:
                // State 2 needs level 30 or more and less than 10800000 ms (three hours) since it
                // was entered. Below level 30 it advances to state 1 at once.
                if (atLeast(Char.getInstance().level, CONSTANTS[41])
                        && !isNonNegative(compareLongs(System.currentTimeMillis() - this.stateStartTime, 10800000L))) {
                    if (isZero(this.waiting ? 1 : 0)) {
                        if (equal(CurrentMap.mapId, CONSTANTS[1])
                                && !notEqual(CurrentMap.zoneId, CONSTANTS[45])) {
                            // Items are bought only at tier 50 or below. At tier 50 the kind is
                            // 29. Below it the kind is 23 + tier / 10, so tier 35 gives 23 + 3 =
                            // 26.
                            if (isAtMost(Char.tier, CONSTANTS[19])) {
                                int kind;
                                if (equal(Char.tier, CONSTANTS[19])) {
                                    kind = CONSTANTS[47];
                                    "".length();
                                    if (" ".length() >= (0x76 ^ 0x72)) {
                                        return;
                                    }
                                } else {
                                    kind = CONSTANTS[48] + Char.tier / CONSTANTS[14];
                                }
                                int owned;
                                int missing;
                                // The target count is 2. Owning 1 gives missing = 1, and owning 2
                                // or more gives 0, so nothing is bought.
                                if (atLeast(owned = Char.countItem(kind), CONSTANTS[4])) {
                                    missing = CONSTANTS[0];
                                    "".length();
                                    if (" ".length() <= ((0x40 ^ 0x5f ^ (0x5e ^ 0x6c))
                                            & (50 + 7 - -4 + 123 ^ 33 + 135 - 109 + 90 ^ -" ".length()))) {
                                        return;
                                    }
                                } else {
                                    missing = CONSTANTS[4] - owned;
                                }
                                if (isPositive(missing)) {
                                    // The buy uses NPC menu 4. Its second argument is 7 at tier 50
                                    // and tier / 10 otherwise, so tier 35 buys with 3.
                                    World.openNpcMenu(CONSTANTS[38], CONSTANTS[0], CONSTANTS[0]);
                                    if (equal(Char.tier, CONSTANTS[19])) {
                                        Network.getInstance().buy(CONSTANTS[49], CONSTANTS[50], missing);
                                        "".length();
                                        if (-" ".length() == ((0xe4 ^ 0x8a ^ (0xe7 ^ 0x8c))
                                                & (0x48 ^ 0x74 ^ (0x83 ^ 0xba) ^ -" ".length()))) {
                                            return;
                                        }
                                    } else {
                                        Network.getInstance().buy(CONSTANTS[49], Char.tier / CONSTANTS[14], missing);
                                    }
                                    // rest runs only after a purchase.
                                    ActionHelper.rest();
                                }
                            }
                            // extra step on Mondays (day of week 2)
                            mondayStep: {
                                if (equal(calendar.get(CONSTANTS[50]), CONSTANTS[4])) {
                                    try {
                                        // The Monday step opens NPC 24's menu and waits 2000 ms.
                                        // An interrupt skips the wait and the routine goes on.
                                        World.openNpcMenu(CONSTANTS[27], CONSTANTS[1], CONSTANTS[0]);
                                        Thread.sleep(2000L);
                                    } catch (InterruptedException ex5) {
                                        ex5.printStackTrace();
                                        break mondayStep;
                                    }
                                    "".length();
                                    if ("   ".length() <= 0) {
                                        return;
                                    }
                                }
                            }
                            // waiting is set before the level routing, so the later ticks of state
                            // 2 take the ready/travelTo branch below.
                            this.waiting = (CONSTANTS[1] != 0);
                            final int playerLevel;
                            // Level 90 and above does not pick a destination. It stops, queues a
                            // HangTask and sets ready, and stays in state 2.
                            if (atLeast(playerLevel = Char.getInstance().level, CONSTANTS[34])) {
                                ActionHelper.stop();
                                AutoManager.queueTask(new HangTask());
                                StanimaBuff.ready = (CONSTANTS[1] != 0);
                                return;
                            }
                            int destination;
                            // Destination by level: below 40 map 91, below 50 map 94, below 60 map
                            // 105, below 70 map 114, otherwise map 125. Level 55 gives 105.
                            if (lessThan(playerLevel, CONSTANTS[6])) {
                                destination = CONSTANTS[51];
                                "".length();
                                if ((0xad ^ 0xa9) <= " ".length()) {
                                    return;
                                }
                            } else if (lessThan(playerLevel, CONSTANTS[19])) {
                                destination = CONSTANTS[52];
                                "".length();
                                if (" ".length() > "   ".length()) {
                                    return;
                                }
                            } else if (lessThan(playerLevel, CONSTANTS[7])) {
                                destination = CONSTANTS[53];
                                "".length();
                                if (-"   ".length() >= 0) {
                                    return;
                                }
                            } else if (lessThan(playerLevel, CONSTANTS[20])) {
                                destination = CONSTANTS[54];
                                "".length();
                                if (-" ".length() >= " ".length()) {
                                    return;
                                }
                            } else {
                                destination = CONSTANTS[55];
                            }
                            this.targetMap = destination;
                            // anyZone true means any zone of the destination counts as arrived.
                            // flagged is cleared, so advanceState must have saved the farming
                            // values before this runs.
                            this.anyZone = (CONSTANTS[1] != 0);
                            this.flagged = (CONSTANTS[0] != 0);
                            // Levels 60 to 69 stay in state 2 here, which is the range canSpawn
                            // reports. With more than one party entry a tick is also sent.
                            if (atLeast(playerLevel, CONSTANTS[7]) && lessThan(playerLevel, CONSTANTS[20])) {
                                if (greaterThan(World.party.size(), CONSTANTS[1])) {
                                    Network.getInstance().sendTick();
                                    return;
                                }
                                return;
                            }
                            // With a playerName set the bot pauses and stays in state 2. Without
                            // one, break advances to state 1.
                            if (isNotNull(AutoManager.playerName)) {
                                ActionHelper.stop();
                                return;
                            }
                            break;
                        }
                        // Every preparation step above is reached only on map 1 zone 21.
                        this.travelTo(CONSTANTS[1], CONSTANTS[45], CONSTANTS[2], CONSTANTS[2]);
                        return;
                    }
                    // Until ready is set elsewhere the player holds the destination map, hunting
                    // any monster (-1, -1).
                    if (isZero(StanimaBuff.ready ? 1 : 0)) {
                        if (equal(CurrentMap.mapId, this.targetMap)) {
                            this.hunt(CONSTANTS[2], CONSTANTS[2]);
                            this.pickUpDrops(CONSTANTS[2]);
                            return;
                        }
                        this.travelTo(this.targetMap, CONSTANTS[40], CONSTANTS[2], CONSTANTS[2]);
                        return;
                    }
                    // Once ready is set, the routine waits on whatever map the player is on until
                    // that map counts as disabled.
                    if (isZero(CurrentMap.isDisabled(CurrentMap.mapId) ? 1 : 0)) {
                        return;
                    }
                    // After sendAll, waiting and ready are cleared. If paused is false the call
                    // returns and state 2 runs its preparation again from map 1 zone 21; if paused
                    // is true, break advances to state 1.
                    World.openNpcMenu(CONSTANTS[0], CONSTANTS[4], CONSTANTS[0]);
                    Network.getInstance().sendAll();
                    this.waiting = (CONSTANTS[0] != 0);
                    StanimaBuff.ready = (CONSTANTS[0] != 0);
                    if (isZero(StanimaBuff.paused ? 1 : 0)) {
                        return;
                    }
                    break;
                }
                // Reached when the level is below 30 or three hours have passed.
                this.advanceState();
                return;
            case 3:
                // State 3 is entered with waiting false, so it first does the NPC 5 step on map 1
                // zone 21.
                if (isZero(this.waiting ? 1 : 0)) {
                    if (equal(CurrentMap.mapId, CONSTANTS[1])
                            && equal(CurrentMap.zoneId, CONSTANTS[45])) {
                        World.openNpcMenu(CONSTANTS[5], CONSTANTS[1], CONSTANTS[0]);
                        if (isNonZero(ActionHelper.awaitAnswer() ? 1 : 0)) {
                            // The same Monday step as in state 2 runs after the NPC answers. Even
                            // when interrupted it sets waiting, so state 3 still finishes.
                            if (equal(calendar.get(CONSTANTS[50]), CONSTANTS[4])) {
                                try {
                                    World.openNpcMenu(CONSTANTS[27], CONSTANTS[1], CONSTANTS[0]);
                                    Thread.sleep(2000L);
                                } catch (InterruptedException ex6) {
                                    ex6.printStackTrace();
                                    this.waiting = (CONSTANTS[1] != 0);
                                    return;
                                }
                                "".length();
                                if ("  ".length() != "  ".length()) {
                                    return;
                                }
                            }
                            this.waiting = (CONSTANTS[1] != 0);
                            return;
                        }
                        return;
                    }
                    this.travelTo(CONSTANTS[1], CONSTANTS[45], CONSTANTS[2], CONSTANTS[2]);
                    return;
                }
                // With waiting true the break reaches advanceState, which moves to state 0 and
                // clears the task queue.
                break;
            default:
                // update does nothing in state 4 or in any other value not listed.
                return;
        }
        this.advanceState();
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean greaterThan(int left, int right) {
        return left > right;
    }

    private static boolean isNotPositive(int value) {
        return value <= 0;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static int compareLongs(long left, long right) {
        return left < right ? -1 : left == right ? 0 : 1;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    /**
     * Moves 0 to 2, 2 to 1, 1 to 3, 3 to 0 and 4 to 0, and does nothing for other states.
     */
    public final void advanceState() {
        if (isZero(this.state)) {
            // lastDay is written even when the step is refused below, so a town target stays in
            // state 0 and is not retried until the next day.
            this.lastDay = MathUtil.getCalendar().get(CONSTANTS[5]);
            if (isZero(CurrentMap.isTown(this.targetMap) ? 1 : 0)) {
                this.state = CONSTANTS[4];
                this.stateStartTime = System.currentTimeMillis();
                // The farming target, targetZone and flag are kept here, because states 2 and 3
                // overwrite target, anyZone and flagged. State 0 copies them back once it returns
                // to homeMap.
                this.savedTarget = this.targetMap;
                this.savedTargetZone = this.targetZone;
                this.savedFlag = this.flagged;
                // Clearing waiting, ready and paused on entry means state 2 always starts by
                // walking to map 1 zone 21.
                this.waiting = (CONSTANTS[0] != 0);
                StanimaBuff.ready = (CONSTANTS[0] != 0);
                StanimaBuff.paused = (CONSTANTS[0] != 0);
            }
            return;
        }
        if (equal(this.state, CONSTANTS[1])) {
            // Clearing waiting makes state 3 begin with its NPC step.
            this.state = CONSTANTS[37];
            this.stateStartTime = System.currentTimeMillis();
            this.waiting = (CONSTANTS[0] != 0);
            return;
        }
        if (equal(this.state, CONSTANTS[4])) {
            this.state = CONSTANTS[1];
            this.stateStartTime = System.currentTimeMillis();
            // stopping is cleared on entry, so an early stop has to be requested again for each
            // pass through state 1.
            StanimaBuff.stopping = (CONSTANTS[0] != 0);
            return;
        }
        if (equal(this.state, CONSTANTS[37])) {
            this.state = CONSTANTS[0];
            this.waiting = (CONSTANTS[0] != 0);
            // The task queue is cleared only on the 3 -> 0 step, not on 4 -> 0.
            AutoManager.clearTasks();
            return;
        }
        if (equal(this.state, CONSTANTS[38])) {
            this.state = CONSTANTS[0];
            this.waiting = (CONSTANTS[0] != 0);
        }
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean equal(int left, int right) {
        return left == right;
    }

    public final void reset() {
        // A zero timestamp lets the first eligible call of state 0 use the item.
        this.lastItemUseTime = 0L;
        super.reset();
    }

    /**
     * Starts in state 0 with waiting true and no recorded homeMap (-1).
     */
    public final void setup(final int monsterType, final int mapId, final int zoneId, final boolean buff, final boolean hs) {
        // prepare runs first so the fields set below are not overwritten by it.
        super.prepare();
        this.targetMap = mapId;
        this.targetZone = zoneId;
        this.monsterType = monsterType;
        this.buff = buff;
        this.hs = hs;
        this.state = CONSTANTS[0];
        this.lastItemUseTime = 0L;
        this.waiting = (CONSTANTS[1] != 0);
        this.homeMap = CONSTANTS[2];
        final Calendar calendar = MathUtil.getCalendar();
        // Before 02:00 lastDay is yesterday, which allows a switch at 02:30 the same day. For
        // example, setup at 01:00 on day 12 gives 11, so the switch runs at 02:30. Setup at 02:10
        // gives 12, so no switch happens until the next day. On day 1 before 02:00 the value is 0,
        // which no day-of-month equals.
        this.lastDay = (lessThan(calendar.get(CONSTANTS[3]), CONSTANTS[4]) ? (calendar.get(CONSTANTS[5]) - CONSTANTS[1]) : calendar.get(CONSTANTS[5]));
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean atLeast(int left, int right) {
        return left >= right;
    }

    public final String toString() {
        // The flag labels are checked before the monster name, so with buff or hs set monsterType
        // is never shown.
        if (isNonZero(this.buff ? 1 : 0) && isNonZero(this.hs ? 1 : 0)) {
            return "Stanima Buff HS";
        }
        if (isNonZero(this.buff ? 1 : 0)) {
            return "Stanima Buff";
        }
        if (isNonZero(this.hs ? 1 : 0)) {
            return "Stanima HS";
        }
        // monsterType is checked against Monster.templates before indexing. Negative or too-large
        // values fall back to the plain name.
        if (isNonNegative(this.monsterType)
                && lessThan(this.monsterType, Monster.templates.length)) {
            final StringBuffer sb = new StringBuffer();
            sb.append("Stanima ").append(Monster.templates[this.monsterType].name);
            return sb.toString();
        }
        return "Stanima";
    }

    /**
     * Has an empty body, so calling it changes nothing.
     */
    public static void _clears() {
    }
}
