public final class ByteTables extends SpriteList {
    // === Fields ===
    private byte mode;
    private Char target;
    private ByteTables leader;
    public Char destination;
    private Char homeTarget;
    private NamedPosition animation;

    /**
     * Shared by all instances and indexed by typeIndex.
     */
    public static LevelData[] frames;
    private static byte[][] rowsC;
    private static byte[][] rowsB;

    public boolean active;
    public boolean finished;

    public int posX;
    public int posY;
    public int facing = ByteTables.constants[0];

    public static SyncVector entities;
    public int mode2;
    public int airTime;
    private int delay;
    public int counter;
    public int level;
    private short effectId;
    private byte animId;
    private static int[] constants;
    public short kind;
    private int drift;
    private int phase2;
    private long actionCode;
    public int typeIndex;
    private int frameIndex;

    // === Static Methods ===
    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isNotPositive(int value) {
        return value <= 0;
    }

    // === Public Methods ===
    public final LevelData currentFrame() {
        // typeIndex must be a valid index into the shared frames table, or this throws.
        return frames[typeIndex];
    }

    /**
     * mode selects which effect kind updateMovement spawns on arrival, and effectId is the effect
     * it passes.
     */
    public final void configure(short effectId, byte animId, byte mode) {
        this.effectId = effectId;
        this.animId = animId;
        this.mode = mode;
    }

    public final int getLevel() {
        // Levels not above constants[0], and unmatched levels, fall through to constants[142].
        if (isGreater(this.level, ByteTables.constants[0])) {
            if (isEqual(this.level, ByteTables.constants[18])) {
                return ByteTables.constants[140];
            }
            if (isEqual(this.level, ByteTables.constants[12])) {
                return ByteTables.constants[141];
            }
        }
        return ByteTables.constants[142];
    }

    public final void reportStatus() {
        if (isEqual(this.typeIndex, ByteTables.constants[64])) {
            TimedEffect.spawnAtTarget(ByteTables.constants[96], Char.getInstance(), ByteTables.constants[0]);
        } else if (isEqual(this.typeIndex, ByteTables.constants[61])) {
            TimedEffect.spawnAtTarget(ByteTables.constants[62], Char.getInstance(), ByteTables.constants[0]);
        } else if (isEqual(this.typeIndex, ByteTables.constants[68])) {
            TimedEffect.spawnAtTarget(ByteTables.constants[70], Char.getInstance(), ByteTables.constants[0]);
        } else if (isEqual(this.typeIndex, ByteTables.constants[71])) {
            TimedEffect.spawnAtTarget(ByteTables.constants[72], Char.getInstance(), ByteTables.constants[0]);
        } else if (isNotEqual(this.typeIndex, ByteTables.constants[73]) && isNotEqual(this.typeIndex, ByteTables.constants[74])) {
            if (!isNotEqual(this.typeIndex, ByteTables.constants[75]) || isEqual(this.typeIndex, ByteTables.constants[76])) {
                TimedEffect.spawnAtTarget(ByteTables.constants[104], Char.getInstance(), ByteTables.constants[0]);
            } else if (!isNotEqual(this.typeIndex, ByteTables.constants[77]) || isEqual(this.typeIndex, ByteTables.constants[78])) {
                TimedEffect.spawnAtTarget(ByteTables.constants[104], Char.getInstance(), ByteTables.constants[0]);
            } else if (isEqual(this.typeIndex, ByteTables.constants[79])) {
                TimedEffect.spawnAtTarget(ByteTables.constants[99], Char.getInstance(), ByteTables.constants[0]);
            } else if (!isNotEqual(this.typeIndex, ByteTables.constants[81]) || isEqual(this.typeIndex, ByteTables.constants[82])) {
                // These branches spawn at homeTarget rather than at Char.getInstance().
                TimedEffect.spawnAtTarget(ByteTables.constants[103], this.homeTarget, ByteTables.constants[0]);
            } else if (isEqual(this.typeIndex, ByteTables.constants[55])) {
                TimedEffect.spawnAtTarget(ByteTables.constants[144], this.homeTarget, ByteTables.constants[0]);
            } else if (isEqual(this.typeIndex, ByteTables.constants[55])) {
                TimedEffect.spawnAtTarget(ByteTables.constants[145], this.homeTarget, ByteTables.constants[0]);
            }
        } else {
            TimedEffect.spawnAtTarget(ByteTables.constants[105], Char.getInstance(), ByteTables.constants[18]);
        }
    }

