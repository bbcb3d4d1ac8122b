/**
 * Text log holding a list of lines plus a label and a category. New text is word-wrapped
 * into {@link #entries}, and the list is kept at no more than 50 lines.
 */
public final class BubbleLog {
    /** Timestamp, zero until set elsewhere. */
    public long timestamp;
    public String label;
    public int category;
    public SyncVector entries;
    private static int[] constants;

    static {
        NHQuyet.regClass(48);
        _cinitclone();
    }

    /** Creates an empty log with the given label and category. */
    public BubbleLog(final String label, final int category) {
        // A new log starts with no lines and a zero timestamp.
        this.entries = new SyncVector();
        this.timestamp = 0L;
        this.label = label;
        this.category = category;
    }

    /** Adds a {@code "c3@"} header line followed by the word-wrapped text, each row prefixed with {@code "c0"}. */
    public final void appendPrefixed(final String s, final String s2) {
        // follow the new lines only if this log is shown and its view is on the last line
        final int n = (isNonZero(ChatScreen.visible ? 1 : 0) && isSame(SettingsStore.getInstance().current(), this) && isEqual(ChatScreen.selectedLine, this.entries.size() - BubbleLog.constants[1])) ? BubbleLog.constants[1] : BubbleLog.constants[0];
        // The header goes in before the text, so both count toward the 50-line limit.
        this.entries.addElement("c3@" + s);
        // The text wraps at a width of 160.
        final SyncVector a = Font.chatFont.wrapToList(s2, BubbleLog.constants[2]);
        for (int i = BubbleLog.constants[0]; i < a.size(); ++i) {
            this.entries.addElement(new StringBuffer("c0").append(a.elementAt(i)).toString());
        }
        // Trimming runs before the scroll, so the view lands on the new last line of the trimmed
        // list.
        this.removeLastLine();
        if (isNonZero(n)) {
            ChatScreen.getInstance().scrollToEnd();
        }
    }

    /** Adds the word-wrapped text and scrolls to the end if the view was on the last line. */
    public final void appendLines(final String s) {
        // follow the new lines only if this log is shown and its view is on the last line
        final int n = (isNonZero(ChatScreen.visible ? 1 : 0) && isSame(SettingsStore.getInstance().current(), this) && isEqual(ChatScreen.selectedLine, this.entries.size() - BubbleLog.constants[1])) ? BubbleLog.constants[1] : BubbleLog.constants[0];
        final SyncVector a = Font.chatFont.wrapToList(s, BubbleLog.constants[2]);
        for (int i = BubbleLog.constants[0]; i < a.size(); ++i) {
            this.entries.addElement(a.elementAt(i));
        }
        this.removeLastLine();
        if (isNonZero(n)) {
            ChatScreen.getInstance().scrollToEnd();
        }
    }

    /** Removes the entry at index 1 while the log holds more than 50 entries. */
    private void removeLastLine() {
        // Entry 0 is never removed. With 53 entries, three removals at index 1 leave 50.
        while (isGreater(this.entries.size(), BubbleLog.constants[3])) {
            this.entries.removeElementAt(BubbleLog.constants[1]);
        }
    }

    /** Fills the constant table. */
    public static void _cinitclone() {
        initConstants();
    }

    /** Constants: 0, 1, the wrap width 160 and the line limit 50. */
    private static void initConstants() {
        (BubbleLog.constants = new int[4])[0] = (96 + 147 - 87 + 7 ^ 90 + 66 - 105 + 89) & (127 + 26 - 90 + 95 ^ 80 + 101 - 153 + 149 ^ -" ".length());
        BubbleLog.constants[1] = " ".length();
        BubbleLog.constants[2] = (0xf0 ^ 0x9c) + (0xdb ^ 0xc7) - -(0x9b ^ 0x91) + (0x34 ^ 0x3a);
        BubbleLog.constants[3] = 0xb0 ^ 0x82;
    }

    /** Nothing to release. */
    public static void _clears() {}

    private static boolean isGreater(int i, int i1) {
        return i > i1;
    }

    private static boolean isEqual(int i, int i1) {
        return i == i1;
    }

    private static boolean isSame(Object o, Object o1) {
        return o == o1;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }
}
