/*
 * Creates missiles in GameObject.groupA, flies each one toward a Char target or back to a
 * NamedPosition owner, and draws it. spawn and spawnGuided build an instance, and update then
 * steers the heading in turns of up to 15, moves the missile with 10-bit fixed-point steps, picks
 * a direction sector for the sprite frame, and removes the missile when it arrives or its age
 * passes 60. Arriving at an owner sets owner.arrived; reaching a target calls applyDamage. kind,
 * transform and the trail vector are static, so every live missile shares them. The static
 * initializer must build the value table and sector tables before any instance exists.
 */
import java.util.Vector;

public final class Missile extends GameObject {
    /**
     * Filled by initConstants, and every number in the class is read from it. One index can serve
     * several roles: index 15 (16) is the arrival radius, the sector cutoff, a draw cycle bound
     * and the sectorTransforms length, so editing one entry changes all of them.
     */
    private static int[] constants;
    private int x;
    private int y;
    private int dx;
    private int dy;
    private int heading;
    /**
     * Starts at 256. While steering at a target it grows by 1024 per update as long as it is below
     * 8192, so it stops at 256 + 8 * 1024 = 8448, well inside the short range.
     */
    private short speed;
    /**
     * Set only by the owner constructor and read only when mode is 1.
     */
    private NamedPosition owner;
    private boolean guided;
    /**
     * Stays null for owner-mode missiles, which skips the steering block in update.
     */
    private Char target;
    private int variant;
    private int damage;
    private int offsetY;
    /**
     * Written by whichever missile last ran the steering block and read by draw for every unguided
     * missile.
     */
    private static int transform;
    private int frameNo;
    private static byte[] sectorFrames;
    private static int[] sectorTransforms;
    private int sector;
    /**
     * Counts updates toward the limit of 60 checked in update.
     */
    private int age;
    /**
     * One list for all missiles. Each update of any missile appends a sprite to it and advances
     * every sprite in it, so with n live missiles each sprite advances n frames per round of
     * updates.
     */
    private static Vector<AnimatedSprite> trail;
    /**
     * Overwritten by each spawnGuided call for all instances. It picks the trail sprite argument
     * in update and the sheet region in draw, in four ranges: above 100, 51 to 100, 31 to 50, and
     * 1 to 30. At zero or below it gets neither a trail nor a sheet drawing.
     */
    private static int kind;
    private int phase;
    /**
     * 1 means return to owner and 0 means fly to target. Any other value leaves both gaps at 0.
     */
    private int mode;
    private static int[] sectorBounds;

    static {
        NHQuyet.regClass(92);
        // Must run before any instance is built, because the constructors, update and draw all
        // index constants and the sector tables.
        _cinitclone();
    }

    public static void spawn(int x, int y, NamedPosition owner) {
        // The constructor sets mode 1, so this missile homes on the owner and finishes by setting
        // owner.arrived.
        GameObject.groupA.addElement(new Missile(x, y, owner));
    }

    public static void spawnGuided(int x, int y, boolean guided, short kind, int variant, int damage, int offsetY, Char target) {
        // kind is static, so this call changes the trail and sheet drawing of missiles already in
        // flight, not only the new one.
        Missile.kind = kind;
        GameObject.groupA.addElement(new Missile(x, y, guided, variant, damage, offsetY, target));
    }

