/**
 * Speech bubble drawn above a character that pages through newline-separated text.
 * <p>
 * {@link #loadText(String,Char)} splits the text into lines and creates a bubble for the first one,
 * which is added to {@link GameObject#groupA}. A bubble is removed once {@link #timeLeft} reaches zero
 * or when its owner's {@code bubble} no longer points to it. The action on {@link #nextButton} pages
 * to the next line.
 */
public final class SpeechBubble extends GameObject implements Callback {
    /**
     * Filled by the static block before any instance exists, because the width initializer below
     * reads it.
     */
    private static int[] constants;
    /** Content width in pixels: 100 by default, 64 for short text, 128 when {@code GameState.screenWidth} is 128. */
    private int width = SpeechBubble.constants[0];
    /** Horizontal anchor (owner.posX). */
    private int anchorX;
    /** Vertical anchor (owner.posY). */
    private int anchorY;
    /** Vertical offset that counts down from 7 to 1, so the bubble slides up after it appears. */
    private int riseOffset;
    /** Character this bubble belongs to; the bubble removes itself if the owner's {@code bubble} is cleared or replaced. */
    private Char owner;
    /** Remaining display time in ticks; the bubble is removed when it reaches zero. */
    private int timeLeft;
    /** Action item used to page to the next line. */
    public MenuItem nextButton;
    /** All lines of the text, one per page. */
    private String[] lines;
    /** Index into {@link #lines} of the line currently shown. */
    private int lineIndex;
    /** Word-wrapped rows of the current line. */
    private String[] wrappedLines;
    /** Owner's height plus 10, subtracted from {@link #anchorY} so the bubble sits above the head. */
    private int headOffset;
    /** Bubble of the dialogue currently being paged; {@link #handle(int,Object)} works on this one. */
    public static SpeechBubble current;

    static {
        NHQuyet.regClass(7);
        // The table must be filled here, since every field and method below reads from it.
        _cinitclone();
    }

    private static void initConstants() {
        constants = new int[17];
        constants[0] = 0x88 ^ 0xbc ^ (0x2d ^ 0x7d);
        constants[1] = (0xb0 ^ 0x86) & ~(0x71 ^ 0x47);
        constants[2] = " ".length();
        constants[3] = -(0xaf ^ 0xa8) & (~1 & 0x3ef);
        constants[4] = ~0x202f & 0x3f6f;
        constants[5] = 0xbd ^ 0xb7;
        constants[6] = 0x4f ^ 0xf;
        constants[7] = 23 + 2 - 15 + 118;
        constants[8] = 0x61 ^ 0x66;
        constants[9] = ~0 & 0xffffff;
        constants[10] = "  ".length();
        constants[11] = 2 ^ 0xd;
        constants[12] = 0x4d ^ 0x78 ^ (0x2f ^ 0x16);
        constants[13] = ~0x3000 & 0x33ad;
        constants[14] = "   ".length();
        constants[15] = 0x60 ^ 0x71;
        constants[16] = 0x45 ^ 0x41;
    }

    /**
     * On action 8000: advances {@link #current} to the next line by creating a new bubble via {@link #create},
     * which becomes {@link #current}. When no line is left, releases the owner's bubble pointer and clears {@link #current}.
     */
    public final void handle(final int actionId, final Object data) {
        if (isEqual(actionId, SpeechBubble.constants[4])) {
            final int next = SpeechBubble.current.lineIndex + 1;
            if (!isAtLeast(next, SpeechBubble.current.lines.length)) {
                // create() points the owner's bubble at the new bubble, so the old bubble sees a
                // replaced bubble on its next update and removes itself. The new bubble gets the
                // full time, as the first one did.
                final SpeechBubble bubble = create(SpeechBubble.current.lines[next], SpeechBubble.constants[3], SpeechBubble.current.owner);
                bubble.lineIndex = next;
                // The new bubble takes over the full line array and the paging item, so the next
                // action keeps paging from here.
                bubble.lines = SpeechBubble.current.lines;
                bubble.nextButton = SpeechBubble.current.nextButton;
                SpeechBubble.current = bubble;
            } else {
                // With the bubble cleared, the last bubble's update removes it on the next frame.
                SpeechBubble.current.owner.bubble = null;
                SpeechBubble.current = null;
            }
        }
    }

    /**
     * Per-frame update. Re-anchors to the owner's position, counts down the display time and the rise offset,
     * and removes itself from {@link GameObject#groupC} / {@link GameObject#groupA} when the time is up or when
     * {@code owner.bubble} is null or another object.
     */
    public final void update() {
        // create() reads owner.posX, so bubbles made there always have an owner and always follow
        // it.
        if (isNotNull(this.owner)) {
            this.anchorX = this.owner.posX;
            this.anchorY = this.owner.posY;
            this.headOffset = this.owner.height + SpeechBubble.constants[5];
        }
        // The count stops at zero, so the zero test below can still match.
        if (isPositive(this.timeLeft)) {
            this.timeLeft -= SpeechBubble.constants[2];
        }
        // Stops at 1, so the bubble keeps a 1-pixel offset after the slide.
        if (isGreater(this.riseOffset, SpeechBubble.constants[2])) {
            this.riseOffset -= SpeechBubble.constants[2];
        }
        // A bubble stays only while its owner's bubble is this bubble and time is left. Setting a
        // new bubble or clearing the script removes it.
        if ((isNotNull(this.owner) && isNotNull(this.owner.bubble) && !isSame(this.owner.bubble, this)) || (isNotNull(this.owner) && !isNotNull(this.owner.bubble)) || isZero(this.timeLeft)) {
            GameObject.groupC.removeElement(this);
            GameObject.groupA.removeElement(this);
        }
    }

