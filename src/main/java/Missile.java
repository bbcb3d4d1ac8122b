import java.util.Vector;

public final class Missile extends GameObject {
    private static int[] constants;
    private int x;
    private int y;
    private int dx;
    private int dy;
    private int heading;
    private short speed;
    private NamedPosition owner;
    private boolean guided;
    private Char target;
    private int variant;
    private int offsetX;
    private int offsetY;
    private static int spriteId;
    private int frameNo;
    private static byte[] frameDeltas;
    private static int[] frameMap;
    private int tableIndex;
    private int age;
    private static Vector<AnimatedSprite> missiles;
    private static int kind;
    private int phase;
    private int timer;
    private static int[] stepTable;

    static {
        NHQuyet.regClass(92);
        _cinitclone();
    }

    public static void spawn(int x, int y, NamedPosition owner) {
        GameObject.groupA.addElement(new Missile(x, y, owner));
    }

    public static void spawnGuided(int x, int y, boolean guided, short kind, int variant, int offsetX, int offsetY, Char target) {
        Missile.kind = kind;
        GameObject.groupA.addElement(new Missile(x, y, guided, variant, offsetX, offsetY, target));
    }

    public final void update() {
        // kind is static, so this trail choice follows the last spawnGuided call for every live
        // missile. 100 and above gives sprite kind 2, 51..100 gives 5, 31..50 gives 4 and 1..30
        // gives 3. A kind of 0 or below adds no trail sprite.
        if (isGreater(Missile.kind, constants[9])) {
            final AnimatedSprite missiles = new AnimatedSprite(
                    this.x,
                    this.y,
                    constants[10]);
            Missile.missiles.addElement(missiles);
        } else if (isGreater(Missile.kind, constants[11]) && isLessOrEqual(Missile.kind, constants[9])) {
            final AnimatedSprite missiles = new AnimatedSprite(
                    this.x,
                    this.y,
                    constants[12]);
            Missile.missiles.addElement(missiles);
        } else if (isGreater(Missile.kind, constants[13]) && isLessOrEqual(Missile.kind, constants[11])) {
            final AnimatedSprite missiles = new AnimatedSprite(
                    this.x,
                    this.y,
                    constants[14]);
            Missile.missiles.addElement(missiles);
        } else if (isPositive(Missile.kind) && isLessOrEqual(Missile.kind, constants[13])) {
            final AnimatedSprite missiles = new AnimatedSprite(
                    this.x,
                    this.y,
                    constants[5]);
            Missile.missiles.addElement(missiles);
        }
        int age4 = 0;
        int age5 = 0;
        if (isNotNull(this.target)) {
            age4 = this.target.posX - this.x;
            // Aims at the target's vertical middle. A height of 40 aims 20 above posY.
            age5 = this.target.posY - (this.target.height >> constants[2]) - this.y;
            // In target mode age is raised again further down, so it grows by 2 per update.
            // Steering stops after 30 updates, and the forced hit comes on the 31st.
            this.age += constants[2];
            // Steer toward the target while it is still far away and the flight time is not used up.
            if ((!isLess(MathUtil.abs(age4), constants[15]) || isGreaterOrEqual(MathUtil.abs(age5), constants[15])) && isLessOrEqual(this.age, constants[16])) {
                final int angle = MathUtil.atan2(age4, age5);
                // Turns only while the heading is within 90 of the target direction, or the target
                // is more than 64 units away (64² = 4096).
                if (!isGreaterOrEqual(Math.abs(angle - this.heading), constants[4]) || isGreater(age4 * age4 + age5 * age5, constants[17])) {
                    if (isLess(Math.abs(angle - this.heading), constants[18])) {
                        this.heading = angle;
                    } else if (isNonNegative(angle - this.heading) && !isGreaterOrEqual(angle - this.heading, constants[8]) || !isGreaterOrEqual(angle - this.heading, constants[19])) {
                        this.heading = MathUtil.normalizeAngle(this.heading + constants[18]);
                    } else {
                        this.heading = MathUtil.normalizeAngle(this.heading - constants[18]);
                    }
                }
                // Speed grows by 1024 while below 8192. From 256 it stops at 8448 after 8 steps,
                // which still fits in a short.
                if (isLess(this.speed, constants[20])) {
                    this.speed += (short) constants[21];
                }
                // The velocity must be rebuilt here because speed or heading may have just
                // changed.
                this.dx = this.speed * MathUtil.cos(this.heading) >> constants[0];
                this.dy = this.speed * MathUtil.sin(this.heading) >> constants[0];
                // + binds before >>, so the step is (offset + dx) >> 10. The shift rounds toward
                // minus infinity, so a sum of -5 still moves -1 while +5 moves 0.
                this.x += age4 + this.dx >> constants[0];
                this.y += age5 + this.dy >> constants[0];
                // The sprite sector comes from the step just applied, with y negated, not from
                // heading.
                final int atan2 = MathUtil.atan2(age4 + this.dx >> constants[0], -(age5 + this.dy >> constants[0]));
                // Pick the sprite frame for the current flight direction.
                int n19 = constants[3];
                // The bound of 17 keeps n14 + 1 inside the 18-entry table. Sector 16 (345..370)
                // spans the wrap and maps to 0, as does any angle no sector holds. A value on a
                // shared boundary goes to the lower sector because of the break.
                for (int n14 = constants[3]; !isGreaterOrEqual(n14, Missile.stepTable.length - constants[2]); ++n14) {
                    if (isGreaterOrEqual(atan2, Missile.stepTable[n14]) && isLessOrEqual(atan2, Missile.stepTable[n14 + constants[2]])) {
                        if (isGreaterOrEqual(n14, constants[15])) {
                            n19 = constants[3];
                        } else {
                            n19 = n14;
                        }
                        break;
                    }
                }
                this.tableIndex = n19;
                this.frameNo = Missile.frameDeltas[this.tableIndex];
                // spriteId is static, so the last missile to steer sets the transform used by
                // every missile drawn.
                Missile.spriteId = Missile.frameMap[this.tableIndex];
            }
        }
        age4 = constants[3];
        age5 = constants[3];
        // timer 1 means the missile flies back to its owner; 0 means target mode. In target mode
        // target must be non-null, because it is used below without a check.
        if (isNonZero(this.timer)) {
            if (isEqual(this.timer, constants[2])) {
                age4 = this.owner.posX - this.x;
                age5 = this.owner.posY - constants[0] - this.y;
                this.age += constants[2];
                // The flight ends inside 16 units on both axes, or once age passes 60. The return
                // skips the move and the trail update for this frame.
                if (isLess(MathUtil.abs(age4), constants[15]) && !isGreaterOrEqual(MathUtil.abs(age5), constants[15]) || isGreater(this.age, constants[16])) {
                    this.owner.arrived = true;
                    GameObject.groupA.removeElement(this);
                    return;
                }
            }
        } else {
            age4 = this.target.posX - this.x;
            age5 = this.target.posY - constants[0] - this.y;
            this.age += constants[2];
            // While the target's status is 5 or 14, the missile closes half the gap each
            // update. Integer division truncates, so a gap of 3 closes by 1 and a gap of 1 never
            // closes.
            if (!isNotEqual(this.target.status, constants[12]) || isEqual(this.target.status, constants[22])) {
                this.x += (this.target.posX - this.x) / constants[10];
                this.y += (this.target.posY - this.y) / constants[10];
            }
            if (isLess(MathUtil.abs(age4), constants[15]) && !isGreaterOrEqual(MathUtil.abs(age5), constants[15]) || isGreater(this.age, constants[16])) {
                this.target.applyDamage(this.offsetX, this.offsetY, this.guided, this.variant);
                GameObject.groupA.removeElement(this);
                return;
            }
        }
        // dx and dy are not rebuilt after this heading change. The move below uses the values from
        // the constructor or from the steering block.
        final int atan3 = MathUtil.atan2(age4, age5);
        if (!isGreaterOrEqual(Math.abs(atan3 - this.heading), constants[4]) || isGreater(age4 * age4 + age5 * age5, constants[17])) {
            if (isLess(Math.abs(atan3 - this.heading), constants[18])) {
                this.heading = atan3;
            } else if (isNonNegative(atan3 - this.heading) && !isGreaterOrEqual(atan3 - this.heading, constants[8]) || !isGreaterOrEqual(atan3 - this.heading, constants[19])) {
                this.heading = MathUtil.normalizeAngle(this.heading + constants[18]);
            } else {
                this.heading = MathUtil.normalizeAngle(this.heading - constants[18]);
            }
        }
        this.x += age4 + this.dx >> constants[0];
        this.y += age5 + this.dy >> constants[0];
        // The trail list is static. Each missile's update advances every sprite in it, and a
        // sprite is dropped once its frameIndex passes 3.
        for (int n21 = constants[3]; isLess(n21, Missile.missiles.size()); ++n21) {
            final AnimatedSprite animatedSprite2;
            (animatedSprite2 = Missile.missiles.elementAt(n21)).advanceFrame();
            if (isGreater(animatedSprite2.frameIndex, constants[5])) {
                Missile.missiles.removeElementAt(n21--);
            }
        }
    }