    // Moves part of the way toward the followed leader or target; on arrival spawns the effect and stops following.
    private void updateMovement() {
        int dx;
        int dy;
        // The leader is handled before the target. When both are set, one call steps toward each
        // in turn, so the two moves add up.
        if (isNotNull6(this.leader)) {
            if (isNonZero4(this.active ? 1 : 0)) {
                this.mode2 = ByteTables.constants[12];
            } else {
                dx = this.leader.posX - this.posX;
                dy = this.leader.posY - this.posY;
                // Moves by a fixed fraction of the remaining gap on each call, so the approach
                // slows as it closes. Integer division truncates, so once the gap is smaller in
                // magnitude than the divisor this step is zero and only the distance test below
                // ends the follow.
                this.posX += dx / ByteTables.constants[45];
                this.posY += dy / ByteTables.constants[45];
                this.facing = isAtLeast(this.posX, this.leader.posX)
                        ? ByteTables.constants[1]
                        : ByteTables.constants[0];
                // The follow ends when the leader's mode2 matches either value, or when both axes
                // are within the threshold. && binds tighter than ||, so the distance test needs
                // both axes close.
                if (!isNotEqual(this.leader.mode2, ByteTables.constants[0])
                        || !isNonZero4(this.leader.mode2)
                        || isLess(MathUtil.abs(dx), ByteTables.constants[52])
                        && isLess(MathUtil.abs(dy), ByteTables.constants[52])) {
                    // A nonzero mode spawns an AutoEffect only when mode equals constants[0] and
                    // effectId is non-negative. Otherwise nothing spawns, but the leader is still
                    // cleared.
                    if (!isZero5(this.mode)) {
                        if (isEqual(this.mode, ByteTables.constants[0]) && isNonNegative(this.effectId)) {
                            AutoEffect.spawn(
                                    this.effectId,
                                    this.leader.posX,
                                    this.leader.posY,
                                    (byte) ByteTables.constants[0],
                                    (short) ByteTables.constants[2],
                                    isZero5(this.facing) ? ByteTables.constants[2] : ByteTables.constants[0]
                            );
                        }
                    } else {
                        // Mode zero uses a TimedEffect, and an effectId equal to constants[2] is
                        // swapped for constants[143].
                        TimedEffect.spawn(
                                isEqual(this.effectId, ByteTables.constants[2])
                                        ? ByteTables.constants[143]
                                        : this.effectId,
                                this.leader.posX, this.leader.posY,
                                isZero5(this.facing) ? ByteTables.constants[2] : ByteTables.constants[0]
                        );
                    }

                    // Clearing the leader ends the follow, so the arrival effect spawns once and
                    // not on every later call.
                    this.leader = null;
                }
            }
        }

        if (isNotNull6(this.target)) {
            // While active, only mode2 is set. The leader branch above falls through to here, and
            // this return ends the call before any target movement.
            if (isNonZero4(this.active ? 1 : 0)) {
                this.mode2 = ByteTables.constants[12];
                return;
            }

            dx = this.target.posX - this.posX;
            dy = this.target.posY - this.posY;
            this.posX += dx / ByteTables.constants[45];
            this.posY += dy / ByteTables.constants[45];
            this.facing = isAtLeast(this.posX, this.target.posX)
                    ? ByteTables.constants[1]
                    : ByteTables.constants[0];
            if (!isNotEqual(this.target.animState2, ByteTables.constants[17])
                    || !isNotEqual(this.target.animState2, ByteTables.constants[139])
                    || isLess(MathUtil.abs(dx), ByteTables.constants[52])
                    && isLess(MathUtil.abs(dy), ByteTables.constants[52])) {
                if (!isZero5(this.mode)) {
                    if (isEqual(this.mode, ByteTables.constants[0]) && isNonNegative(this.effectId)) {
                        AutoEffect.spawn(
                                this.effectId,
                                this.target.posX,
                                this.target.posY,
                                (byte) ByteTables.constants[0],
                                (short) ByteTables.constants[2],
                                isZero5(this.facing) ? ByteTables.constants[2] : ByteTables.constants[0]
                        );
                    }
                } else {
                    TimedEffect.spawn(
                            isEqual(this.effectId, ByteTables.constants[2])
                                    ? ByteTables.constants[143]
                                    : this.effectId,
                            this.target.posX, this.target.posY,
                            isZero5(this.facing) ? ByteTables.constants[2] : ByteTables.constants[0]
                    );
                }

                // Clearing the target ends the follow, so the arrival effect spawns once.
                this.target = null;
            }
        }
    }