    public final void update() {
        // Each branch adds one AnimatedSprite at the current position, with argument 2, 5, 4 or 3
        // chosen by kind. For example, kind 60 falls in 51 to 100 and uses 5.
        if (isGreater(Missile.kind, constants[9])) {
            final AnimatedSprite trailSprite = new AnimatedSprite(
                    this.x,
                    this.y,
                    constants[10]);
            Missile.trail.addElement(trailSprite);
        } else if (isGreater(Missile.kind, constants[11]) && isLessOrEqual(Missile.kind, constants[9])) {
            final AnimatedSprite trailSprite = new AnimatedSprite(
                    this.x,
                    this.y,
                    constants[12]);
            Missile.trail.addElement(trailSprite);
        } else if (isGreater(Missile.kind, constants[13]) && isLessOrEqual(Missile.kind, constants[11])) {
            final AnimatedSprite trailSprite = new AnimatedSprite(
                    this.x,
                    this.y,
                    constants[14]);
            Missile.trail.addElement(trailSprite);
        } else if (isPositive(Missile.kind) && isLessOrEqual(Missile.kind, constants[13])) {
            final AnimatedSprite trailSprite = new AnimatedSprite(
                    this.x,
                    this.y,
                    constants[5]);
            Missile.trail.addElement(trailSprite);
        }
        int gapX = 0;
        int gapY = 0;
        // This block runs only when a target exists. It steers, speeds up and moves the missile,
        // and it picks the sprite sector.
        if (isNotNull(this.target)) {
            gapX = this.target.posX - this.x;
            // The aim point is half the target's height above posY, since height is shifted right
            // by 1.
            gapY = this.target.posY - (this.target.height >> constants[2]) - this.y;
            // A target-mode missile also adds 1 in the mode 0 branch below, so age rises by 2 per
            // update. Steering stops after update 30, and the hit is forced on update 31, when age
            // reaches 62.
            this.age += constants[2];
            // Steer toward the target while it is still far away and the flight time is not used up.
            if ((!isLess(MathUtil.abs(gapX), constants[15]) || isGreaterOrEqual(MathUtil.abs(gapY), constants[15])) && isLessOrEqual(this.age, constants[16])) {
                final int angle = MathUtil.atan2(gapX, gapY);
                // The missile turns only if the target is within 90 of the heading or farther than
                // 64 units (4096 squared). A target 40 away (1600) and 120 off the heading leaves
                // the heading unchanged.
                if (!isGreaterOrEqual(Math.abs(angle - this.heading), constants[4]) || isGreater(gapX * gapX + gapY * gapY, constants[17])) {
                    if (isLess(Math.abs(angle - this.heading), constants[18])) {
                        this.heading = angle;
                    } else if (isNonNegative(angle - this.heading) && !isGreaterOrEqual(angle - this.heading, constants[8]) || !isGreaterOrEqual(angle - this.heading, constants[19])) {
                        this.heading = MathUtil.normalizeAngle(this.heading + constants[18]);
                    } else {
                        this.heading = MathUtil.normalizeAngle(this.heading - constants[18]);
                    }
                }
                if (isLess(this.speed, constants[20])) {
                    this.speed += (short) constants[21];
                }
                // Velocity is speed times the MathUtil cosine or sine, shifted right by 10. It is
                // recomputed only here, in setHeading and in the owner constructor.
                this.dx = this.speed * MathUtil.cos(this.heading) >> constants[0];
                this.dy = this.speed * MathUtil.sin(this.heading) >> constants[0];
                // The shift binds after the sum, so the step is (gap + velocity) >> 10, which
                // rounds toward negative infinity.
                this.x += gapX + this.dx >> constants[0];
                this.y += gapY + this.dy >> constants[0];
                // The vertical step is negated here but not in the heading angle, so the sector
                // uses the flipped vertical sense.
                final int stepAngle = MathUtil.atan2(gapX + this.dx >> constants[0], -(gapY + this.dy >> constants[0]));
                // Pick the sprite frame for the current flight direction.
                int match = constants[3];
                // The bound of 17 keeps i + 1 inside the 18-entry table. Sector 16 (345..370)
                // spans the wrap and maps to 0, as does any angle no sector holds. A value on a
                // shared boundary goes to the lower sector because of the break.
                for (int i = constants[3]; !isGreaterOrEqual(i, Missile.sectorBounds.length - constants[2]); ++i) {
                    if (isGreaterOrEqual(stepAngle, Missile.sectorBounds[i]) && isLessOrEqual(stepAngle, Missile.sectorBounds[i + constants[2]])) {
                        if (isGreaterOrEqual(i, constants[15])) {
                            match = constants[3];
                        } else {
                            match = i;
                        }
                        break;
                    }
                }
                // For example, a stepAngle of 100 lies in [75, 105], which gives sector 4, frame 0
                // and transform 6.
                this.sector = match;
                this.frameNo = Missile.sectorFrames[this.sector];
                // transform is static, so the last missile to steer sets the transform used by
                // every missile drawn.
                Missile.transform = Missile.sectorTransforms[this.sector];
            }
        }
        // Resetting the gaps means a mode other than 0 or 1 steers toward a zero gap and moves
        // only by velocity.
        gapX = constants[3];
        gapY = constants[3];
        // mode 1 means the missile flies back to its owner; 0 means target mode, which flies to
        // target.
        if (isNonZero(this.mode)) {
            if (isEqual(this.mode, constants[2])) {
                gapX = this.owner.posX - this.x;
                // The owner aim point is 10 above posY.
                gapY = this.owner.posY - constants[0] - this.y;
                this.age += constants[2];
                // The missile arrives when both gaps are under 16 or age passes 60. It returns
                // right away, so its trail sprites are not advanced on this update.
                if (isLess(MathUtil.abs(gapX), constants[15]) && !isGreaterOrEqual(MathUtil.abs(gapY), constants[15]) || isGreater(this.age, constants[16])) {
                    this.owner.arrived = true;
                    GameObject.groupA.removeElement(this);
                    return;
                }
            }
        } else {
            // This branch reads target without a null check, so a mode 0 missile needs a target.
            gapX = this.target.posX - this.x;
            gapY = this.target.posY - constants[0] - this.y;
            this.age += constants[2];
            // While the target's status is 5 or 14, the missile closes half the gap each
            // update. Integer division truncates, so a gap of 3 closes by 1 and a gap of 1 never
            // closes.
            if (!isNotEqual(this.target.status, constants[12]) || isEqual(this.target.status, constants[22])) {
                // This move happens after gapX and gapY are taken, so the hit test below uses the
                // gap from before the halving.
                this.x += (this.target.posX - this.x) / constants[10];
                this.y += (this.target.posY - this.y) / constants[10];
            }
            if (isLess(MathUtil.abs(gapX), constants[15]) && !isGreaterOrEqual(MathUtil.abs(gapY), constants[15]) || isGreater(this.age, constants[16])) {
                // Damage is applied once, and the missile is removed and returns in the same step,
                // so it cannot hit twice.
                this.target.applyDamage(this.damage, this.offsetY, this.guided, this.variant);
                GameObject.groupA.removeElement(this);
                return;
            }
        }
        // This turn uses the same rule as the steering block. dx and dy are not recomputed here,
        // so the new heading affects movement only when the steering block next recomputes them.
        // An owner-mode missile keeps its constructor velocity.
        final int goalAngle = MathUtil.atan2(gapX, gapY);
        if (!isGreaterOrEqual(Math.abs(goalAngle - this.heading), constants[4]) || isGreater(gapX * gapX + gapY * gapY, constants[17])) {
            if (isLess(Math.abs(goalAngle - this.heading), constants[18])) {
                this.heading = goalAngle;
            } else if (isNonNegative(goalAngle - this.heading) && !isGreaterOrEqual(goalAngle - this.heading, constants[8]) || !isGreaterOrEqual(goalAngle - this.heading, constants[19])) {
                this.heading = MathUtil.normalizeAngle(this.heading + constants[18]);
            } else {
                this.heading = MathUtil.normalizeAngle(this.heading - constants[18]);
            }
        }
        // A target-mode missile moves here a second time in the same update, after the steering
        // move and any halving.
        this.x += gapX + this.dx >> constants[0];
        this.y += gapY + this.dy >> constants[0];
        // Sprites past frame 3 are dropped. The decrement re-checks the slot that the removal
        // shifted down.
        for (int i = constants[3]; isLess(i, Missile.trail.size()); ++i) {
            final AnimatedSprite sprite;
            (sprite = Missile.trail.elementAt(i)).advanceFrame();
            if (isGreater(sprite.frameIndex, constants[5])) {
                Missile.trail.removeElementAt(i--);
            }
        }
    }