    /**
     * Draws the bubble above {@link #anchorX}/{@link #anchorY}: a filled and an outlined round rect of {@link #width},
     * then the tail sprite and the word-wrapped rows.
     */
    public final void draw(final ScaledGraphics scaledGraphics) {
        final int x = this.anchorX;
        final int y = this.anchorY;
        scaledGraphics.setColor(SpeechBubble.constants[9]);
        // The box is centred on anchorX and sized for one more row than the text needs. The fill
        // is 1 pixel wider and 1 taller than the outline drawn next.
        scaledGraphics.fillRoundRect(x - this.width / SpeechBubble.constants[10] - SpeechBubble.constants[2], y - this.headOffset - SpeechBubble.constants[11] + this.riseOffset - this.wrappedLines.length * SpeechBubble.constants[12] - SpeechBubble.constants[5], this.width + SpeechBubble.constants[10], (this.wrappedLines.length + SpeechBubble.constants[2]) * SpeechBubble.constants[12] + SpeechBubble.constants[2], SpeechBubble.constants[12], SpeechBubble.constants[12]);
        scaledGraphics.setColor(SpeechBubble.constants[1]);
        scaledGraphics.drawRoundRect(x - this.width / SpeechBubble.constants[10] - SpeechBubble.constants[2], y - this.headOffset - SpeechBubble.constants[11] + this.riseOffset - this.wrappedLines.length * SpeechBubble.constants[12] - SpeechBubble.constants[5], this.width + SpeechBubble.constants[2], (this.wrappedLines.length + SpeechBubble.constants[2]) * SpeechBubble.constants[12], SpeechBubble.constants[12], SpeechBubble.constants[12]);
        // The tail is drawn 3 pixels left of the anchor, at the bottom edge of the box.
        Drawing.drawIcon(scaledGraphics, SpeechBubble.constants[13], x - SpeechBubble.constants[14], y - this.headOffset - SpeechBubble.constants[11] + this.riseOffset + SpeechBubble.constants[10], SpeechBubble.constants[1], SpeechBubble.constants[15]);
        for (int i = SpeechBubble.constants[1]; i < this.wrappedLines.length; ++i) {
            // Rows are drawn top down, one row height apart, ending above the tail.
            Font.bubbleFont.drawString(scaledGraphics, this.wrappedLines[i], x, y - this.headOffset - SpeechBubble.constants[11] + this.riseOffset + i * SpeechBubble.constants[12] - this.wrappedLines.length * SpeechBubble.constants[12] - SpeechBubble.constants[16], SpeechBubble.constants[10]);
        }
    }

    /**
     * Factory: wraps {@code text} into rows, chooses the width from the text length and {@code GameState.screenWidth},
     * registers the bubble in {@link GameObject#groupA}, and binds it to the owner's bubble slot.
     */
    public static SpeechBubble create(final String text, final int timeLeft, final Char owner) {
        final SpeechBubble speechBubble = new SpeechBubble();
        // Text shorter than 10 characters gets the 64-pixel width.
        if (isLess(text.length(), SpeechBubble.constants[5])) {
            speechBubble.width = SpeechBubble.constants[6];
        }
        // Checked after the length test, so on a 128-wide screen the width is always 128, even for
        // short text.
        if (isEqual(GameState.screenWidth, SpeechBubble.constants[7])) {
            speechBubble.width = SpeechBubble.constants[7];
        }
        // The rows wrap 10 pixels narrower than the box, to leave a margin.
        speechBubble.wrappedLines = Font.bubbleWrapFont.splitLines(text, speechBubble.width - SpeechBubble.constants[5]);
        speechBubble.timeLeft = timeLeft;
        speechBubble.owner = owner;
        speechBubble.anchorX = owner.posX;
        speechBubble.anchorY = owner.posY;
        // Makes this the owner's active bubble, so any earlier bubble of the same owner removes
        // itself.
        owner.bubble = speechBubble;
        speechBubble.riseOffset = SpeechBubble.constants[8];
        // Only added to groupA, although update() also removes it from groupC.
        GameObject.groupA.addElement(speechBubble);
        return speechBubble;
    }

    /**
     * Splits text on newlines and shows the first line. With more than one line, the bubble becomes
     * {@link #current} and gets a {@link MenuItem} labelled {@link Resources#nextLabel} for paging.
     */
    public static void loadText(final String text, final Char owner) {
        final String[] parts = MathUtil.splitString(text, "\n", SpeechBubble.constants[1]);
        // A single line gets no paging item and leaves current as it was.
        if (isEqual(parts.length, SpeechBubble.constants[2])) {
            create(parts[SpeechBubble.constants[1]], SpeechBubble.constants[3], owner);
        } else {
            // A second dialogue with more than one line replaces current, so paging moves to this
            // one.
            SpeechBubble.current = create(parts[SpeechBubble.constants[1]], SpeechBubble.constants[3], owner);
            SpeechBubble.current.lineIndex = SpeechBubble.constants[1];
            SpeechBubble.current.lines = parts;
            // The item's action id is the one handle() checks, so choosing it pages the current
            // bubble.
            SpeechBubble.current.nextButton = new MenuItem(Resources.nextLabel, SpeechBubble.current, SpeechBubble.constants[4], null);
        }
    }

    /** Fills the constant table. */
    public static void _cinitclone() {
        initConstants();
    }

    /** Nothing to release. */
    public static void _clears() {}

    private static boolean isAtLeast(int i, int i1) {
        return i >= i1;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isGreater(int i, int i1) {
        return i > i1;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isLess(int i, int i1) {
        return i < i1;
    }

    private static boolean isEqual(int i, int i1) {
        return i == i1;
    }

    private static boolean isSame(Object o, Object o1) {
        return o == o1;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }
}
