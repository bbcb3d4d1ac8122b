/// Animated effect drawn at a fixed point or following a character;
/// removed after its frames have repeated the given number of times
public final class TimedEffect extends GameObject {
    /**
     * Full passes left through the animation frames. With repeats of 2 and four frames, frameIndex
     * runs 0 to 3, reaching 4 drops this to 1 and restarts at frame constants[1], and the next
     * wrap drops it to 0 and removes the effect.
     */
    private short remainingRepeats;
    private FrameSet animation;
    /**
     * Multiplies each frame's offsetX, so a negative value mirrors offsets around baseX. Any value
     * other than 1 also selects the transform constants[2] in draw().
     */
    private int direction;
    private int baseX;
    private int baseY;
    /// Character the effect follows, if any
    private Char target;
    private int frameIndex;
    private long startTime;

    private static int[] constants;

    private static void initConstants() {
        constants = new int[6];
        constants[0] = " ".length();
        constants[1] = (0xd0 ^ 0x85) & ~(0x6b ^ 0x3e);
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 0x2d ^ 0x55;
        constants[5] = 0x8a ^ 0x81;
    }
    static {
        NHQuyet.regClass(115);
        _cinitclone();
    }

    public TimedEffect() {
        this.direction = constants[0];
        this.remainingRepeats = (short) constants[1];
        this.startTime = 0L;
    }

    /**
     * effectId indexes World.effectFrames. The effect runs only once it is added to
     * GameObject.groupA.
     */
    public static void spawn(int effectId, int x, int y, int repeats, byte direction) {
        TimedEffect effect;
        (effect = new TimedEffect()).animation = World.effectFrames[effectId];
        effect.baseX = x;
        effect.baseY = y;
        effect.remainingRepeats = (short)repeats;
        effect.direction = direction;
        GameObject.groupA.addElement(effect);
    }

    /**
     * Keeps the default direction of 1.
     */
    public static void spawn(int effectId, int x, int y, int repeats) {
        TimedEffect effect;
        (effect = new TimedEffect()).animation = World.effectFrames[effectId];
        effect.baseX = x;
        effect.baseY = y;
        effect.remainingRepeats = (short)repeats;
        GameObject.groupA.addElement(effect);
    }

    /**
     * No fixed position is stored; draw() copies the target's posX and posY on every call, so the
     * effect moves with it.
     */
    public static void spawnAtTarget(int effectId, Char target, int repeats) {
        TimedEffect effect;
        (effect = new TimedEffect()).animation = World.effectFrames[effectId];
        effect.target = target;
        effect.remainingRepeats = (short)repeats;
        GameObject.groupA.addElement(effect);
    }

    public final void draw(ScaledGraphics g) {
        if (isNotNull(this.target)) {
            this.baseX = this.target.posX;
            this.baseY = this.target.posY;
        }

        // Frame offsets are added to the base point after the direction is applied. With baseX
        // 100, offsetX 5 and direction -1, x is 95.
        int x = this.baseX + this.animation.parts[this.frameIndex].offsetX * this.direction;
        int y = this.baseY + this.animation.parts[this.frameIndex].offsetY;
        // Off-screen frames are skipped for drawing only; update() still advances frames and
        // counts repeats for them.
        if (isNonZero(GameState.isOnScreen(x, y) ? 1 : 0)) {
            int imageId = this.animation.parts[this.frameIndex].imageId;
            int transform;
            if (isEqual(this.direction, constants[0])) {
                transform = constants[1];
            } else {
                transform = constants[2];
            }

            Drawing.drawIcon(g, imageId, x, y, transform, constants[3]);
        }
    }

    public final void update() {
        // Time-limited mode; the compared time is always zero, so this branch is never taken
        if (isNonZero(compareLong(0L, 0L))) {
            ++this.frameIndex;
            if (isAtLeast(this.frameIndex, this.animation.parts.length)) {
                this.frameIndex = constants[1];
            }

            if (isPositive(compareLong(System.currentTimeMillis(), 0L))) {
                if (isEqual(this.animation.size, constants[4])) {
                    GameState.specialEffectActive = (constants[1] != 0);
                }

                GameObject.groupA.removeElement(this);
            }
        } else {
            // Frames advance once per update, so the effect's lifetime in updates is the number of
            // frames times the repeat count.
            ++this.frameIndex;
            if (isAtLeast(this.frameIndex, this.animation.parts.length)) {
                this.remainingRepeats = (short)(this.remainingRepeats - constants[0]);
                if (isNonPositive(this.remainingRepeats)) {
                    // Effects whose animation size equals constants[4] clear
                    // GameState.specialEffectActive when they end their last pass, and are then
                    // removed.
                    if (isEqual(this.animation.size, constants[4])) {
                        GameState.specialEffectActive = (constants[1] != 0);
                    }

                    GameObject.groupA.removeElement(this);
                } else {
                    this.frameIndex = constants[1];
                }
            }
        }

        // Every constants[5] frames, an effect following another character is removed once that
        // character is no longer in World.players. Effects on the player's own character are exempt.
        if (isZero(GameState.tick % constants[5]) && isNotNull(this.target) && isDifferent(this.target, Char.getInstance()) && isZero(World.players.contains(this.target) ? 1 : 0)) {
            GameObject.groupA.removeElement(this);
        }

    }

    /**
     * Fills the constants before any effect is built, since the constructor reads them.
     */
    public static void _cinitclone() {
        initConstants();
    }

    public static void _clears()
    {
    }

    private static boolean isNonPositive(int value) {
        return value <= 0;
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isDifferent(Object left, Object right) {
        return left != right;
    }

    private static int compareLong(long left, long right) {
        return left < right ? -1 : (left == right ? 0 : 1);
    }
}