    public final void draw(final ScaledGraphics scaledGraphics) {
        // A guided missile draws an animated icon chosen by variant and GameState.tick; an
        // unguided one draws from the missile sheet and then the trail.
        if (isNonZero(this.guided ? 1 : 0)) {
            if (isEqual(this.variant, constants[24])) {
                // Variant 114 cycles every 7 ticks: icon 1299 for phases 0 to 3 and 1307 for
                // phases 4 to 6.
                if (isLess(GameState.tick % constants[23], constants[14])) {
                    Drawing.drawIcon(scaledGraphics, constants[25], this.x, this.y, constants[3], constants[5]);
                } else {
                    Drawing.drawIcon(scaledGraphics, constants[26], this.x, this.y, constants[3], constants[5]);
                }
            } else if (isEqual(this.variant, constants[27])) {
                final int cycle;
                // Variant 115 cycles every 20 ticks through four 4-tick icons. Phases 16 to 19
                // draw nothing.
                if (isLess(cycle = GameState.tick % constants[28], constants[14])) {
                    Drawing.drawIcon(scaledGraphics, constants[29], this.x, this.y, constants[3], constants[5]);
                } else if (isLess(cycle, constants[30])) {
                    Drawing.drawIcon(scaledGraphics, constants[31], this.x, this.y, constants[3], constants[5]);
                } else if (isLess(cycle, constants[32])) {
                    Drawing.drawIcon(scaledGraphics, constants[29], this.x, this.y, constants[3], constants[5]);
                } else if (isLess(cycle, constants[15])) {
                    Drawing.drawIcon(scaledGraphics, constants[33], this.x, this.y, constants[3], constants[5]);
                }
            } else if (isEqual(this.variant, constants[34])) {
                final int cycle;
                // Variant 116 uses a 17-tick cycle, so only phase 16 draws nothing.
                if (isLess(cycle = GameState.tick % constants[35], constants[14])) {
                    Drawing.drawIcon(scaledGraphics, constants[36], this.x, this.y, constants[3], constants[5]);
                } else if (isLess(cycle, constants[30])) {
                    Drawing.drawIcon(scaledGraphics, constants[37], this.x, this.y, constants[3], constants[5]);
                } else if (isLess(cycle, constants[32])) {
                    Drawing.drawIcon(scaledGraphics, constants[38], this.x, this.y, constants[3], constants[5]);
                } else if (isLess(cycle, constants[15])) {
                    Drawing.drawIcon(scaledGraphics, constants[39], this.x, this.y, constants[3], constants[5]);
                }
            } else if (isEqual(this.variant, constants[40])) {
                final int cycle;
                if (isLess(cycle = GameState.tick % constants[28], constants[14])) {
                    Drawing.drawIcon(scaledGraphics, constants[41], this.x, this.y, constants[3], constants[5]);
                } else if (isLess(cycle, constants[30])) {
                    Drawing.drawIcon(scaledGraphics, constants[31], this.x, this.y, constants[3], constants[5]);
                } else if (isLess(cycle, constants[32])) {
                    Drawing.drawIcon(scaledGraphics, constants[42], this.x, this.y, constants[3], constants[5]);
                } else if (isLess(cycle, constants[15])) {
                    Drawing.drawIcon(scaledGraphics, constants[33], this.x, this.y, constants[3], constants[5]);
                }
            } else if (!isNotEqual(this.variant, constants[43]) || isEqual(this.variant, constants[44])) {
                final int cycle;
                if (isLess(cycle = GameState.tick % constants[28], constants[14])) {
                    Drawing.drawIcon(scaledGraphics, constants[41], this.x, this.y, constants[3], constants[5]);
                } else if (isLess(cycle, constants[30])) {
                    Drawing.drawIcon(scaledGraphics, constants[31], this.x, this.y, constants[3], constants[5]);
                } else if (isLess(cycle, constants[32])) {
                    Drawing.drawIcon(scaledGraphics, constants[42], this.x, this.y, constants[3], constants[5]);
                } else if (isLess(cycle, constants[15])) {
                    Drawing.drawIcon(scaledGraphics, constants[33], this.x, this.y, constants[3], constants[5]);
                }
            }
        } else {
            if (isGreater(Missile.kind, constants[9])) {
                // Only kind above 100 uses frameNo, offsetting the region by frameNo * 23, so the
                // steering sector picks the image. The other kinds draw a fixed 14 or 8 region.
                scaledGraphics.drawRegionScaled(World.missileSheet, constants[3], this.frameNo * constants[45], constants[46], constants[45], Missile.transform, this.x, this.y, constants[3]);
            } else if (isGreater(Missile.kind, constants[11]) && isLessOrEqual(Missile.kind, constants[9])) {
                scaledGraphics.drawRegionScaled(World.missileSheet, constants[3], constants[3], constants[22], constants[22], Missile.transform, this.x, this.y, constants[3]);
            } else if (isGreater(Missile.kind, constants[13]) && isLessOrEqual(Missile.kind, constants[11])) {
                scaledGraphics.drawRegionScaled(World.missileSheet, constants[3], constants[3], constants[30], constants[30], Missile.transform, this.x, this.y, constants[3]);
            } else if (isPositive(Missile.kind) && isLessOrEqual(Missile.kind, constants[13])) {
                scaledGraphics.drawRegionScaled(World.missileSheet, constants[3], constants[3], constants[30], constants[30], Missile.transform, this.x, this.y, constants[3]);
            }
            // The whole shared trail is drawn by every unguided missile, including sprites added
            // by other missiles.
            for (int i = constants[3]; isLess(i, Missile.trail.size()); ++i) {
                AnimatedSprite animatedSprite;
                if (isNotNull(animatedSprite = Missile.trail.elementAt(i))) {
                    animatedSprite.draw(scaledGraphics);
                }
            }
        }
    }