    public final void reset() {
        this.airTime = ByteTables.constants[1];
        // Records the reset time in milliseconds.
        this.actionCode = System.currentTimeMillis();
        if (isNotNull6(this.destination)) {
            this.finished = ByteTables.constants[0] != 0;
        } else {
            this.finished = ByteTables.constants[0] != 0;
            this.airTime = ByteTables.constants[1];
            this.mode2 = ByteTables.constants[0];
            this.phase2 = ByteTables.constants[112];
            // drift takes the sign opposite to facing, scaled by a left shift of constants[18]
            // bits.
            this.drift = -this.facing << ByteTables.constants[18];
            this.delay = ByteTables.constants[1];
        }
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isSame(Object a, Object b) {
        return a == b;
    }

    private static int compareLong(long a, long b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    public static ByteTables findActive(int kind) {
        // Scans downward, so among matches the one at the highest index is returned. Null entries
        // are skipped, and null is returned when no inactive entry has this kind.
        for (int i = GameScene.tableList.size() - ByteTables.constants[0]; isNonNegative(i); --i) {
            // The cast assumes every tableList element is a ByteTables; any other type throws
            // ClassCastException.
            ByteTables entity = (ByteTables) GameScene.tableList.elementAt(i);
            if (isNotNull6(entity) && isEqual(entity.kind, kind) && isZero5(entity.active ? 1 : 0)) {
                return entity;
            }
        }

        return null;
    }

    public final boolean isBlocked() {
        if (isLess(this.posX, GameScene.minX)) {
            // Being outside the scene bounds counts as blocked; the lower edge allows an extra
            // margin of constants[98].
            return ByteTables.constants[1] != 0;
        } else if (isGreater(this.posX, GameScene.minX + GameScene.width)) {
            return ByteTables.constants[1] != 0;
        } else if (isLess(this.posY, GameScene.minY)) {
            return ByteTables.constants[1] != 0;
        } else if (isGreater(
                this.posY,
                GameScene.minY + GameScene.height + ByteTables.constants[98]
        )) {
            return ByteTables.constants[1] != 0;
        } else if (isNull(frames[this.typeIndex])) {
            return ByteTables.constants[1] != 0;
        } else {
            if (isZero5(this.active ? 1 : 0)) {
                // This bound check must come before the icon lookup below, or an out-of-range
                // frameIndex would throw instead of reporting blocked.
                if (isAtLeast(
                        this.frameIndex,
                        frames[this.typeIndex].icons.length
                )) {
                    return ByteTables.constants[1] != 0;
                }

                if (isNull(frames[this.typeIndex].icons[this.frameIndex])) {
                    return ByteTables.constants[1] != 0;
                }

                if (isNotEqual(this.typeIndex, ByteTables.constants[4])
                        && isNotEqual(this.typeIndex, ByteTables.constants[5])
                        && isNotEqual(this.typeIndex, ByteTables.constants[7])) {
                    if (isEqual(this.typeIndex, ByteTables.constants[21])) {
                        if (!isNotEqual(this.frameIndex, ByteTables.constants[0])
                                || isZero5(this.frameIndex)) {
                            return ByteTables.constants[1] != 0;
                        }
                    }
                } else if (isEqual(this.mode2, ByteTables.constants[8])) {
                    return ByteTables.constants[1] != 0;
                }
            }

            // Once the frame checks pass, the result depends only on whether mode2 is nonzero.
            if (isNonZero4(this.mode2)) {
                return ByteTables.constants[0] != 0;
            } else {
                return ByteTables.constants[1] != 0;
            }
        }
    }

    /**
     * Passing null stops following the target.
     */
    public final void setTarget(Char target) {
        this.target = target;
    }
}
