/**
 * Queues text messages and shows them one at a time in a box drawn by draw. enqueue and
 * enqueueWithFont first call tryMerge, which drops exact repeats and can fold text sharing a
 * leading prefix into the shown or last queued message; otherwise the entry joins a capped queue.
 * Each update call steps a state machine that moves textX: slide in from the right edge, hold,
 * scroll left out, pause, then take the next entry. All fields are static, and in touch mode draw
 * rewrites startX, which update uses as its target and left limit.
 */
public final class NoticeTicker {
    // Numeric constants used throughout the class
    private static int[] constants;
    private static int textX;
    private static int startX;
    private static int boxHeight;
    private static SyncVector queue;
    private static TickerEntry current;
    private static int state;
    private static int ticks;
    private static int textWidth;

    static {
        NHQuyet.regClass(117);
        // Running this in the static initializer means the constants table, the queue and the
        // starting state exist before any method reads them.
        _cinitclone();
    }

    // States: 0 slide in, 2 hold, 3 scroll out, 4 pause, 5 take next message
    public static void update() {
        if (isZero(state)) {
            // Eases textX a third of the remaining distance per tick. For example, with startX 2 and
            // textX 176, textX becomes 118 and then 80. Once textX is within three pixels it snaps
            // into place and hold begins with the counter ticks reset.
            if (isLess((textX += (startX - textX) / constants[12]) - startX, constants[12])) {
                textX = startX + constants[8];
                state = constants[8];
                ticks = constants[9];
                return;
            }
        } else if (isEqual(state, constants[8])) {
            // ticks counts the hold, so current.holdTicks is how long a message is held before it
            // scrolls.
            if (isGreater(ticks += constants[13], current.holdTicks)) {
                state = constants[12];
                ticks = constants[9];
                return;
            }
        } else if (isEqual(state, constants[12])) {
            // Scroll-out: while the text's right edge is left of startX + screenWidth -
            // constants[14], textX moves left by constants[15] per call; otherwise it moves by 2.
            if (isLess(textX + textWidth, startX + GameState.screenWidth - constants[14])) {
                textX -= constants[15];
                "".length();
                if (-"  ".length() > 0) {
                    return;
                }
            } else {
                textX -= constants[8];
            }
            // Once the right edge passes startX the text has fully left the box, and the pause
            // starts with ticks at 0.
            if (isLess(textX + textWidth, startX)) {
                state = constants[10];
                ticks = constants[9];
                return;
            }
        } else if (isEqual(state, constants[10])) {
            // ticks starts at 0 and gains 1 per call, so the pause ends on call constants[6] + 1;
            // the hold above ends the same way, after holdTicks + 1 calls.
            if (isGreater(ticks += constants[13], constants[6])) {
                state = constants[16];
                ticks = constants[9];
                return;
            }
        } else if (isEqual(state, constants[16])) {
            if (isPositive(queue.size())) {
                TickerEntry next = (TickerEntry) queue.firstElement();
                queue.removeElementAt(constants[9]);
                // A queued entry whose text equals the shown one is removed without a state
                // change, so the next call tries the following entry.
                if (isNotNull(current) && isTrue(next.text.equals(current.text) ? 1 : 0)) {
                    return;
                }
                current = next;
                // Width is measured in the entry's own font, and the scroll-out tests compare
                // textX + textWidth against the box edges.
                textWidth = next.font.stringWidth(current.text);
                ticks = constants[9];
                state = constants[9];
                // A new message starts at screenWidth, just past the right edge, and state 0 eases
                // it toward startX.
                textX = GameState.screenWidth;
                return;
            }
            // With an empty queue, current is cleared, so draw paints nothing; state stays at
            // take-next, so each later call checks the queue again.
            current = null;
        }
    }

    public static void enqueue(String text) {
        if (isZero(tryMerge(text) ? 1 : 0)) {
            // Screens exactly constants[17] wide get startX 1 instead of the initial 2.
            if (isEqual(GameState.screenWidth, constants[17])) {
                startX = constants[13];
            }
            // When size exceeds constants[6], the oldest entry is dropped before adding, so these
            // methods never grow the queue past constants[6] + 1: at that size one entry is
            // removed and one added.
            if (isGreater(queue.size(), constants[6])) {
                queue.removeElementAt(constants[9]);
            }
            queue.addElement(new TickerEntry(text));
        }
    }

