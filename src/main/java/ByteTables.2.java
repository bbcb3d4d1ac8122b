/**
 * Per-tick behaviour of a sprite driven by the mode2 state machine. All numeric values, including
 * thresholds, poses and next modes, come from the static constants table.
 */
public final class ByteTables extends SpriteList {
    private static byte[][] altFrames;
    private static byte[][] animTable;

    private static int[] constants;
    public static LevelData[] frames;
    private NamedPosition animation;
    public int offsetY;
    public int typeIndex;
    private short effectId;
    /**
     * phase2 is reused by each mode. In cases 1 and 6 it is the vertical speed. In cases 2 and 4
     * it counts ticks. In case 3 it is zero while approaching the target and constants[0] while
     * resolving or going home.
     */
    private int phase2;
    public boolean active;
    public int mode2;
    /**
     * A millisecond timestamp. Case 1 leaves its mode once more than 1200 ms have passed since it.
     */
    private long lastActionTime;
    private long actionCode;
    private Char target;
    private SyncVector currentTile;
    private ByteTables leader;
    private byte mode;
    private int cooldown;
    /**
     * The icon shown. While active is false it must index a non-null entry of the type's icons, or
     * update does nothing.
     */
    private int frameIndex;
    /**
     * This value is static, so one cooldown length applies to every instance.
     */
    private static long cooldownMillis;
    public boolean active2;
    /**
     * Expiry counter. Non-positive forces mode constants[0] and allows removal of a hidden sprite.
     */
    public int airTime;
    public short jitter;
    public short damage;
    public int lives;
    private int animIndex;
    private byte animId;
    /**
     * Receives damage and effects. Cleared after the deferred hit at the top of update.
     */
    private Char homeTarget;
    public boolean attacking;
    public boolean canMove;
    public int posX;
    public int posY;
    /**
     * This initializer reads the static constants table, so constants must be filled before the
     * first instance is created, or construction throws NullPointerException.
     */
    public int facing = constants[0];
    /**
     * Cursor into a tiles or data row. Each mode wraps it against the row it reads.
     */
    private int frame;
    /**
     * drift is the horizontal speed while falling in case 1. During the case 3 approach it becomes
     * a tick counter, and the attack is forced once it passes constants[54].
     */
    private int drift;
    /**
     * Ticks left before another tile bounce is allowed.
     */
    private int delay;
    public boolean airborne;
    private boolean hidden;
    public boolean enabledB;
    public int counter;
    public int targetY;
    /**
     * Home position used by the leash and the return. targetY is also the landing height in case
     * 6.
     */
    public int homeX;
    public boolean blocked;
    public static SyncVector entities;
    public static Char defaultTarget;
    public int height;
    public short kind;