    public final void draw(final ScaledGraphics scaledGraphics) {
        if (isNonZero(this.guided ? 1 : 0)) {
            if (isEqual(this.variant, constants[24])) {
                // Variant 114 shows its first piece for 4 ticks of a 7-tick cycle and its second
                // piece for the other 3.
                if (isLess(GameState.tick % constants[23], constants[14])) {
                    Drawing.drawIcon(scaledGraphics, constants[25], this.x, this.y, constants[3], constants[5]);
                } else {
                    Drawing.drawIcon(scaledGraphics, constants[26], this.x, this.y, constants[3], constants[5]);
                }
            } else if (isEqual(this.variant, constants[27])) {
                final int n;
                // 20-tick cycle in 4-tick slots. Ticks 16..19 draw nothing, so the piece blinks
                // off.
                if (isLess(n = GameState.tick % constants[28], constants[14])) {
                    Drawing.drawIcon(scaledGraphics, constants[29], this.x, this.y, constants[3], constants[5]);
                } else if (isLess(n, constants[30])) {
                    Drawing.drawIcon(scaledGraphics, constants[31], this.x, this.y, constants[3], constants[5]);
                } else if (isLess(n, constants[32])) {
                    Drawing.drawIcon(scaledGraphics, constants[29], this.x, this.y, constants[3], constants[5]);
                } else if (isLess(n, constants[15])) {
                    Drawing.drawIcon(scaledGraphics, constants[33], this.x, this.y, constants[3], constants[5]);
                }
            } else if (isEqual(this.variant, constants[34])) {
                final int n2;
                // 17-tick cycle. Only tick 16 draws nothing.
                if (isLess(n2 = GameState.tick % constants[35], constants[14])) {
                    Drawing.drawIcon(scaledGraphics, constants[36], this.x, this.y, constants[3], constants[5]);
                } else if (isLess(n2, constants[30])) {
                    Drawing.drawIcon(scaledGraphics, constants[37], this.x, this.y, constants[3], constants[5]);
                } else if (isLess(n2, constants[32])) {
                    Drawing.drawIcon(scaledGraphics, constants[38], this.x, this.y, constants[3], constants[5]);
                } else if (isLess(n2, constants[15])) {
                    Drawing.drawIcon(scaledGraphics, constants[39], this.x, this.y, constants[3], constants[5]);
                }
            } else if (isEqual(this.variant, constants[40])) {
                final int n3;
                if (isLess(n3 = GameState.tick % constants[28], constants[14])) {
                    Drawing.drawIcon(scaledGraphics, constants[41], this.x, this.y, constants[3], constants[5]);
                } else if (isLess(n3, constants[30])) {
                    Drawing.drawIcon(scaledGraphics, constants[31], this.x, this.y, constants[3], constants[5]);
                } else if (isLess(n3, constants[32])) {
                    Drawing.drawIcon(scaledGraphics, constants[42], this.x, this.y, constants[3], constants[5]);
                } else if (isLess(n3, constants[15])) {
                    Drawing.drawIcon(scaledGraphics, constants[33], this.x, this.y, constants[3], constants[5]);
                }
            } else if (!isNotEqual(this.variant, constants[43]) || isEqual(this.variant, constants[44])) {
                final int n4;
                if (isLess(n4 = GameState.tick % constants[28], constants[14])) {
                    Drawing.drawIcon(scaledGraphics, constants[41], this.x, this.y, constants[3], constants[5]);
                } else if (isLess(n4, constants[30])) {
                    Drawing.drawIcon(scaledGraphics, constants[31], this.x, this.y, constants[3], constants[5]);
                } else if (isLess(n4, constants[32])) {
                    Drawing.drawIcon(scaledGraphics, constants[42], this.x, this.y, constants[3], constants[5]);
                } else if (isLess(n4, constants[15])) {
                    Drawing.drawIcon(scaledGraphics, constants[33], this.x, this.y, constants[3], constants[5]);
                }
            }
        } else {
            if (isGreater(Missile.kind, constants[9])) {
                // For kind above 100 the region moves by frameNo in steps of 23, so frameNo 2
                // gives 46. Kinds 1..50 share one fixed region size.
                scaledGraphics.drawRegionScaled(World.missileSheet, constants[3], this.frameNo * constants[45], constants[46], constants[45], Missile.spriteId, this.x, this.y, constants[3]);
            } else if (isGreater(Missile.kind, constants[11]) && isLessOrEqual(Missile.kind, constants[9])) {
                scaledGraphics.drawRegionScaled(World.missileSheet, constants[3], constants[3], constants[22], constants[22], Missile.spriteId, this.x, this.y, constants[3]);
            } else if (isGreater(Missile.kind, constants[13]) && isLessOrEqual(Missile.kind, constants[11])) {
                scaledGraphics.drawRegionScaled(World.missileSheet, constants[3], constants[3], constants[30], constants[30], Missile.spriteId, this.x, this.y, constants[3]);
            } else if (isPositive(Missile.kind) && isLessOrEqual(Missile.kind, constants[13])) {
                scaledGraphics.drawRegionScaled(World.missileSheet, constants[3], constants[3], constants[30], constants[30], Missile.spriteId, this.x, this.y, constants[3]);
            }
            // The shared trail is drawn by each unguided missile's draw call. Guided missiles
            // never draw it.
            for (int i = constants[3]; isLess(i, Missile.missiles.size()); ++i) {
                AnimatedSprite animatedSprite;
                if (isNotNull(animatedSprite = Missile.missiles.elementAt(i))) {
                    animatedSprite.draw(scaledGraphics);
                }
            }
        }
    }

