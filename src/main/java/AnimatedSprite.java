/**
 * Plays a short effect animation at a fixed position. advanceFrame raises frameIndex on every call
 * in state 0, and on every second call in states 1 to 5. Any other state never advances. draw
 * picks a sprite strip by state and passes frameIndex times the frame size as the region offset,
 * so frame 2 in state 1 uses offset 40. States 2 to 5 draw 20 to the right and 4 down. Nothing
 * here wraps or bounds frameIndex.
 */
public final class AnimatedSprite {
	public int frameIndex = 0;
	private int tickCounter = 0;
	private int x, y;
	private int state;

	public AnimatedSprite(int x, int y, int state) {
		this.x = x;
		this.y = y;
		this.state = state;
	}

	public final void advanceFrame() {
		if (this.state == 1) {
			tickCounter++;
			if (0 == (tickCounter % 2)) {
				frameIndex++;
			}
		} else if (0 == this.state) {
			frameIndex++;
		} else if (2 == this.state || 3 == this.state || 4 == this.state
				|| 5 == this.state) {
			tickCounter++;
			if (0 == (tickCounter % 2)) {
				frameIndex++;
			}
		}
	}

	public final void draw(ScaledGraphics g) {
		if (0 == this.state) {
			g.drawRegionScaled(World.imgTinyEffect, 0, frameIndex * 3, 3, 3, 0,
					x, y, 0);
		} else if (1 == this.state) {
			g.drawRegionScaled(World.imgLargeEffect, 0, frameIndex * 20, 20, 20, 0,
					x, y, 33);
		} else if (2 == this.state) {
			g.drawRegionScaled(World.imgWideEffect, 0, frameIndex * 15, 14, 15, 0, x
					+ 20, y + 4, 20);
		} else if (3 == this.state) {
			g.drawRegionScaled(World.imgSmallEffect, 0, frameIndex << 3, 8, 8, 0,
					x + 20, y + 4, 20);
		} else if (4 == this.state) {
			g.drawRegionScaled(World.imgSmallEffectAlt, 0, frameIndex << 3, 8, 8, 0,
					x + 20, y + 4, 20);
		} else if (5 == this.state) {
			g.drawRegionScaled(World.imgMediumEffect, 0, frameIndex * 14, 14, 14, 0,
					x + 20, y + 4, 20);
		}
	}

	static {
		NHQuyet.regClass(32);
		_cinitclone();
	}

	public static void _cinitclone() {
	}

	public static void _clears() {
	}
}
