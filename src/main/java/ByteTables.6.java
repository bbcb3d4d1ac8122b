public final class ByteTables extends SpriteList {
	private static int[] intPool;

	private NamedPosition animation;

	private int frameIndex;

	public int airTime;

	public int typeIndex;

	private int phase;

	private int phase2;

	public int mode2;

	private int drift;

	private int delay;

	/**
	 * The initializer reads intPool, so the pool must be filled before the first instance is
	 * created.
	 */
	public int facing = intPool[0];

	private int animIndex;

	public int homeX;

	public int posX;

	public int counter;

	public boolean finished;

	private int cooldown;

	public boolean active;

	private ByteTables leader;

	public Char destination;

	public static SyncVector entities;

	public static LevelData[] frames;

	private void updateState() {
		if (isZero5(Game.altMode ? 1 : 0)) {
			int offset;
			if (isNonZero4(active ? 1 : 0)) {
				if (isEqual(currentFrame().offset, intPool[92])) {
					offset = intPool[16];
				} else if (isEqual(currentFrame().offset, intPool[89])) {
					offset = intPool[16];
				} else if (isEqual(currentFrame().offset, intPool[71])) {
					offset = intPool[45];
				} else if (isEqual(currentFrame().offset, intPool[79])) {
					offset = intPool[54];
				} else {
					offset = intPool[43];
				}
			} else {
				offset = intPool[18];
			}

			// Pick the frame to show from the current frame's offset
			frameIndex = offset;
			if (isNotEqual(currentFrame().offset, intPool[19]) && isNotEqual(currentFrame().offset, intPool[20])) {
				if (isEqual(currentFrame().offset, intPool[75])) {
					frameIndex = intPool[111];
				} else if (isNotEqual(currentFrame().offset, intPool[107]) && isNotEqual(currentFrame().offset, intPool[33]) && isNotEqual(currentFrame().offset, intPool[108]) && isNotEqual(currentFrame().offset, intPool[109]) && isNotEqual(currentFrame().offset, intPool[110])) {
					if (!(isNotEqual(currentFrame().offset, intPool[3]) && isNotEqual(currentFrame().offset, intPool[21]) && isNotEqual(currentFrame().offset, intPool[6]) && isNotEqual(currentFrame().offset, intPool[4]) && isNotEqual(currentFrame().offset, intPool[22]))) {
						frameIndex = intPool[46];
					} else if (isNotEqual(currentFrame().offset, intPool[31]) && isNotEqual(currentFrame().offset, intPool[32])) {
						if (isNotEqual(currentFrame().offset, intPool[25]) && isNotEqual(currentFrame().offset, intPool[24]) && isNotEqual(currentFrame().offset, intPool[27]) && isNotEqual(currentFrame().offset, intPool[7])) {
							if (isEqual(currentFrame().offset, intPool[42])) {
								frameIndex = intPool[43];
							} else if (isEqual(currentFrame().offset, intPool[26])) {
								frameIndex = intPool[17];
							} else if (isEqual(currentFrame().offset, intPool[5])) {
								frameIndex = intPool[8];
							}
						} else {
							frameIndex = intPool[45];
						}
					} else {
						frameIndex = intPool[44];
					}
				} else {
					frameIndex = intPool[12];
				}
			} else {
				frameIndex = intPool[12];
			}

			// This runs on every update outside alt mode, so cooldown counts update calls.
			--cooldown;
			if (isPositive(cooldown)) {
				// Still cooling down: drift within the range around the home position
				if (isNonZero4(frames[typeIndex].level)) {
					int dir = -destination.direction << intPool[0];
					// Position moves only while strictly inside homeX plus or minus the type's
					// flags; once it reaches either bound it stays there.
					if (isGreater(posX, homeX - frames[typeIndex].flags) && isLess(posX, homeX + frames[typeIndex].flags)) {
						posX -= dir;
					}
				}
			} else {
				// && binds before ||, so this branch runs either on the destination and finished
				// test together or on the airTime test alone.
				if (isNotNull6(destination) && !isZero5(finished ? 1 : 0) || !isNonZero4(airTime)) {
					mode2 = intPool[0];
					drift = destination.direction << intPool[12];
					phase2 = intPool[112];
					delay = intPool[1];
				} else {
					mode2 = intPool[17];
					if (isNotNull6(destination)) {
						facing = -destination.direction;
						if (isLess(MathUtil.abs(posX - destination.posX), intPool[47])) {
							mode2 = intPool[18];
						}
					}

					// Chained assignment: all four fields get the same pool value.
					cooldown = drift = phase2 = delay = intPool[1];
				}

				// The destination is used up when the cooldown runs out and must be set again
				// before the next expiry.
				destination = null;
			}

		}
	}

	public final void setParent(ByteTables leader) {
		this.leader = leader;
	}

	/**
	 * A new animation resets the motion fields and starts again from the first animation index.
	 */
	public final void setInput(NamedPosition input) {
		animation = input;
		phase2 = intPool[1];
		drift = intPool[1];
		mode2 = intPool[12];
		animIndex = intPool[0];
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
}
