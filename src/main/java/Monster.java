/*
 * Monster sprites in the game world. Each instance holds a position, a home point, hit points and
 * a numeric state, and update() advances that state once per call. update() dispatches on state
 * and hands work to updateMotion, updateWander, updateHurt and updateMovement; along the way it
 * applies damage to a Char through applyDamage or spawns TimedEffect, AutoEffect and Missile
 * objects. draw() paints the current frame, then status icons, a rank label and, for the focused
 * monster only, a health bar. Every threshold, pose number and next state is read from the static
 * constants array, and the byte tables are built from it; the static initialiser fills both
 * through _cinitclone before any instance exists. Per-type data comes from the shared templates
 * array indexed by templateId.
 */
import javax.microedition.lcdui.Image;

/**
 * paintBottomEffects, paintEffects and removeExpired are called here without qualification, so
 * they come from SkillEffectList. draw paints the bottom layer before the sprite and the other
 * layer after it. update calls removeExpired only on calls that get past its early returns.
 */
public final class Monster extends SkillEffectList {

    /**
     * cycleFrame matches this against literal case labels, and lookupTableByte subtracts
     * constants[3] from it to pick an encodeTable row, so both methods depend on it.
     */
    public int    templateId;
    /**
     * Current hit points. Non-positive forces mode constants[0] and allows removal of a hidden sprite.
     */
    public int    hp;
    /**
     * findByKind matches on this value and accepts only non-composite sprites. In the ranged
     * attack of a non-composite sprite it goes into Missile.spawnGuided in the slot where
     * composite sprites pass rank. The constructor narrows the int argument to short, so
     * out-of-range values wrap.
     */
    public short  kind;
    /**
     * Denominator of the health-bar ratio in draw, raised to hp whenever hp is larger. In this
     * class only the constructor writes it.
     */
    public int    maxHealth;
    /**
     * Horizontal world position. Every movement rule adds a delta to it, and the leash tests
     * compare it with homeX plus or minus leashRadius, or in updateWander with homeX plus or minus
     * the template's range. The constructor receives it as a short.
     */
    public int    posX;
    /**
     * Home position used by the leash and the return. homeY is also the landing height in case
     * 6.
     */
    public int    homeX;
    /**
     * Besides the landing height, homeY is the y target of the walk back home. One melee effect
     * adds CurrentMap.groundOffset to it, so that effect sits at this sprite's home height rather
     * than the target's.
     */
    public int    homeY;
    /**
     * draw shows this flag as a ring of icons around the sprite. Mode 1 clears it together with
     * blocked, active2, airborne and enabledB.
     */
    public boolean attacking;
    /**
     * Selects the attackFrames row and, in mode 3, the aim. updateMotion and the effect branch of
     * mode 3 copy animId into it, aimAt sets it to constants[0], and startAttack sets it to
     * constants[1].
     */
    private int   animIndex;
    /**
     * Frame counter for composite sprites, used as an index into an attackFrames or walkFrames
     * row. Each use wraps it to constants[1] once it reaches the row's end. startAttack seeds it
     * per type, and mode 5 advances it on a tick schedule.
     */
    private int   frame;
    /**
     * Row stored by setAttackEffect. It is copied into animIndex when the attack animation plays,
     * and the frameIndex lookups of those branches also index with it directly.
     */
    private byte  animId;
    /**
     * The icon shown. While composite is false it must index a non-null entry of the type's icons, or
     * update does nothing.
     */
    private int   frameIndex;

    /**
     * Vertical world position. In modes 1 and 6 phase2 is added to it each tick, so there phase2
     * acts as a vertical speed that grows by constants[0] per tick.
     */
    public int posY;
    /**
     * Effect spawned when a follow or attack ends. updateMotion and updateMovement replace the
     * value constants[2] with constants[143] before spawning a TimedEffect. The effect branch of
     * mode 3 passes effectId unchanged, and every AutoEffect spawn also requires it to be
     * non-negative.
     */
    private short effectId;
    /**
     * hpBarColor reads only this field, so it alone picks the fill colour of the health bar.
     */
    public int level;
    /**
     * Written only by the constructor. A hidden sprite is removed from World.monsters at the end
     * of any update in which hp is not positive, and updateWander does not walk it; it only resets
     * its frame.
     */
    private boolean hidden;
    /**
     * Shared by all instances and indexed by templateId.
     */
    public static MonsterTemplate[] templates;
    /**
     * Read only in the respawn branch of mode 1. The row is templateId - constants[3] and the
     * column is GameState.tick modulo that row's length.
     */
    private static byte[][] animTable;
    /**
     * Rows may differ in length; lookupTableByte takes its modulus from the selected row, and an
     * empty row makes that modulus throw ArithmeticException.
     * One row per id. Row lengths vary, and some rows have no entries written.
     */
    private static byte[][] encodeTable;
    /**
     * One row per id. Built last in _cinitclone, and most of its rows are empty.
     */
    private static byte[][] altFrames;
    /**
     * Public and replaced on every _cinitclone call. A reference taken before a second call keeps
     * pointing at the old vector, not the one the class now holds.
     */
    public static SyncVector markers;
    /**
     * Source of every index, row length and stored value in the byte tables above. It must be filled
     * before any table is built.
     */
    private static int[] constants;
    /**
     * findById matches on this value. Its remainders modulo constants[43], constants[12] and
     * constants[17] stagger the wait lengths in modes 2 and 4, and updateWander adds its remainder
     * to the stride. An id equal to constants[2] is never forced into mode constants[0] when hp
     * runs out.
     */
    public short id;

    /**
     * Static, so all instances share the value drawn by the most recent constructor call. For move
     * classes 0 to 3, mode 2 stays until this many milliseconds have passed since lastActionTime.
     */
    private static long cooldownMillis;
    /**
     * Zero until die() stamps it with System.currentTimeMillis(). draw uses the time since then to
     * shrink the dying frame in three steps, and mode 1 moves to mode constants[1] once more than
     * 1200 ms have passed.
     */
    private long   deathTime;
    /**
     * Hurt countdown. takeHit sets it to constants[45], updateHurt decrements it on every unpaused
     * call and acts once it is no longer positive, and most other modes reset it to constants[1].
     */
    private int    cooldown;
    /**
     * Another Monster to move toward. setLeader sets it, updateMovement and updateMotion use it as
     * the aim, and both clear it when the follow or the attack animation ends.
     */
    private Monster leader;
    /**
     * Char whose hit put this sprite into the hurt state. updateHurt moves the sprite by
     * attacker.direction and nulls the field when cooldown expires, and die() branches on whether
     * it is set. The death resets in updateHurt and updateWander read attacker.direction, so
     * attacker must be set when those branches run.
     */
    public Char attacker;
    /**
     * Char followed by updateMovement and used as the aim in updateMotion; it overrides leader
     * when both are set. setTarget sets it.
     */
    private Char target;
    /**
     * Char attacked in mode 3. startAttack sets it and the delayed-hit step in update clears it.
     * While it is null, types constants[3], constants[4] and constants[5] are moved to mode
     * constants[8].
     */
    private Char  attackTarget;
    /**
     * Point aimed at instead of attackTarget when animIndex equals constants[0]. aimAt sets it,
     * and mode 3 raises its arrived flag once the sprite is within constants[47] on x and
     * constants[53] on y.
     */
    private NamedPosition aimPoint;

    /**
     * In mode 1, the horizontal step added to posX each tick. In mode 3 it counts approach ticks,
     * and a count above constants[54] resolves the attack. die, updateHurt and updateWander seed
     * it from a shifted direction for the death fall.
     */
    private int      drift;
    /**
     * Index into Char.bobOffsets for the vertical bob in draw. It starts at constants[2], and
     * updateWander writes constants[2] again on some steps of move class 4.
     */
    private byte     animPhase;
    /**
     * When non-null, the animator speed of its animTrack steers the mode-1 drift instead of the
     * player's Char. Being static, it applies to every sprite at once.
     */
    public static Char defaultTarget;
    /**
     * Zero spawns a TimedEffect; constants[0] spawns an AutoEffect, but only for a non-negative
     * effectId. Any other value spawns nothing, although the follow still ends.
     */
    private byte     effectKind;
    /**
     * The mode read by the switch in update. Zero stops update at the first check and makes
     * isVisible return false. Every other value comes from an entry of constants, so a new mode
     * needs both a constants entry and a case label.
     */
    public int       state;
    /**
     * Holds only the most recent marker, created by a constructor for type constants[7] at
     * constants[9] above that sprite's home.
     */
    private static MapMarker mapMarker;

    /**
     * Vertical sign of the wander in move classes 4 and 5. It is flipped to constants[2] or
     * constants[0] when posY leaves the band around homeY, and to constants[2] when the map
     * reports a collision.
     */
    private int   directionY;
    /**
     * Shared counter whose meaning depends on the mode. In mode 3 and updateMotion zero means
     * approach and constants[0] means return home. It is the fall speed in modes 1 and 6 and a
     * wait counter in modes 2 and 4.
     */
    private int   phase2;
    /**
     * Read from the constants table at construction, so the table is filled before the first
     * instance is created.
     */
    public int    facing = Monster.constants[0];
    /**
     * Positive values index Resources.rankLabels in draw. Three values make the health bar taller
     * and wider, composite sprites pass it to guided missiles, and a positive rank sends a removed
     * hidden sprite back to MonsterPool.
     */
    public short  rank;
    private SyncVector currentTile;
    public boolean active2;
    /**
     * Chooses between two animation schemes. Composite sprites build each frame from template
     * regions through compositeFrames and step frame through attackFrames or walkFrames rows.
     * Others index template icons directly with frameIndex.
     */
    public boolean composite;
    /**
     * Set by die(). While it is set, updateWander repeats the death reset on every unpaused tick,
     * and updateHurt treats it together with a non-null attacker as a kill.
     */
    public boolean dead;
    /** Marked by a skill of the player's. */
    public boolean marked;
    /**
     * Delayed-hit flag. startAttack sets it, and update delivers the stored hit on the first tick
     * that state is no longer constants[12]. Each resolution path in mode 3 clears it, and draw
     * flashes an icon while it is set.
     */
    public boolean hitPending;
    /**
     * Together with enabledB and blocked this gates movement: following an aim needs airborne and
     * enabledB set and blocked clear, and walking home needs all three clear. In updateWander an
     * airborne sprite does not wander at all.
     */
    public boolean airborne;
    public boolean enabledB;
    /**
     * Besides the movement gates, blocked stops vertical homing in mode 3, and draw shows an icon
     * above the sprite while it is set.
     */
    public boolean blocked;

    /**
     * Cached draw width. Non-composite sprites measure icon constants[1] when width is zero, and
     * composite sprites are given constants[63] on every draw. It sets the health-bar width and
     * the front-edge offset of melee effects.
     */
    public int    width;
    /**
     * Forwarded unchanged, together with offsetY, to applyDamage and Missile.spawnGuided; this
     * class does not compute either value.
     */
    public int    attackDamage;
    public int    offsetY;
    /**
     * Cached draw height, measured like width. Effects, the health bar and status icons are placed
     * relative to y - height.
     */
    public int    height;
    /**
     * Bounce lockout for mode 1. After a bounce it is set to constants[49] and counted down by
     * constants[0] per tick, and another bounce is allowed only when it is zero.
     */
    private int   delay;
    /**
     * Stamped by updateWander when a random roll sends the sprite to mode constants[18]. For move
     * classes 0 to 3, mode 2 waits until cooldownMillis has passed since this time.
     */
    private long  lastActionTime;