    private static boolean isGreater(int value, int other) {
        return value > other;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isGreaterOrEqual(int value, int other) {
        return value >= other;
    }

    public static void draw(ScaledGraphics g) {
        int boxX = startX;
        int boxY = GameState.screenHeight - constants[0];
        int boxWidth = GameState.screenWidth;
        if (isTrue(GameState.touchMode ? 1 : 0)) {
            // In touch layout the box position and width depend on whether the screen is at least
            // constants[1] wide, and the box is raised to screenHeight - constants[7].
            if (isGreaterOrEqual(GameState.screenWidth, constants[1])) {
                boxX = constants[2];
                boxWidth = GameState.screenWidth - constants[3];
                "".length();
                if ((0x3a ^ 0x3e) <= 0) {
                    return;
                }
            } else {
                boxX = constants[4];
                boxWidth = GameState.screenWidth - constants[5] - constants[6];
            }
            boxY = GameState.screenHeight - constants[7];
            // startX follows boxX here, so from the next update call the slide-in target and
            // scroll-out limit shift with the touch layout.
            startX = boxX + constants[8];
        }
        // The box is hidden while the current dialog has a centerButton.
        if (isNotNull(current) && (!isNotNull(GameState.currentDialog) || isNull(GameState.currentDialog.centerButton))) {
            // The full-screen clip comes first so the box is not cut by whatever clip earlier
            // painting left.
            g.setClip(constants[9], constants[9], GameState.screenWidth, GameState.screenHeight);
            if (isTrue(GameState.touchMode ? 1 : 0)) {
                // Touch mode draws a framed box that reaches constants[10] above boxY and is
                // constants[11] taller; otherwise a rectangle in color 0 is filled, starting 2
                // pixels left of boxX.
                WidgetPainter.drawBox(boxX, boxY - constants[10], boxWidth + constants[6], boxHeight + constants[11], g);
                "".length();
                if (-"  ".length() >= 0) {
                    return;
                }
            } else {
                g.setColor(constants[9]);
                g.fillRect(boxX - constants[8], boxY, boxWidth + constants[8], boxHeight);
            }
            // Clipping to the box cuts off text that is still sliding in from the right or
            // scrolling out at the left.
            g.setClip(boxX, boxY, boxWidth, boxHeight);
            current.font.drawString(g, current.text, textX, boxY + constants[12], constants[9]);
        }
    }

    public static boolean isBusy() {
        // True only while waiting in take-next with nothing queued; any other state, or a
        // non-empty queue, gives false.
        if (isEqual(state, constants[16]) && isZero(queue.size())) {
            return constants[13] != 0;
        }
        return constants[9] != 0;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * This follows the same path as enqueue, but the entry carries its own font and hold length,
     * which update reads as holdTicks.
     */
    public static void enqueueWithFont(String text, int holdTicks, Font font) {
        if (isZero(tryMerge(text) ? 1 : 0)) {
            if (isEqual(GameState.screenWidth, constants[17])) {
                startX = constants[13];
            }
            if (isGreater(queue.size(), constants[6])) {
                queue.removeElementAt(constants[9]);
            }
            queue.addElement(new TickerEntry(text, font, holdTicks));
        }
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isLess(int value, int other) {
        return value < other;
    }

    private static boolean isEqual(int value, int other) {
        return value == other;
    }

    private static boolean isTrue(int value) {
        return value != 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    // Returns true when the text is a duplicate or was merged into a message sharing its prefix
    private static boolean tryMerge(String text) {
        // An exact repeat of the shown text or of the last queued text is swallowed by returning
        // true.
        if (isNotNull(current) && isNotNull(current.text) && isTrue(text.equals(current.text) ? 1 : 0)) {
            return constants[13] != 0;
        }
        if (isPositive(queue.size()) && isTrue(text.equals(((TickerEntry) queue.lastElement()).text) ? 1 : 0)) {
            return constants[13] != 0;
        }
        // Text shorter than constants[11] cannot share the compared prefix, so it is never merged
        // and is queued whole.
        if (isLess(text.length(), constants[11])) {
            return constants[9] != 0;
        }
        // Merging into the shown message is allowed only before it starts scrolling out (states
        // below 3). The merge restarts the hold, or lets the slide-in go on, so the added part is
        // seen; the text's width is measured again for the scroll.
        if (isNotNull(current) && isNotNull(current.text) && isLess(state, constants[12])
                && isGreaterOrEqual(current.text.length(), constants[11]) && isTrue(text.substring(constants[9], constants[11])
                .equals(current.text.substring(constants[9], constants[11])) ? 1 : 0)) {
            // The scan starts at constants[18] and advances while both strings still have
            // characters, they match, and the character is below constants[19] or above
            // constants[20]. If it stops at index k, current becomes its old text plus ", " plus
            // text from k on.
            int index = constants[18];
            while (isLess(index, text.length()) && isLess(index, current.text.length())
                    && (!isGreaterOrEqual(text.charAt(index), constants[19])
                    || isGreater(text.charAt(index), constants[20]))
                    && isEqual(text.charAt(index), current.text.charAt(index))) {
                index++;
                "".length();
                if ("  ".length() == ((0x84 ^ 0xae) & ~(9 ^ 0x23))) {
                    return ((0xae ^ 0xa9) & ~(0x50 ^ 0x57)) != 0;
                }
            }
            String rest = text.substring(index, text.length());
            current.text = new StringBuffer().append(current.text).append(", ").append(rest).toString();
            textWidth = current.font.stringWidth(current.text);
            ticks = constants[9];
            return constants[13] != 0;
        }
        String lastText;
        // The same prefix merge against the last queued entry needs no state check because that
        // entry is not shown yet; its width is measured when update takes it.
        if (isPositive(queue.size()) && isGreaterOrEqual((lastText = ((TickerEntry) queue.lastElement()).text).length(), constants[11])
                && isTrue(text.substring(constants[9], constants[11]).equals(lastText.substring(constants[9], constants[11])) ? 1 : 0)) {
            int index = constants[18];
            while (isLess(index, text.length()) && isLess(index, lastText.length())
                    && (!isGreaterOrEqual(text.charAt(index), constants[19]) || isGreater(text.charAt(index), constants[20]))
                    && isEqual(text.charAt(index), lastText.charAt(index))) {
                index++;
                "".length();
                if (null != null) {
                    return ((0x35 ^ 0x64 ^ (0xf0 ^ 0x9a)) & (0x66 ^ 0x21 ^ (0xe7 ^ 0x9b) ^ -" ".length())) != 0;
                }
            }
            String rest = text.substring(index, text.length());
            ((TickerEntry) queue.lastElement()).text = new StringBuffer(String.valueOf(lastText)).append(", ").append(rest).toString();
            return constants[13] != 0;
        }
        return constants[9] != 0;
    }

    private static void initConstants() {
        // The table is sized for indices 0 to 20, and constants[20] in tryMerge is the highest
        // index used.
        constants = new int[21];
        constants[0] = 0x7b ^ 0x6c;
        constants[1] = -(~0xc9 & 0x2eff) & (~0 & 0x2ff7);
        constants[2] = 42 + 43 - 65 + 110;
        constants[3] = -(~0x19e & 0x3fdf) & (~0xb8 & 0x3ffc);
        constants[4] = 0x6f ^ 0x62 ^ (0x4e ^ 0x13);
        constants[5] = 15 + 6 - -27 + 82 + (0x35 ^ 0x76) - (144 + 54 - 140 + 128) + (23 + 148 - 137 + 115);
        constants[6] = 0x99 ^ 0x93;
        constants[7] = 0x66 ^ 0x5a;
        constants[8] = "  ".length();
        constants[9] = (0x92 ^ 0xac) & ~(0x96 ^ 0xa8);
        constants[10] = 0x26 ^ 0x22;
        constants[11] = 0xdc ^ 0x9c ^ (0x17 ^ 0x5f);
        constants[12] = "   ".length();
        constants[13] = " ".length();
        constants[14] = 0xec ^ 0x83 ^ (0x1b ^ 0x60);
        constants[15] = 0x42 ^ 0x16 ^ (0x70 ^ 0x22);
        constants[16] = 78 + 17 - -76 + 22 ^ 55 + 114 - 152 + 179;
        constants[17] = (0x3c ^ 0x5e) + (0x1b ^ 0x2f) - (111 + 99 - 143 + 60) + (0xf ^ 0x66);
        constants[18] = 0x6d ^ 0x6a;
        constants[19] = 0x39 ^ 0x19 ^ (0x83 ^ 0x93);
        constants[20] = 0xb9 ^ 0x80;
    }

    public static void _cinitclone() {
        initConstants();
        queue = new SyncVector();
        // Starting in take-next means the first update pulls from the queue. boxHeight equals
        // constants[14], the right-side limit update uses, and draw uses it as the box height.
        state = constants[16];
        // startX 2 is the left edge until enqueue or a touch-mode draw changes it.
        startX = constants[8];
        boxHeight = constants[14];
    }

    public static void _clears() {
    }
}
