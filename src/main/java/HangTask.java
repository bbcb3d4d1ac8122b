/**
 * Runs a fight cycle over phases 198, 199 and 200. Each tick it finds a target whose templateId
 * equals the phase and whose rank equals level, then casts a skill at it. The cycle completes
 * once all three phases are cleared.
 */
public final class HangTask extends BaseAutoTask {
    /**
     * A table of 26 integers, filled once by initConstants in the static initializer; most ids,
     * map numbers, thresholds and the boolean true used in update come from here, so changing one
     * index changes every place that reads it.
     */
    private static int[] constants;
    /**
     * Rank a monster must have to be targeted; it starts at 0 and becomes 4 the first time phase
     * 198 wraps back to 199, and no other line in this class changes it.
     */
    private int level;
    /**
     * Template id that targets must match; the constructor and the switch in update only ever set
     * 198, 199 or 200, which keeps phase - 198 a valid index into phaseCleared.
     */
    private int phase;
    /**
     * One flag per phase. A flag is set only when its map has no live monster left, and no line
     * here clears it again, so a phase cleared on an earlier lap still counts.
     */
    private boolean[] phaseCleared;

    public static void _clears() {
    }

    public static void _cinitclone() {
        initConstants();
    }

    /**
     * The predicates below take booleans as ints through ? 1 : 0, so isZero on such a value means
     * false and isNonZero means true.
     */
    private static boolean isZero(int value) {
        return value == 0;
    }

    static {
        NHQuyet.regClass(16);
        // Runs right after the regClass call, so the constants table is filled before any
        // constructor or update reads it.
        _cinitclone();
    }