    private Missile(final int x, final int y, final boolean guided, final int variant, final int offsetX, final int offsetY, final Char target) {
        this.phase = constants[2];
        this.frameNo = constants[3];
        this.timer = constants[3];
        // Speed must be set before setHeading, which multiplies by it.
        this.speed = (short)constants[1];
        this.x = x;
        this.y = y;
        this.guided = guided;
        this.variant = variant;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.target = target;
        if (isNonZero(guided ? 1 : 0)) {
            // phase was just set to 1, so every guided missile starts with heading 90. The wrap
            // below only changes this instance's phase.
            this.setHeading(this.phase * constants[4]);
            this.phase += constants[2];
            if (isGreater(this.phase, constants[5])) {
                this.phase = constants[2];
            }
        } else if (isGreater(x, target.posX)) {
            // Starts at 240 when right of the target, otherwise at 300.
            this.setHeading(constants[6]);
        } else {
            this.setHeading(constants[7]);
        }
    }

    private Missile(final int x, final int y, final NamedPosition namedPosition) {
        this.phase = constants[2];
        this.frameNo = constants[3];
        // timer 1 selects the return-to-owner branch in update.
        this.timer = constants[2];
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
        // Replaces the heading chosen above, so owner missiles always launch at 180, and dx and dy
        // are rebuilt for it.
        this.heading = constants[8];
        this.dx = this.speed * MathUtil.cos(this.heading) >> constants[0];
        this.dy = this.speed * MathUtil.sin(this.heading) >> constants[0];
    }