    /**
     * The speed is set before setHeading because setHeading derives dx and dy from it.
     */
    private Missile(final int x, final int y, final boolean guided, final int variant, final int damage, final int offsetY, final Char target) {
        this.phase = constants[2];
        this.frameNo = constants[3];
        this.mode = constants[3];
        this.speed = (short)constants[1];
        this.x = x;
        this.y = y;
        this.guided = guided;
        this.variant = variant;
        this.damage = damage;
        this.offsetY = offsetY;
        this.target = target;
        if (isNonZero(guided ? 1 : 0)) {
            // phase starts at 1 in each new instance, so a guided missile launches at heading 90.
            this.setHeading(this.phase * constants[4]);
            this.phase += constants[2];
            if (isGreater(this.phase, constants[5])) {
                this.phase = constants[2];
            }
        } else if (isGreater(x, target.posX)) {
            this.setHeading(constants[6]);
        } else {
            this.setHeading(constants[7]);
        }
    }

    private Missile(final int x, final int y, final NamedPosition namedPosition) {
        this.phase = constants[2];
        this.frameNo = constants[3];
        // mode 1 selects the return-to-owner branch in update.
        this.mode = constants[2];
        this.speed = (short)constants[1];
        this.x = x;
        this.y = y;
        this.owner = namedPosition;
        if (isGreater(x, namedPosition.posX)) {
            this.setHeading(constants[6]);
        } else {
            this.setHeading(constants[7]);
        }
        this.speed = (short)constants[1];
        // The heading is then set to 180 and dx and dy recomputed, so the launch velocity uses 180
        // on either side of the owner.
        this.heading = constants[8];
        this.dx = this.speed * MathUtil.cos(this.heading) >> constants[0];
        this.dy = this.speed * MathUtil.sin(this.heading) >> constants[0];
    }

