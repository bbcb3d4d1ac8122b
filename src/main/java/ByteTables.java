import javax.microedition.lcdui.Image;

public final class ByteTables extends SpriteList {

    public int    typeIndex;
    public int    airTime;
    public short  kind;
    public int    maxHealth;
    public int    posX;
    public int    homeX;
    public int    targetY;
    public boolean running;
    private int   animIndex;
    private int   frame;
    private byte  animId;
    private int   displayFrame;

    public int posY;
    private short effectId;
    public int level;
    private boolean hidden;
    public static LevelData[] frames;
    private static byte[][] animTable;
    private static byte[][] encodeTable;
    private static byte[][] altFrames;
    public static SyncVector entities;
    private static int[] constants;
    public short entityId;

    private static long cooldownMillis;
    private long   timestamp;
    private int    cooldown;
    private ByteTables leader;
    public Char destination;
    private Char target;
    private Char  homeTarget;
    private Attachment attachment;

    private int      drift;
    private byte     startState;
    public static Char defaultTarget;
    private byte     effectKind;
    public int       mode;
    private static MapObject mapMarker;

    private int   state;
    private int   phase;
    /**
     * This initializer reads the static constants table whenever an instance is created.
     */
    public int    facing = ByteTables.constants[0];
    public short  health;
    private SyncVector childList;
    public boolean active;
    public boolean animated;
    public boolean finished;
    public boolean engaged;
    public boolean airborne;
    public boolean alive;
    public boolean stationary;

    public int    counter;
    public int    offset;
    public int    index;
    public int    step;
    private int   timer;
    private long  lastTime;