    static {
        // Registers the class with NHQuyet under the number 105 before the constants and tables
        // are built.
        NHQuyet.regClass(105);
        // Fills constants and the three byte tables. The facing field initialiser and every method
        // read constants, so this must finish before the first instance is built.
        _cinitclone();
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    /**
     * Three-way comparison returning -1, 0 or 1, like Long.compare. update and draw test the sign
     * of its result against elapsed milliseconds.
     */
    private static int compareLong(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    /**
     * Scans World.monsters from the end toward the start and returns the first match, so
     * among duplicate ids the entry nearest the end wins. Returns null when nothing matches. Every
     * element is cast to Monster, so the list may hold only these.
     */
    public static Monster findById(final int id) {
        for (int i = World.monsters.size() - Monster.constants[0]; isNonNegative(i); --i) {
            final Monster mob;
            // The assignment inside the test reads each element only once. A null element is
            // skipped before its id is compared, so nulls in the list do no harm here.
            if (isNotNull(mob = (Monster)World.monsters.elementAt(i)) && isEqual(mob.id, id)) {
                return mob;
            }
        }
        return null;
    }

    /**
     * Called when the sprite is struck. It moves a living sprite into mode constants[46] with
     * cooldown set to constants[45]. A sprite whose hp is already non-positive is left alone, so a
     * dying body is not pulled back out of its fall.
     */
    public final void takeHit() {
        // Only entities that pass the hp check get their cooldown and mode reset. Others keep
        // their current values.
        if (isPositive(this.hp)) {
            this.cooldown = Monster.constants[45];
            this.state = Monster.constants[46];
        }
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    // phase2 0 animates and follows the target; phase2 1 walks back to the home position.
    private void updateMotion() {
        // The label lets the approach branch leave with break byPhase. So the walk home runs only
        // when phase2 was already non-zero on entry, and a leash exit on this tick starts the walk
        // on the next call.
        byPhase: {
            if (isZero(this.phase2)) {
                // The aim starts at constants[1] on both axes. target is read after leader, so it
                // wins when both are set. If neither is set, the sprite homes toward constants[1].
                int aimX = Monster.constants[1];
                int aimY = Monster.constants[1];
                if (isNotNull(this.leader)) {
                    aimX = this.leader.posX;
                    aimY = this.leader.posY;
                }
                if (isNotNull(this.target)) {
                    aimX = this.target.posX;
                    aimY = this.target.posY;
                }
                this.animIndex = this.animId;
                // facing becomes constants[1] when the sprite is at or right of the aim, and
                // constants[0] otherwise. The attack branch in update uses constants[2] instead
                // for the left side.
                this.facing = (isGreaterThanOrEqual(this.posX, aimX) ? Monster.constants[1] : Monster.constants[0]);
                // Only composite sprites step through attackFrames. For other sprites frameIndex
                // keeps its value, and only the horizontal follow and the leash below apply.
                if (isNonZero(this.composite ? 1 : 0)) {
                    this.frame += Monster.constants[0];
                    // Reaching the end of the animation row finishes the attack. state moves to
                    // constants[18], leader and target are dropped, and phase2 and drift reset, so
                    // the next tick starts from a clean approach state.
                    if (isGreaterThanOrEqual(this.frame, Monster.templates[this.templateId].attackFrames[this.animIndex].length)) {
                        this.frame = Monster.constants[1];
                        this.state = Monster.constants[18];
                        this.leader = null;
                        this.target = null;
                        this.phase2 = Monster.constants[1];
                        this.drift = Monster.constants[1];
                    }
                    // The effect test runs after the wrap above, so it compares the frame,
                    // possibly already reset, with the row length minus constants[18]. The effect
                    // therefore fires on a frame before the end, not on the last one.
                    if (isEqual(this.frame, Monster.templates[this.templateId].attackFrames[this.animIndex].length - Monster.constants[18])) {
                        if (isZero(this.effectKind)) {
                            // aimX and aimY were captured before leader and target could be cleared
                            // above, so the effect still spawns at the old target's position on
                            // the frame that wraps.
                            TimedEffect.spawn(isEqual(this.effectId, Monster.constants[2]) ? Monster.constants[143] : this.effectId, aimX, aimY, Monster.constants[0], (byte)(isZero(this.facing) ? Monster.constants[2] : Monster.constants[0]));
                        }
                        else if (isEqual(this.effectKind, Monster.constants[0]) && isNonNegative(this.effectId)) {
                            AutoEffect.spawn(this.effectId, aimX, aimY, (byte)Monster.constants[0], (short)Monster.constants[2], isZero(this.facing) ? Monster.constants[2] : Monster.constants[0]);
                        }
                    }
                    // The row is indexed by animId here, which at this point equals animIndex
                    // because of the copy at the top of this branch.
                    this.frameIndex = Monster.templates[this.templateId].attackFrames[this.animId][this.frame];
                }
                // The follow step needs a template with a non-zero moveClass and a sprite that is
                // airborne and enabledB but not blocked. Without those flags the sprite animates
                // in place.
                if (isNonZero(Monster.templates[this.templateId].moveClass) && isZero(this.blocked ? 1 : 0) && isNonZero(this.airborne ? 1 : 0) && isNonZero(this.enabledB ? 1 : 0)) {
                    // Integer division moves posX a fraction of the gap each tick. It truncates toward
                    // zero, so a gap smaller than the divisor causes no movement.
                    this.posX += (aimX - this.posX) / Monster.constants[12];
                }
                // Moving past leashRadius on either side of homeX sets phase2 to constants[0],
                // which turns the next call into the walk home.
                if (isGreaterThan(this.posX, this.homeX + Monster.templates[this.templateId].leashRadius)) {
                    this.phase2 = Monster.constants[0];
                }
                if (isLessThan(this.posX, this.homeX - Monster.templates[this.templateId].leashRadius)) {
                    this.phase2 = Monster.constants[0];
                }
                break byPhase;
            }
            if (isEqual(this.phase2, Monster.constants[0])) {
                // Walking home requires blocked, airborne and enabledB all to be false, whereas
                // following above requires airborne and enabledB to be true.
                if (isNonZero(Monster.templates[this.templateId].moveClass) && isZero(this.blocked ? 1 : 0) && isZero(this.airborne ? 1 : 0) && isZero(this.enabledB ? 1 : 0)) {
                    // The return closes 1/constants[45] of the gap on each axis, where the
                    // approach used constants[12] and moved x only. Because of the truncation, the
                    // last gap smaller than constants[45] is closed only by the arrival test
                    // below.
                    this.posX += (this.homeX - this.posX) / Monster.constants[45];
                    this.posY += (this.homeY - this.posY) / Monster.constants[45];
                }
                // Arrival needs both axes within constants[17] of home. Then mode constants[18]
                // takes over and frame, phase2 and drift restart.
                if (isLessThan(MathUtil.abs(this.homeX - this.posX), Monster.constants[17]) && isLessThan(MathUtil.abs(this.homeY - this.posY), Monster.constants[17])) {
                    this.state = Monster.constants[18];
                    this.frame = Monster.constants[1];
                    this.phase2 = Monster.constants[1];
                    this.drift = Monster.constants[1];
                }
            }
        }
    }

    /**
     * Starts an attack on attackTarget. It marks the hit as pending, clears phase2 and drift,
     * enters mode constants[12] and picks a start frame by type, and it sets animIndex last so
     * that the per-type choice cannot be disturbed by it.
     */
    public final void startAttack(final Char attackTarget) {
        this.hitPending = (Monster.constants[0] != 0);
        this.attackTarget = attackTarget;
        this.phase2 = Monster.constants[1];
        this.drift = Monster.constants[1];
        this.state = Monster.constants[12];
        // The branches are tested in order, and the first list containing templateId decides the
        // start frame. Types constants[19] and constants[20] always start at constants[1].
        if (isNotEqual(this.templateId, Monster.constants[19]) && isNotEqual(this.templateId, Monster.constants[20])) {
            // constants[3], constants[21], constants[4] and constants[5] also appear in the last
            // list but are caught here or by the branch for constants[5], so the cycleFrame branch
            // is reached only for constants[40] and constants[42].
            if (isEqual(this.templateId, Monster.constants[3]) || isEqual(this.templateId, Monster.constants[21]) || isEqual(this.templateId, Monster.constants[6]) || isEqual(this.templateId, Monster.constants[4])) {
                this.frame = Monster.constants[44];
            }
            else if (isEqual(this.templateId, Monster.constants[107]) || isEqual(this.templateId, Monster.constants[108]) || isEqual(this.templateId, Monster.constants[109]) || isEqual(this.templateId, Monster.constants[110])) {
                this.frame = Monster.constants[18];
            }
            else if (isEqual(this.templateId, Monster.constants[5])) {
                this.frame = Monster.constants[46];
            }
            else if (isEqual(this.templateId, Monster.constants[25]) || isEqual(this.templateId, Monster.constants[27]) || isEqual(this.templateId, Monster.constants[28]) || isEqual(this.templateId, Monster.constants[30]) || isEqual(this.templateId, Monster.constants[29])) {
                this.frame = Monster.constants[12];
            }
            else if (isEqual(this.templateId, Monster.constants[26]) || isEqual(this.templateId, Monster.constants[33]) || isEqual(this.templateId, Monster.constants[41])) {
                this.frame = Monster.constants[45];
            }
            else if (isEqual(this.templateId, Monster.constants[40]) || isEqual(this.templateId, Monster.constants[3]) || isEqual(this.templateId, Monster.constants[5]) || isEqual(this.templateId, Monster.constants[21]) || isEqual(this.templateId, Monster.constants[4]) || isEqual(this.templateId, Monster.constants[42])) {
                // cycleFrame derives the start frame from GameState.tick, so sprites of the same
                // type begin at different frames depending on when each attack starts.
                this.frame = cycleFrame(GameState.tick);
            }
            else {
                this.frame = Monster.constants[1];
            }
        }
        else {
            this.frame = Monster.constants[1];
        }
        this.animIndex = Monster.constants[1];
    }

    /**
     * Builds a sprite at (posX, homeY), which also becomes its home. templates[templateId] must
     * already exist because its icons field is read here. The byte arguments state and rank are
     * widened to int and short.
     */
    public Monster(final short id, final boolean attacking, final boolean blocked, final boolean active2, final boolean airborne, final boolean enabledB, final int templateId, final int level, final int hp, final int kind, final int maxHealth, final short posX, final short homeY, final byte state, final byte rank, final boolean composite, final boolean hidden) {
        // These defaults are set before the arguments are copied. Fields not written here keep the
        // Java defaults of zero, false or null until a mode or setter writes them.
        this.directionY = Monster.constants[0];
        this.currentTile = new SyncVector();
        this.deathTime = 0L;
        this.frame = Monster.constants[1];
        this.hitPending = (Monster.constants[0] != 0);
        this.dead = (Monster.constants[1] != 0);
        this.animPhase = (byte)Monster.constants[2];
        this.attacking = attacking;
        this.blocked = blocked;
        this.active2 = active2;
        this.airborne = airborne;
        this.enabledB = enabledB;
        this.level = level;
        this.id = id;
        this.templateId = templateId;
        this.hp = hp;
        // The int argument is narrowed to short, so a kind outside the short range wraps and
        // findByKind would then need the wrapped value.
        this.kind = (short)kind;
        this.posX = posX;
        // The spawn point becomes the home point. Leashing, the return walk and the wander band
        // all measure from it.
        this.homeX = posX;
        this.posY = homeY;
        this.homeY = homeY;
        // Types constants[3] to constants[7] ignore the state argument and start in constants[8].
        if (isNotEqual(templateId, Monster.constants[3]) && isNotEqual(templateId, Monster.constants[4]) && isNotEqual(templateId, Monster.constants[5]) && isNotEqual(templateId, Monster.constants[6]) && isNotEqual(templateId, Monster.constants[7])) {
            this.state = state;
        }
        else {
            this.state = Monster.constants[8];
        }
        this.maxHealth = maxHealth;
        this.rank = rank;
        this.composite = composite;
        if (isEqual(templateId, Monster.constants[7])) {
            // Only one marker is kept in the static field. A later entity of this type replaces it
            // and MapMarker.markedMonster, but the earlier marker stays in markers.
            Monster.mapMarker = new MapMarker(this.homeX, this.homeY - Monster.constants[9]);
            Monster.markers.addElement(Monster.mapMarker);
            MapMarker.markedMonster = this;
        }
        // The first instance of a type installs a placeholder icons array of length constants[1]
        // and asks Network for the type's images. The placeholder is non-null, so later instances
        // of that type do not repeat the request.
        if (isNull(Monster.templates[templateId].icons)) {
            Monster.templates[templateId].icons = new Image[Monster.constants[1]];
            Network.getInstance().requestImages(templateId);
        }
        // Every construction draws a new value between constants[10] and constants[11] into the
        // shared static, which changes the mode-2 wait of all existing sprites too.
        Monster.cooldownMillis = MathUtil.randomBetween(Monster.constants[10], Monster.constants[11]);
        this.hidden = hidden;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }

    /**
     * Per-tick behaviour of a sprite driven by the state machine in state. All numeric values, including
     * thresholds, poses and next modes, come from the static constants table.
     */
    public final void update() {
        // Bail out unless the type's MonsterTemplate and its icons exist, and state is non-zero.
        // When composite is false, frameIndex must also be a valid icons index with a non-null
        // entry. templates[templateId] is read before any null check, so templateId must already be
        // a valid index into templates.
        if (!(notNull(templates[templateId]) && notNull(templates[templateId].icons)
                && (!isZero(composite ? 1 : 0) || isLess(frameIndex, templates[templateId].icons.length)
                        && notNull(templates[templateId].icons[frameIndex]))
                && isNonZero(state))) {
            return;
        }
        // !notEqual means equal. Types constants[3] and constants[4] (and constants[5]) with no
        // attackTarget are moved to mode constants[8].
        if (isNull(attackTarget)
                && (!notEqual(templateId, constants[3]) || !notEqual(templateId, constants[4]) || isEqual(templateId, constants[5]))) {
            state = constants[8];
        }
        // With a non-zero leashRadius the sprite needs currentTile. A type whose radius is zero
        // passes even when currentTile is null.
        if (isNull(currentTile) && !isZero(templates[templateId].leashRadius)) {
            return;
        }
        // A hit stored for attackTarget, marked by hitPending, is delivered once state leaves
        // constants[12]. attackTarget is cleared at once so the same hit cannot be applied on a
        // later tick.
        if (notEqual(state, constants[12]) && isNonZero(hitPending ? 1 : 0)) {
            if (notNull(attackTarget)) {
                attackTarget.applyDamage(attackDamage, offsetY, composite, template().id);
                attackTarget = null;
            }
            // hitPending is cleared even when attackTarget was already null, so the flag cannot
            // survive this step and cause a second hit later.
            hitPending = constants[1] != 0;
        }
        // Once hp has run out, mode constants[0] is forced, unless id equals
        // constants[2].
        if (isNonPositive(hp) && notEqual(id, constants[2])) {
            // This comes after the delayed hit, so a sprite that died this tick still delivers the
            // hit it had stored.
            state = constants[0];
        }
        // state selects the behaviour for this tick. It is set from entries of constants, so any
        // entry written to state has to equal one of the case labels 1 to 9 here. Any other value
        // falls to default, and the sprite does nothing but updateMovement and the cleanup at the
        // end.
        switch (state) {
            case 1:
                // Each tick in mode 1 clears all five status flags, so their icons disappear while
                // the sprite falls.
                attacking = constants[1] != 0;
                blocked = constants[1] != 0;
                active2 = constants[1] != 0;
                airborne = constants[1] != 0;
                enabledB = constants[1] != 0;

                // Types constants[13] and constants[14] skip the fall and the bounds check; they
                // only wait for the 1200 ms test below.
                if (notEqual(templateId, constants[13]) && notEqual(templateId, constants[14])) {
                    // phase2 grows by constants[0] each tick before it is added to posY, so the
                    // fall speeds up the longer it lasts.
                    phase2 += constants[0];
                    posY += phase2;
                    // A non-null defaultTarget decides the drift even when its animTrack is null,
                    // and in that case drift stays unchanged. The player's Char is consulted only
                    // when defaultTarget is null.
                    if (notNull(defaultTarget)) {
                        if (notNull(defaultTarget.animTrack)) {
                            // A fast animator widens drift by constants[17] every constants[16]
                            // ticks in the direction it already has. A slow one narrows it by
                            // constants[0] every constants[18] ticks. A drift from constants[2] to
                            // constants[0] inclusive is left alone in both cases.
                            if (isGreater(defaultTarget.animTrack.animator.speed, constants[15])) {
                                if (isZero(GameState.tick % constants[16])) {
                                    if (isGreater(drift, constants[0])) {
                                        drift += constants[17];
                                    } else if (isLess(drift, constants[2])) {
                                        drift -= constants[17];
                                    }
                                }
                            } else {
                                if (isZero(GameState.tick % constants[18])) {
                                    if (isGreater(drift, constants[0])) {
                                        drift -= constants[0];
                                    } else if (isLess(drift, constants[2])) {
                                        drift += constants[0];
                                    }
                                }
                            }
                        }
                    } else if (notNull(Char.getInstance()) && notNull(Char.getInstance().animTrack)) {
                        // Same drift rule, driven by the animator of the player's own Char because
                        // no defaultTarget exists.
                        if (isGreater(Char.getInstance().animTrack.animator.speed, constants[15])) {
                            if (isZero(GameState.tick % constants[16])) {
                                if (isGreater(drift, constants[0])) {
                                    drift += constants[17];
                                } else if (isLess(drift, constants[2])) {
                                    drift -= constants[17];
                                }
                            }
                        } else {
                            if (isZero(GameState.tick % constants[18])) {
                                if (isGreater(drift, constants[0])) {
                                    drift -= constants[0];
                                } else if (isLess(drift, constants[2])) {
                                    drift += constants[0];
                                }
                            }
                        }
                    }
                    // posX moves by the drift after the adjustment above, so a change takes effect
                    // on the same tick.
                    posX += drift;
                    // The falling pose depends on the type. The fallback for types not listed
                    // alternates on composite: constants[43] when composite, constants[18] otherwise.
                    frameIndex = notEqual(templateId, constants[19]) && notEqual(templateId, constants[20])
                            ? (notEqual(templateId, constants[3]) && notEqual(templateId, constants[21])
                                    && notEqual(templateId, constants[6]) && notEqual(templateId, constants[4])
                                    && notEqual(templateId, constants[22]) && notEqual(templateId, constants[23])
                                    ? (notEqual(templateId, constants[24]) && notEqual(templateId, constants[25])
                                            && notEqual(templateId, constants[26]) && notEqual(templateId, constants[27])
                                            && notEqual(templateId, constants[28]) && notEqual(templateId, constants[29])
                                            && notEqual(templateId, constants[30])
                                            ? (notEqual(templateId, constants[31]) && notEqual(templateId, constants[32])
                                                    ? (isEqual(templateId, constants[5]) ? constants[8]
                                                            : (notEqual(templateId, constants[33]) && notEqual(templateId, constants[34])
                                                                    && notEqual(templateId, constants[35]) && notEqual(templateId, constants[36])
                                                                    && notEqual(templateId, constants[37]) && notEqual(templateId, constants[38])
                                                                    && notEqual(templateId, constants[39])
                                                                    ? (isEqual(templateId, constants[40]) ? constants[16]
                                                                            : (isEqual(templateId, constants[41]) ? constants[17]
                                                                                    : (isEqual(templateId, constants[42]) ? constants[43]
                                                                                            : (isNonZero(composite ? 1 : 0) ? constants[43] : constants[18]))))
                                                                    : constants[12]))
                                                    : constants[44])
                                            : constants[45])
                                    : constants[46])
                            : constants[44];
                    // The CurrentMap limits are multiplied by constants[47] before the comparison.
                    // Only the maxY edge is tested vertically, so a sprite thrown toward smaller y
                    // stays in play.
                    if (isAtMost(posY, CurrentMap.maxY * constants[47]) && isAtLeast(posX, CurrentMap.minX * constants[47])
                            && !isGreater(posX, CurrentMap.maxX * constants[47])) {
                        // Landing on a tile whose constants[18] bit is set reflects the fall. A
                        // fall faster than constants[45] becomes constants[48], and a slower one
                        // is negated. delay then blocks another bounce for constants[49] ticks, so
                        // a sprite resting on the tile does not bounce every tick.
                        if (isZero(delay) && isEqual(CurrentMap.tileAt(posX, posY) & constants[18], constants[18])) {
                            phase2 = isGreater(phase2, constants[45]) ? constants[48] : -phase2;
                            delay = constants[49];
                        }
                        if (isPositive(delay)) {
                            delay -= constants[0];
                        }
                        // Leaving through break while still in bounds skips the 1200 ms test
                        // below, so a body that is still falling in bounds never leaves mode 1 on
                        // the time rule.
                        break;
                    }
                    // left the world bounds: reset and respawn
                    phase2 = constants[1];
                    drift = constants[1];
                    // Both coordinates go to constants[1], not back to homeX and homeY.
                    posX = posY = constants[1];
                    // hp restarts from the current frame's index, which restarts the expiry
                    // check at the end of update.
                    hp = template().respawnHp;
                    state = constants[1];
                    // For types below constants[3] the animTable row index would be negative, so
                    // they take pose constants[1] instead.
                    if (isLess(templateId, constants[3])) {
                        frameIndex = constants[1];
                    } else {
                        // Java's % keeps the sign of the dividend, so step is a valid index only
                        // while GameState.tick is non-negative. The row index templateId -
                        // constants[3] is valid only because the branch requires templateId >=
                        // constants[3].
                        int step = GameState.tick % animTable[templateId - constants[3]].length;
                        frameIndex = animTable[templateId - constants[3]][step];
                    }
                    cooldown = constants[1];
                    // Returning here skips updateMovement, the removal of hidden sprites and
                    // removeExpired for this tick only.
                    return;
                }
                // A positive compare means more than 1200 ms have passed since deathTime.
                if (isPositive(compareLongs(System.currentTimeMillis() - deathTime, 1200L))) {
                    state = constants[1];
                }
                break;

            // Mode 2 idles. The pose and when the sprite moves on to mode constants[17] depend on
            // the template's moveClass. A moveClass outside 0 to 5 leaves the sprite in this mode
            // with only its cooldown cleared.
            case 2:
                cooldown = constants[1];
                switch (templates[templateId].moveClass) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        // Read from the outside in: constants[19] and constants[20] give
                        // constants[0], the ten-type list gives constants[0], constants[3] gives
                        // constants[44], constants[42] gives constants[45], and everything else
                        // gives constants[1]. constants[4] is in the ten-type list, so it never
                        // reaches its constants[44] test.
                        frameIndex = notEqual(templateId, constants[19]) && notEqual(templateId, constants[20])
                                ? (notEqual(templateId, constants[31]) && notEqual(templateId, constants[5])
                                        && notEqual(templateId, constants[21]) && notEqual(templateId, constants[6])
                                        && notEqual(templateId, constants[4]) && notEqual(templateId, constants[22])
                                        && notEqual(templateId, constants[25]) && notEqual(templateId, constants[26])
                                        && notEqual(templateId, constants[32]) && notEqual(templateId, constants[27])
                                        ? (notEqual(templateId, constants[3]) && notEqual(templateId, constants[4])
                                                ? (isEqual(templateId, constants[42]) ? constants[45] : constants[1])
                                                : constants[44])
                                        : constants[0])
                                : constants[0];
                        phase2 += constants[0];
                        // The wait is constants[43] plus id % constants[43] ticks, and the
                        // time gate must also have passed. The remainder of a negative id is
                        // negative, so a negative id shortens the wait.
                        if (isGreater(phase2, constants[43] + id % constants[43])
                                && isNonNegative(compareLongs(System.currentTimeMillis() - (lastActionTime + cooldownMillis), 0L))) {
                            state = constants[17];
                        }
                        // Composite sprites ignore the pose chosen above and alternate frames with
                        // the frame counter.
                        if (isNonZero(composite ? 1 : 0)) {
                            frameIndex = isGreater(GameState.tick % constants[50], constants[0]) ? constants[1] : constants[0];
                        }
                        break;

                    case 4:
                    case 5:
                        // Non-composite sprites of classes 4 and 5 take their pose from the tick.
                        // Types below constants[3] alternate two poses, and the rest read
                        // encodeTable through pickFrame.
                        if (isZero(composite ? 1 : 0)) {
                            if (isLess(templateId, constants[3])) {
                                frameIndex = isGreater(GameState.tick % constants[45], constants[0]) ? constants[1] : constants[0];
                            } else {
                                frameIndex = pickFrame(GameState.tick);
                            }
                        } else {
                            // frame is not advanced here. Mode 5 steps it, so in mode 2 a
                            // composite sprite shows a single walk frame.
                            frameIndex = templates[templateId].walkFrames[frame];
                        }
                        phase2 += constants[0];
                        // The threshold is id % constants[12], so a negative id ends the
                        // wait after one tick.
                        if (isGreater(phase2, id % constants[12])) {
                            state = constants[17];
                        }
                        break;

                    default:
                        break;
                }
                break;

            case 3:
                // A sprite with no leader and no target attacks attackTarget itself. A negative
                // effectId means a melee or missile attack, and a non-negative one means a spawned
                // effect. With a leader or target, it only runs updateMotion.
                if (isNull(leader) && isNull(target)) {
                    if (isNegative(effectId)) {
                        // Read from the outside in: constants[19], constants[20], constants[21],
                        // constants[6] and constants[4] get constants[44], constants[5] gets
                        // constants[46], the nine-type list gets constants[12], and constants[41]
                        // gets constants[45]. Of the last six-type list only constants[40],
                        // constants[3] and constants[42] are still left to use cycleFrame. Every
                        // other type alternates on the tick between constants[0] and either
                        // constants[12] or constants[1], chosen by moveClass.
                        frameIndex = notEqual(templateId, constants[19]) && notEqual(templateId, constants[20])
                                ? (notEqual(templateId, constants[21]) && notEqual(templateId, constants[6])
                                        && notEqual(templateId, constants[4])
                                        ? (isEqual(templateId, constants[5]) ? constants[46]
                                                : (notEqual(templateId, constants[22]) && notEqual(templateId, constants[25])
                                                        && notEqual(templateId, constants[26]) && notEqual(templateId, constants[32])
                                                        && notEqual(templateId, constants[31]) && notEqual(templateId, constants[28])
                                                        && notEqual(templateId, constants[29]) && notEqual(templateId, constants[30])
                                                        && notEqual(templateId, constants[7])
                                                        ? (isEqual(templateId, constants[41]) ? constants[45]
                                                                : (notEqual(templateId, constants[40]) && notEqual(templateId, constants[3])
                                                                        && notEqual(templateId, constants[5]) && notEqual(templateId, constants[21])
                                                                        && notEqual(templateId, constants[4]) && notEqual(templateId, constants[42])
                                                                        ? (isGreater(GameState.tick % constants[45], constants[0])
                                                                                ? (isEqual(templates[templateId].moveClass, constants[17]) ? constants[12] : constants[1])
                                                                                : constants[0])
                                                                        : cycleFrame(GameState.tick)))
                                                        : constants[12]))
                                        : constants[44])
                                : constants[44];
                        // The approach runs while phase2 is zero. Once a resolution or the leash
                        // sets it to constants[0], the walk home further down takes over.
                        if (isZero(phase2)) {
                            int aimX = constants[1];
                            int aimY = constants[1];
                            // animIndex selects the aim: zero aims at attackTarget and constants[0]
                            // at aimPoint. Any other value keeps the aim at constants[1] on both
                            // axes.
                            if (isZero(animIndex)) {
                                // attackTarget is read without a null check, so startAttack must
                                // have set it before this runs with animIndex zero.
                                aimX = attackTarget.posX;
                                aimY = attackTarget.posY;
                            } else if (isEqual(animIndex, constants[0])) {
                                aimX = aimPoint.posX;
                                aimY = aimPoint.posY;
                            }

                            // Both tests compare the same x distance, so the pose is replaced
                            // whenever that distance is below the larger of constants[47] and
                            // constants[17], or when the type does not move.
                            if (!isAtLeast(MathUtil.abs(aimX - posX), constants[47])
                                    || !isAtLeast(MathUtil.abs(aimX - posX), constants[17]) || isZero(templates[templateId].moveClass)) {
                                // constants[3], constants[21], constants[6] and constants[4] get
                                // constants[44], constants[5] gets constants[46], and the six-type
                                // list gets constants[12]. Of the cycleFrame list only
                                // constants[40] and constants[42] can still get here. Every other
                                // type gets constants[1] when its icons array has constants[12]
                                // entries, and constants[12] otherwise.
                                frameIndex = notEqual(templateId, constants[3]) && notEqual(templateId, constants[21])
                                        && notEqual(templateId, constants[6]) && notEqual(templateId, constants[4])
                                        ? (isEqual(templateId, constants[5]) ? constants[46]
                                                : (notEqual(templateId, constants[22]) && notEqual(templateId, constants[25])
                                                        && notEqual(templateId, constants[26]) && notEqual(templateId, constants[32])
                                                        && notEqual(templateId, constants[31]) && notEqual(templateId, constants[7])
                                                        ? (!notEqual(templateId, constants[40]) || !notEqual(templateId, constants[3])
                                                                || !notEqual(templateId, constants[4]) || isEqual(templateId, constants[42])
                                                                ? cycleFrame(GameState.tick)
                                                                : (isEqual(templates[templateId].icons.length, constants[12]) ? constants[1] : constants[12]))
                                                        : constants[12]))
                                        : constants[44];
                            }

                            // Composite sprites close to the aim use the last icon, or constants[1]
                            // when icons has exactly constants[12] entries.
                            if (isNonZero(composite ? 1 : 0) && (!isAtLeast(MathUtil.abs(aimX - posX), constants[51])
                                    || !isAtLeast(MathUtil.abs(aimX - posX), constants[43]) || isZero(templates[templateId].moveClass))) {
                                frameIndex = isEqual(templates[templateId].icons.length, constants[12]) ? constants[1] : constants[12];
                            }

                            // Composite sprites pick the attackFrames row by distance: row
                            // constants[0] when far on both axes, row constants[1] otherwise.
                            // frame wraps to constants[1] at the end of the chosen row, so
                            // switching rows can make frame jump.
                            if (isNonZero(composite ? 1 : 0)) {
                                frame += constants[0];
                                if (isAtLeast(MathUtil.abs(aimX - posX), constants[51])
                                        && isAtLeast(MathUtil.abs(aimY - posY), constants[43])) {
                                    if (isAtLeast(frame, templates[templateId].attackFrames[constants[0]].length)) {
                                        frame = constants[1];
                                    }
                                    frameIndex = templates[templateId].attackFrames[constants[0]][frame];
                                } else {
                                    if (isAtLeast(frame, templates[templateId].attackFrames[constants[1]].length)) {
                                        frame = constants[1];
                                    }
                                    frameIndex = templates[templateId].attackFrames[constants[1]][frame];
                                }
                            }

                            // Showing one of the poses constants[12], constants[44] or
                            // constants[46] sets phase2 to constants[0]. That satisfies one group
                            // of the resolution test below, so the attack resolves on this same
                            // tick.
                            if (!notEqual(frameIndex, constants[12]) || !notEqual(frameIndex, constants[44])
                                    || isEqual(frameIndex, constants[46])) {
                                phase2 = constants[0];
                            }

                            // Each tick closes 1/constants[12] of the horizontal gap. Integer
                            // division truncates toward zero, so a gap smaller than the divisor
                            // moves nothing.
                            if (isNonZero(templates[templateId].moveClass) && isZero(blocked ? 1 : 0) && isNonZero(airborne ? 1 : 0)
                                    && isNonZero(enabledB ? 1 : 0)) {
                                posX += (aimX - posX) / constants[12];
                            }

                            // A leash exit also sets phase2, so straying too far from home
                            // resolves the attack on this tick before the walk home begins.
                            if (isGreater(posX, homeX + templates[templateId].leashRadius)) {
                                phase2 = constants[0];
                            }

                            if (isLess(posX, homeX - templates[templateId].leashRadius)) {
                                phase2 = constants[0];
                            }

                            // Move classes constants[45] and constants[17] also home vertically,
                            // closing 1/constants[52] of the gap per tick unless blocked.
                            if ((!notEqual(templates[templateId].moveClass, constants[45]) || isEqual(templates[templateId].moveClass, constants[17]))
                                    && isZero(blocked ? 1 : 0)) {
                                posY += (aimY - posY) / constants[52];
                            }

                            // In this mode drift counts approach ticks, not horizontal speed; it
                            // restarts whenever startAttack or aimAt runs.
                            drift += constants[0];
                            // Because && binds tighter than ||, the attack resolves when any one
                            // group holds. The groups are: composite and close within
                            // constants[51]/constants[53]; close within constants[54] on both
                            // axes; drift above constants[54], which acts as a tick timeout;
                            // phase2 already set by the leash or a frame check above; or the frame
                            // sitting constants[18] before the end of tiles row constants[1] with
                            // offset constants[55] or constants[56].
                            if (isNonZero(composite ? 1 : 0) && isLess(MathUtil.abs(aimX - posX), constants[51])
                                    && !isAtLeast(MathUtil.abs(aimY - posY), constants[53])
                                    || isLess(MathUtil.abs(aimX - posX), constants[54])
                                    && !isAtLeast(MathUtil.abs(aimY - posY), constants[54])
                                    || !isAtMost(drift, constants[54]) || !notEqual(phase2, constants[0])
                                    || notNull(templates) && notNull(templates[templateId].attackFrames)
                                    && isEqual(frame, templates[templateId].attackFrames[constants[1]].length - constants[18])
                                    && (!notEqual(template().id, constants[55]) || isEqual(template().id, constants[56]))) {
                                // phase2 is set again so that, whichever group of the test fired,
                                // the next tick goes to the walk home.
                                phase2 = constants[0];
                                if (isZero(animIndex)) {
                                    // Only a composite sprite inside the close window hits in
                                    // melee with effects. A distance of at least constants[47] on
                                    // x or constants[53] on y takes the ranged path, and anything
                                    // else is hit directly without effects.
                                    if (isNonZero(composite ? 1 : 0) && isLess(MathUtil.abs(aimX - posX), constants[51])
                                            && isLess(MathUtil.abs(aimY - posY), constants[53])) {
                                        // The melee hit is applied before the effects. The effect
                                        // lists below are keyed on template().id rather than
                                        // templateId, so they follow the template's own id field.
                                        attackTarget.applyDamage(attackDamage, offsetY, composite, template().id);
                                        hitPending = constants[1] != 0;
                                        if (isEqual(template().id, constants[20])) {
                                            // For these two types the effect is spawned at the
                                            // sprite. The call for a target on the left adds a
                                            // fifth argument of constants[2] that the right-side
                                            // call leaves out.
                                            if (isGreater(attackTarget.posX, posX)) {
                                                TimedEffect.spawn(constants[57], posX, posY, constants[0]);
                                            } else {
                                                TimedEffect.spawn(constants[57], posX, posY, constants[0], (byte) constants[2]);
                                            }
                                        } else if (isEqual(template().id, constants[19])) {
                                            if (isGreater(attackTarget.posX, posX)) {
                                                TimedEffect.spawn(constants[58], posX, posY, constants[0]);
                                            } else {
                                                TimedEffect.spawn(constants[58], posX, posY, constants[0], (byte) constants[2]);
                                            }
                                        } else if (isEqual(template().id, constants[59])) {
                                            TimedEffect.spawnAtTarget(constants[60], attackTarget, constants[12]);
                                        } else if (isEqual(template().id, constants[61])) {
                                            // The scroll values are set only when the target is
                                            // the same object as Char.getInstance(); hits on other
                                            // characters leave World untouched.
                                            if (isSame(attackTarget, Char.getInstance())) {
                                                World.scrollX = constants[0];
                                                World.scrollY = constants[1];
                                            }
                                            // Three effects at the target's x and at x plus and
                                            // minus constants[63]. All three use homeY +
                                            // CurrentMap.groundOffset, so they sit at this
                                            // sprite's home height, not the target's.
                                            TimedEffect.spawn(constants[62], attackTarget.posX, homeY + CurrentMap.groundOffset, constants[18]);
                                            TimedEffect.spawn(constants[62], attackTarget.posX - constants[63], homeY + CurrentMap.groundOffset, constants[18]);
                                            TimedEffect.spawn(constants[62], attackTarget.posX + constants[63], homeY + CurrentMap.groundOffset, constants[18]);
                                        } else if (isEqual(template().id, constants[64])) {
                                            if (isSame(attackTarget, Char.getInstance())) {
                                                World.scrollX = constants[0];
                                                World.scrollY = constants[1];
                                            }
                                            if (isGreater(attackTarget.posX, posX)) {
                                                // This type picks constants[65] or constants[66] by
                                                // the target's side instead of passing an extra
                                                // argument. Both spawn above posY by
                                                // height/constants[18], moved by constants[17].
                                                TimedEffect.spawn(constants[65], posX, posY - height / constants[18] + constants[17], constants[0]);
                                            } else {
                                                TimedEffect.spawn(constants[66], posX, posY - height / constants[18] + constants[17], constants[0]);
                                            }
                                            TimedEffect.spawn(constants[67], attackTarget.posX, attackTarget.posY - attackTarget.height / constants[18], constants[18]);
                                            TimedEffect.spawn(constants[67], attackTarget.posX - constants[63], attackTarget.posY - attackTarget.height / constants[18], constants[18]);
                                            TimedEffect.spawn(constants[67], attackTarget.posX + constants[63], attackTarget.posY - attackTarget.height / constants[18], constants[18]);
                                        } else if (isEqual(template().id, constants[68])) {
                                            if (isGreater(attackTarget.posX, posX)) {
                                                // The effect starts width/constants[18] ahead of
                                                // the sprite on the side facing the target.
                                                TimedEffect.spawn(constants[69], posX + width / constants[18], posY - height / constants[18] - constants[17], constants[0]);
                                            } else {
                                                TimedEffect.spawn(constants[69], posX - width / constants[18], posY - height / constants[18] - constants[17], constants[0], (byte) constants[2]);
                                            }
                                            TimedEffect.spawnAtTarget(constants[70], attackTarget, constants[18]);
                                        } else if (isEqual(template().id, constants[71])) {
                                            if (isSame(attackTarget, Char.getInstance())) {
                                                World.scrollX = constants[0];
                                                World.scrollY = constants[1];
                                            }
                                            TimedEffect.spawnAtTarget(constants[72], attackTarget, constants[18]);
                                        } else if (notEqual(template().id, constants[73]) && notEqual(template().id, constants[74])) {
                                            if (notEqual(template().id, constants[75]) && notEqual(template().id, constants[76])) {
                                                if (notEqual(template().id, constants[77]) && notEqual(template().id, constants[78])) {
                                                    if (isEqual(template().id, constants[79])) {
                                                        if (isGreater(attackTarget.posX, posX)) {
                                                            TimedEffect.spawn(constants[80], posX + width / constants[18], posY - constants[17], constants[0]);
                                                        } else {
                                                            TimedEffect.spawn(constants[80], posX - width / constants[18], posY - constants[17], constants[0], (byte) constants[2]);
                                                        }
                                                        TimedEffect.spawnAtTarget(constants[72], attackTarget, constants[0]);
                                                    } else if (notEqual(template().id, constants[81]) && notEqual(template().id, constants[82])) {
                                                        // Each type in this chain spawns one effect at its
                                                        // front edge, width/constants[18] toward the
                                                        // target's side. A type matched by none of these
                                                        // tests gets the melee damage but no effect.
                                                        if (isEqual(template().id, constants[56])) {
                                                            if (isGreater(attackTarget.posX, posX)) {
                                                                TimedEffect.spawn(constants[83], posX + width / constants[18], posY, constants[0]);
                                                            } else {
                                                                TimedEffect.spawn(constants[83], posX - width / constants[18], posY, constants[0], (byte) constants[2]);
                                                            }
                                                        } else if (isEqual(template().id, constants[55])) {
                                                            if (isGreater(attackTarget.posX, posX)) {
                                                                TimedEffect.spawn(constants[58], posX + width / constants[18], posY, constants[0]);
                                                            } else {
                                                                TimedEffect.spawn(constants[58], posX - width / constants[18], posY, constants[0], (byte) constants[2]);
                                                            }
                                                        } else if (isEqual(template().id, constants[84])) {
                                                            if (isGreater(attackTarget.posX, posX)) {
                                                                TimedEffect.spawn(constants[85], posX + width / constants[18], posY, constants[0]);
                                                            } else {
                                                                TimedEffect.spawn(constants[85], posX - width / constants[18], posY, constants[0], (byte) constants[2]);
                                                            }
                                                        } else if (isEqual(template().id, constants[86])) {
                                                            if (isGreater(attackTarget.posX, posX)) {
                                                                TimedEffect.spawn(constants[77], posX + width / constants[18], posY, constants[0]);
                                                            } else {
                                                                TimedEffect.spawn(constants[77], posX - width / constants[18], posY, constants[0], (byte) constants[2]);
                                                            }
                                                        } else if (isEqual(template().id, constants[87])) {
                                                            if (isGreater(attackTarget.posX, posX)) {
                                                                TimedEffect.spawn(constants[57], posX + width / constants[18], posY, constants[0]);
                                                            } else {
                                                                TimedEffect.spawn(constants[57], posX - width / constants[18], posY, constants[0], (byte) constants[2]);
                                                            }
                                                        } else if (isEqual(template().id, constants[88])) {
                                                            if (isGreater(attackTarget.posX, posX)) {
                                                                TimedEffect.spawn(constants[77], posX + width / constants[18], posY, constants[0]);
                                                            } else {
                                                                TimedEffect.spawn(constants[77], posX - width / constants[18], posY, constants[0], (byte) constants[2]);
                                                            }
                                                        } else if (isEqual(template().id, constants[89])) {
                                                            if (isGreater(attackTarget.posX, posX)) {
                                                                // Types constants[89] and constants[92] add a second
                                                                // effect at the target, whose fourth argument
                                                                // changes from constants[0] to constants[2] when the
                                                                // target is on the left.
                                                                TimedEffect.spawn(constants[90], posX + width / constants[18], posY, constants[0]);
                                                                TimedEffect.spawn(constants[91], attackTarget.posX, attackTarget.posY, constants[0]);
                                                            } else {
                                                                TimedEffect.spawn(constants[90], posX - width / constants[18], posY, constants[0], (byte) constants[2]);
                                                                TimedEffect.spawn(constants[91], attackTarget.posX, attackTarget.posY, constants[2]);
                                                            }
                                                        } else if (isEqual(template().id, constants[92])) {
                                                            if (isGreater(attackTarget.posX, posX)) {
                                                                TimedEffect.spawn(constants[90], posX + width / constants[18], posY, constants[0]);
                                                                TimedEffect.spawn(constants[31], attackTarget.posX, attackTarget.posY, constants[0]);
                                                            } else {
                                                                TimedEffect.spawn(constants[90], posX - width / constants[18], posY, constants[0], (byte) constants[2]);
                                                                TimedEffect.spawn(constants[31], attackTarget.posX, attackTarget.posY, constants[2]);
                                                            }
                                                        }
                                                    } else {
                                                        if (isGreater(attackTarget.posX, posX)) {
                                                            TimedEffect.spawn(constants[83], posX + width / constants[18], posY, constants[0]);
                                                        } else {
                                                            TimedEffect.spawn(constants[83], posX - width / constants[18], posY, constants[0], (byte) constants[2]);
                                                        }
                                                        TimedEffect.spawnAtTarget(constants[70], attackTarget, constants[0]);
                                                    }
                                                } else {
                                                    if (isSame(attackTarget, Char.getInstance())) {
                                                        World.scrollX = constants[0];
                                                        World.scrollY = constants[1];
                                                    }
                                                    // A centre effect on the target plus four around it:
                                                    // two at x plus and minus constants[63], raised by
                                                    // constants[63], and two at x plus and minus
                                                    // constants[52] at the target's height.
                                                    TimedEffect.spawnAtTarget(constants[93], attackTarget, constants[18]);
                                                    TimedEffect.spawn(constants[94], attackTarget.posX - constants[63], attackTarget.posY - constants[63], constants[0]);
                                                    TimedEffect.spawn(constants[94], attackTarget.posX + constants[63], attackTarget.posY - constants[63], constants[0]);
                                                    TimedEffect.spawn(constants[94], attackTarget.posX - constants[52], attackTarget.posY, constants[18]);
                                                    TimedEffect.spawn(constants[94], attackTarget.posX + constants[52], attackTarget.posY, constants[18]);
                                                }
                                            } else {
                                                if (isGreater(attackTarget.posX, posX)) {
                                                    TimedEffect.spawn(constants[58], posX + width / constants[18], posY, constants[0]);
                                                } else {
                                                    TimedEffect.spawn(constants[58], posX - width / constants[18], posY, constants[0], (byte) constants[2]);
                                                }
                                                // This block passes facing as the fifth argument
                                                // instead of choosing it from the target's side.
                                                TimedEffect.spawn(constants[95], posX, posY, constants[0], (byte) facing);
                                                TimedEffect.spawnAtTarget(constants[72], attackTarget, constants[0]);
                                            }
                                        } else {
                                            if (isSame(attackTarget, Char.getInstance())) {
                                                World.scrollX = constants[0];
                                                World.scrollY = constants[1];
                                            }
                                            TimedEffect.spawnAtTarget(constants[93], attackTarget, constants[18]);
                                            TimedEffect.spawn(constants[94], attackTarget.posX - constants[63], attackTarget.posY - constants[63], constants[0]);
                                            TimedEffect.spawn(constants[94], attackTarget.posX + constants[63], attackTarget.posY - constants[63], constants[0]);
                                            TimedEffect.spawn(constants[94], attackTarget.posX - constants[52], attackTarget.posY, constants[18]);
                                            TimedEffect.spawn(constants[94], attackTarget.posX + constants[52], attackTarget.posY, constants[18]);
                                        }
                                    } else if (!isLess(MathUtil.abs(aimX - posX), constants[47])
                                            || isAtLeast(MathUtil.abs(aimY - posY), constants[53])) {
                                        // Ranged path. Composite sprites branch on template().id
                                        // in much the same order as the melee list, while
                                        // non-composite sprites always fire a guided missile.
                                        if (isNonZero(composite ? 1 : 0)) {
                                            if (isEqual(template().id, constants[20])) {
                                                if (isGreater(attackTarget.posX, posX)) {
                                                    // Types constants[20] and constants[19] only spawn
                                                    // an effect at the target here, and no applyDamage
                                                    // call follows on this path.
                                                    TimedEffect.spawn(constants[24], attackTarget.posX, attackTarget.posY, constants[0]);
                                                } else {
                                                    TimedEffect.spawn(constants[24], attackTarget.posX, attackTarget.posY, constants[0], (byte) constants[2]);
                                                }
                                            } else if (isEqual(template().id, constants[19])) {
                                                if (isGreater(attackTarget.posX, posX)) {
                                                    TimedEffect.spawn(constants[4], attackTarget.posX, attackTarget.posY, constants[0]);
                                                } else {
                                                    TimedEffect.spawn(constants[4], attackTarget.posX, attackTarget.posY, constants[0], (byte) constants[2]);
                                                }
                                            } else if (notEqual(template().id, constants[59]) && notEqual(template().id, constants[61])) {
                                                if (isEqual(template().id, constants[64])) {
                                                    TimedEffect.spawnAtTarget(constants[96], attackTarget, constants[18]);
                                                    hitPending = constants[1] != 0;
                                                    attackTarget.applyDamage(attackDamage, offsetY, composite, template().id);
                                                } else if (isEqual(template().id, constants[68])) {
                                                    if (isSame(attackTarget, Char.getInstance())) {
                                                        World.scrollX = constants[0];
                                                        World.scrollY = constants[1];
                                                    }
                                                    TimedEffect.spawnAtTarget(constants[97], attackTarget, constants[18]);
                                                    hitPending = constants[1] != 0;
                                                    attackTarget.applyDamage(attackDamage, offsetY, composite, template().id);
                                                } else if (isEqual(template().id, constants[71])) {
                                                    // The missile starts constants[98] ahead along
                                                    // facing. It carries rank, attackDamage and offsetY so
                                                    // the hit is resolved when it lands.
                                                    Missile.spawnGuided(posX + (facing - constants[0]) * constants[98], posY - constants[98], composite, rank, template().id, attackDamage, offsetY, attackTarget);
                                                } else if (notEqual(template().id, constants[73]) && notEqual(template().id, constants[74])) {
                                                    if (notEqual(template().id, constants[75]) && notEqual(template().id, constants[76])) {
                                                        if (notEqual(template().id, constants[77]) && notEqual(template().id, constants[78])) {
                                                            if (isEqual(template().id, constants[79])) {
                                                                TimedEffect.spawnAtTarget(constants[99], attackTarget, constants[18]);
                                                                hitPending = constants[1] != 0;
                                                                attackTarget.applyDamage(attackDamage, offsetY, composite, template().id);
                                                            } else if (notEqual(template().id, constants[81]) && notEqual(template().id, constants[82])) {
                                                                if (isEqual(template().id, constants[56])) {
                                                                    // Three copies of the type's effect, at the target
                                                                    // and constants[17] to each side, then immediate
                                                                    // damage. The blocks for the following types repeat
                                                                    // this layout with their own effect.
                                                                    TimedEffect.spawn(constants[93], attackTarget.posX + constants[17], attackTarget.posY, constants[0]);
                                                                    TimedEffect.spawn(constants[93], attackTarget.posX - constants[17], attackTarget.posY, constants[0]);
                                                                    TimedEffect.spawnAtTarget(constants[93], attackTarget, constants[0]);
                                                                    hitPending = constants[1] != 0;
                                                                    attackTarget.applyDamage(attackDamage, offsetY, composite, template().id);
                                                                } else if (isEqual(template().id, constants[55])) {
                                                                    TimedEffect.spawn(constants[100], attackTarget.posX + constants[17], attackTarget.posY, constants[0]);
                                                                    TimedEffect.spawn(constants[100], attackTarget.posX - constants[17], attackTarget.posY, constants[0]);
                                                                    TimedEffect.spawnAtTarget(constants[100], attackTarget, constants[0]);
                                                                    hitPending = constants[1] != 0;
                                                                    attackTarget.applyDamage(attackDamage, offsetY, composite, template().id);
                                                                } else if (isEqual(template().id, constants[84])) {
                                                                    TimedEffect.spawn(constants[57], attackTarget.posX + constants[17], attackTarget.posY, constants[0]);
                                                                    TimedEffect.spawn(constants[57], attackTarget.posX - constants[17], attackTarget.posY, constants[0]);
                                                                    TimedEffect.spawnAtTarget(constants[57], attackTarget, constants[0]);
                                                                    hitPending = constants[1] != 0;
                                                                    attackTarget.applyDamage(attackDamage, offsetY, composite, template().id);
                                                                } else if (isEqual(template().id, constants[86])) {
                                                                    TimedEffect.spawn(constants[85], attackTarget.posX + constants[17], attackTarget.posY, constants[0]);
                                                                    TimedEffect.spawn(constants[85], attackTarget.posX - constants[17], attackTarget.posY, constants[0]);
                                                                    TimedEffect.spawnAtTarget(constants[85], attackTarget, constants[0]);
                                                                    hitPending = constants[1] != 0;
                                                                    attackTarget.applyDamage(attackDamage, offsetY, composite, template().id);
                                                                } else if (isEqual(template().id, constants[87])) {
                                                                    TimedEffect.spawn(constants[77], attackTarget.posX + constants[17], attackTarget.posY, constants[0]);
                                                                    TimedEffect.spawn(constants[77], attackTarget.posX - constants[17], attackTarget.posY, constants[0]);
                                                                    TimedEffect.spawnAtTarget(constants[77], attackTarget, constants[0]);
                                                                    hitPending = constants[1] != 0;
                                                                    attackTarget.applyDamage(attackDamage, offsetY, composite, template().id);
                                                                } else if (isEqual(template().id, constants[88])) {
                                                                    TimedEffect.spawn(constants[58], attackTarget.posX + constants[17], attackTarget.posY, constants[0]);
                                                                    TimedEffect.spawn(constants[58], attackTarget.posX - constants[17], attackTarget.posY, constants[0]);
                                                                    TimedEffect.spawnAtTarget(constants[58], attackTarget, constants[0]);
                                                                    hitPending = constants[1] != 0;
                                                                    attackTarget.applyDamage(attackDamage, offsetY, composite, template().id);
                                                                } else if (isEqual(template().id, constants[89])) {
                                                                    TimedEffect.spawn(constants[101], attackTarget.posX + constants[17], attackTarget.posY, constants[0]);
                                                                    TimedEffect.spawn(constants[101], attackTarget.posX - constants[17], attackTarget.posY, constants[0]);
                                                                    TimedEffect.spawnAtTarget(constants[101], attackTarget, constants[0]);
                                                                    // constants[89] and constants[92] add a fourth
                                                                    // effect on top of the three.
                                                                    TimedEffect.spawnAtTarget(constants[91], attackTarget, constants[0]);
                                                                    hitPending = constants[1] != 0;
                                                                    attackTarget.applyDamage(attackDamage, offsetY, composite, template().id);
                                                                } else if (isEqual(template().id, constants[92])) {
                                                                    TimedEffect.spawn(constants[102], attackTarget.posX + constants[17], attackTarget.posY, constants[0]);
                                                                    TimedEffect.spawn(constants[102], attackTarget.posX - constants[17], attackTarget.posY, constants[0]);
                                                                    TimedEffect.spawnAtTarget(constants[102], attackTarget, constants[0]);
                                                                    TimedEffect.spawnAtTarget(constants[31], attackTarget, constants[0]);
                                                                    hitPending = constants[1] != 0;
                                                                    attackTarget.applyDamage(attackDamage, offsetY, composite, template().id);
                                                                }
                                                            } else {
                                                                // constants[81] and constants[82] spawn one effect
                                                                // at the target and apply damage directly.
                                                                TimedEffect.spawnAtTarget(constants[103], attackTarget, constants[0]);
                                                                hitPending = constants[1] != 0;
                                                                attackTarget.applyDamage(attackDamage, offsetY, composite, template().id);
                                                            }
                                                        } else {
                                                            // constants[77] and constants[78] fire a guided
                                                            // missile that starts constants[53] ahead along
                                                            // facing and constants[52] above posY, and the
                                                            // missile carries the damage.
                                                            Missile.spawnGuided(posX + (facing - constants[0]) * constants[53], posY - constants[52], composite, rank, template().id, attackDamage, offsetY, attackTarget);
                                                        }
                                                    } else {
                                                        if (isSame(attackTarget, Char.getInstance())) {
                                                            World.scrollX = constants[0];
                                                            World.scrollY = constants[1];
                                                        }
                                                        // constants[75] and constants[76] spawn one effect
                                                        // and apply damage at once. The scroll values are
                                                        // set only when the target is the player's Char.
                                                        TimedEffect.spawnAtTarget(constants[104], attackTarget, constants[0]);
                                                        hitPending = constants[1] != 0;
                                                        attackTarget.applyDamage(attackDamage, offsetY, composite, template().id);
                                                    }
                                                } else {
                                                    // constants[73] and constants[74] spawn a centre
                                                    // effect and two more constants[52] to either side,
                                                    // then apply damage at once.
                                                    if (isSame(attackTarget, Char.getInstance())) {
                                                        World.scrollX = constants[0];
                                                        World.scrollY = constants[1];
                                                    }
                                                    TimedEffect.spawnAtTarget(constants[105], attackTarget, constants[18]);
                                                    TimedEffect.spawn(constants[106], attackTarget.posX - constants[52], attackTarget.posY, constants[18]);
                                                    TimedEffect.spawn(constants[106], attackTarget.posX + constants[52], attackTarget.posY, constants[18]);
                                                    hitPending = constants[1] != 0;
                                                    attackTarget.applyDamage(attackDamage, offsetY, composite, template().id);
                                                }
                                            } else {
                                                // constants[59] and constants[61] use the same
                                                // missile start point as constants[77] and
                                                // constants[78].
                                                Missile.spawnGuided(posX + (facing - constants[0]) * constants[53], posY - constants[52], composite, rank, template().id, attackDamage, offsetY, attackTarget);
                                            }
                                        } else {
                                            // Non-composite sprites pass kind where the composite path
                                            // passes rank.
                                            Missile.spawnGuided(posX - constants[17], posY + facing * constants[43], composite, kind, template().id, attackDamage, offsetY, attackTarget);
                                        }

                                        // hitPending is cleared after any ranged attack so the hit
                                        // check at the top of update does not fire again.
                                        hitPending = constants[1] != 0;
                                    } else {
                                        // In range but not in the composite melee window: apply
                                        // damage directly.
                                        attackTarget.applyDamage(attackDamage, offsetY, composite, template().id);
                                        hitPending = constants[1] != 0;
                                    }
                                } else if (isEqual(animIndex, constants[0])) {
                                    // An aim point within range is marked as arrived.
                                    // Otherwise a missile is sent toward it, raised by
                                    // constants[52] for composite sprites.
                                    if (isLess(MathUtil.abs(aimX - posX), constants[47]) && isLess(MathUtil.abs(aimY - posY), constants[53])) {
                                        aimPoint.arrived = constants[0] != 0;
                                    } else if (isNonZero(composite ? 1 : 0)) {
                                        // The missile's goal is the aim point itself and no damage
                                        // value is passed. Composite sprites start it
                                        // constants[52] higher.
                                        Missile.spawn(posX - constants[17], posY + facing * constants[43] - constants[52], aimPoint);
                                    } else {
                                        Missile.spawn(posX - constants[17], posY + facing * constants[43], aimPoint);
                                    }
                                    hitPending = constants[1] != 0;
                                }
                            }

                            // Facing is worked out after all movement, from the sprite's side of
                            // the aim. Here the left value is constants[2], while updateMotion and
                            // the effect branch below use constants[1].
                            facing = isLess(posX, aimX) ? constants[0] : constants[2];
                            break;
                        }
                        // return to the home position
                        if (isEqual(phase2, constants[0])) {
                            // The return needs blocked, airborne and enabledB all clear. If any of
                            // them is set during the walk, the sprite stops where it is until it
                            // clears.
                            if (isNonZero(templates[templateId].moveClass) && isZero(blocked ? 1 : 0) && isZero(airborne ? 1 : 0)
                                    && isZero(enabledB ? 1 : 0)) {
                                // Each tick closes 1/constants[45] of the gap to (homeX, homeY).
                                posX += (homeX - posX) / constants[45];
                                posY += (homeY - posY) / constants[45];
                            }

                            // Unlike the return in updateMotion and the one further below, this
                            // arrival leaves frame unchanged.
                            if (isLess(MathUtil.abs(homeX - posX), constants[17]) && isLess(MathUtil.abs(homeY - posY), constants[17])) {
                                state = constants[18];
                                phase2 = constants[1];
                                drift = constants[1];
                            }
                        }
                        break;
                    }
                    // A non-negative effectId takes this branch. The sprite plays its attack row
                    // and spawns effectId at attackTarget instead of dealing damage, much as
                    // updateMotion does but aimed at attackTarget, which must be non-null here.
                    if (isZero(phase2)) {
                        int aimX = attackTarget.posX;
                        int aimY = attackTarget.posY;

                        animIndex = animId;
                        facing = isAtLeast(posX, aimX) ? constants[1] : constants[0];
                        if (isNonZero(composite ? 1 : 0)) {
                            frame += constants[0];
                            if (isAtLeast(frame, templates[templateId].attackFrames[animIndex].length)) {
                                frame = constants[1];
                                state = constants[18];
                                leader = null;
                                target = null;
                                phase2 = constants[1];
                                drift = constants[1];
                            }

                            // The effect fires once, on the last frame of the row. effectKind zero uses
                            // a timed effect, and effectKind constants[0] an auto effect.
                            if (isEqual(frame, templates[templateId].attackFrames[animIndex].length - constants[0])) {
                                if (isZero(effectKind)) {
                                    TimedEffect.spawn(effectId, aimX, aimY, constants[0], (byte) (isZero(facing) ? constants[2] : constants[0]));
                                } else if (isEqual(effectKind, constants[0]) && isNonNegative(effectId)) {
                                    AutoEffect.spawn(effectId, aimX, aimY, (byte) constants[0], (short) constants[2], isZero(facing) ? constants[2] : constants[0]);
                                }
                            }

                            frameIndex = templates[templateId].attackFrames[animId][frame];
                        } else {
                            // Without composite, the effect is spawned on every tick that reaches
                            // here.
                            TimedEffect.spawn(effectId, aimX, aimY, constants[0], (byte) (isZero(facing) ? constants[2] : constants[0]));
                        }

                        if (isNonZero(templates[templateId].moveClass) && isZero(blocked ? 1 : 0) && isNonZero(airborne ? 1 : 0)
                                && isNonZero(enabledB ? 1 : 0)) {
                            posX += (aimX - posX) / constants[12];
                        }

                        if (isGreater(posX, homeX + templates[templateId].leashRadius)) {
                            phase2 = constants[0];
                        }

                        if (isLess(posX, homeX - templates[templateId].leashRadius)) {
                            phase2 = constants[0];
                        }
                        break;
                    }
                    // return to the home position
                    if (isEqual(phase2, constants[0])) {
                        if (isNonZero(templates[templateId].moveClass) && isZero(blocked ? 1 : 0) && isZero(airborne ? 1 : 0)
                                && isZero(enabledB ? 1 : 0)) {
                            posX += (homeX - posX) / constants[45];
                            posY += (homeY - posY) / constants[45];
                        }

                        if (isLess(MathUtil.abs(homeX - posX), constants[17]) && isLess(MathUtil.abs(homeY - posY), constants[17])) {
                            state = constants[18];
                            frame = constants[1];
                            phase2 = constants[1];
                            drift = constants[1];
                        }
                    }
                    break;
                }
                // Reached only when a leader or target is set. updateMotion then runs the approach
                // and the return with them as the aim.
                updateMotion();
                break;

            case 4:
                cooldown = constants[1];
                // The pose stays at constants[1] while the counter runs, and cooldown is cleared
                // each tick.
                frameIndex = constants[1];
                phase2 += constants[0];
                // After constants[63] plus id % constants[17] ticks, the sprite is nudged up
                // by constants[18] and handed to mode constants[17].
                if (isGreater(phase2, constants[63] + id % constants[17])) {
                    posY -= constants[18];
                    state = constants[17];
                    phase2 = constants[1];
                }
                break;

            case 5:
                try {
                    // Composite sprites advance frame once every constants[45] ticks and wrap it
                    // to constants[1] after the last walkFrames index.
                    if (isZero(GameState.tick % constants[45]) && isNonZero(composite ? 1 : 0)) {
                        frame += constants[0];
                        if (isGreater(frame, templates[templateId].walkFrames.length - constants[0])) {
                            frame = constants[1];
                        }
                    }
                } catch (Exception ex) {
                    // missing frame data is ignored
                }
                cooldown = constants[1];
                // updateWander does the walking and may move the sprite into another mode itself.
                updateWander();
                break;

            case 6:
                cooldown = constants[1];
                // phase2 serves as the fall speed in this mode, growing by constants[0] each tick
                // before it is added to posY.
                phase2 += constants[0];
                posY += phase2;
                // Clamping to homeY stops the accelerating fall from overshooting the landing
                // height.
                if (isAtLeast(posY, homeY)) {
                    posY = homeY;
                    phase2 = constants[1];
                    state = constants[17];
                }
                break;

            case 7:
                // updateHurt chooses the hurt pose, counts cooldown down and decides the next mode
                // when it runs out.
                updateHurt();
                break;

            case 8:
                // The pose is pinned to constants[1]. For non-composite types constants[4],
                // constants[5] and constants[7], isVisible also hides the sprite while it is in
                // this mode.
                frameIndex = constants[1];
                break;

            case 9:
                // Requires templateId >= constants[3] and non-negative GameState.tick for both
                // indices to be valid.
                int step = GameState.tick % altFrames[templateId - constants[3]].length;
                frameIndex = altFrames[templateId - constants[3]][step];
                // Showing pose constants[0] ends the sequence and parks the sprite in mode
                // constants[8].
                if (isEqual(frameIndex, constants[0])) {
                    state = constants[8];
                }
                break;

            default:
                break;
        }

        // The follow step runs after every mode step on any call that reaches this point, so an
        // arrival can spawn an effect on the same tick.
        updateMovement();
        // Hidden sprites are removed once hp is used up. Only those with positive rank go
        // back to MonsterPool.
        if (isNonZero(hidden ? 1 : 0) && isNonPositive(hp)) {
            World.monsters.removeElement(this);
            if (isPositive(rank)) {
                MonsterPool.release(this);
            }
        }

        // This runs last, so the inherited effect list sees the state chosen on this tick.
        removeExpired((byte) constants[0], state);
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isNotPositive(int value) {
        return value <= 0;
    }

    public final MonsterTemplate template() {
        // templateId must be a valid index into the shared templates table, or this throws.
        return templates[templateId];
    }

    /**
     * effectKind selects which kind of effect updateMovement spawns on arrival, and effectId is the effect
     * it passes.
     */
    public final void setAttackEffect(short effectId, byte animId, byte effectKind) {
        this.effectId = effectId;
        this.animId = animId;
        this.effectKind = effectKind;
    }

    /**
     * Levels equal to constants[18] and constants[12] get their own colours, provided they are
     * above constants[0]. Every other level uses constants[142].
     */
    public final int hpBarColor() {
        if (isGreater(this.level, Monster.constants[0])) {
            if (isEqual(this.level, Monster.constants[18])) {
                return Monster.constants[140];
            }
            if (isEqual(this.level, Monster.constants[12])) {
                return Monster.constants[141];
            }
        }
        return Monster.constants[142];
    }

    /**
     * Spawns a type-specific effect, mostly on the player's Char. The negated tests pair types:
     * constants[75] and constants[76] share constants[104] with constants[77] and constants[78],
     * while constants[73] and constants[74] fall to the final else. Types that match nothing spawn
     * nothing.
     */
    public final void reportStatus() {
        if (isEqual(this.templateId, Monster.constants[64])) {
            TimedEffect.spawnAtTarget(Monster.constants[96], Char.getInstance(), Monster.constants[0]);
        } else if (isEqual(this.templateId, Monster.constants[61])) {
            TimedEffect.spawnAtTarget(Monster.constants[62], Char.getInstance(), Monster.constants[0]);
        } else if (isEqual(this.templateId, Monster.constants[68])) {
            TimedEffect.spawnAtTarget(Monster.constants[70], Char.getInstance(), Monster.constants[0]);
        } else if (isEqual(this.templateId, Monster.constants[71])) {
            TimedEffect.spawnAtTarget(Monster.constants[72], Char.getInstance(), Monster.constants[0]);
        } else if (isNotEqual(this.templateId, Monster.constants[73]) && isNotEqual(this.templateId, Monster.constants[74])) {
            if (!isNotEqual(this.templateId, Monster.constants[75]) || isEqual(this.templateId, Monster.constants[76])) {
                TimedEffect.spawnAtTarget(Monster.constants[104], Char.getInstance(), Monster.constants[0]);
            } else if (!isNotEqual(this.templateId, Monster.constants[77]) || isEqual(this.templateId, Monster.constants[78])) {
                TimedEffect.spawnAtTarget(Monster.constants[104], Char.getInstance(), Monster.constants[0]);
            } else if (isEqual(this.templateId, Monster.constants[79])) {
                TimedEffect.spawnAtTarget(Monster.constants[99], Char.getInstance(), Monster.constants[0]);
            } else if (!isNotEqual(this.templateId, Monster.constants[81]) || isEqual(this.templateId, Monster.constants[82])) {
                // These branches spawn at attackTarget rather than at Char.getInstance().
                TimedEffect.spawnAtTarget(Monster.constants[103], this.attackTarget, Monster.constants[0]);
            } else if (isEqual(this.templateId, Monster.constants[55])) {
                TimedEffect.spawnAtTarget(Monster.constants[144], this.attackTarget, Monster.constants[0]);
            } else if (isEqual(this.templateId, Monster.constants[56])) {
                TimedEffect.spawnAtTarget(Monster.constants[145], this.attackTarget, Monster.constants[0]);
            }
        } else {
            TimedEffect.spawnAtTarget(Monster.constants[105], Char.getInstance(), Monster.constants[18]);
        }
    }

    // Moves part of the way toward the followed leader or target; on arrival spawns the effect and stops following.
    private void updateMovement() {
        int dx;
        int dy;
        // The leader is handled first. For a composite sprite this only switches to mode
        // constants[12] and keeps leader set, so the switch happens again on every call.
        if (isNotNull6(this.leader)) {
            if (isNonZero4(this.composite ? 1 : 0)) {
                this.state = Monster.constants[12];
            } else {
                dx = this.leader.posX - this.posX;
                dy = this.leader.posY - this.posY;
                // Each call closes 1/constants[45] of the gap on each axis, truncated toward zero.
                // dx and dy are taken before the move, so the arrival test below uses the gap as
                // it was before this step.
                this.posX += dx / Monster.constants[45];
                this.posY += dy / Monster.constants[45];
                this.facing = isAtLeast(this.posX, this.leader.posX)
                        ? Monster.constants[1]
                        : Monster.constants[0];
                // The follow ends when the leader's state matches either value, or when both axes
                // are within the threshold. && binds tighter than ||, so the distance test needs
                // both axes close.
                if (!isNotEqual(this.leader.state, Monster.constants[0])
                        || !isNonZero4(this.leader.state)
                        || isLess(MathUtil.abs(dx), Monster.constants[52])
                        && isLess(MathUtil.abs(dy), Monster.constants[52])) {
                    // A nonzero effectKind spawns an AutoEffect only when effectKind equals constants[0] and
                    // effectId is non-negative. Otherwise nothing spawns, but the leader is still
                    // cleared.
                    if (!isZero5(this.effectKind)) {
                        if (isEqual(this.effectKind, Monster.constants[0]) && isNonNegative(this.effectId)) {
                            AutoEffect.spawn(
                                    this.effectId,
                                    this.leader.posX,
                                    this.leader.posY,
                                    (byte) Monster.constants[0],
                                    (short) Monster.constants[2],
                                    isZero5(this.facing) ? Monster.constants[2] : Monster.constants[0]
                            );
                        }
                    } else {
                        // effectKind zero uses a TimedEffect, and an effectId equal to constants[2] is
                        // swapped for constants[143].
                        TimedEffect.spawn(
                                isEqual(this.effectId, Monster.constants[2])
                                        ? Monster.constants[143]
                                        : this.effectId,
                                this.leader.posX, this.leader.posY,
                                isZero5(this.facing) ? Monster.constants[2] : Monster.constants[0]
                        );
                    }

                    this.leader = null;
                }
            }
        }

        if (isNotNull6(this.target)) {
            // While composite, only state is set. The leader branch above falls through to here, and
            // this return ends the call before any target movement.
            if (isNonZero4(this.composite ? 1 : 0)) {
                this.state = Monster.constants[12];
                return;
            }

            dx = this.target.posX - this.posX;
            dy = this.target.posY - this.posY;
            this.posX += dx / Monster.constants[45];
            this.posY += dy / Monster.constants[45];
            this.facing = isAtLeast(this.posX, this.target.posX)
                    ? Monster.constants[1]
                    : Monster.constants[0];
            // The follow ends when the target's status equals constants[17] or constants[139], or
            // when both axes were within constants[52] before the move.
            if (!isNotEqual(this.target.status, Monster.constants[17])
                    || !isNotEqual(this.target.status, Monster.constants[139])
                    || isLess(MathUtil.abs(dx), Monster.constants[52])
                    && isLess(MathUtil.abs(dy), Monster.constants[52])) {
                if (!isZero5(this.effectKind)) {
                    if (isEqual(this.effectKind, Monster.constants[0]) && isNonNegative(this.effectId)) {
                        AutoEffect.spawn(
                                this.effectId,
                                this.target.posX,
                                this.target.posY,
                                (byte) Monster.constants[0],
                                (short) Monster.constants[2],
                                isZero5(this.facing) ? Monster.constants[2] : Monster.constants[0]
                        );
                    }
                } else {
                    TimedEffect.spawn(
                            isEqual(this.effectId, Monster.constants[2])
                                    ? Monster.constants[143]
                                    : this.effectId,
                            this.target.posX, this.target.posY,
                            isZero5(this.facing) ? Monster.constants[2] : Monster.constants[0]
                    );
                }

                // target is cleared after the spawn, so the effect fires only once per follow.
                this.target = null;
            }
        }
    }

    /**
     * With an attacker set, die only stamps the time and marks the sprite dead; updateHurt and
     * updateWander carry out the later reset. Without an attacker it starts the mode-1 fall at
     * once.
     */
    public final void die() {
        this.hp = Monster.constants[1];
        // Records the time of death in milliseconds.
        this.deathTime = System.currentTimeMillis();
        if (isNotNull6(this.attacker)) {
            this.dead = Monster.constants[0] != 0;
        } else {
            this.dead = Monster.constants[0] != 0;
            this.hp = Monster.constants[1];
            this.state = Monster.constants[0];
            // phase2 constants[112] is the first fall speed. drift is minus facing shifted left by
            // constants[18] bits, which multiplies it by a power of two, so the body moves away
            // from the way it faces.
            this.phase2 = Monster.constants[112];
            this.drift = -this.facing << Monster.constants[18];
            this.delay = Monster.constants[1];
        }
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isSame(Object a, Object b) {
        return a == b;
    }


    public static Monster findByKind(int kind) {
        // Scans downward, so among matches the one at the highest index is returned. Null entries
        // are skipped, and null is returned when no non-composite entry has this kind.
        for (int i = World.monsters.size() - Monster.constants[0]; isNonNegative(i); --i) {
            // The cast assumes every World.monsters element is a Monster; any other type throws
            // ClassCastException.
            Monster entity = (Monster) World.monsters.elementAt(i);
            if (isNotNull6(entity) && isEqual(entity.kind, kind) && isZero5(entity.composite ? 1 : 0)) {
                return entity;
            }
        }

        return null;
    }

    /**
     * Reports whether draw may paint the sprite. The sprite must lie inside the view, with extra
     * margin past the viewHeight edge, and have a template. Non-composite sprites also need a
     * valid, non-null icon and must not be in a type-specific hidden pose, and state must be
     * non-zero.
     */
    public final boolean isVisible() {
        if (isLess(this.posX, World.worldX)) {
            // Outside the scene bounds the monster is not visible; the lower edge allows an extra
            // margin of constants[98].
            return Monster.constants[1] != 0;
        } else if (isGreater(this.posX, World.worldX + World.viewWidth)) {
            return Monster.constants[1] != 0;
        } else if (isLess(this.posY, World.worldY)) {
            return Monster.constants[1] != 0;
        } else if (isGreater(
                this.posY,
                World.worldY + World.viewHeight + Monster.constants[98]
        )) {
            return Monster.constants[1] != 0;
        } else if (isNull(templates[this.templateId])) {
            return Monster.constants[1] != 0;
        } else {
            if (isZero5(this.composite ? 1 : 0)) {
                // This bound check must come before the icon lookup below, or an out-of-range
                // frameIndex would throw instead of reporting it as not visible.
                if (isAtLeast(
                        this.frameIndex,
                        templates[this.templateId].icons.length
                )) {
                    return Monster.constants[1] != 0;
                }

                if (isNull(templates[this.templateId].icons[this.frameIndex])) {
                    return Monster.constants[1] != 0;
                }

                if (isNotEqual(this.templateId, Monster.constants[4])
                        && isNotEqual(this.templateId, Monster.constants[5])
                        && isNotEqual(this.templateId, Monster.constants[7])) {
                    // For type constants[21] the poses constants[0] and zero are hidden.
                    if (isEqual(this.templateId, Monster.constants[21])) {
                        if (!isNotEqual(this.frameIndex, Monster.constants[0])
                                || isZero5(this.frameIndex)) {
                            return Monster.constants[1] != 0;
                        }
                    }
                } else if (isEqual(this.state, Monster.constants[8])) {
                    return Monster.constants[1] != 0;
                }
            }

            // Once the frame checks pass, the result depends only on whether state is nonzero.
            if (isNonZero4(this.state)) {
                return Monster.constants[0] != 0;
            } else {
                return Monster.constants[1] != 0;
            }
        }
    }

    public final void setTarget(Char target) {
        this.target = target;
    }

    /**
     * Nothing is drawn unless the isVisible() test passes.
     */
    public final void draw(ScaledGraphics graphics) {
        if (isNonZero4(isVisible() ? 1 : 0)) {
            int y = this.posY;
            if (!isNotEqual(templateId, constants[113]) || !isNotEqual(templateId, constants[114])
                    || !isNotEqual(templateId, constants[115]) || isEqual(templateId, constants[116])) {
                // animPhase wraps back to constants[1] before it passes the end of Char.bobOffsets,
                // so it stays a valid index for the bob offset below.
                animPhase += constants[0];
                if (isGreater(animPhase, Char.bobOffsets.length - constants[0])) {
                    animPhase = (byte) constants[1];
                }
            }
            // Other types change animPhase only through updateWander, which writes constants[2].
            // The bob offset is added only while animPhase is non-negative.
            if (isNonNegative(animPhase)) {
                y += Char.bobOffsets[animPhase];
            }
            MonsterTemplate type = templates[templateId];
            if (isZero5(composite ? 1 : 0)) {
                // Sizes are measured once from icon constants[1] and cached. Resetting width or
                // height to zero forces a new measurement on the next draw.
                if (isZero5(this.width)) {
                    this.width = ScaledGraphics.getScaledWidth(type.icons[constants[1]]);
                }
                if (isZero5(height)) {
                    height = ScaledGraphics.getScaledHeight(type.icons[constants[1]]);
                    if (-(0x1F ^ 0x1B) > 0) {
                        return;
                    }
                }
            } else {
                // Composite entities overwrite both sizes with a fixed value on every call, replacing
                // any cached measurement.
                this.width = constants[63];
                height = constants[63];
            }
            // Bottom effects are painted before the sprite and paintEffects after it, so the
            // sprite sits between the two effect layers.
            paintBottomEffects(graphics, posX, y);
            try {
                int facingTransform;
                // A positive facing draws with transform constants[1] and anything else with
                // constants[18]. Type constants[117] always uses constants[1].
                if (isPositive(this.facing)) {
                    facingTransform = constants[1];
                    if (((0xEE ^ 0x8F) & ~(0x74 ^ 0x15)) < -" ".length()) {
                        return;
                    }
                } else {
                    facingTransform = constants[18];
                }
                int transform = facingTransform;
                if (isEqual(templateId, constants[117])) {
                    transform = constants[1];
                }
                // Normal drawing is used unless the type is constants[13] or constants[14] and the
                // state is constants[0]. Those two types take the timed shrink below instead.
                if ((isNotEqual(templateId, constants[13]) && !isEqual(templateId, constants[14]))
                        || !isEqual(state, constants[0])) {
                    if (isNonZero4(composite ? 1 : 0)) {
                        // A composite frame is built from pieces. Each entry of map gives an
                        // offset and a regions index, and the region of icon constants[1] is
                        // placed at that offset. When facing is not positive, the x offset is
                        // subtracted to mirror the layout, along with the different transform
                        // argument.
                        if (isNotNull6(template().compositeFrames)) {
                            // compositeFrames needs an entry for frameIndex, pieces and yCoords
                            // need at least as many entries as xCoords, and every piece must index
                            // regions. A bad index throws into the catch below, which also skips
                            // paintEffects.
                            CompositeFrame map = template().compositeFrames[frameIndex];
                            int idx = constants[1];
                            while (isLess(idx, map.xCoords.length)) {
                                MonsterTemplate current = template();
                                byte pieceIndex = map.pieces[idx];
                                ImageRegion piece = current.regions[pieceIndex];
                                if (isPositive(this.facing)) {
                                    // Facing right places each piece at posX plus its x offset;
                                    // otherwise the offset is subtracted. The transform argument
                                    // and the last argument also differ between the two sides.
                                    graphics.drawRegionScaled(template().icons[constants[1]], piece.x,
                                            piece.y, piece.width, piece.height, constants[1],
                                            posX + map.xCoords[idx], y + map.yCoords[idx] - constants[0],
                                            constants[52]);
                                    if ((0xB7 ^ 0xB3) == 0) {
                                        return;
                                    }
                                } else {
                                    graphics.drawRegionScaled(template().icons[constants[1]], piece.x,
                                            piece.y, piece.width, piece.height, constants[18],
                                            posX - map.xCoords[idx], y + map.yCoords[idx] - constants[0],
                                            constants[47]);
                                }
                                idx++;
                                if (null != null) {
                                    return;
                                }
                            }
                            if ("   ".length() < ((44 + 51 - -35 + 54 ^ 50 + 40 - -78 + 0)
                                    & (0x37 ^ 0x10 ^ (0xF2 ^ 0xC5) ^ -" ".length()))) {
                                return;
                            }
                        }
                    } else {
                        graphics.drawRegionScaled(type.icons[frameIndex], constants[1], constants[1],
                                ScaledGraphics.getScaledWidth(type.icons[frameIndex]),
                                ScaledGraphics.getScaledHeight(type.icons[frameIndex]), transform, posX, y, Tables.sizeLarge);
                    }
                } else {
                    long now;
                    // now is read once here and reused by the later branches. Under 400 ms after
                    // deathTime the frame draws at full height, under 800 ms at
                    // constants[12]/constants[17] of its height, and under 1200 ms at height /
                    // constants[12]. After that the frame itself is not drawn, but the tick icons
                    // below still are. The multiplication comes before the division so the integer
                    // result keeps its precision.
                    if (isNegative(compareLong2((now = System.currentTimeMillis()) - deathTime, 400L))) {
                        graphics.drawRegionScaled(type.icons[frameIndex], constants[1], constants[1],
                                ScaledGraphics.getScaledWidth(type.icons[frameIndex]),
                                ScaledGraphics.getScaledHeight(type.icons[frameIndex]), transform, posX, y, Tables.sizeLarge);
                        if (((51 + 57 - 62 + 127 ^ 59 + 153 - 95 + 61) & (136 + 48 - 93 + 48 ^ 116 + 120 - 146 + 58
                                ^ -" ".length())) < ((0xE5 ^ 0xA0 ^ (0x4A ^ 0x59))
                                        & (0x76 ^ 0x10 ^ (0xBF ^ 0x8F) ^ -" ".length()))) {
                            return;
                        }
                    } else if (isNegative(compareLong2(now - deathTime, 800L))) {
                        graphics.drawRegionScaled(type.icons[frameIndex], constants[1], constants[1],
                                ScaledGraphics.getScaledWidth(type.icons[frameIndex]),
                                constants[12] * ScaledGraphics.getScaledHeight(type.icons[frameIndex])
                                        / constants[17],
                                transform, posX, y, Tables.sizeLarge);
                        if ("  ".length() == ((0xA ^ 0x27 ^ (0x5F ^ 0x26))
                                & (137 + 171 - 306 + 198 ^ 16 + 102 - -9 + 29 ^ -" ".length()))) {
                            return;
                        }
                    } else if (isNegative(compareLong2(now - deathTime, 1200L))) {
                        graphics.drawRegionScaled(type.icons[frameIndex], constants[1], constants[1],
                                ScaledGraphics.getScaledWidth(type.icons[frameIndex]),
                                ScaledGraphics.getScaledHeight(type.icons[frameIndex]) / constants[12], transform, posX, y,
                                Tables.sizeLarge);
                    }
                    // Three icons cycle with the tick modulo constants[8]: residues below
                    // constants[18], then below constants[45], then below constants[44]. Higher
                    // residues draw no icon.
                    if (isLess(GameState.tick % constants[8], constants[18])) {
                        Drawing.drawIcon(graphics, constants[118], posX, y, constants[1], Tables.sizeLarge);
                        if (" ".length() > (0xBF ^ 0xBB)) {
                            return;
                        }
                    } else if (isLess(GameState.tick % constants[8], constants[45])) {
                        Drawing.drawIcon(graphics, constants[119], posX, y, constants[1], Tables.sizeLarge);
                        if (((9 + 56 - -73 + 36 ^ 13 + 2 - -27 + 96)
                                & (153 + 50 - 122 + 84 ^ 22 + 74 - 48 + 81 ^ -" ".length())) != 0) {
                            return;
                        }
                    } else if (isLess(GameState.tick % constants[8], constants[44])) {
                        Drawing.drawIcon(graphics, constants[120], posX, y, constants[1], Tables.sizeLarge);
                        if ("  ".length() != "  ".length()) {
                            return;
                        }
                    }
                }
                paintEffects(graphics, posX, y);
            } catch (Exception ex) {
                // A failure while drawing the frame is printed and swallowed. The bar, label and
                // status icons below are still drawn.
                ex.printStackTrace();
            }
            if ("  ".length() > "   ".length()) {
                return;
            }
            int top = y;
            // The bar is shown only for the entity that is Char's current room, and only when
            // state differs from constants[0].
            if (isNotNull6(Char.getInstance().focusMonster)
                    && isNonZero4(Char.getInstance().focusMonster.equals(this) ? 1 : 0)
                    && isNotEqual(state, constants[0])) {
                if (isNonZero4(composite ? 1 : 0)) {
                    int barMax = this.maxHealth;
                    if (isLess(this.maxHealth, hp)) {
                        barMax = hp;
                    }
                    // The ratio is worked in long arithmetic, and barMax is raised to hp so pct
                    // never exceeds 100. For example, hp 30 and maxHealth 120 give 25, and
                    // hp 150 with maxHealth 120 gives 100. maxHealth and hp must not
                    // both be zero, or this division throws outside the try block and the rest of
                    // the call is lost.
                    int pct = (int) (hp * 100L / barMax);
                    int barWidth = this.width;
                    int barHeight = constants[45];
                    // This branch handles only composite sprites, so the last test is always true
                    // here and the taller bar widened by barWidth/constants[18] always applies.
                    if (!isNotEqual(rank, constants[0]) || !isNotEqual(rank, constants[18])
                            || !isNotEqual(rank, constants[12]) || isNonZero4(composite ? 1 : 0)) {
                        barHeight = constants[44];
                        barWidth += barWidth / constants[18];
                    }
                    barWidth += 2;
                    int fillWidth;
                    // fillWidth never drops below constants[18], so even an empty bar shows a sliver.
                    if (isLess(fillWidth = barWidth * pct / constants[9], constants[18])) {
                        fillWidth = constants[18];
                    }
                    // Types constants[73] and constants[79] lift the bar and the label above it by
                    // constants[52].
                    if (!isNotEqual(templateId, constants[73]) || isEqual(templateId, constants[79])) {
                        top = y - constants[52];
                    }
                    // Types constants[57] and constants[85] draw a single icon instead of the
                    // three-layer bar.
                    if (isNotEqual(templateId, constants[57]) && isNotEqual(templateId, constants[85])) {
                        graphics.setColor(constants[121]);
                        // The last argument, barHeight, is the bar's height, not a colour; the colour
                        // comes from setColor. The background is drawn first, the hpBarColor() fill
                        // second and the outline last, so the outline stays visible over the fill.
                        graphics.fillRect(posX - barWidth / constants[18] - constants[0], top - height - constants[54], barWidth,
                                barHeight);
                        graphics.setColor(hpBarColor());
                        graphics.fillRect(posX - barWidth / constants[18] - constants[0], top - height - constants[54],
                                fillWidth, barHeight);
                        graphics.setColor(constants[1]);
                        graphics.drawRect(posX - barWidth / constants[18] - constants[0], top - height - constants[54], barWidth,
                                barHeight);
                        if (((0x7C ^ 0x50) & ~(0x30 ^ 0x1C)) != ((0x73 ^ 0x38) & ~(0x46 ^ 0xD))) {
                            return;
                        }
                    } else {
                        Drawing.drawIcon(graphics, constants[122], posX, top - height, constants[1],
                                constants[123]);
                        if ("  ".length() < ((0x26 ^ 0x46 ^ (0xE ^ 0x44))
                                & (130 + 17 - 62 + 56 ^ 88 + 128 - 57 + 8 ^ -" ".length()))) {
                            return;
                        }
                    }
                } else {
                    // Non-composite bar: the same capped ratio and layers as above, but only the
                    // three rank values make it taller and wider.
                    int barMax = this.maxHealth;
                    if (isLess(this.maxHealth, hp)) {
                        barMax = hp;
                    }
                    int pct = (int) (hp * 100L / barMax);
                    int barWidth = this.width;
                    // In the non-composite branch, types above constants[56] get a narrower bar.
                    if (isGreater(templateId, constants[56])) {
                        barWidth = this.width / constants[18];
                    }
                    int barHeight = constants[45];
                    if (!isNotEqual(rank, constants[0]) || !isNotEqual(rank, constants[18])
                            || !isNotEqual(rank, constants[12]) || isNonZero4(composite ? 1 : 0)) {
                        barHeight = constants[44];
                        barWidth += barWidth / constants[18];
                    }
                    barWidth += 2;
                    int fillWidth;
                    if (isLess(fillWidth = barWidth * pct / constants[9], constants[18])) {
                        fillWidth = constants[18];
                    }
                    if (!isNotEqual(templateId, constants[73]) || isEqual(templateId, constants[79])) {
                        top = y - constants[52];
                    }
                    if (isNotEqual(templateId, constants[57]) && isNotEqual(templateId, constants[85])) {
                        graphics.setColor(constants[121]);
                        graphics.fillRect(posX - barWidth / constants[18] - constants[0], top - height - constants[54], barWidth,
                                barHeight);
                        graphics.setColor(hpBarColor());
                        graphics.fillRect(posX - barWidth / constants[18] - constants[0], top - height - constants[54],
                                fillWidth, barHeight);
                        graphics.setColor(constants[1]);
                        graphics.drawRect(posX - barWidth / constants[18] - constants[0], top - height - constants[54], barWidth,
                                barHeight);
                        if ("   ".length() != "   ".length()) {
                            return;
                        }
                    } else {
                        Drawing.drawIcon(graphics, constants[122], posX, top - height, constants[1], constants[123]);
                    }
                }
                // rank indexes Resources.rankLabels directly. Only three values draw a label,
                // and constants[12] uses the secondary font.
                if (isPositive(rank)) {
                    if (isEqual(rank, constants[0])) {
                        Font.primary.drawString(graphics, Resources.rankLabels[rank], posX,
                                top - height - constants[124], constants[18], Font.defaultStyle);
                        if (" ".length() != " ".length()) {
                            return;
                        }
                    } else if (isEqual(rank, constants[18])) {
                        Font.primary.drawString(graphics, Resources.rankLabels[rank], posX,
                                top - height - constants[124], constants[18], Font.defaultStyle);
                        if (-" ".length() > "  ".length()) {
                            return;
                        }
                    } else if (isEqual(rank, constants[12])) {
                        Font.secondary.drawString(graphics, Resources.rankLabels[rank], posX,
                                top - height - constants[124], constants[18], Font.defaultStyle);
                    }
                    // With a rank label the blocked icon sits higher, at constants[126], than the
                    // constants[53] used when there is no label.
                    if (isNonZero4(blocked ? 1 : 0)) {
                        Drawing.drawIcon(graphics, constants[125], posX, top - height - constants[126],
                                constants[1], constants[123]);
                        if (((148 + 49 - 166 + 203 ^ 60 + 45 - -27 + 29)
                                & (0xB8 ^ 0xB7 ^ (0x25 ^ 0x61) ^ -" ".length())) > 0) {
                            return;
                        }
                    }
                } else if (isNonZero4(blocked ? 1 : 0)) {
                    Drawing.drawIcon(graphics, constants[125], posX, top - height - constants[53], constants[1],
                            constants[123]);
                }
                if (-" ".length() >= 0) {
                    return;
                }
            } else if (isPositive(rank)) {
                if (isEqual(rank, constants[0])) {
                    Font.primary.drawString(graphics, Resources.rankLabels[rank], posX,
                            y - height - constants[52], constants[18], Font.defaultStyle);
                    if (" ".length() != " ".length()) {
                        return;
                    }
                } else if (isEqual(rank, constants[18])) {
                    Font.primary.drawString(graphics, Resources.rankLabels[rank], posX,
                            y - height - constants[52], constants[18], Font.defaultStyle);
                    if (-" ".length() > "  ".length()) {
                        return;
                    }
                } else if (isEqual(rank, constants[12])) {
                    Font.secondary.drawString(graphics, Resources.rankLabels[rank], posX,
                            y - height - constants[52], constants[18], Font.defaultStyle);
                }
                if (isNonZero4(blocked ? 1 : 0)) {
                    Drawing.drawIcon(graphics, constants[125], posX, y - height - constants[127], constants[1],
                            constants[123]);
                    if (((0x4F ^ 0xC) & ~(0xC2 ^ 0x81)) == (0x91 ^ 0x95)) {
                        return;
                    }
                }
            } else if (isNonZero4(blocked ? 1 : 0)) {
                Drawing.drawIcon(graphics, constants[125], posX, y - height - constants[17], constants[1],
                        constants[123]);
            }
            // While a hit is pending, two icons alternate with the tick modulo constants[18],
            // drawn at half height through height/constants[18].
            if (isNonZero4(hitPending ? 1 : 0)) {
                if (isZero5(GameState.tick % constants[18])) {
                    Drawing.drawIcon(graphics, constants[128], posX, y - height / constants[18], constants[1],
                            constants[12]);
                    if ((0x83 ^ 0x87) != (0x14 ^ 0x10)) {
                        return;
                    }
                } else {
                    Drawing.drawIcon(graphics, constants[129], posX, y - height / constants[18], constants[1],
                            constants[12]);
                }
            }
            if (isNonZero4(airborne ? 1 : 0)) {
                Drawing.drawIcon(graphics, constants[130], posX, y, constants[1], constants[123]);
            }
            if (isNonZero4(enabledB ? 1 : 0)) {
                int sel;
                // The enabledB icon cycles by the tick modulo constants[44]. Residues zero and
                // constants[0] draw constants[133], constants[18] and constants[12] draw
                // constants[132], constants[45] and constants[17] draw constants[131], and any
                // other residue draws nothing.
                if (isNonZero4(sel = GameState.tick % constants[44]) && isNotEqual(sel, constants[0])) {
                    if (isNotEqual(sel, constants[18]) && isNotEqual(sel, constants[12])) {
                        if (!isNotEqual(sel, constants[45]) || isEqual(sel, constants[17])) {
                            Drawing.drawIcon(graphics, constants[131], posX, y - height - constants[17],
                                    constants[1], constants[12]);
                            if (null != null) {
                                return;
                            }
                        }
                    } else {
                        Drawing.drawIcon(graphics, constants[132], posX, y - height - constants[17], constants[1],
                                constants[12]);
                        if ((0xE4 ^ 0x9F ^ 83 + 71 - 131 + 104) < 0) {
                            return;
                        }
                    }
                } else {
                    Drawing.drawIcon(graphics, constants[133], posX, y - height - constants[17], constants[1],
                            constants[12]);
                }
            }
            if (isNonZero4(attacking ? 1 : 0)) {
                int sel;
                // The attacking icons move around the sprite: four images at each of four spots,
                // chosen by the tick modulo constants[49]. Residues that match no test draw
                // nothing.
                if (isZero5(sel = GameState.tick % constants[49])) {
                    Drawing.drawIcon(graphics, constants[134], posX - this.width / constants[18],
                            y - height + height / constants[45], constants[1], constants[12]);
                } else if (isEqual(sel, constants[0])) {
                    Drawing.drawIcon(graphics, constants[135], posX - this.width / constants[18],
                            y - height + height / constants[45], constants[1], constants[12]);
                } else if (isEqual(sel, constants[18])) {
                    Drawing.drawIcon(graphics, constants[136], posX - this.width / constants[18],
                            y - height + height / constants[45], constants[1], constants[12]);
                } else if (isEqual(sel, constants[12])) {
                    Drawing.drawIcon(graphics, constants[137], posX - this.width / constants[18],
                            y - height + height / constants[45], constants[1], constants[12]);
                } else if (isEqual(sel, constants[45])) {
                    Drawing.drawIcon(graphics, constants[134], posX + this.width / constants[18],
                            y - height, constants[1], constants[12]);
                } else if (isEqual(sel, constants[17])) {
                    Drawing.drawIcon(graphics, constants[135], posX + this.width / constants[18],
                            y - height, constants[1], constants[12]);
                } else if (isEqual(sel, constants[44])) {
                    Drawing.drawIcon(graphics, constants[136], posX + this.width / constants[18],
                            y - height, constants[1], constants[12]);
                } else if (isEqual(sel, constants[46])) {
                    Drawing.drawIcon(graphics, constants[137], posX + this.width / constants[18],
                            y - height, constants[1], constants[12]);
                } else if (isEqual(sel, constants[8])) {
                    Drawing.drawIcon(graphics, constants[134], posX - this.width / constants[18],
                            y, constants[1], constants[12]);
                } else if (isEqual(sel, constants[16])) {
                    Drawing.drawIcon(graphics, constants[135], posX - this.width / constants[18],
                            y, constants[1], constants[12]);
                } else if (isEqual(sel, constants[43])) {
                    Drawing.drawIcon(graphics, constants[136], posX - this.width / constants[18],
                            y, constants[1], constants[12]);
                } else if (isEqual(sel, constants[138])) {
                    Drawing.drawIcon(graphics, constants[137], posX - this.width / constants[18],
                            y, constants[1], constants[12]);
                } else if (isEqual(sel, constants[54])) {
                    Drawing.drawIcon(graphics, constants[134], posX + this.width / constants[18],
                            y - height / constants[45], constants[1], constants[12]);
                } else if (isEqual(sel, constants[111])) {
                    Drawing.drawIcon(graphics, constants[135], posX + this.width / constants[18],
                            y - height / constants[45], constants[1], constants[12]);
                } else if (isEqual(sel, constants[139])) {
                    Drawing.drawIcon(graphics, constants[136], posX + this.width / constants[18],
                            y - height / constants[45], constants[1], constants[12]);
                } else if (isEqual(sel, constants[53])) {
                    Drawing.drawIcon(graphics, constants[137], posX + this.width / constants[18],
                            y - height / constants[45], constants[1], constants[12]);
                }
            }
        }
    }

    /*
     * Each instance picks its values through templateId, while encodeTable and constants are static and
     * so shared by every instance; changing either table changes lookups for all of them.
     */
    private static boolean isNegative(int value) {
        return (value < 0);
    }

    private static boolean isAtMost(int value, int limit) {
        return (value <= limit);
    }

    private static boolean isGreater(int value, int limit) {
        return (value > limit);
    }

    /**
     * Fills the constant table used by the lookups in this class.
     */
    private static void initConstants6() {
        // Every lookup in this class reads this array, so it must run before cycleFrame or
        // lookupTableByte; until then constants is null and those calls throw
        // NullPointerException. Indices 0 to 173 are filled, matching the length of 174, and a
        // repeated call replaces the whole array.
        constants = new int[174];
        // constants[0] is the unit step for counters and the value behind the flags that
        // startAttack and die set through the != 0 test.
        constants[0] = " ".length();
        // constants[1] is the reset value for counters, frames and positions throughout the class,
        // and the value behind the flags that mode 1 clears.
        constants[1] = (130 + 110 - 49 + 18 ^ 104 + 30 - 0 + 15) & (0x1c ^ 0x4c ^ (0xb9 ^ 0xad) ^ -" ".length());
        // constants[2] is the starting animPhase, one of the facing values, and the id that is
        // never forced into mode constants[0].
        constants[2] = -" ".length();
        // constants[3] is the base for the per-type tables. animTable, altFrames and encodeTable
        // are all indexed by templateId minus this value.
        constants[3] = 57 + 142 - 90 + 59;
        constants[4] = 52 + 146 - 113 + 69 + (0x67 ^ 0x39) - (1 + 168 - -12 + 46) + (105 + 84 - 120 + 89);
        constants[5] = 20 + 98 - 111 + 168;
        constants[6] = (0xe9 ^ 0xb2) + (0x9a ^ 0xbc) - (0xa0 ^ 0x94) + (0x58 ^ 0x3c);
        constants[7] = 140 + 4 - 92 + 150;
        constants[8] = 0xa5 ^ 0xad;
        constants[9] = 0x5c ^ 0x54 ^ (0x76 ^ 0x1a);
        // constants[10] and constants[11] bound the random cooldownMillis drawn by each
        // constructor.
        constants[10] = -(~0x2590 & 0x75bf) & (~0x2000 & 0x77fe);
        constants[11] = -(~0xc13 & 0x3e57) & (~0 & 0x3fef);
        constants[12] = "   ".length();
        constants[13] = 0xc3 ^ 0xa1;
        constants[14] = 75 + 73 - 17 + 78 ^ 77 + 68 - -16 + 17;
        constants[15] = 0x1a ^ 0x6a ^ (0x45 ^ 0x7d);
        constants[16] = 0xd8 ^ 0x8d ^ (0x13 ^ 0x4f);
        constants[17] = 6 ^ 0x6b ^ (0xc4 ^ 0xac);
        constants[18] = "  ".length();
        constants[19] = (0x1c ^ 1) + (41 + 139 - 115 + 76) - (0x88 ^ 0x92) + (0xf9 ^ 0xb8);
        constants[20] = 90 + 84 - 54 + 9 + (32 + 21 - 33 + 140) - (137 + 73 - 64 + 26) + (0xde ^ 0x83);
        constants[21] = 96 + 170 - 132 + 37 + (0x44 ^ 0x6d) - (99 + 164 - 259 + 165) + (110 + 128 - 206 + 101);
        constants[22] = 84 + 65 - 59 + 90;
        constants[23] = 129 + 164 - 241 + 139;
        constants[24] = 40 + 99 - 72 + 98 + (0xd2 ^ 0xc7) - (0x84 ^ 0xa5) + (0x3e ^ 0x27);
        constants[25] = (0x10 ^ 0x16) + (0x1e ^ 0xf) - -(41 + 46 - 20 + 80) + (0x70 ^ 0x7b);
        constants[26] = 160 + 117 - 132 + 23 + (0x71 ^ 0x51) - (0x7b ^ 0x24) + (0xd2 ^ 0x9c);
        constants[27] = (0x4f ^ 0x6f) + (0xe5 ^ 0xb7) - (0xe6 ^ 0xbf) + (54 + 21 - -31 + 54);
        constants[28] = 154 + 20 - 79 + 93;
        constants[29] = (0x72 ^ 0x41) + (0xf8 ^ 0xb8) - -(0x9e ^ 0xb7) + (0xa9 ^ 0x8d);
        constants[30] = 92 + 37 - 70 + 122 + (0x2e ^ 0x5c) - (68 + 92 - 42 + 52) + (0xfd ^ 0xb8);
        constants[31] = (0xe ^ 0x7b) + (0xa2 ^ 0x8f) - (0x4f ^ 0x4a) + (0xa3 ^ 0xb3);
        constants[32] = 21 + 57 - 39 + 145;
        constants[33] = (0x43 ^ 0x56) + (0x2b ^ 0x68) - (0xe4 ^ 0xc3) + (0x6a ^ 0x13);
        constants[34] = 18 + 39 - -113 + 25;
        constants[35] = 135 + 83 - 117 + 95;
        constants[36] = 133 + 126 - 239 + 177;
        constants[37] = 18 + 15 - 9 + 138 + (27 + 28 - 9 + 100) - (~0x8c0 & 0x9ef) + (122 + 103 - 208 + 164);
        constants[38] = 108 + 110 - 166 + 137;
        constants[39] = 50 + 109 - 62 + 93;
        constants[40] = (0xa7 ^ 0xc7) + "   ".length() - (0x66 ^ 0x72) + (0x1e ^ 0x72);
        constants[41] = 75 + 150 - 218 + 145 + (0xe2 ^ 0x9f) - (59 + 130 - 168 + 142) + (0xf7 ^ 0xb8);
        constants[42] = 57 + 137 - 135 + 115;
        constants[43] = 0xae ^ 0xa4;
        constants[44] = 0xb4 ^ 0xb2;
        constants[45] = 121 + 52 - 144 + 108 ^ 124 + 68 - 120 + 69;
        constants[46] = 8 ^ 0xf;
        constants[47] = 0x92 ^ 0xb4 ^ (0x84 ^ 0xba);
        // constants[48] is the speed given to a fast fall when it bounces in mode 1.
        constants[48] = -(0x41 ^ 0x44 ^ " ".length());
        // constants[49] is the bounce lockout in mode 1 and the period of the attacking icon cycle
        // in draw.
        constants[49] = 3 ^ 0x2f ^ (0x85 ^ 0xb9);
        constants[50] = 0x79 ^ 0x1c;
        constants[51] = 0xda ^ 0xc3 ^ (0xe9 ^ 0xc0);
        constants[52] = 26 + 152 - 111 + 105 ^ 175 + 83 - 121 + 47;
        constants[53] = 98 + 157 - 147 + 60 ^ 162 + 129 - 220 + 96;
        constants[54] = 0x9e ^ 0x80 ^ (0x4e ^ 0x5c);
        constants[55] = 142 + 73 - 148 + 99;
        constants[56] = 155 + 46 - 77 + 43;
        constants[57] = 28 + 118 - 120 + 116;
        constants[58] = 0xc6 ^ 0xad ^ (0x49 ^ 0x4e);
        constants[59] = 41 + 2 - -102 + 36 ^ 65 + 27 - -36 + 71;
        constants[60] = 0x15 ^ 0x5a;
        constants[61] = 0x69 ^ 0x48 ^ (0x50 ^ 2);
        constants[62] = 0x46 ^ 0x17;
        constants[63] = 0x3d ^ 0x15;
        constants[64] = 153 + 20 - 60 + 142 ^ 132 + 38 - 77 + 46;
        constants[65] = 0x39 ^ 0x15 ^ (0x32 ^ 0x48);
        constants[66] = 4 + 180 - 39 + 102 ^ 8 + 144 - 33 + 56;
        constants[67] = 0xd5 ^ 0x82;
        constants[68] = 44 + 83 - 107 + 118;
        constants[69] = 0xc6 ^ 0x9f;
        constants[70] = 0x47 ^ 0x6a ^ (0x63 ^ 0x14);
        constants[71] = 74 + 124 - 73 + 14;
        constants[72] = " ".length() ^ (0x4f ^ 0x15);
        constants[73] = (0xc4 ^ 0xaa) + (0xaa ^ 0x9a) - (0x69 ^ 0xf) + (0x4c ^ 0x18);
        constants[74] = (0xe4 ^ 0xaf) + (0x73 ^ 1) - (0xff ^ 0xae) + (0x18 ^ 0x2d);
        constants[75] = (0x16 ^ 0x35) + (0x37 ^ 0x3b) - (0xaa ^ 0xa0) + (0x77 ^ 0x1f);
        constants[76] = 85 + 154 - 190 + 113;
        constants[77] = (0x69 ^ 0x7d) + (0xfb ^ 0xb4) - (0xd3 ^ 0x9c) + (0xed ^ 0x91);
        constants[78] = 133 + 152 - 209 + 81 + (0x91 ^ 0x8e) - (0xe ^ 0x79) + (0x34 ^ 0x6a);
        constants[79] = ((0x8e ^ 0x9a) & ~(0x46 ^ 0x52)) + (0x93 ^ 0xa5) - -(0x83 ^ 0x85) + (0x61 ^ 5);
        constants[80] = 0xf9 ^ 0x82;
        constants[81] = (0x55 ^ 0x1a) + (0xbc ^ 0xc1) - (0x28 ^ 0x5b) + (0x8b ^ 0xc0);
        constants[82] = 77 + 28 - 23 + 83;
        constants[83] = 0x6f ^ 0x12;
        constants[84] = 192 + 0 - 142 + 148;
        constants[85] = 32 + 128 - 27 + 10;
        constants[86] = 157 + 85 - 69 + 26;
        constants[87] = 165 + 19 - 129 + 145;
        constants[88] = 94 + 68 - 155 + 194;
        constants[89] = 174 + 11 - 31 + 49;
        constants[90] = (0xbe ^ 0xa3) + (0xa9 ^ 0xb9) - -(0xb8 ^ 0x9f) + (0xdb ^ 0x90);
        constants[91] = 134 + 137 - 129 + 14;
        constants[92] = 146 + 65 - 54 + 47;
        constants[93] = 0xde ^ 0xae;
        constants[94] = 0xf7 ^ 0x9a;
        constants[95] = 0x6a ^ 0x10;
        constants[96] = 0x2a ^ 0x7e;
        constants[97] = 52 + 146 - -15 + 34 ^ 90 + 74 - 9 + 9;
        constants[98] = 105 + 73 - 164 + 116 ^ 45 + 89 - 63 + 85;
        constants[99] = 0x8f ^ 0x97 ^ (1 ^ 0x65);
        constants[100] = 233 + 215 - 401 + 190 ^ 6 + 82 - 64 + 153;
        constants[101] = (0xbd ^ 0x8f) + (0x73 ^ 0x47) - -(0x9a ^ 0x8d) + (0x86 ^ 0x9e);
        constants[102] = 141 + 97 - 98 + 13;
        constants[103] = "  ".length() ^ (0xf8 ^ 0x84);
        constants[104] = 195 + 131 - 203 + 113 ^ 4 + 143 - 14 + 16;
        constants[105] = 0x52 ^ 0x3c;
        constants[106] = 0xeb ^ 0x83;
        constants[107] = 97 + 19 - 29 + 82;
        constants[108] = 94 + 143 - 75 + 9;
        constants[109] = (0x4d ^ 0xf) + (149 + 125 - 252 + 133) - (0xc3 ^ 0xaa) + (0x1c ^ 0x24);
        constants[110] = (0x51 ^ 0x5d) + (0x1e ^ 0x63) - -(0xc1 ^ 0xc4) + (0xe ^ 0x26);
        constants[111] = 0x79 ^ 0x42 ^ (0x9e ^ 0xa8);
        // constants[112] is the first fall speed of the death reset written by die, updateHurt and
        // updateWander.
        constants[112] = -(0x57 ^ 0x4b ^ (0x23 ^ 0x3a));
        constants[113] = (5 ^ 0x24) + (171 + 139 - 226 + 102) - (23 + 80 - 100 + 175) + (93 + 107 - 189 + 153);
        constants[114] = 125 + 35 - 99 + 90 + (4 + 28 - -94 + 72) - (71 + 100 - 76 + 76) + (0x6c ^ 0x70);
        constants[115] = 24 + 115 - 94 + 158 + (0x5d ^ 0xe) - (~0x1e86 & 0x1f9f) + (103 + 116 - 132 + 115);
        constants[116] = (0x9f ^ 0x9a) + (59 + 79 - 110 + 150) - (0xb0 ^ 0xc0) + (97 + 95 - 105 + 50);
        constants[117] = 66 + 96 - 146 + 203;
        constants[118] = ~0x2e30 & 0x2ff9;
        constants[119] = -(~0x91 & 0x6e97) & (~0x1000 & 0x7fcf);
        constants[120] = -(~0xc70 & 0x3c71) & (~0x10 & 0x31db);
        // constants[121] is the health-bar background colour passed to setColor before the fill.
        constants[121] = ~0 & 0xffffff;
        constants[122] = -(~0x350 & 0x7f53) & (~1 & 0x7fdf);
        constants[123] = 58 + 78 - 94 + 87 ^ 26 + 15 - -105 + 14;
        constants[124] = 0x92 ^ 0xb9 ^ (0x55 ^ 0x64);
        constants[125] = ~0x3c00 & 0x3dee;
        constants[126] = 0x4e ^ 0x74 ^ (0x67 ^ 0x41);
        constants[127] = 0x79 ^ 0x6f;
        constants[128] = ~0x5880 & 0x5cba;
        constants[129] = ~0x843 & 0xc7f;
        constants[130] = -(~0x2020 & 0x62bd) & (~0x841 & 0x4bff);
        constants[131] = ~0x1c04 & 0x1fec;
        constants[132] = ~0x10 & 0x3f7;
        constants[133] = ~0x5400 & 0x57e6;
        constants[134] = ~0x3402 & 0x37f7;
        constants[135] = -(~0x28b6 & 0x6cbf) & (~0x2800 & 0x6ffe);
        constants[136] = ~0x800 & 0xbf7;
        constants[137] = -(~0x16f0 & 0x7ef7) & (~0 & 0x6bfe);
        constants[138] = 10 + 37 - 15 + 117 ^ 73 + 43 - 0 + 42;
        constants[139] = 0x2d ^ 0x23;
        // constants[140] to constants[142] are the fill colours that hpBarColor returns.
        constants[140] = ~0x1f00 & 0x9fff;
        constants[141] = ~0x2a04 & 0x71bf67;
        constants[142] = ~0x1833 & 0xff1833;
        constants[143] = 0x21 ^ 0x1a;
        // constants[143] replaces effectId constants[2] in updateMotion and updateMovement;
        // constants[144] and constants[145] are effects spawned by reportStatus.
        constants[144] = 0xd2 ^ 0xb5;
        constants[145] = 0xe8 ^ 0x81;
        // constants[146] sets the row count of encodeTable. Most entries from constants[147] on
        // serve only as row indices in _cinitclone.
        constants[146] = 0 + 122 - 47 + 63 ^ 42 + 31 - -37 + 81;
        constants[147] = 0xa2 ^ 0xb3;
        constants[148] = 0x28 ^ 0x30 ^ (0xbe ^ 0xb4);
        constants[149] = 86 + 56 - 88 + 125 ^ 91 + 112 - 89 + 46;
        constants[150] = 0x16 ^ 3;
        constants[151] = 0x96 ^ 0x81;
        constants[152] = 0xb ^ 0x12;
        constants[153] = 0x63 ^ 0x78;
        constants[154] = 55 + 105 - 3 + 60 ^ 115 + 59 - 125 + 147;
        constants[155] = 0x9a ^ 0x85;
        constants[156] = 0x94 ^ 0xb4;
        constants[157] = 0x7c ^ 0x5e;
        constants[158] = 0x29 ^ 0x33 ^ (0xa ^ 0x33);
        constants[159] = 0xb9 ^ 0x9d;
        constants[160] = 0 ^ 0x25;
        constants[161] = 0x4a ^ 0x72 ^ (0x5a ^ 0x44);
        constants[162] = 77 + 75 - -19 + 17 ^ 141 + 133 - 232 + 113;
        constants[163] = 0xf ^ 0x55 ^ (0x38 ^ 0x4b);
        constants[164] = 0x99 ^ 0xb3;
        constants[165] = 0x27 ^ 0xc;
        constants[166] = 30 + 58 - 30 + 122 ^ 69 + 89 - 64 + 58;
        constants[167] = 60 + 12 - 61 + 116 ^ (0x54 ^ 6);
        constants[168] = 0x9c ^ 0xb2;
        constants[169] = 0xe0 ^ 0x85 ^ (0x19 ^ 0x53);
        constants[170] = 0x88 ^ 0xb9;
        constants[171] = 0x6f ^ 0x51 ^ (0x97 ^ 0x9b);
        constants[172] = 0xca ^ 0xa7 ^ (0x7f ^ 0x21);
        // constants[173] sets the row count of animTable and altFrames and is also written as the
        // last row of encodeTable.
        constants[173] = 0x47 ^ 0x73;
    }

    /**
     * Returns an integer from a predefined list, depending on the templateId.
     * @param tick The game tick; it wraps around the list's length.
     * @return The selected value.
     */
    private int cycleFrame(int tick) {
        // Java's % keeps the sign of the dividend, so a negative tick gives a negative slot.
        // That slot matches no case and falls through to the default of constants[1] rather than
        // wrapping around.
        int slot = tick % constants[17];
        // The case labels are literal type numbers, so they do not follow constants[3]. Types
        // other than these seven end at constants[1].
        switch (templateId) {
            case 168:
            case 177:
                switch (slot) {
                    case 0:
                        return constants[0];
                    case 1:
                        return constants[18];
                    case 2:
                        return constants[12];
                    case 3:
                        return constants[45];
                    case 4:
                        return constants[17];
                    default:
                        return constants[1];
                }
            case 176:
                switch (slot) {
                    case 0:
                        return constants[18];
                    case 1:
                        return constants[12];
                    case 2:
                        return constants[45];
                    case 3:
                        return constants[17];
                    case 4:
                        return constants[44];
                    default:
                        return constants[1];
                }
            case 174:
                switch (slot) {
                    case 0:
                        return constants[17];
                    case 1:
                        return constants[44];
                    case 2:
                        return constants[46];
                    case 3:
                        return constants[8];
                    case 4:
                        return constants[16];
                    default:
                        return constants[1];
                }
            case 179:
            case 175:
                switch (slot) {
                    case 0:
                        return constants[1];
                    case 1:
                        return constants[18];
                    case 2:
                        return constants[12];
                    case 3:
                        return constants[45];
                    case 4:
                        return constants[17];
                    default:
                        return constants[1];
                }
            // Type 178 lists only four slots, so slot 4 falls to default and returns constants[1].
            case 178:
                switch (slot) {
                    case 0:
                        return constants[17];
                    case 1:
                        return constants[44];
                    case 2:
                        return constants[46];
                    case 3:
                        return constants[8];
                    default:
                        return constants[1];
                }
            // Any templateId without a case here, including an unset 0, ends at the final return of
            // constants[1].
            default:
                break;
        }
        "".length();
        if (null != null) {
            return (58 + 195 - 139 + 126 ^ 66 + 136 - 89 + 71)
                    & (184 + 164 - 193 + 91 ^ 78 + 128 - 138 + 122 ^ -" ".length());
        }
        return constants[1];
    }

    /**
     * Returns a byte selected from encodeTable, depending on templateId and a caller-provided index.
     * @param index The position in the table row; it wraps around the row's length.
     * @return The selected byte, or constants[1] for the excluded type indices.
     */
    private int lookupTableByte(int index) {
        // The row length is the divisor, so the row templateId - constants[3] must exist and be
        // non-empty even for the excluded types below. Otherwise this line throws before the
        // exclusion check runs. A negative index stays negative after %, and the array access
        // below then throws ArrayIndexOutOfBoundsException.
        index %= encodeTable[templateId - constants[3]].length;

        if (isNotEqual(templateId, constants[84]) && isNotEqual(templateId, constants[86]) && isNotEqual(templateId, constants[87]) && isNotEqual(templateId, constants[88]) && isNotEqual(templateId, constants[89]) && isNotEqual(templateId, constants[92])) {
            return encodeTable[templateId - constants[3]][index];
        } else {
            return constants[1];
        }
    }

    private void updateHurt() {
        // While the game is paused neither the pose nor the cooldown changes, so hurt time does
        // not pass.
        if (isZero5(GameState.paused ? 1 : 0)) {
            int pose;
            // Composite sprites take a hurt pose per type. Non-composite ones start from
            // constants[18], and the override chain below may replace it.
            if (isNonZero4(composite ? 1 : 0)) {
                if (isEqual(template().id, constants[92])) {
                    pose = constants[16];
                } else if (isEqual(template().id, constants[89])) {
                    pose = constants[16];
                } else if (isEqual(template().id, constants[71])) {
                    pose = constants[45];
                } else if (isEqual(template().id, constants[79])) {
                    pose = constants[54];
                } else {
                    pose = constants[43];
                }
            } else {
                pose = constants[18];
            }

            // Pick the frame to show from the current frame's offset
            frameIndex = pose;
            // Overrides keyed on template().id: constants[19], constants[20] and five others get
            // constants[12], constants[75] gets constants[111], five types get constants[46], and
            // so on inward. A type that no test matches keeps the pose chosen above.
            if (isNotEqual(template().id, constants[19]) && isNotEqual(template().id, constants[20])) {
                if (isEqual(template().id, constants[75])) {
                    frameIndex = constants[111];
                } else if (isNotEqual(template().id, constants[107]) && isNotEqual(template().id, constants[33]) && isNotEqual(template().id, constants[108]) && isNotEqual(template().id, constants[109]) && isNotEqual(template().id, constants[110])) {
                    if (!(isNotEqual(template().id, constants[3]) && isNotEqual(template().id, constants[21]) && isNotEqual(template().id, constants[6]) && isNotEqual(template().id, constants[4]) && isNotEqual(template().id, constants[22]))) {
                        frameIndex = constants[46];
                    } else if (isNotEqual(template().id, constants[31]) && isNotEqual(template().id, constants[32])) {
                        if (isNotEqual(template().id, constants[25]) && isNotEqual(template().id, constants[24]) && isNotEqual(template().id, constants[27]) && isNotEqual(template().id, constants[7])) {
                            if (isEqual(template().id, constants[42])) {
                                frameIndex = constants[43];
                            } else if (isEqual(template().id, constants[26])) {
                                frameIndex = constants[17];
                            } else if (isEqual(template().id, constants[5])) {
                                frameIndex = constants[8];
                            }
                        } else {
                            frameIndex = constants[45];
                        }
                    } else {
                        frameIndex = constants[44];
                    }
                } else {
                    frameIndex = constants[12];
                }
            } else {
                frameIndex = constants[12];
            }

            --cooldown;
            if (isPositive(cooldown)) {
                // Still cooling down: drift within the range around the home position
                if (isNonZero4(templates[templateId].moveClass)) {
                    // posX moves in the attacker's direction by attacker.direction times two to
                    // the power constants[0], but only while strictly inside the leash range. One
                    // step can cross the edge, after which the pushing stops.
                    int dir = -attacker.direction << constants[0];
                    if (isGreater(posX, homeX - templates[templateId].leashRadius) && isLess(posX, homeX + templates[templateId].leashRadius)) {
                        posX -= dir;
                    }
                }
            } else {
                // && binds before ||, so this branch runs either on the attacker and dead
                // test together or on the hp test alone.
                if (isNotNull6(attacker) && !isZero5(dead ? 1 : 0) || !isNonZero4(hp)) {
                    state = constants[0];
                    drift = attacker.direction << constants[12];
                    phase2 = constants[112];
                    delay = constants[1];
                } else {
                    // A surviving sprite recovers into mode constants[17] with facing set opposite
                    // to attacker.direction. It goes to mode constants[18] instead when it is
                    // within constants[47] of the attacker on x.
                    state = constants[17];
                    if (isNotNull6(attacker)) {
                        facing = -attacker.direction;
                        if (isLess(MathUtil.abs(posX - attacker.posX), constants[47])) {
                            state = constants[18];
                        }
                    }

                    cooldown = drift = phase2 = delay = constants[1];
                }

                // The attacker is used up when the cooldown runs out and must be set again
                // before the next expiry.
                attacker = null;
            }

        }
    }

    public final void setLeader(Monster leader) {
        this.leader = leader;
    }

    /**
     * A new aim point resets the motion fields, and animIndex is set so that the attack aims at it.
     */
    public final void aimAt(NamedPosition point) {
        aimPoint = point;
        phase2 = constants[1];
        drift = constants[1];
        state = constants[12];
        animIndex = constants[0];
    }

    private static boolean isNonNegative(int a) {
        return a >= 0;
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    /*
     * Static holder for three jagged byte tables and a shared marker vector. Every field is null until
     * _cinitclone runs, so anything that reads them must run after that call.
     */
    // Fills the constant pool first, then builds the three byte tables from it.
    public static void _cinitclone() {
        initConstants6();
        // A fresh vector on every call, so markers from an earlier initialisation are dropped
        // along with the old tables.
        markers = new SyncVector();
        // encodeTable has constants[146] rows. A row index that is not assigned below stays null,
        // and lookupTableByte would throw on it.
        encodeTable = new byte[constants[146]][];
        {
            // Each block allocates one row and then writes its elements, using constants both as
            // indices and as values. Rows created without writes keep default zero bytes.
            int row = constants[1];
            encodeTable[row] = new byte[constants[45]];
            encodeTable[row][constants[1]] = (byte) constants[12];
            encodeTable[row][constants[0]] = (byte) constants[45];
            encodeTable[row][constants[18]] = (byte) constants[17];
            encodeTable[row][constants[12]] = (byte) constants[44];
        }
        encodeTable[constants[0]] = new byte[constants[0]];
        {
            int row = constants[18];
            encodeTable[row] = new byte[constants[8]];
            encodeTable[row][constants[1]] = (byte) constants[18];
            encodeTable[row][constants[0]] = (byte) constants[18];
            encodeTable[row][constants[18]] = (byte) constants[18];
            encodeTable[row][constants[12]] = (byte) constants[18];
            encodeTable[row][constants[45]] = (byte) constants[12];
            encodeTable[row][constants[17]] = (byte) constants[12];
            encodeTable[row][constants[44]] = (byte) constants[12];
            encodeTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[12];
            encodeTable[row] = new byte[constants[18]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[0];
        }
        {
            int row = constants[45];
            encodeTable[row] = new byte[constants[18]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[0];
        }
        {
            int row = constants[17];
            encodeTable[row] = new byte[constants[12]];
            encodeTable[row][constants[1]] = (byte) constants[12];
            encodeTable[row][constants[0]] = (byte) constants[45];
            encodeTable[row][constants[18]] = (byte) constants[17];
        }
        encodeTable[constants[44]] = new byte[constants[0]];
        {
            int row = constants[46];
            encodeTable[row] = new byte[constants[44]];
            encodeTable[row][constants[1]] = (byte) constants[12];
            encodeTable[row][constants[0]] = (byte) constants[12];
            encodeTable[row][constants[18]] = (byte) constants[45];
            encodeTable[row][constants[12]] = (byte) constants[45];
            encodeTable[row][constants[45]] = (byte) constants[17];
            encodeTable[row][constants[17]] = (byte) constants[17];
        }
        encodeTable[constants[8]] = new byte[constants[0]];
        {
            int row = constants[16];
            encodeTable[row] = new byte[constants[12]];
            encodeTable[row][constants[1]] = (byte) constants[12];
            encodeTable[row][constants[0]] = (byte) constants[45];
            encodeTable[row][constants[18]] = (byte) constants[17];
        }
        {
            int row = constants[43];
            encodeTable[row] = new byte[constants[17]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[0];
            encodeTable[row][constants[18]] = (byte) constants[18];
            encodeTable[row][constants[12]] = (byte) constants[12];
            encodeTable[row][constants[45]] = (byte) constants[45];
        }
        {
            int row = constants[138];
            encodeTable[row] = new byte[constants[12]];
            encodeTable[row][constants[1]] = (byte) constants[12];
            encodeTable[row][constants[0]] = (byte) constants[45];
            encodeTable[row][constants[18]] = (byte) constants[17];
        }
        {
            int row = constants[54];
            encodeTable[row] = new byte[constants[12]];
            encodeTable[row][constants[1]] = (byte) constants[45];
            encodeTable[row][constants[0]] = (byte) constants[17];
            encodeTable[row][constants[18]] = (byte) constants[44];
        }
        encodeTable[constants[111]] = new byte[constants[0]];
        {
            int row = constants[139];
            encodeTable[row] = new byte[constants[18]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[0];
        }
        {
            int row = constants[53];
            encodeTable[row] = new byte[constants[18]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[0];
        }
        {
            int row = constants[49];
            encodeTable[row] = new byte[constants[44]];
            encodeTable[row][constants[1]] = (byte) constants[12];
            encodeTable[row][constants[0]] = (byte) constants[12];
            encodeTable[row][constants[18]] = (byte) constants[45];
            encodeTable[row][constants[12]] = (byte) constants[45];
            encodeTable[row][constants[45]] = (byte) constants[17];
            encodeTable[row][constants[17]] = (byte) constants[17];
        }
        {
            int row = constants[147];
            encodeTable[row] = new byte[constants[12]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[0];
            encodeTable[row][constants[18]] = (byte) constants[18];
        }
        {
            int row = constants[148];
            encodeTable[row] = new byte[constants[12]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[0];
            encodeTable[row][constants[18]] = (byte) constants[18];
        }
        {
            int row = constants[149];
            encodeTable[row] = new byte[constants[45]];
            encodeTable[row][constants[1]] = (byte) constants[17];
            encodeTable[row][constants[0]] = (byte) constants[44];
            encodeTable[row][constants[18]] = (byte) constants[46];
            encodeTable[row][constants[12]] = (byte) constants[8];
        }
        {
            int row = constants[52];
            encodeTable[row] = new byte[constants[12]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[0];
            encodeTable[row][constants[18]] = (byte) constants[18];
        }
        {
            int row = constants[150];
            encodeTable[row] = new byte[constants[12]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[0];
            encodeTable[row][constants[18]] = (byte) constants[18];
        }
        {
            int row = constants[127];
            encodeTable[row] = new byte[constants[12]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[0];
            encodeTable[row][constants[18]] = (byte) constants[18];
        }
        {
            int row = constants[151];
            encodeTable[row] = new byte[constants[45]];
            encodeTable[row][constants[1]] = (byte) constants[12];
            encodeTable[row][constants[0]] = (byte) constants[45];
            encodeTable[row][constants[18]] = (byte) constants[17];
            encodeTable[row][constants[12]] = (byte) constants[44];
        }
        {
            int row = constants[47];
            encodeTable[row] = new byte[constants[12]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[0];
            encodeTable[row][constants[18]] = (byte) constants[18];
        }
        {
            int row = constants[152];
            encodeTable[row] = new byte[constants[45]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[0];
            encodeTable[row][constants[18]] = (byte) constants[18];
            encodeTable[row][constants[12]] = (byte) constants[12];
        }
        {
            int row = constants[124];
            encodeTable[row] = new byte[constants[12]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[0];
            encodeTable[row][constants[18]] = (byte) constants[18];
        }
        {
            int row = constants[153];
            encodeTable[row] = new byte[constants[12]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[0];
            encodeTable[row][constants[18]] = (byte) constants[18];
        }
        {
            int row = constants[126];
            encodeTable[row] = new byte[constants[12]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[0];
            encodeTable[row][constants[18]] = (byte) constants[18];
        }
        {
            int row = constants[154];
            encodeTable[row] = new byte[constants[12]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[0];
            encodeTable[row][constants[18]] = (byte) constants[18];
        }
        encodeTable[constants[98]] = new byte[constants[0]];
        encodeTable[constants[155]] = new byte[constants[0]];
        encodeTable[constants[156]] = new byte[constants[0]];
        encodeTable[constants[123]] = new byte[constants[0]];
        {
            int row = constants[157];
            encodeTable[row] = new byte[constants[12]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[0];
            encodeTable[row][constants[18]] = (byte) constants[18];
        }
        encodeTable[constants[158]] = new byte[constants[0]];
        encodeTable[constants[159]] = new byte[constants[0]];
        {
            // From here on most rows share one layout: four values, each written at two index
            // constants in turn. This row has length constants[44] and stops after six writes.
            int row = constants[160];
            encodeTable[row] = new byte[constants[44]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[1];
            encodeTable[row][constants[18]] = (byte) constants[0];
            encodeTable[row][constants[12]] = (byte) constants[0];
            encodeTable[row][constants[45]] = (byte) constants[18];
            encodeTable[row][constants[17]] = (byte) constants[18];
        }
        {
            int row = constants[161];
            // This row has length constants[43] and ten writes, continuing the paired layout with
            // constants[45].
            encodeTable[row] = new byte[constants[43]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[1];
            encodeTable[row][constants[18]] = (byte) constants[0];
            encodeTable[row][constants[12]] = (byte) constants[0];
            encodeTable[row][constants[45]] = (byte) constants[18];
            encodeTable[row][constants[17]] = (byte) constants[18];
            encodeTable[row][constants[44]] = (byte) constants[12];
            encodeTable[row][constants[46]] = (byte) constants[12];
            encodeTable[row][constants[8]] = (byte) constants[45];
            encodeTable[row][constants[16]] = (byte) constants[45];
        }
        {
            int row = constants[162];
            encodeTable[row] = new byte[constants[8]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[1];
            encodeTable[row][constants[18]] = (byte) constants[0];
            encodeTable[row][constants[12]] = (byte) constants[0];
            encodeTable[row][constants[45]] = (byte) constants[18];
            encodeTable[row][constants[17]] = (byte) constants[18];
            encodeTable[row][constants[44]] = (byte) constants[12];
            encodeTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[63];
            encodeTable[row] = new byte[constants[8]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[1];
            encodeTable[row][constants[18]] = (byte) constants[0];
            encodeTable[row][constants[12]] = (byte) constants[0];
            encodeTable[row][constants[45]] = (byte) constants[18];
            encodeTable[row][constants[17]] = (byte) constants[18];
            encodeTable[row][constants[44]] = (byte) constants[12];
            encodeTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[163];
            encodeTable[row] = new byte[constants[8]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[1];
            encodeTable[row][constants[18]] = (byte) constants[0];
            encodeTable[row][constants[12]] = (byte) constants[0];
            encodeTable[row][constants[45]] = (byte) constants[18];
            encodeTable[row][constants[17]] = (byte) constants[18];
            encodeTable[row][constants[44]] = (byte) constants[12];
            encodeTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[164];
            encodeTable[row] = new byte[constants[8]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[1];
            encodeTable[row][constants[18]] = (byte) constants[0];
            encodeTable[row][constants[12]] = (byte) constants[0];
            encodeTable[row][constants[45]] = (byte) constants[18];
            encodeTable[row][constants[17]] = (byte) constants[18];
            encodeTable[row][constants[44]] = (byte) constants[12];
            encodeTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[165];
            encodeTable[row] = new byte[constants[8]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[1];
            encodeTable[row][constants[18]] = (byte) constants[0];
            encodeTable[row][constants[12]] = (byte) constants[0];
            encodeTable[row][constants[45]] = (byte) constants[18];
            encodeTable[row][constants[17]] = (byte) constants[18];
            encodeTable[row][constants[44]] = (byte) constants[12];
            encodeTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[166];
            encodeTable[row] = new byte[constants[8]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[1];
            encodeTable[row][constants[18]] = (byte) constants[0];
            encodeTable[row][constants[12]] = (byte) constants[0];
            encodeTable[row][constants[45]] = (byte) constants[18];
            encodeTable[row][constants[17]] = (byte) constants[18];
            encodeTable[row][constants[44]] = (byte) constants[12];
            encodeTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[167];
            encodeTable[row] = new byte[constants[8]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[1];
            encodeTable[row][constants[18]] = (byte) constants[0];
            encodeTable[row][constants[12]] = (byte) constants[0];
            encodeTable[row][constants[45]] = (byte) constants[18];
            encodeTable[row][constants[17]] = (byte) constants[18];
            encodeTable[row][constants[44]] = (byte) constants[12];
            encodeTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[168];
            encodeTable[row] = new byte[constants[8]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[1];
            encodeTable[row][constants[18]] = (byte) constants[0];
            encodeTable[row][constants[12]] = (byte) constants[0];
            encodeTable[row][constants[45]] = (byte) constants[18];
            encodeTable[row][constants[17]] = (byte) constants[18];
            encodeTable[row][constants[44]] = (byte) constants[12];
            encodeTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[169];
            encodeTable[row] = new byte[constants[8]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[1];
            encodeTable[row][constants[18]] = (byte) constants[0];
            encodeTable[row][constants[12]] = (byte) constants[0];
            encodeTable[row][constants[45]] = (byte) constants[18];
            encodeTable[row][constants[17]] = (byte) constants[18];
            encodeTable[row][constants[44]] = (byte) constants[12];
            encodeTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[51];
            encodeTable[row] = new byte[constants[8]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[1];
            encodeTable[row][constants[18]] = (byte) constants[0];
            encodeTable[row][constants[12]] = (byte) constants[0];
            encodeTable[row][constants[45]] = (byte) constants[18];
            encodeTable[row][constants[17]] = (byte) constants[18];
            encodeTable[row][constants[44]] = (byte) constants[12];
            encodeTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[170];
            encodeTable[row] = new byte[constants[8]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[1];
            encodeTable[row][constants[18]] = (byte) constants[0];
            encodeTable[row][constants[12]] = (byte) constants[0];
            encodeTable[row][constants[45]] = (byte) constants[18];
            encodeTable[row][constants[17]] = (byte) constants[18];
            encodeTable[row][constants[44]] = (byte) constants[12];
            encodeTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[171];
            encodeTable[row] = new byte[constants[8]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[1];
            encodeTable[row][constants[18]] = (byte) constants[0];
            encodeTable[row][constants[12]] = (byte) constants[0];
            encodeTable[row][constants[45]] = (byte) constants[18];
            encodeTable[row][constants[17]] = (byte) constants[18];
            encodeTable[row][constants[44]] = (byte) constants[12];
            encodeTable[row][constants[46]] = (byte) constants[12];
        }
        {
            // The last two encodeTable rows get two entries each.
            int row = constants[172];
            encodeTable[row] = new byte[constants[18]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[0];
        }
        {
            int row = constants[173];
            encodeTable[row] = new byte[constants[18]];
            encodeTable[row][constants[1]] = (byte) constants[1];
            encodeTable[row][constants[0]] = (byte) constants[0];
        }

        // animTable has constants[173] rows. Every row built below except the last has length
        // constants[8] and the same eight values, so the respawn pose in mode 1 depends on the
        // tick but not on the type.
        animTable = new byte[constants[173]][];
        {
            int row = constants[1];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[0];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[18];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[12];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[45];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[17];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[44];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[46];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[8];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[16];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[43];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[138];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[54];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[111];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[139];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[53];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[49];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[147];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[148];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[149];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[52];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[150];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[127];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[151];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[47];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[152];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[124];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[153];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[126];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[154];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[98];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[155];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[156];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[123];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[157];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[158];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[159];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[160];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[161];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[162];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[63];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[163];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[164];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[165];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[166];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[167];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[168];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[169];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[51];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[170];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[171];
            animTable[row] = new byte[constants[8]];
            animTable[row][constants[1]] = (byte) constants[1];
            animTable[row][constants[0]] = (byte) constants[1];
            animTable[row][constants[18]] = (byte) constants[0];
            animTable[row][constants[12]] = (byte) constants[0];
            animTable[row][constants[45]] = (byte) constants[18];
            animTable[row][constants[17]] = (byte) constants[18];
            animTable[row][constants[44]] = (byte) constants[12];
            animTable[row][constants[46]] = (byte) constants[12];
        }
        // The last animTable row gets length constants[0] and no writes.
        animTable[constants[172]] = new byte[constants[0]];

        // altFrames reuses encodeTable's row indices. Rows constants[1], constants[46],
        // constants[8], constants[16] and constants[138] get the five-entry sequence read by mode
        // 9, and the rows at constants[163] to constants[171] and constants[51] get the
        // eight-value layout of animTable.
        altFrames = new byte[constants[173]][];
        {
            int row = constants[1];
            // The sequence ends with constants[0], the pose that makes mode 9 switch to mode
            // constants[8].
            altFrames[row] = new byte[constants[17]];
            altFrames[row][constants[1]] = (byte) constants[17];
            altFrames[row][constants[0]] = (byte) constants[45];
            altFrames[row][constants[18]] = (byte) constants[12];
            altFrames[row][constants[12]] = (byte) constants[18];
            altFrames[row][constants[45]] = (byte) constants[0];
        }
        // These rows have length constants[1]. Mode 9 takes the tick modulo the row length, so the
        // row for the sprite's type needs a non-zero length.
        altFrames[constants[0]] = new byte[constants[1]];
        altFrames[constants[18]] = new byte[constants[1]];
        altFrames[constants[12]] = new byte[constants[1]];
        altFrames[constants[45]] = new byte[constants[1]];
        altFrames[constants[17]] = new byte[constants[1]];
        altFrames[constants[44]] = new byte[constants[1]];
        {
            int row = constants[46];
            altFrames[row] = new byte[constants[17]];
            altFrames[row][constants[1]] = (byte) constants[17];
            altFrames[row][constants[0]] = (byte) constants[45];
            altFrames[row][constants[18]] = (byte) constants[12];
            altFrames[row][constants[12]] = (byte) constants[18];
            altFrames[row][constants[45]] = (byte) constants[0];
        }
        {
            int row = constants[8];
            altFrames[row] = new byte[constants[17]];
            altFrames[row][constants[1]] = (byte) constants[17];
            altFrames[row][constants[0]] = (byte) constants[45];
            altFrames[row][constants[18]] = (byte) constants[12];
            altFrames[row][constants[12]] = (byte) constants[18];
            altFrames[row][constants[45]] = (byte) constants[0];
        }
        {
            int row = constants[16];
            altFrames[row] = new byte[constants[17]];
            altFrames[row][constants[1]] = (byte) constants[17];
            altFrames[row][constants[0]] = (byte) constants[45];
            altFrames[row][constants[18]] = (byte) constants[12];
            altFrames[row][constants[12]] = (byte) constants[18];
            altFrames[row][constants[45]] = (byte) constants[0];
        }
        altFrames[constants[43]] = new byte[constants[1]];
        {
            int row = constants[138];
            altFrames[row] = new byte[constants[17]];
            altFrames[row][constants[1]] = (byte) constants[17];
            altFrames[row][constants[0]] = (byte) constants[45];
            altFrames[row][constants[18]] = (byte) constants[12];
            altFrames[row][constants[12]] = (byte) constants[18];
            altFrames[row][constants[45]] = (byte) constants[0];
        }
        altFrames[constants[54]] = new byte[constants[1]];
        altFrames[constants[111]] = new byte[constants[1]];
        altFrames[constants[139]] = new byte[constants[1]];
        altFrames[constants[53]] = new byte[constants[1]];
        altFrames[constants[49]] = new byte[constants[1]];
        altFrames[constants[147]] = new byte[constants[1]];
        altFrames[constants[148]] = new byte[constants[1]];
        altFrames[constants[149]] = new byte[constants[1]];
        altFrames[constants[52]] = new byte[constants[1]];
        altFrames[constants[150]] = new byte[constants[1]];
        altFrames[constants[127]] = new byte[constants[1]];
        altFrames[constants[151]] = new byte[constants[1]];
        altFrames[constants[47]] = new byte[constants[1]];
        altFrames[constants[152]] = new byte[constants[1]];
        altFrames[constants[124]] = new byte[constants[1]];
        altFrames[constants[153]] = new byte[constants[1]];
        altFrames[constants[126]] = new byte[constants[1]];
        altFrames[constants[154]] = new byte[constants[1]];
        altFrames[constants[98]] = new byte[constants[1]];
        altFrames[constants[155]] = new byte[constants[1]];
        altFrames[constants[156]] = new byte[constants[1]];
        altFrames[constants[123]] = new byte[constants[1]];
        altFrames[constants[157]] = new byte[constants[1]];
        altFrames[constants[158]] = new byte[constants[1]];
        altFrames[constants[159]] = new byte[constants[1]];
        altFrames[constants[160]] = new byte[constants[1]];
        altFrames[constants[161]] = new byte[constants[1]];
        altFrames[constants[162]] = new byte[constants[1]];
        altFrames[constants[63]] = new byte[constants[1]];
        {
            int row = constants[163];
            altFrames[row] = new byte[constants[8]];
            altFrames[row][constants[1]] = (byte) constants[1];
            altFrames[row][constants[0]] = (byte) constants[1];
            altFrames[row][constants[18]] = (byte) constants[0];
            altFrames[row][constants[12]] = (byte) constants[0];
            altFrames[row][constants[45]] = (byte) constants[18];
            altFrames[row][constants[17]] = (byte) constants[18];
            altFrames[row][constants[44]] = (byte) constants[12];
            altFrames[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[164];
            altFrames[row] = new byte[constants[8]];
            altFrames[row][constants[1]] = (byte) constants[1];
            altFrames[row][constants[0]] = (byte) constants[1];
            altFrames[row][constants[18]] = (byte) constants[0];
            altFrames[row][constants[12]] = (byte) constants[0];
            altFrames[row][constants[45]] = (byte) constants[18];
            altFrames[row][constants[17]] = (byte) constants[18];
            altFrames[row][constants[44]] = (byte) constants[12];
            altFrames[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[165];
            altFrames[row] = new byte[constants[8]];
            altFrames[row][constants[1]] = (byte) constants[1];
            altFrames[row][constants[0]] = (byte) constants[1];
            altFrames[row][constants[18]] = (byte) constants[0];
            altFrames[row][constants[12]] = (byte) constants[0];
            altFrames[row][constants[45]] = (byte) constants[18];
            altFrames[row][constants[17]] = (byte) constants[18];
            altFrames[row][constants[44]] = (byte) constants[12];
            altFrames[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[166];
            altFrames[row] = new byte[constants[8]];
            altFrames[row][constants[1]] = (byte) constants[1];
            altFrames[row][constants[0]] = (byte) constants[1];
            altFrames[row][constants[18]] = (byte) constants[0];
            altFrames[row][constants[12]] = (byte) constants[0];
            altFrames[row][constants[45]] = (byte) constants[18];
            altFrames[row][constants[17]] = (byte) constants[18];
            altFrames[row][constants[44]] = (byte) constants[12];
            altFrames[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[167];
            altFrames[row] = new byte[constants[8]];
            altFrames[row][constants[1]] = (byte) constants[1];
            altFrames[row][constants[0]] = (byte) constants[1];
            altFrames[row][constants[18]] = (byte) constants[0];
            altFrames[row][constants[12]] = (byte) constants[0];
            altFrames[row][constants[45]] = (byte) constants[18];
            altFrames[row][constants[17]] = (byte) constants[18];
            altFrames[row][constants[44]] = (byte) constants[12];
            altFrames[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[168];
            altFrames[row] = new byte[constants[8]];
            altFrames[row][constants[1]] = (byte) constants[1];
            altFrames[row][constants[0]] = (byte) constants[1];
            altFrames[row][constants[18]] = (byte) constants[0];
            altFrames[row][constants[12]] = (byte) constants[0];
            altFrames[row][constants[45]] = (byte) constants[18];
            altFrames[row][constants[17]] = (byte) constants[18];
            altFrames[row][constants[44]] = (byte) constants[12];
            altFrames[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[169];
            altFrames[row] = new byte[constants[8]];
            altFrames[row][constants[1]] = (byte) constants[1];
            altFrames[row][constants[0]] = (byte) constants[1];
            altFrames[row][constants[18]] = (byte) constants[0];
            altFrames[row][constants[12]] = (byte) constants[0];
            altFrames[row][constants[45]] = (byte) constants[18];
            altFrames[row][constants[17]] = (byte) constants[18];
            altFrames[row][constants[44]] = (byte) constants[12];
            altFrames[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[51];
            altFrames[row] = new byte[constants[8]];
            altFrames[row][constants[1]] = (byte) constants[1];
            altFrames[row][constants[0]] = (byte) constants[1];
            altFrames[row][constants[18]] = (byte) constants[0];
            altFrames[row][constants[12]] = (byte) constants[0];
            altFrames[row][constants[45]] = (byte) constants[18];
            altFrames[row][constants[17]] = (byte) constants[18];
            altFrames[row][constants[44]] = (byte) constants[12];
            altFrames[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[170];
            altFrames[row] = new byte[constants[8]];
            altFrames[row][constants[1]] = (byte) constants[1];
            altFrames[row][constants[0]] = (byte) constants[1];
            altFrames[row][constants[18]] = (byte) constants[0];
            altFrames[row][constants[12]] = (byte) constants[0];
            altFrames[row][constants[45]] = (byte) constants[18];
            altFrames[row][constants[17]] = (byte) constants[18];
            altFrames[row][constants[44]] = (byte) constants[12];
            altFrames[row][constants[46]] = (byte) constants[12];
        }
        {
            int row = constants[171];
            altFrames[row] = new byte[constants[8]];
            altFrames[row][constants[1]] = (byte) constants[1];
            altFrames[row][constants[0]] = (byte) constants[1];
            altFrames[row][constants[18]] = (byte) constants[0];
            altFrames[row][constants[12]] = (byte) constants[0];
            altFrames[row][constants[45]] = (byte) constants[18];
            altFrames[row][constants[17]] = (byte) constants[18];
            altFrames[row][constants[44]] = (byte) constants[12];
            altFrames[row][constants[46]] = (byte) constants[12];
        }
        altFrames[constants[172]] = new byte[constants[0]];
    }

    public static void _clears() {
    }

    /**
     * Does nothing while the game is paused. Any exception, such as a templateId outside templates or
     * a frame outside its animation, is swallowed, which can leave the fields partly updated for
     * that tick.
     */
    private void updateWander() {
        try {
            if (isZero5(GameState.paused ? 1 : 0)) {
                // This reset is not cleared here, so it is reapplied on every tick while dead
                // stays set.
                if (isNonZero4(dead ? 1 : 0)) {
                    state = Monster.constants[0];
                    // attacker.direction is read here, so a null attacker throws and the catch
                    // below quietly ends this tick's wander.
                    drift = attacker.direction << Monster.constants[12];
                    phase2 = Monster.constants[112];
                    delay = Monster.constants[1];
                }
                // Airborne sprites skip the whole wander and keep their current frame.
                if (isZero5(airborne ? 1 : 0)) {
                    // Movement runs only when both hidden and enabledB are false; otherwise the
                    // frame index is reset below.
                    if (isZero5(hidden ? 1 : 0) && isZero5(enabledB ? 1 : 0)) {
                        // moveClass 0 stands still, 1 to 3 walk horizontally, and 4 and 5 also
                        // move vertically. Any other class does nothing here.
                        switch (Monster.templates[templateId].moveClass) {
                        case 0:
                            // Type constants[21] moves to mode constants[16] on its first idle
                            // tick.
                            if (isEqual(templateId, Monster.constants[21])) {
                                state = Monster.constants[16];
                            }
                            frameIndex = Monster.constants[1];
                            break;
                        case 1:
                        case 2:
                        case 3:
                            // step starts at the template speed. A speed of constants[0] moves
                            // only on ticks whose residue modulo constants[18] is not
                            // constants[0]. Speeds above constants[18] add the id's remainder, and
                            // other speeds lose constants[0] on those ticks.
                            byte step = Monster.templates[templateId].speed;
                            if (isEqual(templates[templateId].speed, Monster.constants[0])) {
                                if (isEqual(GameState.tick
                                        % Monster.constants[18],
                                        Monster.constants[0])) {
                                    break;
                                }
                            } else if (isGreater(step, Monster.constants[18])) {
                                // Java's % keeps the sign of id, so a negative id lowers
                                // the step. The byte result wraps if the sum leaves the byte
                                // range.
                                step += id % Monster.constants[18];
                                "".length();
                                if (("   ".length() < -" ".length())) {
                                    break;
                                }
                            } else if (isEqual(GameState.tick
                                    % Monster.constants[18],
                                    Monster.constants[0])) {
                                step -= Monster.constants[0];
                            }
                            // facing multiplies the step, so its value sets both the direction and
                            // the size of the walk.
                            posX += step * this.facing;
                            // On each tick, a random value from
                            // MathUtil.randomBetween(constants[1], range) that equals
                            // range/constants[12] stops the walk in mode constants[18].
                            // lastActionTime is stamped for the mode-2 delay.
                            if (isEqual(MathUtil.randomBetween(
                                    Monster.constants[1],
                                    Monster.templates[templateId].range),
                                    Monster.templates[templateId].range
                                            / Monster.constants[12])) {
                                state = Monster.constants[18];
                                lastActionTime = System.currentTimeMillis();
                            }
                            // Going more than the template's range past homeX turns the sprite
                            // around. Types constants[3] and constants[6] also switch to mode
                            // constants[16] with phase2 reset.
                            if (isGreater(posX, homeX
                                    + Monster.templates[templateId].range)) {
                                this.facing = Monster.constants[2];
                                if ((!isNotEqual(templateId,
                                        Monster.constants[3]) || isEqual(
                                        templateId, Monster.constants[6]))) {
                                    state = Monster.constants[16];
                                    phase2 = Monster.constants[1];
                                    "".length();
                                    if (null != null) {
                                        break;
                                    }
                                }
                            } else if (isLess(posX, homeX
                                    - Monster.templates[templateId].range)) {
                                this.facing = Monster.constants[0];
                                if ((!isNotEqual(templateId,
                                        Monster.constants[3]) || isEqual(
                                        templateId, Monster.constants[6]))) {
                                    state = Monster.constants[16];
                                    phase2 = Monster.constants[1];
                                }
                            }
                            // Non-composite sprites take their frame from the tick. Composite ones index
                            // their type's animation with frame, which must lie inside that array.
                            if (isZero5(composite ? 1 : 0)) {
                                // Types below constants[3] alternate two idle poses by the tick,
                                // while other types read encodeTable through lookupTableByte.
                                if (isLess(templateId, Monster.constants[3])) {
                                    int idleFrame;
                                    if (isGreater(GameState.tick
                                            % Monster.constants[45],
                                            Monster.constants[0])) {
                                        idleFrame = Monster.constants[1];
                                        "".length();
                                        if (("  ".length() < 0)) {
                                            break;
                                        }
                                    } else {
                                        idleFrame = Monster.constants[0];
                                    }
                                    this.frameIndex = idleFrame;
                                    break;
                                }
                                this.frameIndex = this.lookupTableByte(GameState.tick);
                                break;
                            } else {
                                this.frameIndex = Monster.templates[templateId].walkFrames[frame];
                                break;
                            }

                        case 4:
                            // The cast keeps only the low byte of speed plus id.
                            byte stride = (byte) (Monster.templates[templateId].speed + id
                                    % Monster.constants[18]);
                            posX += stride * this.facing;
                            // Vertical steps happen only on ticks whose residue modulo
                            // constants[43] exceeds constants[18], and never for the four bobbing
                            // types. Each such step also sets animPhase to constants[2].
                            if (isGreater(GameState.tick
                                    % Monster.constants[43],
                                    Monster.constants[18])
                                    && (isNotEqual(templateId,
                                            Monster.constants[113])
                                            && isNotEqual(templateId,
                                                    Monster.constants[114])
                                            && isNotEqual(templateId,
                                                    Monster.constants[115]) && isNotEqual(
                                                templateId,
                                                Monster.constants[116]))) {
                                this.animPhase = (byte) Monster.constants[2];
                                posY += stride * this.directionY;
                            }
                            // In class 4 only constants[4] and constants[5] change mode at the
                            // edge, but phase2 resets for every type that turns.
                            if (isGreater(posX, homeX
                                    + Monster.templates[templateId].range)) {
                                this.facing = Monster.constants[2];
                                if ((!isNotEqual(templateId,
                                        Monster.constants[4]) || isEqual(
                                        templateId, Monster.constants[5]))) {
                                    state = Monster.constants[16];
                                }
                                phase2 = Monster.constants[1];
                                "".length();
                                if (("   ".length() <= "  ".length())) {
                                    break;
                                }
                            } else if (isLess(posX, homeX
                                    - Monster.templates[templateId].range)) {
                                this.facing = Monster.constants[0];
                                if ((!isNotEqual(templateId,
                                        Monster.constants[4]) || isEqual(
                                        templateId, Monster.constants[5]))) {
                                    state = Monster.constants[16];
                                }
                                phase2 = Monster.constants[1];
                            }
                            // posY turns back once past homeY + constants[47]. On the other side
                            // it turns past homeY - (constants[52] + tick mod constants[43]), so
                            // that bound shifts with the tick.
                            if (isGreater(posY, homeY
                                    + Monster.constants[47])) {
                                directionY = Monster.constants[2];
                                "".length();
                                if ((-"  ".length() >= 0)) {
                                    break;
                                }
                            } else if (isLess(posY, homeY
                                    - (Monster.constants[52] + GameState.tick
                                            % Monster.constants[43]))) {
                                directionY = Monster.constants[0];
                            }
                            if (isZero5(composite ? 1 : 0)) {
                                if (isLess(templateId, Monster.constants[3])) {
                                    int idleFrame;
                                    if (isGreater(GameState.tick
                                            % Monster.constants[45],
                                            Monster.constants[0])) {
                                        idleFrame = Monster.constants[1];
                                        "".length();
                                        if (((0x5B ^ 0x5E) <= 0)) {
                                            break;
                                        }
                                    } else {
                                        idleFrame = Monster.constants[0];
                                    }
                                    this.frameIndex = idleFrame;
                                    break;
                                }
                                this.frameIndex = this.lookupTableByte(GameState.tick);
                                break;
                            } else {
                                this.frameIndex = Monster.templates[templateId].walkFrames[frame];
                                break;
                            }

                        case 5:
                            stride = (byte) (Monster.templates[templateId].speed + id
                                    % Monster.constants[18]);
                            posX += stride * this.facing;
                            // The vertical step adds (tick + id) modulo constants[18] to the
                            // horizontal step. A negative sum gives a negative remainder.
                            final byte verticalStride = (byte) (stride + (GameState.tick
                                    + id)
                                    % Monster.constants[18]);
                            if (isGreater(GameState.tick
                                    % Monster.constants[43],
                                    Monster.constants[18])) {
                                posY += verticalStride * this.directionY;
                            }
                            if (isGreater(posX, homeX
                                    + Monster.templates[templateId].range)) {
                                this.facing = Monster.constants[2];
                                // Class 5 always changes mode at the edge: constants[4] and
                                // constants[5] go to constants[16] and all other types to
                                // constants[18].
                                if ((!isNotEqual(templateId,
                                        Monster.constants[4]) || !isNotEqual(
                                        templateId, Monster.constants[5]))) {
                                    state = Monster.constants[16];
                                } else {
                                    state = Monster.constants[18];
                                    "".length();
                                    if ((null != null)) {
                                        break;
                                    }
                                }
                                this.phase2 = Monster.constants[1];
                                "".length();
                                if ("  ".length() <= ((111 + 174 - 226 + 183 ^ 75 + 119 - 96 + 98)
                                        & (46 + 47 - 72 + 130 ^ 117 + 81 - 116 + 79 ^ -" ".length()))) {
                                    break;
                                }
                            } else if (isLess(posX, homeX
                                    - Monster.templates[templateId].range)) {
                                this.facing = Monster.constants[0];
                                if ((!isNotEqual(templateId,
                                        Monster.constants[4]) || !isNotEqual(
                                        templateId, Monster.constants[5]))) {
                                    state = Monster.constants[16];
                                } else {
                                    state = Monster.constants[18];
                                    "".length();
                                    if ((3 < "  ".length())) {
                                        break;
                                    }
                                }
                                this.phase2 = Monster.constants[1];
                            }
                            if (isGreater(posY, homeY
                                    + Monster.constants[47])) {
                                this.directionY = Monster.constants[2];
                                "".length();
                                if (((0x48 ^ 0x4C) < 0)) {
                                    break;
                                }
                            } else if (isLess(posY, homeY
                                    - (Monster.constants[52] + GameState.tick
                                            % Monster.constants[43]))) {
                                this.directionY = Monster.constants[0];
                            }
                            // A collision, tested with flag constants[18], always turns the
                            // vertical direction to constants[2]. On ticks whose residue exceeds
                            // constants[17] it also snaps posY to the row top and enters mode
                            // constants[45].
                            final int collisionResult = CurrentMap
                                    .collides(posX, posY, Monster.constants[18]) ? 1
                                    : 0;
                            if (isNonZero4(collisionResult)) {
                                if (isGreater(GameState.tick
                                        % Monster.constants[43],
                                        Monster.constants[17])) {
                                    posY = CurrentMap.rowTop(posY);
                                    this.state = Monster.constants[45];
                                    this.phase2 = Monster.constants[1];
                                }
                                this.directionY = Monster.constants[2];
                            }
                            if (isZero5(composite ? 1 : 0)) {
                                if (isLess(templateId, Monster.constants[3])) {
                                    int idleFrame;
                                    if (isGreater(GameState.tick
                                            % Monster.constants[45],
                                            Monster.constants[0])) {
                                        // Class 5 idles between poses constants[12] and
                                        // constants[0], not constants[1] and constants[0] as in
                                        // the other classes.
                                        idleFrame = Monster.constants[12];
                                        "".length();
                                        if ((-" ".length() > (0x2C ^ 0x44) << 1)) {
                                            break;
                                        }
                                    } else {
                                        idleFrame = Monster.constants[0];
                                    }
                                    this.frameIndex = idleFrame;
                                    break;
                                }
                                this.frameIndex = this.lookupTableByte(GameState.tick);
                                break;
                            } else {
                                this.frameIndex = Monster.templates[templateId].walkFrames[frame];
                                break;
                            }

                        }
                        "".length();
                        if ("   ".length() < 0) {
                            return;
                        }
                    } else {
                        this.frameIndex = Monster.constants[1];
                    }
                }
            }
        } catch (Exception ex) {
            "".length();
        }
    }

    private static boolean isNonZero4(int value) {
        return value != 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero5(final int n) {
        return n == 0;
    }

    private static boolean isNonPositive(final int n) {
        return n <= 0;
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean notEqual(final int n, final int n2) {
        return n != n2;
    }

    private static boolean isGreaterThan(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isGreaterThanOrEqual(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean notNull(final Object o) {
        return o != null;
    }

    private static boolean isNotNull6(final Object o) {
        return o != null;
    }

    /**
     * compareLongs and compareLong2 both call the same three-way comparison, so they always agree.
     */
    private static int compareLongs(final long n, final long n2) {
        return compareLong(n, n2);
    }

    private static int compareLong2(final long n, final long n2) {
        return compareLong(n, n2);
    }

    /**
     * Delegates to lookupTableByte, so mode 2 and the wander read the same encodeTable row for
     * each type.
     */
    private int pickFrame(final int tick) {
        return lookupTableByte(tick);
    }
}
