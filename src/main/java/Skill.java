/**
 * A learned skill: its reach, target count and cooldown. The static block fills the constants
 * table before any instance method can index it.
 */
public final class Skill {
    public ResourceKey[] images;
    public int rangeX;
    public int rangeY;
    public int layer;
    public int maxTargets;
    public int state;
    /**
     * Milliseconds from System.currentTimeMillis. Both draw and isCoolingDown measure the cooldown
     * from this point.
     */
    public long startTime;
    /**
     * Milliseconds. Compared against the elapsed time, and used as the divisor in draw.
     */
    public int cooldown;
    public boolean active;
    public SkillTemplate data;
    public int posX;
    /**
     * Filled by initConstants from the static block. Entries 0 to 7 are read by draw and
     * isCoolingDown.
     */
    private static int[] constants;
    public short typeId;

    /**
     * A global fixed width overrides this skill's own range. The other range and the target count
     * below follow the same rule.
     */
    public final int getRangeX() {
        return AutoManager.useFixedWidth ? AutoManager.fixedWidth : this.rangeX;
    }

    public final int getRangeY() {
        return AutoManager.useFixedHeight ? AutoManager.fixedHeight : this.rangeY;
    }

    public final int getMaxTargets() {
        return AutoManager.useFixedDepth ? AutoManager.fixedDepth : this.maxTargets;
    }

    /**
     * Draws the frame, then an overlay while the timer runs. Once the timer has expired, it resets
     * active.
     */
    public final void draw(final int x, final int y, final ScaledGraphics scaledGraphics) {
        Drawing.drawIcon(scaledGraphics, this.data.iconId, x, y, Skill.constants[0], Tables.gapSmall);
        final long elapsed = System.currentTimeMillis() - this.startTime;
        // While elapsed is not negative, a cooldown of 0 never enters this branch, so the division
        // below does not see zero.
        if (elapsed < this.cooldown) {
            scaledGraphics.setColor(Skill.constants[1]);
            // blink while active
            if (this.active && GameState.tick % Skill.constants[2] > Skill.constants[3]) {
                scaledGraphics.setColor(Skill.constants[4]);
            }
            // overlay shrinks as the timer runs out
            final int shrink = (int)(18L * elapsed / this.cooldown);
            scaledGraphics.fillRect(x - Skill.constants[5], y - Skill.constants[5] + shrink, Skill.constants[6], Skill.constants[6] - shrink);
        }
        else {
            // Reached only after the timer has expired.
            this.active = (Skill.constants[0] != 0);
        }
    }

    static {
        // Runs once, when the class loads, before any instance exists.
        NHQuyet.regClass(82);
        _cinitclone();
    }

    /**
     * Uses the same elapsed-time test as draw, so the two agree on when the timer ends.
     */
    public final boolean isCoolingDown() {
        if (System.currentTimeMillis() - this.startTime < this.cooldown) {
            return Skill.constants[7] != 0;
        }
        return Skill.constants[0] != 0;
    }

    // obfuscated integer constants
    private static void initConstants() {
        (Skill.constants = new int[8])[0] = "   ".length() & ("   ".length() ^ -" ".length());
        Skill.constants[1] = -(~0x1b10 & 0x5f19) & (~0x844 & 0x337f7f);
        Skill.constants[2] = 0x20 ^ 0x29 ^ (0x49 ^ 0x46);
        Skill.constants[3] = "  ".length();
        Skill.constants[4] = ~0x282 & 0x4446c6;
        Skill.constants[5] = 0x62 ^ 0x6b;
        Skill.constants[6] = 17 + 63 - 40 + 131 ^ 77 + 160 - 116 + 64;
        Skill.constants[7] = " ".length();
    }

    public static void _cinitclone() {
        initConstants();
    }

    public static void _clears() {}
}