    /**
     * This keeps dx and dy consistent with heading at the current speed, so speed must be set
     * first.
     */
    private void setHeading(final int heading) {
        this.heading = heading;
        this.dx = this.speed * MathUtil.cos(this.heading) >> constants[0];
        this.dy = this.speed * MathUtil.sin(this.heading) >> constants[0];
    }

    /**
     * These wrappers over int and reference comparisons back every test in update and draw.
     */
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    private static boolean isLessOrEqual(final int n, final int n2) {
        return n <= n2;
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    // Shared value table used throughout the class.
    private static void initConstants() {
        // _cinitclone calls this first, because all later table setup indexes this array.
        final int[] values = new int[73];
        values[0] = 10;
        values[1] = 256;
        values[2] = 1;
        values[3] = 0;
        values[4] = 90;
        values[5] = 3;
        values[6] = 240;
        values[7] = 300;
        values[8] = 180;
        values[9] = 100;
        values[10] = 2;
        values[11] = 50;
        values[12] = 5;
        values[13] = 30;
        values[14] = 4;
        values[15] = 16;
        values[16] = 60;
        values[17] = 4096;
        values[18] = 15;
        values[19] = -180;
        values[20] = 8192;
        values[21] = 1024;
        values[22] = 14;
        values[23] = 7;
        values[24] = 114;
        values[25] = 1299;
        values[26] = 1307;
        values[27] = 115;
        values[28] = 20;
        values[29] = 1379;
        values[30] = 8;
        values[31] = 1380;
        values[32] = 12;
        values[33] = 1382;
        values[34] = 116;
        values[35] = 17;
        values[36] = 1399;
        values[37] = 1400;
        values[38] = 1401;
        values[39] = 1402;
        values[40] = 139;
        values[41] = 1459;
        values[42] = 1461;
        values[43] = 144;
        values[44] = 163;
        values[45] = 23;
        values[46] = 31;
        values[47] = 25;
        values[48] = 6;
        values[49] = 9;
        values[50] = 11;
        values[51] = 13;
        values[52] = 18;
        values[53] = 19;
        values[54] = 21;
        values[55] = 22;
        values[56] = 24;
        values[57] = 37;
        values[58] = 52;
        values[59] = 75;
        values[60] = 105;
        values[61] = 127;
        values[62] = 142;
        values[63] = 165;
        values[64] = 195;
        values[65] = 217;
        values[66] = 232;
        values[67] = 255;
        values[68] = 285;
        values[69] = 307;
        values[70] = 322;
        values[71] = 345;
        values[72] = 370;
        Missile.constants = values;
    }

    public static void _clears() {
    }

    public static void _cinitclone() {
        // The table must exist before the next lines, which index it to size and fill the sector
        // arrays.
        initConstants();
        Missile.trail = new Vector<AnimatedSprite>();
        Missile.transform = Missile.constants[3];
        // 25 entries cycling 0, 1, 2, 1. Only the first 16 are read, since sector stays within
        // 0..15.
        final byte[] sectorFrames = new byte[Missile.constants[47]];
        sectorFrames[Missile.constants[3]] = (byte)Missile.constants[3];
        sectorFrames[Missile.constants[2]] = (byte)Missile.constants[2];
        sectorFrames[Missile.constants[10]] = (byte)Missile.constants[10];
        sectorFrames[Missile.constants[5]] = (byte)Missile.constants[2];
        sectorFrames[Missile.constants[14]] = (byte)Missile.constants[3];
        sectorFrames[Missile.constants[12]] = (byte)Missile.constants[2];
        sectorFrames[Missile.constants[48]] = (byte)Missile.constants[10];
        sectorFrames[Missile.constants[23]] = (byte)Missile.constants[2];
        sectorFrames[Missile.constants[30]] = (byte)Missile.constants[3];
        sectorFrames[Missile.constants[49]] = (byte)Missile.constants[2];
        sectorFrames[Missile.constants[0]] = (byte)Missile.constants[10];
        sectorFrames[Missile.constants[50]] = (byte)Missile.constants[2];
        sectorFrames[Missile.constants[32]] = (byte)Missile.constants[3];
        sectorFrames[Missile.constants[51]] = (byte)Missile.constants[2];
        sectorFrames[Missile.constants[22]] = (byte)Missile.constants[10];
        sectorFrames[Missile.constants[18]] = (byte)Missile.constants[2];
        sectorFrames[Missile.constants[15]] = (byte)Missile.constants[3];
        sectorFrames[Missile.constants[35]] = (byte)Missile.constants[2];
        sectorFrames[Missile.constants[52]] = (byte)Missile.constants[10];
        sectorFrames[Missile.constants[53]] = (byte)Missile.constants[2];
        sectorFrames[Missile.constants[28]] = (byte)Missile.constants[3];
        sectorFrames[Missile.constants[54]] = (byte)Missile.constants[2];
        sectorFrames[Missile.constants[55]] = (byte)Missile.constants[10];
        sectorFrames[Missile.constants[45]] = (byte)Missile.constants[2];
        sectorFrames[Missile.constants[56]] = (byte)Missile.constants[3];
        Missile.sectorFrames = sectorFrames;
        // Maps a sector index from 0 to 15 to transform. For example, sector 3 gives 7 and sector
        // 15 gives 1.
        final int[] sectorTransforms = new int[Missile.constants[15]];
        sectorTransforms[Missile.constants[3]] = Missile.constants[3];
        sectorTransforms[Missile.constants[2]] = Missile.constants[3];
        sectorTransforms[Missile.constants[10]] = Missile.constants[3];
        sectorTransforms[Missile.constants[5]] = Missile.constants[23];
        sectorTransforms[Missile.constants[14]] = Missile.constants[48];
        sectorTransforms[Missile.constants[12]] = Missile.constants[48];
        sectorTransforms[Missile.constants[48]] = Missile.constants[48];
        sectorTransforms[Missile.constants[23]] = Missile.constants[10];
        sectorTransforms[Missile.constants[30]] = Missile.constants[10];
        sectorTransforms[Missile.constants[49]] = Missile.constants[5];
        sectorTransforms[Missile.constants[0]] = Missile.constants[5];
        sectorTransforms[Missile.constants[50]] = Missile.constants[14];
        sectorTransforms[Missile.constants[32]] = Missile.constants[12];
        sectorTransforms[Missile.constants[51]] = Missile.constants[12];
        sectorTransforms[Missile.constants[22]] = Missile.constants[12];
        sectorTransforms[Missile.constants[18]] = Missile.constants[2];
        Missile.sectorTransforms = sectorTransforms;
        // Angle boundaries of the direction sectors.
        final int[] sectorBounds = new int[Missile.constants[52]];
        sectorBounds[Missile.constants[3]] = Missile.constants[3];
        sectorBounds[Missile.constants[2]] = Missile.constants[18];
        sectorBounds[Missile.constants[10]] = Missile.constants[57];
        sectorBounds[Missile.constants[5]] = Missile.constants[58];
        sectorBounds[Missile.constants[14]] = Missile.constants[59];
        sectorBounds[Missile.constants[12]] = Missile.constants[60];
        sectorBounds[Missile.constants[48]] = Missile.constants[61];
        sectorBounds[Missile.constants[23]] = Missile.constants[62];
        sectorBounds[Missile.constants[30]] = Missile.constants[63];
        sectorBounds[Missile.constants[49]] = Missile.constants[64];
        sectorBounds[Missile.constants[0]] = Missile.constants[65];
        sectorBounds[Missile.constants[50]] = Missile.constants[66];
        sectorBounds[Missile.constants[32]] = Missile.constants[67];
        sectorBounds[Missile.constants[51]] = Missile.constants[68];
        sectorBounds[Missile.constants[22]] = Missile.constants[69];
        sectorBounds[Missile.constants[18]] = Missile.constants[70];
        sectorBounds[Missile.constants[15]] = Missile.constants[71];
        sectorBounds[Missile.constants[35]] = Missile.constants[72];
        Missile.sectorBounds = sectorBounds;
    }
}