    public HangTask() {
        // reset is called before the fields are set, so any values it assigns to these fields are
        // replaced by the ones below.
        super.reset();
        // Starts at map 157 and phase 199 with level 0. phaseCleared gets 3 entries, one per
        // phase, indexed by phase - 198.
        targetMap = constants[0];
        // running becomes true because constants[1] is 1, and targetZone takes -2.
        running = constants[1] != 0;
        targetZone = constants[2];
        phase = constants[3];
        level = constants[4];
        phaseCleared = new boolean[constants[5]];
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    /**
     * With level 4 this gives "Hang 9x Lvl 4".
     */
    public final String toString() {
        return new StringBuffer("Hang 9x Lvl ").append(this.level).toString();
    }

    private static boolean isNotEqual(int left, int right) {
        return left != right;
    }

    public final void update() {
        // When needsRevive reports true, revive is called with true and the tick ends here, so
        // travel, fighting and pickUpDrops are all skipped.
        if (isNonZero(BaseAutoTask.needsRevive() ? 1 : 0)) {
            BaseAutoTask.revive(constants[1] != 0);
            return;
        }
        // While targetMap differs from CurrentMap.mapId, it is handed to travelTo and nothing
        // else runs this tick.
        if (isNotEqual(targetMap, CurrentMap.mapId)) {
            travelTo(targetMap, targetZone, targetX, targetY);
            return;
        }
        Char player = Char.getInstance();
        tick:
        {
            // While walking, the whole fight section is skipped and control falls straight through
            // to pickUpDrops.
            if (isZero(BaseAutoTask.isWalking() ? 1 : 0)) {
                Monster target = player.focusMonster;
                // Keeps the focused monster as target unless it is null, has state 0, is not composite, or
                // more than 5000 ms have passed since lastActionTime.
                if (!isNotNull(player.focusMonster) || !isNonZero(target.state) || !isNonZero(target.composite ? 1 : 0)
                        || isPositive(compareLong(System.currentTimeMillis() - lastActionTime, 5000L))) {
                    // Scans World.monsters from index 0 and keeps the first monster whose hp is
                    // above zero, whose state is neither 0 nor 1, and whose templateId equals
                    // phase and rank equals level. found stays null when the list runs out.
                    SyncVector entities = World.monsters;
                    int i = constants[4];
                    Monster found;
                    while (true) {
                        if (isAtLeast(i, entities.size())) {
                            found = null;
                            break;
                        }
                        found = (Monster) entities.elementAt(i);
                        if (isNotNull(found) && isPositive(found.hp) && isNonZero(found.state)
                                && isNotEqual(found.state, constants[1]) && isEqual(found.templateId, this.phase)
                                && isEqual(found.rank, this.level)) {
                            break;
                        }
                        i++;
                    }
                    target = found;
                    // The map is checked for emptiness only after more than 1000 ms without a cast
                    // and while not moving. Otherwise a null target just means that no attack is
                    // sent this tick.
                    if (isNull(found) && isPositive(compareLong(System.currentTimeMillis() - lastActionTime, 1000L))
                            && isZero(isMoving() ? 1 : 0)) {
                        // This second scan ignores phase and level. noneLeft drops to 0 as soon as
                        // any monster is still alive with a state other than 0 or 1.
                        SyncVector entities2 = World.monsters;
                        int j = constants[4];
                        int noneLeft;
                        while (true) {
                            if (isAtLeast(j, entities2.size())) {
                                // noneLeft is 1 only when no entity has hp above zero and
                                // state other than 0 or 1, whatever its phase or level.
                                noneLeft = constants[1];
                                break;
                            }
                            Monster candidate = (Monster) entities2.elementAt(j);
                            if (isNotNull(candidate) && isPositive(candidate.hp) && isNonZero(candidate.state)
                                    && isNotEqual(candidate.state, constants[1])) {
                                noneLeft = constants[4];
                                break;
                            }
                            j++;
                        }
                        // noneLeft only decides whether the current phase is recorded as cleared.
                        // The switch below advances the phase either way, even when monsters of
                        // another template or rank remain.
                        if (isNonZero(noneLeft)) {
                            // Marks the current phase cleared; for example, phase 200 sets index
                            // 2.
                            phaseCleared[phase - constants[6]] = constants[1] != 0;
                            // When indices 0, 1 and 2 are all set, the queued task is finished and
                            // the tick ends without changing phase, and pickUpDrops still runs.
                            if (isNonZero(phaseCleared[constants[4]] ? 1 : 0) && isNonZero(phaseCleared[constants[1]] ? 1 : 0)
                                    && isNonZero(phaseCleared[constants[7]] ? 1 : 0)) {
                                AutoManager.finishQueuedTask();
                                break tick;
                            }
                        }
                        // no target here: move on to the next of the three phases
                        switch (phase) {
                            // Wrapping to phase 199 restores target 157. A level of 0 becomes 4
                            // here, and any other level is kept.
                            case 198:
                                phase = constants[3];
                                this.targetMap = constants[0];
                                if (isZero(level)) {
                                    level = constants[8];
                                }
                                break tick;
                            // Phase 199 moves to 200 on map 158. Because targetMap changed, the
                            // next tick travels there before looking for targets.
                            case 199:
                                phase = constants[9];
                                this.targetMap = constants[10];
                                break tick;
                            // Phase 200 wraps to 198 on map 159, so the order runs 199, 200, 198
                            // and then back to 199.
                            case 200:
                                phase = constants[6];
                                this.targetMap = constants[11];
                                break;
                            default:
                                break;
                        }
                        break tick;
                    }
                }
                // revive a dead party member with a ready skill of type 4
                revive:
                {
                    // Reviving needs autoRevive, a non-empty party, classInfo.type 6 and the
                    // player's own hp above zero.
                    if (isNonZero(Char.autoRevive ? 1 : 0) && isPositive(World.party.size())
                            && isEqual(player.classInfo.type, constants[12]) && isPositive(player.hp)) {
                        // Only the first skill of type 4 is considered. If it is cooling down, or
                        // no party member qualifies, break revive leaves the block and the attack
                        // below proceeds.
                        for (int i = constants[4]; isLessThan(i, player.skills.size()); i++) {
                            Skill skill = (Skill) player.skills.elementAt(i);
                            if (isNotNull(skill) && isEqual(skill.data.type, constants[8])) {
                                if (isZero(skill.isCoolingDown() ? 1 : 0)) {
                                    for (int j = constants[4]; isLessThan(j, World.party.size()); j++) {
                                        PartyMember member = (PartyMember) World.party.elementAt(j);
                                        // A member qualifies when it is someone else, has a
                                        // character, and that character's hp is 0 or below.
                                        if (isNotEqual(member.charId, player.id) && isNotNull(member.character)
                                                && isNonPositive(member.character.hp)) {
                                            try {
                                                Char other = member.character;
                                                // The player walks to the member only when either
                                                // axis is more than 50 away; for example, dx 60 with
                                                // dy 10 triggers walkTo, while dx 50 with dy 50 does
                                                // not.
                                                if (!isAtMost(Math.abs(player.posX - other.posX), constants[13])
                                                        || isGreaterThan(Math.abs(player.posY - other.posY), constants[13])) {
                                                    Char.walkTo(other.posX, other.posY);
                                                }
                                                // The 500 ms sleep before the revive request and the
                                                // 1000 ms sleep after it both block this thread. An
                                                // interrupt skips to the next party member instead
                                                // of ending the tick.
                                                Thread.sleep(500L);
                                                Network.getInstance().revive(member.charId);
                                                skill.startTime = System.currentTimeMillis();
                                                skill.active = constants[1] != 0;
                                                player.playCastEffect(World.skillEffects[skill.data.id], constants[4]);
                                                Thread.sleep(1000L);
                                            } catch (InterruptedException interruptedException) {
                                                interruptedException.printStackTrace();
                                                continue;
                                            }
                                            // A revive sent to one member ends the tick, so no
                                            // attack goes out in the same tick.
                                            break tick;
                                        }
                                    }
                                }
                                break revive;
                            }
                        }
                    }
                }
                // A focused target kept by the earlier check can still be skipped here when its
                // templateId or rank differs from phase and level.
                if (isNotNull(BaseAutoTask.attackSkill) && isNotNull(target) && isNonZero(target.composite ? 1 : 0)
                        && isEqual(target.templateId, this.phase) && isEqual(target.rank, this.level)) {
                    Skill skill = BaseAutoTask.attackSkill;
                    // A replacement is searched for only when the current skill is running and
                    // autoRepeat is set. If none qualifies, the running skill is still used.
                    if (isNonZero(BaseAutoTask.attackSkill.isCoolingDown() ? 1 : 0) && isNonZero(Char.autoRepeat ? 1 : 0)) {
                        search:
                        for (int i = constants[4]; isLessThan(i, player.skills.size()); i++) {
                            Skill candidate = (Skill) player.skills.elementAt(i);
                            // Candidates count as ready 300 ms before their cooldown ends. With a
                            // cooldown of 1000, a skill started 700 ms ago passes because 700 -
                            // 700 is not negative.
                            if (!isNotNull(candidate)
                                    || !isNonNegative(compareLong(System.currentTimeMillis() - candidate.startTime, candidate.cooldown - 300L))) {
                                continue;
                            }
                            try {
                                if (isEqual(candidate.data.type, constants[7])) {
                                    // Type 2 is accepted only if all three rules hold. Items 67 to
                                    // 72 need no leader and buffWithoutLeader. Item 31 needs
                                    // allowSkill31. Item 15 needs hp below maxHp *
                                    // hpPercent / 100, for example 2000 * 30 / 100 = 600.
                                    if (!((isNull(player.leader) && !isZero(Char.buffWithoutLeader ? 1 : 0)
                                            || !isAtLeast(candidate.data.id, constants[14])
                                            || isGreaterThan(candidate.data.id, constants[15]))
                                            && (!isZero(Char.allowSkill31 ? 1 : 0)
                                            || isNotEqual(candidate.data.id, constants[16]))
                                            && (!isEqual(candidate.data.id, constants[17])
                                            || !isAtLeast(player.hp, player.maxHp * Char.hpPercent / constants[18])))) {
                                        continue;
                                    }
                                    // Whole seconds since the epoch, cast to int, to compare with
                                    // each effect's startTime below.
                                    int nowSeconds = (int) (System.currentTimeMillis() / 1000L);
                                    // skip buffs whose effect still lasts at least two seconds
                                    for (int k = constants[4]; isLessThan(k, player.effects.size()); k++) {
                                        ActiveEffect effect = (ActiveEffect) player.effects.elementAt(k);
                                        // An effect matches on the same template id, or, for item
                                        // 58, on any effect of kind 7. Remaining seconds are
                                        // size - (nowSeconds - offset), for example 30 -
                                        // 29 = 1, which is short enough to recast.
                                        if (isNotNull(effect)
                                                && (!isNotEqual(effect.template.id, candidate.data.effectId)
                                                || isEqual(candidate.data.id, constants[19])
                                                && isEqual(effect.template.kind, constants[20]))
                                                && isAtLeast(effect.duration - (nowSeconds - effect.startTime), constants[7])) {
                                            continue search;
                                        }
                                    }
                                } else if (isEqual(candidate.data.type, constants[5]) && isZero(target.rank)
                                        && isGreaterThan(target.hp, target.maxHealth / constants[7])) {
                                    // Item 4 is used only when limitSkill4 is on and hp is
                                    // below the same percentage threshold.
                                    if (isEqual(candidate.data.id, constants[8])
                                            && (!isNonZero(Char.limitSkill4 ? 1 : 0)
                                            || isAtLeast(player.hp, player.maxHp * Char.hpPercent / constants[18]))) {
                                        continue;
                                    }
                                } else if (isNotEqual(candidate.data.id, constants[20])
                                        && isNotEqual(candidate.data.id, constants[21])
                                        && isNotEqual(candidate.data.id, constants[22])
                                        && isNotEqual(candidate.data.id, constants[23])
                                        && !isEqual(candidate.data.id, constants[24])
                                        || isZero(target.rank)
                                        && !isAtLeast(target.hp, target.maxHealth / constants[7])
                                        || (!isNotEqual(candidate.data.id, constants[20])
                                        || isEqual(candidate.data.id, constants[21]))
                                        && !isZero(target.attacking ? 1 : 0)
                                        || (!isNotEqual(candidate.data.id, constants[22])
                                        || isEqual(candidate.data.id, constants[23]))
                                        && !isNonZero(target.airborne ? 1 : 0)
                                        || isEqual(candidate.data.id, constants[24])
                                        && isZero(target.marked ? 1 : 0)) {
                                    continue;
                                }
                                // skill is assigned before the 500 ms pause. After an interrupt
                                // the search goes on, so a later accepted candidate replaces it;
                                // if none is accepted, this one stays.
                                skill = candidate;
                                Thread.sleep(500L);
                            } catch (InterruptedException interruptedException) {
                                interruptedException.printStackTrace();
                                continue;
                            }
                            break;
                        }
                    }
                    // Types 1 and 3 close in first when the target lies beyond width or height.
                    if ((!isNotEqual(skill.data.type, constants[1]) || isEqual(skill.data.type, constants[5]))
                            && (!isAtMost(MathUtil.abs(player.posX - target.homeX), skill.rangeX)
                            || isGreaterThan(MathUtil.abs(player.posY - target.homeY), skill.rangeY))) {
                        approach(target);
                    }
                    Network.getInstance().selectSkill(skill.data.id);
                    // Type 2 is cast through useSelfSkill, so no target lists are built or sent.
                    if (isEqual(skill.data.type, constants[7])) {
                        Network.getInstance().useSelfSkill();
                    } else {
                        // Both lists are rebuilt on each cast. targetChars stays empty here.
                        BaseAutoTask.targetMobs.removeAllElements();
                        BaseAutoTask.targetChars.removeAllElements();
                        if (isNotNull(target)) {
                            BaseAutoTask.targetMobs.addElement(target);
                            // Adds nearby entities until depth, counting the main target, is
                            // reached. They must lie within 100 on x and 50 on y, so a homeX of
                            // 500 accepts 400 to 600.
                            for (int i = constants[4]; isLessThan(i, World.monsters.size())
                                    && isLessThan(BaseAutoTask.targetMobs.size() + BaseAutoTask.targetChars.size(), skill.maxTargets); i++) {
                                Monster nearby = (Monster) World.monsters.elementAt(i);
                                // A nearby entry needs a state other than 0 or 1 and must not
                                // equal the main target.
                                if (isNonZero(nearby.state) && isNotEqual(nearby.state, constants[1])
                                        && isZero(nearby.equals(target) ? 1 : 0)
                                        && isAtMost(target.homeX - constants[18], nearby.homeX)
                                        && isAtMost(nearby.homeX, target.homeX + constants[18])
                                        && isAtMost(target.homeY - constants[13], nearby.homeY)
                                        && isAtMost(nearby.homeY, target.homeY + constants[13])) {
                                    BaseAutoTask.targetMobs.addElement(nearby);
                                }
                            }
                        }
                        // The attack goes out with the freshly rebuilt lists and a final argument
                        // of 1.
                        Network.getInstance().sendAttack(BaseAutoTask.targetMobs, BaseAutoTask.targetChars, constants[1]);
                    }
                    // The cooldown restarts only after the full duration has passed. The cast
                    // effect is shown only while hideEffects is off.
                    if (isNonNegative(compareLong(System.currentTimeMillis() - skill.startTime, skill.cooldown))) {
                        skill.startTime = System.currentTimeMillis();
                        skill.active = constants[1] != 0;
                        if (isZero(AutoManager.hideEffects ? 1 : 0)) {
                            player.playCastEffect(World.skillEffects[skill.data.id], constants[4]);
                        }
                    }
                    // lastActionTime is updated on every cast attempt, and the 5000 ms and 1000 ms
                    // checks earlier in the tick measure from this value.
                    lastActionTime = System.currentTimeMillis();
                    // Casting skill id 15 adds a further 2000 ms pause to the tick.
                    if (isEqual(skill.data.id, constants[17])) {
                        try {
                            Thread.sleep(2000L);
                        } catch (InterruptedException interruptedException) {
                            interruptedException.printStackTrace();
                        }
                    }
                }
            }
        }
        // Runs at the end of every tick that did not return early, including ticks that only
        // revived, changed phase or skipped while walking, with -1 as its argument.
        pickUpDrops(constants[25]);
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isAtMost(int left, int right) {
        return left <= right;
    }

    /**
     * Maps 157, 158 and 159 sit at indices 0, 10 and 11, and phases 199, 200 and 198 at indices 3,
     * 9 and 6. Index 18 serves both as the 100 percent divisor and as the x range, and index 13 as
     * the 50 range.
     */
    private static void initConstants() {
        constants = new int[26];
        constants[0] = 157;
        constants[1] = 1;
        constants[2] = -2;
        constants[3] = 199;
        constants[4] = 0;
        constants[5] = 3;
        constants[6] = 198;
        constants[7] = 2;
        constants[8] = 4;
        constants[9] = 200;
        constants[10] = 158;
        constants[11] = 159;
        constants[12] = 6;
        constants[13] = 50;
        constants[14] = 67;
        constants[15] = 72;
        constants[16] = 31;
        constants[17] = 15;
        constants[18] = 100;
        constants[19] = 58;
        constants[20] = 7;
        constants[21] = 16;
        constants[22] = 25;
        constants[23] = 34;
        constants[24] = 43;
        constants[25] = -1;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isGreaterThan(int left, int right) {
        return left > right;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static int compareLong(long left, long right) {
        // Returns -1, 0 or 1 as a sign, so isPositive on it means strictly greater.
        return left < right ? -1 : left == right ? 0 : 1;
    }

    private static boolean isNonPositive(int value) {
        return value <= 0;
    }
}
