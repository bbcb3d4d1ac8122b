/**
 * Each sprite reads its state from public fields. The static block fills the constants table
 * before any instance method can index it.
 */
public final class Sprite {
    public ResourceKey[] images;
    public int width;
    public int height;
    public int layer;
    public int depth;
    public int state;
    public long startTime;
    public int duration;
    public boolean active;
    public LevelData2 data;
    public int posX;
    private static int[] constants;
    public short typeId;

    /**
     * A global fixed width overrides this sprite's own width. Height and depth below follow the
     * same rule.
     */
    public final int getWidth() {
        return AutoManager.useFixedWidth ? AutoManager.fixedWidth : this.width;
    }

    public final int getHeight() {
        return AutoManager.useFixedHeight ? AutoManager.fixedHeight : this.height;
    }

    public final int getDepth() {
        return AutoManager.useFixedDepth ? AutoManager.fixedDepth : this.depth;
    }

    /**
     * Draws the frame, then an overlay while the timer runs. Once the timer has expired, it resets
     * active.
     */
    public final void draw(final int n, final int n2, final ScaledGraphics scaledGraphics) {
        Drawing.drawIcon(scaledGraphics, this.data.rows, n, n2, Sprite.constants[0], Tables.gapSmall);
        final long n3 = System.currentTimeMillis() - this.startTime;
        if (n3 < this.duration) {
            scaledGraphics.setColor(Sprite.constants[1]);
            // blink while active
            if (this.active && GameState.tick % Sprite.constants[2] > Sprite.constants[3]) {
                scaledGraphics.setColor(Sprite.constants[4]);
            }
            // overlay shrinks as the timer runs out
            final int n4 = (int)(18L * n3 / this.duration);
            scaledGraphics.fillRect(n - Sprite.constants[5], n2 - Sprite.constants[5] + n4, Sprite.constants[6], Sprite.constants[6] - n4);
        }
        else {
            // Reached only after the timer has expired.
            this.active = (Sprite.constants[0] != 0);
        }
    }

    static {
        NHQuyet.regClass(82);
        _cinitclone();
    }

    /**
     * Uses the same elapsed-time test as draw, so the two agree on when the timer ends.
     */
    public final boolean isRunning() {
        if (System.currentTimeMillis() - this.startTime < this.duration) {
            return Sprite.constants[7] != 0;
        }
        return Sprite.constants[0] != 0;
    }

    // obfuscated integer constants
    private static void initConstants() {
        (Sprite.constants = new int[8])[0] = "   ".length() & ("   ".length() ^ -" ".length());
        Sprite.constants[1] = -(~0x1b10 & 0x5f19) & (~0x844 & 0x337f7f);
        Sprite.constants[2] = 0x20 ^ 0x29 ^ (0x49 ^ 0x46);
        Sprite.constants[3] = "  ".length();
        Sprite.constants[4] = ~0x282 & 0x4446c6;
        Sprite.constants[5] = 0x62 ^ 0x6b;
        Sprite.constants[6] = 17 + 63 - 40 + 131 ^ 77 + 160 - 116 + 64;
        Sprite.constants[7] = " ".length();
    }

    public static void _cinitclone() {
        initConstants();
    }

    public static void _clears() {}
}