    private void setHeading(final int heading) {
        this.heading = heading;
        // Both components are scaled by speed and shifted right by 10. They must be rebuilt
        // whenever speed or heading changes.
        this.dx = this.speed * MathUtil.cos(this.heading) >> constants[0];
        this.dy = this.speed * MathUtil.sin(this.heading) >> constants[0];
    }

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
        // Index 0 (10) is the shift used after every speed-by-trig product and position step.
        // Indices 2 and 3 hold 1 and 0 and serve as increments and start values.
        final int[] missiles = new int[73];
        missiles[0] = 10;
        missiles[1] = 256;
        missiles[2] = 1;
        missiles[3] = 0;
        missiles[4] = 90;
        missiles[5] = 3;
        missiles[6] = 240;
        missiles[7] = 300;
        missiles[8] = 180;
        missiles[9] = 100;
        missiles[10] = 2;
        missiles[11] = 50;
        missiles[12] = 5;
        missiles[13] = 30;
        missiles[14] = 4;
        missiles[15] = 16;
        missiles[16] = 60;
        missiles[17] = 4096;
        missiles[18] = 15;
        missiles[19] = -180;
        missiles[20] = 8192;
        missiles[21] = 1024;
        missiles[22] = 14;
        missiles[23] = 7;
        missiles[24] = 114;
        missiles[25] = 1299;
        missiles[26] = 1307;
        missiles[27] = 115;
        missiles[28] = 20;
        missiles[29] = 1379;
        missiles[30] = 8;
        missiles[31] = 1380;
        missiles[32] = 12;
        missiles[33] = 1382;
        missiles[34] = 116;
        missiles[35] = 17;
        missiles[36] = 1399;
        missiles[37] = 1400;
        missiles[38] = 1401;
        missiles[39] = 1402;
        missiles[40] = 139;
        missiles[41] = 1459;
        missiles[42] = 1461;
        missiles[43] = 144;
        missiles[44] = 163;
        missiles[45] = 23;
        missiles[46] = 31;
        missiles[47] = 25;
        missiles[48] = 6;
        missiles[49] = 9;
        missiles[50] = 11;
        missiles[51] = 13;
        missiles[52] = 18;
        missiles[53] = 19;
        missiles[54] = 21;
        missiles[55] = 22;
        missiles[56] = 24;
        missiles[57] = 37;
        missiles[58] = 52;
        missiles[59] = 75;
        missiles[60] = 105;
        missiles[61] = 127;
        missiles[62] = 142;
        missiles[63] = 165;
        missiles[64] = 195;
        missiles[65] = 217;
        missiles[66] = 232;
        missiles[67] = 255;
        missiles[68] = 285;
        missiles[69] = 307;
        missiles[70] = 322;
        missiles[71] = 345;
        missiles[72] = 370;
        Missile.constants = missiles;
    }

    public static void _clears() {
    }

    public static void _cinitclone() {
        // Every table and field below reads constants, so it must be filled first.
        initConstants();
        Missile.missiles = new Vector<AnimatedSprite>();
        Missile.spriteId = Missile.constants[3];
        // 25 entries cycling 0, 1, 2, 1. Only the first 16 are read, since tableIndex stays within
        // 0..15.
        final byte[] frameDeltas = new byte[Missile.constants[47]];
        frameDeltas[Missile.constants[3]] = (byte)Missile.constants[3];
        frameDeltas[Missile.constants[2]] = (byte)Missile.constants[2];
        frameDeltas[Missile.constants[10]] = (byte)Missile.constants[10];
        frameDeltas[Missile.constants[5]] = (byte)Missile.constants[2];
        frameDeltas[Missile.constants[14]] = (byte)Missile.constants[3];
        frameDeltas[Missile.constants[12]] = (byte)Missile.constants[2];
        frameDeltas[Missile.constants[48]] = (byte)Missile.constants[10];
        frameDeltas[Missile.constants[23]] = (byte)Missile.constants[2];
        frameDeltas[Missile.constants[30]] = (byte)Missile.constants[3];
        frameDeltas[Missile.constants[49]] = (byte)Missile.constants[2];
        frameDeltas[Missile.constants[0]] = (byte)Missile.constants[10];
        frameDeltas[Missile.constants[50]] = (byte)Missile.constants[2];
        frameDeltas[Missile.constants[32]] = (byte)Missile.constants[3];
        frameDeltas[Missile.constants[51]] = (byte)Missile.constants[2];
        frameDeltas[Missile.constants[22]] = (byte)Missile.constants[10];
        frameDeltas[Missile.constants[18]] = (byte)Missile.constants[2];
        frameDeltas[Missile.constants[15]] = (byte)Missile.constants[3];
        frameDeltas[Missile.constants[35]] = (byte)Missile.constants[2];
        frameDeltas[Missile.constants[52]] = (byte)Missile.constants[10];
        frameDeltas[Missile.constants[53]] = (byte)Missile.constants[2];
        frameDeltas[Missile.constants[28]] = (byte)Missile.constants[3];
        frameDeltas[Missile.constants[54]] = (byte)Missile.constants[2];
        frameDeltas[Missile.constants[55]] = (byte)Missile.constants[10];
        frameDeltas[Missile.constants[45]] = (byte)Missile.constants[2];
        frameDeltas[Missile.constants[56]] = (byte)Missile.constants[3];
        Missile.frameDeltas = frameDeltas;
        // Maps a sector index from 0 to 15 to spriteId. For example, sector 3 gives 7 and sector
        // 15 gives 1.
        final int[] frameMap = new int[Missile.constants[15]];
        frameMap[Missile.constants[3]] = Missile.constants[3];
        frameMap[Missile.constants[2]] = Missile.constants[3];
        frameMap[Missile.constants[10]] = Missile.constants[3];
        frameMap[Missile.constants[5]] = Missile.constants[23];
        frameMap[Missile.constants[14]] = Missile.constants[48];
        frameMap[Missile.constants[12]] = Missile.constants[48];
        frameMap[Missile.constants[48]] = Missile.constants[48];
        frameMap[Missile.constants[23]] = Missile.constants[10];
        frameMap[Missile.constants[30]] = Missile.constants[10];
        frameMap[Missile.constants[49]] = Missile.constants[5];
        frameMap[Missile.constants[0]] = Missile.constants[5];
        frameMap[Missile.constants[50]] = Missile.constants[14];
        frameMap[Missile.constants[32]] = Missile.constants[12];
        frameMap[Missile.constants[51]] = Missile.constants[12];
        frameMap[Missile.constants[22]] = Missile.constants[12];
        frameMap[Missile.constants[18]] = Missile.constants[2];
        Missile.frameMap = frameMap;
        // Angle boundaries of the direction sectors.
        final int[] stepTable = new int[Missile.constants[52]];
        // 18 ascending bounds. The last is 370, so the final sector runs past 360.
        stepTable[Missile.constants[3]] = Missile.constants[3];
        stepTable[Missile.constants[2]] = Missile.constants[18];
        stepTable[Missile.constants[10]] = Missile.constants[57];
        stepTable[Missile.constants[5]] = Missile.constants[58];
        stepTable[Missile.constants[14]] = Missile.constants[59];
        stepTable[Missile.constants[12]] = Missile.constants[60];
        stepTable[Missile.constants[48]] = Missile.constants[61];
        stepTable[Missile.constants[23]] = Missile.constants[62];
        stepTable[Missile.constants[30]] = Missile.constants[63];
        stepTable[Missile.constants[49]] = Missile.constants[64];
        stepTable[Missile.constants[0]] = Missile.constants[65];
        stepTable[Missile.constants[50]] = Missile.constants[66];
        stepTable[Missile.constants[32]] = Missile.constants[67];
        stepTable[Missile.constants[51]] = Missile.constants[68];
        stepTable[Missile.constants[22]] = Missile.constants[69];
        stepTable[Missile.constants[18]] = Missile.constants[70];
        stepTable[Missile.constants[15]] = Missile.constants[71];
        stepTable[Missile.constants[35]] = Missile.constants[72];
        Missile.stepTable = stepTable;
    }
}
