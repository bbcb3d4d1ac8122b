public final class ByteTables extends SpriteList {
	public Waypoint destination;
	public int posX;
	public int posY;
	public int targetY;
	private boolean canMove;
	public boolean enabledB;
	public int counter;
	private byte animId;
	private long lastActionTime;
	public int typeIndex;
	private int frameIndex;
	public short jitter;
	public boolean airborne;
	private byte animPhase;
	/**
	 * Read at construction, so the static constants array must be filled before any instance is
	 * created, or construction throws.
	 */
	public int facing = constants[0];
	private int frame;
	private int delay;
	private int drift;
	public int homeX;
	public int mode2;
	public boolean finished;
	private int phase2;
	private int phase;
	public boolean active;
	private static int[] constants;
	public static LevelData[] frames;
	public static void _clears() {
	}
	
	/**
	 * Does nothing while the game is paused. Any exception, such as a typeIndex outside frames or
	 * a frame outside its animation, is swallowed, which can leave the fields partly updated for
	 * that tick.
	 */
	private void updateState2() {
		try {
			if (isZero5(Game.paused ? 1 : 0)) {
				// This reset is not cleared here, so it is reapplied on every tick while finished
				// stays set.
				if (isNonZero4(finished ? 1 : 0)) {
					mode2 = ByteTables.constants[0];
					drift = destination.offset << ByteTables.constants[12];
					phase2 = ByteTables.constants[112];
					delay = ByteTables.constants[1];
				}
				if (isZero5(airborne ? 1 : 0)) {
					// Movement runs only when both canMove and enabledB are false; otherwise the
					// frame index is reset below.
					if (isZero5(canMove ? 1 : 0) && isZero5(enabledB ? 1 : 0)) {
						// Every path through cases 1 to 5 ends in a break, so no case falls into
						// the next.
						switch (ByteTables.frames[typeIndex].moveType) {
						case 0:
							if (isEqual(typeIndex, ByteTables.constants[21])) {
								mode2 = ByteTables.constants[16];
							}
							frameIndex = ByteTables.constants[1];
							break;
						case 1:
						case 2:
						case 3:
							byte delta = ByteTables.frames[typeIndex].speed;
							// At this speed, movement is skipped entirely on ticks where tick
							// modulo constants[18] equals constants[0].
							if (isEqual(frames[typeIndex].speed, ByteTables.constants[0])) {
								if (isEqual(GameState.tick
										% ByteTables.constants[18],
										ByteTables.constants[0])) {
									break;
								}
							} else if (isGreater(delta, ByteTables.constants[18])) {
								// Java's % keeps the sign of jitter, so a negative jitter lowers
								// the step. The byte result wraps if the sum leaves the byte
								// range.
								delta += jitter % ByteTables.constants[18];
								"".length();
								if (("   ".length() < -" ".length())) {
									break;
								}
							} else if (isEqual(GameState.tick
									% ByteTables.constants[18],
									ByteTables.constants[0])) {
								delta -= ByteTables.constants[0];
							}
							// Facing is the sign of the step and only ever takes constants[0] or
							// constants[2].
							posX += delta * this.facing;
							if (isEqual(RandomUtil.randomBetween(
									ByteTables.constants[1],
									ByteTables.frames[typeIndex].range),
									ByteTables.frames[typeIndex].range
											/ ByteTables.constants[12])) {
								mode2 = ByteTables.constants[18];
								// Records when this random action began.
								lastActionTime = System.currentTimeMillis();
							}
							// Position is not clamped, so the sprite can pass homeX plus or minus
							// range by up to one step before it turns.
							if (isGreater(posX, homeX
									+ ByteTables.frames[typeIndex].range)) {
								this.facing = ByteTables.constants[2];
								if ((!isNotEqual(typeIndex,
										ByteTables.constants[3]) || isEqual(
										typeIndex, ByteTables.constants[6]))) {
									mode2 = ByteTables.constants[16];
									phase2 = ByteTables.constants[1];
									"".length();
									if (null != null) {
										break;
									}
								}
							} else if (isLess(posX, homeX
									- ByteTables.frames[typeIndex].range)) {
								this.facing = ByteTables.constants[0];
								if ((!isNotEqual(typeIndex,
										ByteTables.constants[3]) || isEqual(
										typeIndex, ByteTables.constants[6]))) {
									mode2 = ByteTables.constants[16];
									phase2 = ByteTables.constants[1];
								}
							}
							// Inactive sprites take their frame from the tick. Active ones index
							// their type's animation with frame, which must lie inside that array.
							if (isZero5(active ? 1 : 0)) {
								if (isLess(typeIndex, ByteTables.constants[3])) {
									int n;
									if (isGreater(GameState.tick
											% ByteTables.constants[45],
											ByteTables.constants[0])) {
										n = ByteTables.constants[1];
										"".length();
										if (("  ".length() < 0)) {
											break;
										}
									} else {
										n = ByteTables.constants[0];
									}
									this.frameIndex = n;
									break;
								}
								this.frameIndex = this.lookupTableByte(GameState.tick);
								break;
							} else {
								this.frameIndex = ByteTables.frames[typeIndex].animation[frame];
								break;
							}

						case 4:
							// The cast keeps only the low byte of speed plus jitter.
							byte delta2 = (byte) (ByteTables.frames[typeIndex].speed + jitter
									% ByteTables.constants[18]);
							posX += delta2 * this.facing;
							// Vertical drift applies only late in each constants[43]-tick cycle
							// and never to the four listed types.
							if (isGreater(GameState.tick
									% ByteTables.constants[43],
									ByteTables.constants[18])
									&& (isNotEqual(typeIndex,
											ByteTables.constants[113])
											&& isNotEqual(typeIndex,
													ByteTables.constants[114])
											&& isNotEqual(typeIndex,
													ByteTables.constants[115]) && isNotEqual(
												typeIndex,
												ByteTables.constants[116]))) {
								this.animPhase = (byte) ByteTables.constants[2];
								posY += delta2 * this.phase;
							}
							if (isGreater(posX, homeX
									+ ByteTables.frames[typeIndex].range)) {
								this.facing = ByteTables.constants[2];
								if ((!isNotEqual(typeIndex,
										ByteTables.constants[4]) || isEqual(
										typeIndex, ByteTables.constants[5]))) {
									mode2 = ByteTables.constants[16];
								}
								phase2 = ByteTables.constants[1];
								"".length();
								if (("   ".length() <= "  ".length())) {
									break;
								}
							} else if (isLess(posX, homeX
									- ByteTables.frames[typeIndex].range)) {
								this.facing = ByteTables.constants[0];
								if ((!isNotEqual(typeIndex,
										ByteTables.constants[4]) || isEqual(
										typeIndex, ByteTables.constants[5]))) {
									mode2 = ByteTables.constants[16];
								}
								phase2 = ByteTables.constants[1];
							}
							// The lower vertical bound moves with the tick, so the turning point
							// shifts from one cycle to the next.
							if (isGreater(posY, targetY
									+ ByteTables.constants[47])) {
								phase = ByteTables.constants[2];
								"".length();
								if ((-"  ".length() >= 0)) {
									break;
								}
							} else if (isLess(posY, targetY
									- (ByteTables.constants[52] + GameState.tick
											% ByteTables.constants[43]))) {
								phase = ByteTables.constants[0];
							}
							if (isZero5(active ? 1 : 0)) {
								if (isLess(typeIndex, ByteTables.constants[3])) {
									int n2;
									if (isGreater(GameState.tick
											% ByteTables.constants[45],
											ByteTables.constants[0])) {
										n2 = ByteTables.constants[1];
										"".length();
										if (((0x5B ^ 0x5E) <= 0)) {
											break;
										}
									} else {
										n2 = ByteTables.constants[0];
									}
									this.frameIndex = n2;
									break;
								}
								this.frameIndex = this.lookupTableByte(GameState.tick);
								break;
							} else {
								this.frameIndex = ByteTables.frames[typeIndex].animation[frame];
								break;
							}

						case 5:
							delta2 = (byte) (ByteTables.frames[typeIndex].speed + jitter
									% ByteTables.constants[18]);
							posX += delta2 * this.facing;
							// The vertical step adds (tick + jitter) modulo constants[18] to the
							// horizontal step. A negative sum gives a negative remainder.
							final byte b = (byte) (delta2 + (GameState.tick
									+ jitter)
									% ByteTables.constants[18]);
							if (isGreater(GameState.tick
									% ByteTables.constants[43],
									ByteTables.constants[18])) {
								posY += b * this.phase;
							}
							if (isGreater(posX, homeX
									+ ByteTables.frames[typeIndex].range)) {
								this.facing = ByteTables.constants[2];
								if ((!isNotEqual(typeIndex,
										ByteTables.constants[4]) || !isNotEqual(
										typeIndex, ByteTables.constants[5]))) {
									mode2 = ByteTables.constants[16];
								} else {
									mode2 = ByteTables.constants[18];
									"".length();
									if ((null != null)) {
										break;
									}
								}
								this.phase2 = ByteTables.constants[1];
								"".length();
								if ("  ".length() <= ((111 + 174 - 226 + 183 ^ 75 + 119 - 96 + 98)
										& (46 + 47 - 72 + 130 ^ 117 + 81 - 116 + 79 ^ -" ".length()))) {
									break;
								}
							} else if (isLess(posX, homeX
									- ByteTables.frames[typeIndex].range)) {
								this.facing = ByteTables.constants[0];
								if ((!isNotEqual(typeIndex,
										ByteTables.constants[4]) || !isNotEqual(
										typeIndex, ByteTables.constants[5]))) {
									mode2 = ByteTables.constants[16];
								} else {
									mode2 = ByteTables.constants[18];
									"".length();
									if ((3 < "  ".length())) {
										break;
									}
								}
								this.phase2 = ByteTables.constants[1];
							}
							if (isGreater(posY, targetY
									+ ByteTables.constants[47])) {
								this.phase = ByteTables.constants[2];
								"".length();
								if (((0x48 ^ 0x4C) < 0)) {
									break;
								}
							} else if (isLess(posY, targetY
									- (ByteTables.constants[52] + GameState.tick
											% ByteTables.constants[43]))) {
								this.phase = ByteTables.constants[0];
							}
							// On a collision the vertical direction is always set to constants[2].
							// Y is corrected and the mode changed only late in the cycle.
							final int collisionResult = GameState2
									.collides(posX, posY, ByteTables.constants[18]) ? 1
									: 0;
							if (isNonZero4(collisionResult)) {
								if (isGreater(GameState.tick
										% ByteTables.constants[43],
										ByteTables.constants[17])) {
									posY = GameState2.adjustY(posY);
									this.mode2 = ByteTables.constants[45];
									this.phase2 = ByteTables.constants[1];
								}
								this.phase = ByteTables.constants[2];
							}
							if (isZero5(active ? 1 : 0)) {
								if (isLess(typeIndex, ByteTables.constants[3])) {
									int n3;
									if (isGreater(GameState.tick
											% ByteTables.constants[45],
											ByteTables.constants[0])) {
										// Unlike cases 1 to 4, the idle frame here alternates with
										// constants[12].
										n3 = ByteTables.constants[12];
										"".length();
										if ((-" ".length() > (0x2C ^ 0x44) << 1)) {
											break;
										}
									} else {
										n3 = ByteTables.constants[0];
									}
									this.frameIndex = n3;
									break;
								}
								this.frameIndex = this.lookupTableByte(GameState.tick);
								break;
							} else {
								this.frameIndex = ByteTables.frames[typeIndex].animation[frame];
								break;
							}

						}
						"".length();
						if ("   ".length() < 0) {
							return;
						}
					} else {
						this.frameIndex = ByteTables.constants[1];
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
}