    public final void update() {
        // Bail out unless the type's LevelData and its icons exist, and mode2 is non-zero. When
        // active is false, frameIndex must also be a valid icons index with a non-null entry.
        // frames[typeIndex] is read before any null check, so typeIndex must already be a valid
        // index into frames.
        if (!(notNull(frames[typeIndex]) && notNull(frames[typeIndex].icons)
                && (!isZero(active ? 1 : 0) || isLess(frameIndex, frames[typeIndex].icons.length)
                        && notNull(frames[typeIndex].icons[frameIndex]))
                && isNonZero(mode2))) {
            return;
        }
        // !notEqual means equal. Types constants[3] and constants[4] (and constants[5]) with no
        // homeTarget are moved to mode constants[8].
        if (isNull(homeTarget)
                && (!notEqual(typeIndex, constants[3]) || !notEqual(typeIndex, constants[4]) || isEqual(typeIndex, constants[5]))) {
            mode2 = constants[8];
        }
        // Types with non-zero flags cannot update until currentTile is set. In case 3 the same
        // flags value serves as the leash radius around homeX.
        if (isNull(currentTile) && !isZero(frames[typeIndex].flags)) {
            return;
        }
        // A hit stored for homeTarget, marked by canMove, is delivered once mode2 leaves
        // constants[12]. homeTarget is cleared at once so the same hit cannot be applied on a
        // later tick.
        if (notEqual(mode2, constants[12]) && isNonZero(canMove ? 1 : 0)) {
            if (notNull(homeTarget)) {
                homeTarget.applyDamage(lives, offsetY, active, currentFrame().offset);
                homeTarget = null;
            }
            canMove = constants[1] != 0;
        }
        // Once airTime has run out, mode constants[0] is forced, unless jitter equals
        // constants[2].
        if (isNonPositive(airTime) && notEqual(jitter, constants[2])) {
            mode2 = constants[0];
        }
        // mode2 selects the behaviour for this tick. It is set from entries of constants, so any
        // entry written to mode2 has to equal one of the case labels 1 to 9 here. Any other value
        // falls to default, and the sprite does nothing but updateMovement and the cleanup at the
        // end.
        switch (mode2) {
            case 1:
                attacking = constants[1] != 0;
                blocked = constants[1] != 0;
                active2 = constants[1] != 0;
                airborne = constants[1] != 0;
                enabledB = constants[1] != 0;

                // Types constants[13] and constants[14] do not fall. They only wait out the 1200
                // ms timer further down.
                if (notEqual(typeIndex, constants[13]) && notEqual(typeIndex, constants[14])) {
                    // The speed grows by constants[0] each tick before it is added, so position
                    // moves quadratically. With an increment of k, three ticks move posY by k + 2k
                    // + 3k = 6k.
                    phase2 += constants[0];
                    posY += phase2;
                    // defaultTarget takes priority over Char.getInstance(). If defaultTarget is
                    // set but has no animTrack, drift is left unchanged and the instance is not
                    // consulted.
                    if (notNull(defaultTarget)) {
                        if (notNull(defaultTarget.animTrack)) {
                            if (isGreater(defaultTarget.animTrack.animator.speed, constants[15])) {
                                // While the reference animator runs faster than constants[15],
                                // drift is pushed further on every constants[16]th frame. It is
                                // increased by constants[17] when above constants[0] and decreased
                                // when below constants[2]. Values between those bounds are never
                                // changed.
                                if (isZero(Game.frameCounter % constants[16])) {
                                    if (isGreater(drift, constants[0])) {
                                        drift += constants[17];
                                    } else if (isLess(drift, constants[2])) {
                                        drift -= constants[17];
                                    }
                                }
                            } else {
                                // At lower speed, drift moves back toward the band by constants[0]
                                // on every constants[18]th frame. Both moduli must be non-zero or
                                // % throws ArithmeticException.
                                if (isZero(Game.frameCounter % constants[18])) {
                                    if (isGreater(drift, constants[0])) {
                                        drift -= constants[0];
                                    } else if (isLess(drift, constants[2])) {
                                        drift += constants[0];
                                    }
                                }
                            }
                        }
                    } else if (notNull(Char.getInstance()) && notNull(Char.getInstance().animTrack)) {
                        if (isGreater(Char.getInstance().animTrack.animator.speed, constants[15])) {
                            if (isZero(Game.frameCounter % constants[16])) {
                                if (isGreater(drift, constants[0])) {
                                    drift += constants[17];
                                } else if (isLess(drift, constants[2])) {
                                    drift -= constants[17];
                                }
                            }
                        } else {
                            if (isZero(Game.frameCounter % constants[18])) {
                                if (isGreater(drift, constants[0])) {
                                    drift -= constants[0];
                                } else if (isLess(drift, constants[2])) {
                                    drift += constants[0];
                                }
                            }
                        }
                    }
                    posX += drift;
                    // The falling pose depends on the type. The fallback for types not listed
                    // alternates on active: constants[43] when active, constants[18] otherwise.
                    frameIndex = notEqual(typeIndex, constants[19]) && notEqual(typeIndex, constants[20])
                            ? (notEqual(typeIndex, constants[3]) && notEqual(typeIndex, constants[21])
                                    && notEqual(typeIndex, constants[6]) && notEqual(typeIndex, constants[4])
                                    && notEqual(typeIndex, constants[22]) && notEqual(typeIndex, constants[23])
                                    ? (notEqual(typeIndex, constants[24]) && notEqual(typeIndex, constants[25])
                                            && notEqual(typeIndex, constants[26]) && notEqual(typeIndex, constants[27])
                                            && notEqual(typeIndex, constants[28]) && notEqual(typeIndex, constants[29])
                                            && notEqual(typeIndex, constants[30])
                                            ? (notEqual(typeIndex, constants[31]) && notEqual(typeIndex, constants[32])
                                                    ? (isEqual(typeIndex, constants[5]) ? constants[8]
                                                            : (notEqual(typeIndex, constants[33]) && notEqual(typeIndex, constants[34])
                                                                    && notEqual(typeIndex, constants[35]) && notEqual(typeIndex, constants[36])
                                                                    && notEqual(typeIndex, constants[37]) && notEqual(typeIndex, constants[38])
                                                                    && notEqual(typeIndex, constants[39])
                                                                    ? (isEqual(typeIndex, constants[40]) ? constants[16]
                                                                            : (isEqual(typeIndex, constants[41]) ? constants[17]
                                                                                    : (isEqual(typeIndex, constants[42]) ? constants[43]
                                                                                            : (isNonZero(active ? 1 : 0) ? constants[43] : constants[18]))))
                                                                    : constants[12]))
                                                    : constants[44])
                                            : constants[45])
                                    : constants[46])
                            : constants[44];
                    // The world bounds are scaled by constants[47] to match the units of posX and
                    // posY. There is no lower bound on posY.
                    if (isAtMost(posY, World.maxY * constants[47]) && isAtLeast(posX, World.minX * constants[47])
                            && !isGreater(posX, World.maxX * constants[47])) {
                        // A bounce happens only when the tile has every bit of the constants[18]
                        // mask set and delay has expired. delay then blocks another bounce while
                        // the sprite is still inside the same tile.
                        if (isZero(delay) && isEqual(TileMap.tileAt(posX, posY) & constants[18], constants[18])) {
                            // Above constants[45] the speed is replaced by constants[48];
                            // otherwise it is reversed.
                            phase2 = isGreater(phase2, constants[45]) ? constants[48] : -phase2;
                            delay = constants[49];
                        }
                        if (isPositive(delay)) {
                            delay -= constants[0];
                        }
                        break;
                    }
                    // left the world bounds: reset and respawn
                    phase2 = constants[1];
                    drift = constants[1];
                    posX = posY = constants[1];
                    // airTime restarts from the current frame's index, which restarts the expiry
                    // check at the end of update.
                    airTime = currentFrame().index;
                    mode2 = constants[1];
                    if (isLess(typeIndex, constants[3])) {
                        frameIndex = constants[1];
                    } else {
                        // Java's % keeps the sign of the dividend, so step is a valid index only
                        // while Game.frameCounter is non-negative. The row index typeIndex -
                        // constants[3] is valid only because the branch requires typeIndex >=
                        // constants[3].
                        int step = Game.frameCounter % animTable[typeIndex - constants[3]].length;
                        frameIndex = animTable[typeIndex - constants[3]][step];
                    }
                    cooldown = constants[1];
                    // Returning here skips updateMovement, the removal check and removeExpired for
                    // this tick.
                    return;
                }
                // A positive compare means more than 1200 ms have passed since lastActionTime.
                if (isPositive(compareLongs(System.currentTimeMillis() - lastActionTime, 1200L))) {
                    mode2 = constants[1];
                }
                break;

            case 2:
                cooldown = constants[1];
                // Levels 0 to 3 share one idle pose, and levels 4 and 5 use frame data. Any other
                // level only resets cooldown.
                switch (frames[typeIndex].level) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        frameIndex = notEqual(typeIndex, constants[19]) && notEqual(typeIndex, constants[20])
                                ? (notEqual(typeIndex, constants[31]) && notEqual(typeIndex, constants[5])
                                        && notEqual(typeIndex, constants[21]) && notEqual(typeIndex, constants[6])
                                        && notEqual(typeIndex, constants[4]) && notEqual(typeIndex, constants[22])
                                        && notEqual(typeIndex, constants[25]) && notEqual(typeIndex, constants[26])
                                        && notEqual(typeIndex, constants[32]) && notEqual(typeIndex, constants[27])
                                        ? (notEqual(typeIndex, constants[3]) && notEqual(typeIndex, constants[4])
                                                ? (isEqual(typeIndex, constants[42]) ? constants[45] : constants[1])
                                                : constants[44])
                                        : constants[0])
                                : constants[0];
                        phase2 += constants[0];
                        // The wait is constants[43] plus jitter % constants[43] ticks, and the
                        // time gate must also have passed. With a divisor of 10, jitter 23 waits
                        // 13 ticks and jitter -23 waits 7, because the remainder of a negative
                        // short is negative.
                        if (isGreater(phase2, constants[43] + jitter % constants[43])
                                && isNonNegative(compareLongs(System.currentTimeMillis() - (actionCode + cooldownMillis), 0L))) {
                            mode2 = constants[17];
                        }
                        // Active sprites ignore the pose chosen above and alternate frames with
                        // the frame counter.
                        if (isNonZero(active ? 1 : 0)) {
                            frameIndex = isGreater(Game.frameCounter % constants[50], constants[0]) ? constants[1] : constants[0];
                        }
                        break;

                    case 4:
                    case 5:
                        if (isZero(active ? 1 : 0)) {
                            if (isLess(typeIndex, constants[3])) {
                                frameIndex = isGreater(Game.frameCounter % constants[45], constants[0]) ? constants[1] : constants[0];
                            } else {
                                frameIndex = pickFrame(Game.frameCounter);
                            }
                        } else {
                            // frame must stay within data. Case 5 wraps it there, but this path
                            // does not check it.
                            frameIndex = frames[typeIndex].data[frame];
                        }
                        phase2 += constants[0];
                        // The threshold is jitter % constants[12], so a negative jitter ends the
                        // wait after one tick.
                        if (isGreater(phase2, jitter % constants[12])) {
                            mode2 = constants[17];
                        }
                        break;

                    default:
                        break;
                }
                break;

            case 3:
                // A sprite with no leader and no target attacks homeTarget itself. A negative
                // effectId means a melee or missile attack, and a non-negative one means a spawned
                // effect. With a leader or target, it only runs updateMotion.
                if (isNull(leader) && isNull(target)) {
                    if (isNegative(effectId)) {
                        // Pre-attack pose, chosen by type.
                        frameIndex = notEqual(typeIndex, constants[19]) && notEqual(typeIndex, constants[20])
                                ? (notEqual(typeIndex, constants[21]) && notEqual(typeIndex, constants[6])
                                        && notEqual(typeIndex, constants[4])
                                        ? (isEqual(typeIndex, constants[5]) ? constants[46]
                                                : (notEqual(typeIndex, constants[22]) && notEqual(typeIndex, constants[25])
                                                        && notEqual(typeIndex, constants[26]) && notEqual(typeIndex, constants[32])
                                                        && notEqual(typeIndex, constants[31]) && notEqual(typeIndex, constants[28])
                                                        && notEqual(typeIndex, constants[29]) && notEqual(typeIndex, constants[30])
                                                        && notEqual(typeIndex, constants[7])
                                                        ? (isEqual(typeIndex, constants[41]) ? constants[45]
                                                                : (notEqual(typeIndex, constants[40]) && notEqual(typeIndex, constants[3])
                                                                        && notEqual(typeIndex, constants[5]) && notEqual(typeIndex, constants[21])
                                                                        && notEqual(typeIndex, constants[4]) && notEqual(typeIndex, constants[42])
                                                                        ? (isGreater(Game.frameCounter % constants[45], constants[0])
                                                                                ? (isEqual(frames[typeIndex].level, constants[17]) ? constants[12] : constants[1])
                                                                                : constants[0])
                                                                        : selectConstant(Game.frameCounter)))
                                                        : constants[12]))
                                        : constants[44])
                                : constants[44];
                        // phase2 zero is the approach. After the attack it holds constants[0] and
                        // the sprite heads home. Any other value leaves this block idle for the
                        // tick.
                        if (isZero(phase2)) {
                            int aimX = constants[1];
                            int aimY = constants[1];
                            // animIndex selects the aim: zero aims at homeTarget and constants[0]
                            // at animation. Any other value keeps the aim at constants[1] on both
                            // axes.
                            if (isZero(animIndex)) {
                                aimX = homeTarget.posX;
                                aimY = homeTarget.posY;
                            } else if (isEqual(animIndex, constants[0])) {
                                aimX = animation.posX;
                                aimY = animation.posY;
                            }

                            // Close horizontally, or level zero: switch to the close-range pose.
                            if (!isAtLeast(MathUtil.abs(aimX - posX), constants[47])
                                    || !isAtLeast(MathUtil.abs(aimX - posX), constants[17]) || isZero(frames[typeIndex].level)) {
                                frameIndex = notEqual(typeIndex, constants[3]) && notEqual(typeIndex, constants[21])
                                        && notEqual(typeIndex, constants[6]) && notEqual(typeIndex, constants[4])
                                        ? (isEqual(typeIndex, constants[5]) ? constants[46]
                                                : (notEqual(typeIndex, constants[22]) && notEqual(typeIndex, constants[25])
                                                        && notEqual(typeIndex, constants[26]) && notEqual(typeIndex, constants[32])
                                                        && notEqual(typeIndex, constants[31]) && notEqual(typeIndex, constants[7])
                                                        ? (!notEqual(typeIndex, constants[40]) || !notEqual(typeIndex, constants[3])
                                                                || !notEqual(typeIndex, constants[4]) || isEqual(typeIndex, constants[42])
                                                                ? selectConstant(Game.frameCounter)
                                                                : (isEqual(frames[typeIndex].icons.length, constants[12]) ? constants[1] : constants[12]))
                                                        : constants[12]))
                                        : constants[44];
                            }

                            // Active sprites close to the aim use the last icon, or constants[1]
                            // when icons has exactly constants[12] entries.
                            if (isNonZero(active ? 1 : 0) && (!isAtLeast(MathUtil.abs(aimX - posX), constants[51])
                                    || !isAtLeast(MathUtil.abs(aimX - posX), constants[43]) || isZero(frames[typeIndex].level))) {
                                frameIndex = isEqual(frames[typeIndex].icons.length, constants[12]) ? constants[1] : constants[12];
                            }

                            // frame advances one step per tick. It uses tiles row constants[0]
                            // when far on both axes and row constants[1] otherwise. Each row wraps
                            // against its own length before it is read, so the index is always in
                            // range.
                            if (isNonZero(active ? 1 : 0)) {
                                frame += constants[0];
                                if (isAtLeast(MathUtil.abs(aimX - posX), constants[51])
                                        && isAtLeast(MathUtil.abs(aimY - posY), constants[43])) {
                                    if (isAtLeast(frame, frames[typeIndex].tiles[constants[0]].length)) {
                                        frame = constants[1];
                                    }
                                    frameIndex = frames[typeIndex].tiles[constants[0]][frame];
                                } else {
                                    if (isAtLeast(frame, frames[typeIndex].tiles[constants[1]].length)) {
                                        frame = constants[1];
                                    }
                                    frameIndex = frames[typeIndex].tiles[constants[1]][frame];
                                }
                            }

                            // Reaching any of these poses ends the approach.
                            if (!notEqual(frameIndex, constants[12]) || !notEqual(frameIndex, constants[44])
                                    || isEqual(frameIndex, constants[46])) {
                                phase2 = constants[0];
                            }

                            // Each tick closes 1/constants[12] of the horizontal gap. Integer
                            // division truncates toward zero, so with a divisor of 4 a gap of 10
                            // moves 2 and a gap of 3 moves nothing.
                            if (isNonZero(frames[typeIndex].level) && isZero(blocked ? 1 : 0) && isNonZero(airborne ? 1 : 0)
                                    && isNonZero(enabledB ? 1 : 0)) {
                                posX += (aimX - posX) / constants[12];
                            }

                            // Leash: moving more than flags away from homeX ends the approach in
                            // either direction.
                            if (isGreater(posX, homeX + frames[typeIndex].flags)) {
                                phase2 = constants[0];
                            }

                            if (isLess(posX, homeX - frames[typeIndex].flags)) {
                                phase2 = constants[0];
                            }

                            // Only levels constants[45] and constants[17] follow the aim
                            // vertically.
                            if ((!notEqual(frames[typeIndex].level, constants[45]) || isEqual(frames[typeIndex].level, constants[17]))
                                    && isZero(blocked ? 1 : 0)) {
                                posY += (aimY - posY) / constants[52];
                            }

                            drift += constants[0];
                            // Because && binds tighter than ||, the attack resolves when any one
                            // group holds. The groups are: active and close within
                            // constants[51]/constants[53]; close within constants[54] on both
                            // axes; drift above constants[54], which acts as a tick timeout;
                            // phase2 already set by the leash or a frame check above; or the frame
                            // sitting constants[18] before the end of tiles row constants[1] with
                            // offset constants[55] or constants[56].
                            if (isNonZero(active ? 1 : 0) && isLess(MathUtil.abs(aimX - posX), constants[51])
                                    && !isAtLeast(MathUtil.abs(aimY - posY), constants[53])
                                    || isLess(MathUtil.abs(aimX - posX), constants[54])
                                    && !isAtLeast(MathUtil.abs(aimY - posY), constants[54])
                                    || !isAtMost(drift, constants[54]) || !notEqual(phase2, constants[0])
                                    || notNull(frames) && notNull(frames[typeIndex].tiles)
                                    && isEqual(frame, frames[typeIndex].tiles[constants[1]].length - constants[18])
                                    && (!notEqual(currentFrame().offset, constants[55]) || isEqual(currentFrame().offset, constants[56]))) {
                                // phase2 is set first so the attack resolves once. The next tick
                                // takes the return-home branch.
                                phase2 = constants[0];
                                if (isZero(animIndex)) {
                                    // Melee hit: damage is applied immediately, and the offset of
                                    // the current frame then picks only the visual effect.
                                    if (isNonZero(active ? 1 : 0) && isLess(MathUtil.abs(aimX - posX), constants[51])
                                            && isLess(MathUtil.abs(aimY - posY), constants[53])) {
                                        homeTarget.applyDamage(lives, offsetY, active, currentFrame().offset);
                                        canMove = constants[1] != 0;
                                        // For each offset, the effect is mirrored with variant
                                        // constants[2] when the target is not to the right of the
                                        // sprite.
                                        if (isEqual(currentFrame().offset, constants[20])) {
                                            if (isGreater(homeTarget.posX, posX)) {
                                                TimedEffect.spawn(constants[57], posX, posY, constants[0]);
                                            } else {
                                                TimedEffect.spawnWithVariant(constants[57], posX, posY, constants[0], (byte) constants[2]);
                                            }
                                        } else if (isEqual(currentFrame().offset, constants[19])) {
                                            if (isGreater(homeTarget.posX, posX)) {
                                                TimedEffect.spawn(constants[58], posX, posY, constants[0]);
                                            } else {
                                                TimedEffect.spawnWithVariant(constants[58], posX, posY, constants[0], (byte) constants[2]);
                                            }
                                        } else if (isEqual(currentFrame().offset, constants[59])) {
                                            TimedEffect.spawnAtTarget(constants[60], homeTarget, constants[12]);
                                        } else if (isEqual(currentFrame().offset, constants[61])) {
                                            // The screen is shaken only when the target is the
                                            // player instance.
                                            if (isSame(homeTarget, Char.getInstance())) {
                                                World.scrollX = constants[0];
                                            }
                                            World.scrollY = constants[1];
                                            TimedEffect.spawn(constants[62], homeTarget.posX, targetY + TileMap.groundOffset, constants[18]);
                                            TimedEffect.spawn(constants[62], homeTarget.posX - constants[63], targetY + TileMap.groundOffset, constants[18]);
                                            TimedEffect.spawn(constants[62], homeTarget.posX + constants[63], targetY + TileMap.groundOffset, constants[18]);
                                        } else if (isEqual(currentFrame().offset, constants[64])) {
                                            if (isSame(homeTarget, Char.getInstance())) {
                                                World.scrollX = constants[0];
                                                World.scrollY = constants[1];
                                            }
                                            if (isGreater(homeTarget.posX, posX)) {
                                                TimedEffect.spawn(constants[65], posX, posY - height / constants[18] + constants[17], constants[0]);
                                            } else {
                                                TimedEffect.spawn(constants[66], posX, posY - height / constants[18] + constants[17], constants[0]);
                                            }
                                            TimedEffect.spawn(constants[67], homeTarget.posX, homeTarget.posY - homeTarget.height / constants[18], constants[18]);
                                            TimedEffect.spawn(constants[67], homeTarget.posX - constants[63], homeTarget.posY - homeTarget.height / constants[18], constants[18]);
                                            TimedEffect.spawn(constants[67], homeTarget.posX + constants[63], homeTarget.posY - homeTarget.height / constants[18], constants[18]);
                                        } else if (isEqual(currentFrame().offset, constants[68])) {
                                            if (isGreater(homeTarget.posX, posX)) {
                                                // The effect starts counter/constants[18] ahead of
                                                // the sprite on the side facing the target.
                                                TimedEffect.spawn(constants[69], posX + counter / constants[18], posY - height / constants[18] - constants[17], constants[0]);
                                            } else {
                                                TimedEffect.spawnWithVariant(constants[69], posX - counter / constants[18], posY - height / constants[18] - constants[17], constants[0], (byte) constants[2]);
                                            }
                                            TimedEffect.spawnAtTarget(constants[70], homeTarget, constants[18]);
                                        } else if (isEqual(currentFrame().offset, constants[71])) {
                                            if (isSame(homeTarget, Char.getInstance())) {
                                                World.scrollX = constants[0];
                                                World.scrollY = constants[1];
                                            }
                                            TimedEffect.spawnAtTarget(constants[72], homeTarget, constants[18]);
                                        } else if (notEqual(currentFrame().offset, constants[73]) && notEqual(currentFrame().offset, constants[74])) {
                                            if (notEqual(currentFrame().offset, constants[75]) && notEqual(currentFrame().offset, constants[76])) {
                                                if (notEqual(currentFrame().offset, constants[77]) && notEqual(currentFrame().offset, constants[78])) {
                                                    if (isEqual(currentFrame().offset, constants[79])) {
                                                        if (isGreater(homeTarget.posX, posX)) {
                                                            TimedEffect.spawn(constants[80], posX + counter / constants[18], posY - constants[17], constants[0]);
                                                        } else {
                                                            TimedEffect.spawnWithVariant(constants[80], posX - counter / constants[18], posY - constants[17], constants[0], (byte) constants[2]);
                                                        }
                                                        TimedEffect.spawnAtTarget(constants[72], homeTarget, constants[0]);
                                                    } else if (notEqual(currentFrame().offset, constants[81]) && notEqual(currentFrame().offset, constants[82])) {
                                                        if (isEqual(currentFrame().offset, constants[56])) {
                                                            if (isGreater(homeTarget.posX, posX)) {
                                                                TimedEffect.spawn(constants[83], posX + counter / constants[18], posY, constants[0]);
                                                            } else {
                                                                TimedEffect.spawnWithVariant(constants[83], posX - counter / constants[18], posY, constants[0], (byte) constants[2]);
                                                            }
                                                        } else if (isEqual(currentFrame().offset, constants[55])) {
                                                            if (isGreater(homeTarget.posX, posX)) {
                                                                TimedEffect.spawn(constants[58], posX + counter / constants[18], posY, constants[0]);
                                                            } else {
                                                                TimedEffect.spawnWithVariant(constants[58], posX - counter / constants[18], posY, constants[0], (byte) constants[2]);
                                                            }
                                                        } else if (isEqual(currentFrame().offset, constants[84])) {
                                                            if (isGreater(homeTarget.posX, posX)) {
                                                                TimedEffect.spawn(constants[85], posX + counter / constants[18], posY, constants[0]);
                                                            } else {
                                                                TimedEffect.spawnWithVariant(constants[85], posX - counter / constants[18], posY, constants[0], (byte) constants[2]);
                                                            }
                                                        } else if (isEqual(currentFrame().offset, constants[86])) {
                                                            if (isGreater(homeTarget.posX, posX)) {
                                                                TimedEffect.spawn(constants[77], posX + counter / constants[18], posY, constants[0]);
                                                            } else {
                                                                TimedEffect.spawnWithVariant(constants[77], posX - counter / constants[18], posY, constants[0], (byte) constants[2]);
                                                            }
                                                        } else if (isEqual(currentFrame().offset, constants[87])) {
                                                            if (isGreater(homeTarget.posX, posX)) {
                                                                TimedEffect.spawn(constants[57], posX + counter / constants[18], posY, constants[0]);
                                                            } else {
                                                                TimedEffect.spawnWithVariant(constants[57], posX - counter / constants[18], posY, constants[0], (byte) constants[2]);
                                                            }
                                                        } else if (isEqual(currentFrame().offset, constants[88])) {
                                                            if (isGreater(homeTarget.posX, posX)) {
                                                                TimedEffect.spawn(constants[77], posX + counter / constants[18], posY, constants[0]);
                                                            } else {
                                                                TimedEffect.spawnWithVariant(constants[77], posX - counter / constants[18], posY, constants[0], (byte) constants[2]);
                                                            }
                                                        } else if (isEqual(currentFrame().offset, constants[89])) {
                                                            if (isGreater(homeTarget.posX, posX)) {
                                                                TimedEffect.spawn(constants[90], posX + counter / constants[18], posY, constants[0]);
                                                                TimedEffect.spawn(constants[91], homeTarget.posX, homeTarget.posY, constants[0]);
                                                            } else {
                                                                TimedEffect.spawnWithVariant(constants[90], posX - counter / constants[18], posY, constants[0], (byte) constants[2]);
                                                                TimedEffect.spawn(constants[91], homeTarget.posX, homeTarget.posY, constants[2]);
                                                            }
                                                        } else if (isEqual(currentFrame().offset, constants[92])) {
                                                            if (isGreater(homeTarget.posX, posX)) {
                                                                TimedEffect.spawn(constants[90], posX + counter / constants[18], posY, constants[0]);
                                                                TimedEffect.spawn(constants[31], homeTarget.posX, homeTarget.posY, constants[0]);
                                                            } else {
                                                                TimedEffect.spawnWithVariant(constants[90], posX - counter / constants[18], posY, constants[0], (byte) constants[2]);
                                                                TimedEffect.spawn(constants[31], homeTarget.posX, homeTarget.posY, constants[2]);
                                                            }
                                                        }
                                                    } else {
                                                        if (isGreater(homeTarget.posX, posX)) {
                                                            TimedEffect.spawn(constants[83], posX + counter / constants[18], posY, constants[0]);
                                                        } else {
                                                            TimedEffect.spawnWithVariant(constants[83], posX - counter / constants[18], posY, constants[0], (byte) constants[2]);
                                                        }
                                                        TimedEffect.spawnAtTarget(constants[70], homeTarget, constants[0]);
                                                    }
                                                } else {
                                                    if (isSame(homeTarget, Char.getInstance())) {
                                                        World.scrollX = constants[0];
                                                        World.scrollY = constants[1];
                                                    }
                                                    TimedEffect.spawnAtTarget(constants[93], homeTarget, constants[18]);
                                                    TimedEffect.spawn(constants[94], homeTarget.posX - constants[63], homeTarget.posY - constants[63], constants[0]);
                                                    TimedEffect.spawn(constants[94], homeTarget.posX + constants[63], homeTarget.posY - constants[63], constants[0]);
                                                    TimedEffect.spawn(constants[94], homeTarget.posX - constants[52], homeTarget.posY, constants[18]);
                                                    TimedEffect.spawn(constants[94], homeTarget.posX + constants[52], homeTarget.posY, constants[18]);
                                                }
                                            } else {
                                                if (isGreater(homeTarget.posX, posX)) {
                                                    TimedEffect.spawn(constants[58], posX + counter / constants[18], posY, constants[0]);
                                                } else {
                                                    TimedEffect.spawnWithVariant(constants[58], posX - counter / constants[18], posY, constants[0], (byte) constants[2]);
                                                }
                                                TimedEffect.spawnWithVariant(constants[95], posX, posY, constants[0], (byte) facing);
                                                TimedEffect.spawnAtTarget(constants[72], homeTarget, constants[0]);
                                            }
                                        } else {
                                            if (isSame(homeTarget, Char.getInstance())) {
                                                World.scrollX = constants[0];
                                                World.scrollY = constants[1];
                                            }
                                            TimedEffect.spawnAtTarget(constants[93], homeTarget, constants[18]);
                                            TimedEffect.spawn(constants[94], homeTarget.posX - constants[63], homeTarget.posY - constants[63], constants[0]);
                                            TimedEffect.spawn(constants[94], homeTarget.posX + constants[63], homeTarget.posY - constants[63], constants[0]);
                                            TimedEffect.spawn(constants[94], homeTarget.posX - constants[52], homeTarget.posY, constants[18]);
                                            TimedEffect.spawn(constants[94], homeTarget.posX + constants[52], homeTarget.posY, constants[18]);
                                        }
                                    } else if (!isLess(MathUtil.abs(aimX - posX), constants[47])
                                            || isAtLeast(MathUtil.abs(aimY - posY), constants[53])) {
                                        if (isNonZero(active ? 1 : 0)) {
                                            if (isEqual(currentFrame().offset, constants[20])) {
                                                if (isGreater(homeTarget.posX, posX)) {
                                                    TimedEffect.spawn(constants[24], homeTarget.posX, homeTarget.posY, constants[0]);
                                                } else {
                                                    TimedEffect.spawnWithVariant(constants[24], homeTarget.posX, homeTarget.posY, constants[0], (byte) constants[2]);
                                                }
                                            } else if (isEqual(currentFrame().offset, constants[19])) {
                                                if (isGreater(homeTarget.posX, posX)) {
                                                    TimedEffect.spawn(constants[4], homeTarget.posX, homeTarget.posY, constants[0]);
                                                } else {
                                                    TimedEffect.spawnWithVariant(constants[4], homeTarget.posX, homeTarget.posY, constants[0], (byte) constants[2]);
                                                }
                                            } else if (notEqual(currentFrame().offset, constants[59]) && notEqual(currentFrame().offset, constants[61])) {
                                                if (isEqual(currentFrame().offset, constants[64])) {
                                                    TimedEffect.spawnAtTarget(constants[96], homeTarget, constants[18]);
                                                    canMove = constants[1] != 0;
                                                    // The effect is spawned at the target and damage is
                                                    // applied straight away, with no projectile.
                                                    homeTarget.applyDamage(lives, offsetY, active, currentFrame().offset);
                                                } else if (isEqual(currentFrame().offset, constants[68])) {
                                                    if (isSame(homeTarget, Char.getInstance())) {
                                                        World.scrollX = constants[0];
                                                        World.scrollY = constants[1];
                                                    }
                                                    TimedEffect.spawnAtTarget(constants[97], homeTarget, constants[18]);
                                                    canMove = constants[1] != 0;
                                                    homeTarget.applyDamage(lives, offsetY, active, currentFrame().offset);
                                                } else if (isEqual(currentFrame().offset, constants[71])) {
                                                    // The missile starts constants[98] ahead along
                                                    // facing. It carries damage, lives and offsetY so
                                                    // the hit is resolved when it lands.
                                                    Missile.spawnGuided(posX + (facing - constants[0]) * constants[98], posY - constants[98], active, damage, currentFrame().offset, lives, offsetY, homeTarget);
                                                } else if (notEqual(currentFrame().offset, constants[73]) && notEqual(currentFrame().offset, constants[74])) {
                                                    if (notEqual(currentFrame().offset, constants[75]) && notEqual(currentFrame().offset, constants[76])) {
                                                        if (notEqual(currentFrame().offset, constants[77]) && notEqual(currentFrame().offset, constants[78])) {
                                                            if (isEqual(currentFrame().offset, constants[79])) {
                                                                TimedEffect.spawnAtTarget(constants[99], homeTarget, constants[18]);
                                                                canMove = constants[1] != 0;
                                                                homeTarget.applyDamage(lives, offsetY, active, currentFrame().offset);
                                                            } else if (notEqual(currentFrame().offset, constants[81]) && notEqual(currentFrame().offset, constants[82])) {
                                                                if (isEqual(currentFrame().offset, constants[56])) {
                                                                    TimedEffect.spawn(constants[93], homeTarget.posX + constants[17], homeTarget.posY, constants[0]);
                                                                    TimedEffect.spawn(constants[93], homeTarget.posX - constants[17], homeTarget.posY, constants[0]);
                                                                    TimedEffect.spawnAtTarget(constants[93], homeTarget, constants[0]);
                                                                    canMove = constants[1] != 0;
                                                                    homeTarget.applyDamage(lives, offsetY, active, currentFrame().offset);
                                                                } else if (isEqual(currentFrame().offset, constants[55])) {
                                                                    TimedEffect.spawn(constants[100], homeTarget.posX + constants[17], homeTarget.posY, constants[0]);
                                                                    TimedEffect.spawn(constants[100], homeTarget.posX - constants[17], homeTarget.posY, constants[0]);
                                                                    TimedEffect.spawnAtTarget(constants[100], homeTarget, constants[0]);
                                                                    canMove = constants[1] != 0;
                                                                    homeTarget.applyDamage(lives, offsetY, active, currentFrame().offset);
                                                                } else if (isEqual(currentFrame().offset, constants[84])) {
                                                                    TimedEffect.spawn(constants[57], homeTarget.posX + constants[17], homeTarget.posY, constants[0]);
                                                                    TimedEffect.spawn(constants[57], homeTarget.posX - constants[17], homeTarget.posY, constants[0]);
                                                                    TimedEffect.spawnAtTarget(constants[57], homeTarget, constants[0]);
                                                                    canMove = constants[1] != 0;
                                                                    homeTarget.applyDamage(lives, offsetY, active, currentFrame().offset);
                                                                } else if (isEqual(currentFrame().offset, constants[86])) {
                                                                    TimedEffect.spawn(constants[85], homeTarget.posX + constants[17], homeTarget.posY, constants[0]);
                                                                    TimedEffect.spawn(constants[85], homeTarget.posX - constants[17], homeTarget.posY, constants[0]);
                                                                    TimedEffect.spawnAtTarget(constants[85], homeTarget, constants[0]);
                                                                    canMove = constants[1] != 0;
                                                                    homeTarget.applyDamage(lives, offsetY, active, currentFrame().offset);
                                                                } else if (isEqual(currentFrame().offset, constants[87])) {
                                                                    TimedEffect.spawn(constants[77], homeTarget.posX + constants[17], homeTarget.posY, constants[0]);
                                                                    TimedEffect.spawn(constants[77], homeTarget.posX - constants[17], homeTarget.posY, constants[0]);
                                                                    TimedEffect.spawnAtTarget(constants[77], homeTarget, constants[0]);
                                                                    canMove = constants[1] != 0;
                                                                    homeTarget.applyDamage(lives, offsetY, active, currentFrame().offset);
                                                                } else if (isEqual(currentFrame().offset, constants[88])) {
                                                                    TimedEffect.spawn(constants[58], homeTarget.posX + constants[17], homeTarget.posY, constants[0]);
                                                                    TimedEffect.spawn(constants[58], homeTarget.posX - constants[17], homeTarget.posY, constants[0]);
                                                                    TimedEffect.spawnAtTarget(constants[58], homeTarget, constants[0]);
                                                                    canMove = constants[1] != 0;
                                                                    homeTarget.applyDamage(lives, offsetY, active, currentFrame().offset);
                                                                } else if (isEqual(currentFrame().offset, constants[89])) {
                                                                    TimedEffect.spawn(constants[101], homeTarget.posX + constants[17], homeTarget.posY, constants[0]);
                                                                    TimedEffect.spawn(constants[101], homeTarget.posX - constants[17], homeTarget.posY, constants[0]);
                                                                    TimedEffect.spawnAtTarget(constants[101], homeTarget, constants[0]);
                                                                    TimedEffect.spawnAtTarget(constants[91], homeTarget, constants[0]);
                                                                    canMove = constants[1] != 0;
                                                                    homeTarget.applyDamage(lives, offsetY, active, currentFrame().offset);
                                                                } else if (isEqual(currentFrame().offset, constants[92])) {
                                                                    TimedEffect.spawn(constants[102], homeTarget.posX + constants[17], homeTarget.posY, constants[0]);
                                                                    TimedEffect.spawn(constants[102], homeTarget.posX - constants[17], homeTarget.posY, constants[0]);
                                                                    TimedEffect.spawnAtTarget(constants[102], homeTarget, constants[0]);
                                                                    TimedEffect.spawnAtTarget(constants[31], homeTarget, constants[0]);
                                                                    canMove = constants[1] != 0;
                                                                    homeTarget.applyDamage(lives, offsetY, active, currentFrame().offset);
                                                                }
                                                            } else {
                                                                TimedEffect.spawnAtTarget(constants[103], homeTarget, constants[0]);
                                                                canMove = constants[1] != 0;
                                                                homeTarget.applyDamage(lives, offsetY, active, currentFrame().offset);
                                                            }
                                                        } else {
                                                            Missile.spawnGuided(posX + (facing - constants[0]) * constants[53], posY - constants[52], active, damage, currentFrame().offset, lives, offsetY, homeTarget);
                                                        }
                                                    } else {
                                                        if (isSame(homeTarget, Char.getInstance())) {
                                                            World.scrollX = constants[0];
                                                            World.scrollY = constants[1];
                                                        }
                                                        TimedEffect.spawnAtTarget(constants[104], homeTarget, constants[0]);
                                                        canMove = constants[1] != 0;
                                                        homeTarget.applyDamage(lives, offsetY, active, currentFrame().offset);
                                                    }
                                                } else {
                                                    if (isSame(homeTarget, Char.getInstance())) {
                                                        World.scrollX = constants[0];
                                                        World.scrollY = constants[1];
                                                    }
                                                    TimedEffect.spawnAtTarget(constants[105], homeTarget, constants[18]);
                                                    TimedEffect.spawn(constants[106], homeTarget.posX - constants[52], homeTarget.posY, constants[18]);
                                                    TimedEffect.spawn(constants[106], homeTarget.posX + constants[52], homeTarget.posY, constants[18]);
                                                    canMove = constants[1] != 0;
                                                    homeTarget.applyDamage(lives, offsetY, active, currentFrame().offset);
                                                }
                                            } else {
                                                Missile.spawnGuided(posX + (facing - constants[0]) * constants[53], posY - constants[52], active, damage, currentFrame().offset, lives, offsetY, homeTarget);
                                            }
                                        } else {
                                            // Inactive sprites pass kind where the active path
                                            // passes damage.
                                            Missile.spawnGuided(posX - constants[17], posY + facing * constants[43], active, kind, currentFrame().offset, lives, offsetY, homeTarget);
                                        }

                                        // canMove is cleared after any ranged attack so the hit
                                        // check at the top of update does not fire again.
                                        canMove = constants[1] != 0;
                                    } else {
                                        // In range but not in the active melee window: apply
                                        // damage directly.
                                        homeTarget.applyDamage(lives, offsetY, active, currentFrame().offset);
                                        canMove = constants[1] != 0;
                                    }
                                } else if (isEqual(animIndex, constants[0])) {
                                    // An animation target within range is marked as arrived.
                                    // Otherwise a missile is sent toward it, raised by
                                    // constants[52] for active sprites.
                                    if (isLess(MathUtil.abs(aimX - posX), constants[47]) && isLess(MathUtil.abs(aimY - posY), constants[53])) {
                                        animation.arrived = constants[0] != 0;
                                    } else if (isNonZero(active ? 1 : 0)) {
                                        Missile.spawn(posX - constants[17], posY + facing * constants[43] - constants[52], animation);
                                    } else {
                                        Missile.spawn(posX - constants[17], posY + facing * constants[43], animation);
                                    }
                                    canMove = constants[1] != 0;
                                }
                            }

                            // Facing is recomputed after this tick's movement.
                            facing = isLess(posX, aimX) ? constants[0] : constants[2];
                            break;
                        }
                        // return to the home position
                        if (isEqual(phase2, constants[0])) {
                            // Gliding home needs blocked, airborne and enabledB all false. This is
                            // the opposite of the airborne and enabledB test that allows
                            // horizontal pursuit.
                            if (isNonZero(frames[typeIndex].level) && isZero(blocked ? 1 : 0) && isZero(airborne ? 1 : 0)
                                    && isZero(enabledB ? 1 : 0)) {
                                // Each tick closes 1/constants[45] of the gap to (homeX, targetY).
                                posX += (homeX - posX) / constants[45];
                                posY += (targetY - posY) / constants[45];
                            }

                            // Within constants[17] on both axes counts as home. The state then
                            // moves on and the per-approach counters are cleared.
                            if (isLess(MathUtil.abs(homeX - posX), constants[17]) && isLess(MathUtil.abs(targetY - posY), constants[17])) {
                                mode2 = constants[18];
                                phase2 = constants[1];
                                drift = constants[1];
                            }
                        }
                        break;
                    }
                    if (isZero(phase2)) {
                        int aimX = homeTarget.posX;
                        int aimY = homeTarget.posY;

                        // animId is copied into animIndex, so the two name the same tiles row
                        // below.
                        animIndex = animId;
                        facing = isAtLeast(posX, aimX) ? constants[1] : constants[0];
                        if (isNonZero(active ? 1 : 0)) {
                            frame += constants[0];
                            // The row is wrapped before the last-frame check and the read, so
                            // frame is always a valid index. Finishing the row ends the action and
                            // drops leader and target.
                            if (isAtLeast(frame, frames[typeIndex].tiles[animIndex].length)) {
                                frame = constants[1];
                                mode2 = constants[18];
                                leader = null;
                                target = null;
                                phase2 = constants[1];
                                drift = constants[1];
                            }

                            // The effect fires once, on the last frame of the row. mode zero uses
                            // a timed effect, and mode constants[0] an auto effect.
                            if (isEqual(frame, frames[typeIndex].tiles[animIndex].length - constants[0])) {
                                if (isZero(mode)) {
                                    TimedEffect.spawnWithVariant(effectId, aimX, aimY, constants[0], (byte) (isZero(facing) ? constants[2] : constants[0]));
                                } else if (isEqual(mode, constants[0]) && isNonNegative(effectId)) {
                                    AutoEffect.spawn(effectId, aimX, aimY, (byte) constants[0], (short) constants[2], isZero(facing) ? constants[2] : constants[0]);
                                }
                            }

                            frameIndex = frames[typeIndex].tiles[animId][frame];
                        } else {
                            // Without active, the effect is spawned on every tick that reaches
                            // here.
                            TimedEffect.spawnWithVariant(effectId, aimX, aimY, constants[0], (byte) (isZero(facing) ? constants[2] : constants[0]));
                        }

                        if (isNonZero(frames[typeIndex].level) && isZero(blocked ? 1 : 0) && isNonZero(airborne ? 1 : 0)
                                && isNonZero(enabledB ? 1 : 0)) {
                            posX += (aimX - posX) / constants[12];
                        }

                        // Same leash as in the melee approach.
                        if (isGreater(posX, homeX + frames[typeIndex].flags)) {
                            phase2 = constants[0];
                        }

                        if (isLess(posX, homeX - frames[typeIndex].flags)) {
                            phase2 = constants[0];
                        }
                        break;
                    }
                    // return to the home position
                    if (isEqual(phase2, constants[0])) {
                        if (isNonZero(frames[typeIndex].level) && isZero(blocked ? 1 : 0) && isZero(airborne ? 1 : 0)
                                && isZero(enabledB ? 1 : 0)) {
                            posX += (homeX - posX) / constants[45];
                            posY += (targetY - posY) / constants[45];
                        }

                        if (isLess(MathUtil.abs(homeX - posX), constants[17]) && isLess(MathUtil.abs(targetY - posY), constants[17])) {
                            mode2 = constants[18];
                            // frame is reset here as well, because this path walks tiles rows with
                            // it.
                            frame = constants[1];
                            phase2 = constants[1];
                            drift = constants[1];
                        }
                    }
                    break;
                }
                updateMotion();
                break;

            case 4:
                cooldown = constants[1];
                frameIndex = constants[1];
                phase2 += constants[0];
                // After constants[63] plus jitter % constants[17] ticks, the sprite is nudged up
                // by constants[18] and handed to mode constants[17].
                if (isGreater(phase2, constants[63] + jitter % constants[17])) {
                    posY -= constants[18];
                    mode2 = constants[17];
                    phase2 = constants[1];
                }
                break;

            case 5:
                // A missing or short data row only stops the frame from advancing, because the
                // exception is caught here. frame keeps its value.
                try {
                    if (isZero(Game.frameCounter % constants[45]) && isNonZero(active ? 1 : 0)) {
                        frame += constants[0];
                        // Past the last index of data, frame wraps to constants[1].
                        if (isGreater(frame, frames[typeIndex].data.length - constants[0])) {
                            frame = constants[1];
                        }
                    }
                } catch (Exception ex) {
                    // missing frame data is ignored
                }
                cooldown = constants[1];
                updateState2();
                break;

            case 6:
                cooldown = constants[1];
                phase2 += constants[0];
                posY += phase2;
                // Clamping to targetY stops the accelerating fall from overshooting the landing
                // height.
                if (isAtLeast(posY, targetY)) {
                    posY = targetY;
                    phase2 = constants[1];
                    mode2 = constants[17];
                }
                break;

            case 7:
                updateState();
                break;

            case 8:
                frameIndex = constants[1];
                break;

            case 9:
                // Requires typeIndex >= constants[3] and non-negative Game.frameCounter for both
                // indices to be valid.
                int step = Game.frameCounter % altFrames[typeIndex - constants[3]].length;
                frameIndex = altFrames[typeIndex - constants[3]][step];
                // A frame reading constants[0] ends the cycle and moves to mode constants[8].
                if (isEqual(frameIndex, constants[0])) {
                    mode2 = constants[8];
                }
                break;

            default:
                break;
        }

        updateMovement();
        // Hidden sprites are removed once airTime is used up. Only those with positive damage go
        // back to RotatedSprite.
        if (isNonZero(hidden ? 1 : 0) && isNonPositive(airTime)) {
            World.spriteList.removeElement(this);
            if (isPositive(damage)) {
                RotatedSprite.release(this);
            }
        }

        // This still runs after the sprite has been removed above.
        removeExpired((byte) constants[0], mode2);
    }

}