    static {
        NHQuyet.regClass(105);
        _cinitclone();
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static int compareLong(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    /**
     * Scans Scene.activeEntries from the end toward the start and returns the first match, so
     * among duplicate ids the entry nearest the end wins. Returns null when nothing matches. Every
     * element is cast to ByteTables, so the list may hold only these.
     */
    public static ByteTables findById(final int n) {
        for (int i = Scene.activeEntries.size() - ByteTables.constants[0]; isNonNegative(i); --i) {
            final ByteTables byteTables;
            if (isNotNull(byteTables = (ByteTables)Scene.activeEntries.elementAt(i)) && isEqual(byteTables.entityId, n)) {
                return byteTables;
            }
        }
        return null;
    }

    public final void resetTimers() {
        // Only entities that pass the airTime check get their cooldown and mode reset. Others keep
        // their current values.
        if (isPositive(this.airTime)) {
            this.cooldown = ByteTables.constants[45];
            this.mode = ByteTables.constants[46];
        }
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    // Phase 0 animates and follows the target; phase 1 walks back to the home position.
    private void updateMotion() {
        Label_0560: {
            if (isZero(this.phase)) {
                int n = ByteTables.constants[1];
                int n2 = ByteTables.constants[1];
                if (isNotNull(this.leader)) {
                    n = this.leader.posX;
                    n2 = this.leader.posY;
                }
                // The target is read after the leader, so when both are set the target's position
                // wins. When neither is set, both coordinates stay at constants[1].
                if (isNotNull(this.target)) {
                    n = this.target.posX;
                    n2 = this.target.posY;
                }
                // From here animIndex equals animId, so the length checks on tiles[animIndex] and
                // the lookup on tiles[animId] use the same row.
                this.animIndex = this.animId;
                this.facing = (isGreaterThanOrEqual(this.posX, n) ? ByteTables.constants[1] : ByteTables.constants[0]);
                if (isNonZero(this.animated ? 1 : 0)) {
                    this.frame += ByteTables.constants[0];
                    if (isGreaterThanOrEqual(this.frame, ByteTables.frames[this.typeIndex].tiles[this.animIndex].length)) {
                        this.frame = ByteTables.constants[1];
                        this.mode = ByteTables.constants[18];
                        this.leader = null;
                        this.target = null;
                        this.phase = ByteTables.constants[1];
                        this.drift = ByteTables.constants[1];
                    }
                    // This test runs after the wrap check, so it compares the frame value that may
                    // just have been reset.
                    if (isEqual(this.frame, ByteTables.frames[this.typeIndex].tiles[this.animIndex].length - ByteTables.constants[18])) {
                        if (isZero(this.effectKind)) {
                            // n and n2 were captured before leader and target could be cleared
                            // above, so the effect still spawns at the old target's position on
                            // the frame that wraps.
                            TimedEffect.spawnWithVariant(isEqual(this.effectId, ByteTables.constants[2]) ? ByteTables.constants[143] : this.effectId, n, n2, ByteTables.constants[0], (byte)(isZero(this.facing) ? ByteTables.constants[2] : ByteTables.constants[0]));
                        }
                        else if (isEqual(this.effectKind, ByteTables.constants[0]) && isNonNegative(this.effectId)) {
                            AutoEffect.spawn(this.effectId, n, n2, (byte)ByteTables.constants[0], (short)ByteTables.constants[2], isZero(this.facing) ? ByteTables.constants[2] : ByteTables.constants[0]);
                        }
                    }
                    this.displayFrame = ByteTables.frames[this.typeIndex].tiles[this.animId][this.frame];
                }
                if (isNonZero(ByteTables.frames[this.typeIndex].level) && isZero(this.stationary ? 1 : 0) && isNonZero(this.airborne ? 1 : 0) && isNonZero(this.alive ? 1 : 0)) {
                    // Integer division moves posX a fraction of the gap each tick: with a divisor
                    // of 4, a gap of 40 moves 10. It truncates toward zero, so a gap smaller than
                    // the divisor causes no movement.
                    this.posX += (n - this.posX) / ByteTables.constants[12];
                }
                // Leaving the band of homeX plus or minus the type's flags switches to the return
                // phase.
                if (isGreaterThan(this.posX, this.homeX + ByteTables.frames[this.typeIndex].flags)) {
                    this.phase = ByteTables.constants[0];
                }
                if (isLessThan(this.posX, this.homeX - ByteTables.frames[this.typeIndex].flags)) {
                    this.phase = ByteTables.constants[0];
                }
                break Label_0560;
            }
            if (isEqual(this.phase, ByteTables.constants[0])) {
                // Walking home requires stationary, airborne and alive all to be false, whereas
                // following above requires airborne and alive to be true.
                if (isNonZero(ByteTables.frames[this.typeIndex].level) && isZero(this.stationary ? 1 : 0) && isZero(this.airborne ? 1 : 0) && isZero(this.alive ? 1 : 0)) {
                    this.posX += (this.homeX - this.posX) / ByteTables.constants[45];
                    this.posY += (this.targetY - this.posY) / ByteTables.constants[45];
                }
                // The walk ends once both axes are within constants[17] of home. The entity then
                // returns to the idle mode, frame and phase.
                if (isLessThan(MathUtil.abs(this.homeX - this.posX), ByteTables.constants[17]) && isLessThan(MathUtil.abs(this.targetY - this.posY), ByteTables.constants[17])) {
                    this.mode = ByteTables.constants[18];
                    this.frame = ByteTables.constants[1];
                    this.phase = ByteTables.constants[1];
                    this.drift = ByteTables.constants[1];
                }
            }
        }
    }

    public final void attachTo(final Char homeTarget) {
        this.engaged = (ByteTables.constants[0] != 0);
        this.homeTarget = homeTarget;
        this.phase = ByteTables.constants[1];
        this.drift = ByteTables.constants[1];
        this.mode = ByteTables.constants[12];
        // The branches are tested in order, and the first list containing typeIndex decides the
        // start frame. Types constants[19] and constants[20] always start at constants[1].
        if (isNotEqual(this.typeIndex, ByteTables.constants[19]) && isNotEqual(this.typeIndex, ByteTables.constants[20])) {
            if (isEqual(this.typeIndex, ByteTables.constants[3]) || isEqual(this.typeIndex, ByteTables.constants[21]) || isEqual(this.typeIndex, ByteTables.constants[6]) || isEqual(this.typeIndex, ByteTables.constants[4])) {
                this.frame = ByteTables.constants[44];
            }
            else if (isEqual(this.typeIndex, ByteTables.constants[107]) || isEqual(this.typeIndex, ByteTables.constants[108]) || isEqual(this.typeIndex, ByteTables.constants[109]) || isEqual(this.typeIndex, ByteTables.constants[110])) {
                this.frame = ByteTables.constants[18];
            }
            else if (isEqual(this.typeIndex, ByteTables.constants[5])) {
                this.frame = ByteTables.constants[46];
            }
            else if (isEqual(this.typeIndex, ByteTables.constants[25]) || isEqual(this.typeIndex, ByteTables.constants[27]) || isEqual(this.typeIndex, ByteTables.constants[28]) || isEqual(this.typeIndex, ByteTables.constants[30]) || isEqual(this.typeIndex, ByteTables.constants[29])) {
                this.frame = ByteTables.constants[12];
            }
            else if (isEqual(this.typeIndex, ByteTables.constants[26]) || isEqual(this.typeIndex, ByteTables.constants[33]) || isEqual(this.typeIndex, ByteTables.constants[41])) {
                this.frame = ByteTables.constants[45];
            }
            else if (isEqual(this.typeIndex, ByteTables.constants[40]) || isEqual(this.typeIndex, ByteTables.constants[3]) || isEqual(this.typeIndex, ByteTables.constants[5]) || isEqual(this.typeIndex, ByteTables.constants[21]) || isEqual(this.typeIndex, ByteTables.constants[4]) || isEqual(this.typeIndex, ByteTables.constants[42])) {
                this.frame = selectConstant(GameState.stage);
            }
            else {
                this.frame = ByteTables.constants[1];
            }
        }
        else {
            this.frame = ByteTables.constants[1];
        }
        // The animation row is reset together with the frame, so the next update starts a fresh
        // sequence.
        this.animIndex = ByteTables.constants[1];
    }

    public ByteTables(final short entityId, final boolean running, final boolean stationary, final boolean active, final boolean airborne, final boolean alive, final int typeIndex, final int level, final int airTime, final int kind, final int maxHealth, final short posX, final short targetY, final byte mode, final byte health, final boolean animated, final boolean hidden) {
        this.state = ByteTables.constants[0];
        this.childList = new SyncVector();
        this.timestamp = 0L;
        this.frame = ByteTables.constants[1];
        this.engaged = (ByteTables.constants[0] != 0);
        this.finished = (ByteTables.constants[1] != 0);
        this.startState = (byte)ByteTables.constants[2];
        this.running = running;
        this.stationary = stationary;
        this.active = active;
        this.airborne = airborne;
        this.alive = alive;
        this.level = level;
        this.entityId = entityId;
        this.typeIndex = typeIndex;
        this.airTime = airTime;
        this.kind = (short)kind;
        this.posX = posX;
        // The spawn position also becomes the home point that updateMotion returns to.
        this.homeX = posX;
        this.posY = targetY;
        this.targetY = targetY;
        // Types constants[3] to constants[7] ignore the mode argument and start in constants[8].
        if (isNotEqual(typeIndex, ByteTables.constants[3]) && isNotEqual(typeIndex, ByteTables.constants[4]) && isNotEqual(typeIndex, ByteTables.constants[5]) && isNotEqual(typeIndex, ByteTables.constants[6]) && isNotEqual(typeIndex, ByteTables.constants[7])) {
            this.mode = mode;
        }
        else {
            this.mode = ByteTables.constants[8];
        }
        this.maxHealth = maxHealth;
        this.health = health;
        this.animated = animated;
        if (isEqual(typeIndex, ByteTables.constants[7])) {
            // Only one marker is kept in the static field. A later entity of this type replaces it
            // and MapObject.tile, but the earlier marker stays in entities.
            ByteTables.mapMarker = new MapObject(this.homeX, this.targetY - ByteTables.constants[9]);
            ByteTables.entities.addElement(ByteTables.mapMarker);
            MapObject.tile = this;
        }
        if (isNull(ByteTables.frames[typeIndex].icons)) {
            // The array is stored before the request is made, so later constructions of the same
            // type see a non-null array and do not request the images again.
            ByteTables.frames[typeIndex].icons = new Image[ByteTables.constants[1]];
            Network.getInstance().requestImages(typeIndex);
        }
        // The field is static, so each new instance rerolls the cooldown shared by all instances.
        ByteTables.cooldownMillis = MathUtil.randomBetween(ByteTables.constants[10], ByteTables.constants[11]);
        this.hidden = hidden;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }
}
