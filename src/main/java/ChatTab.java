/**
 * A chat tab: a list of lines plus a label and a category. New text is word-wrapped
 * into {@link #lines}, and the list is kept at no more than 50 lines.
 */
public final class ChatTab {
    /** Timestamp, zero until set elsewhere. */
    public long timestamp;
    public String label;
    public int category;
    public SyncVector lines;
    private static int[] constants;

    static {
        NHQuyet.regClass(48);
        // Runs from the static block, so the constant table is filled before any tab uses it.
        _cinitclone();
    }

    /** Creates an empty tab with the given label and category. */
    public ChatTab(final String label, final int category) {
        // A new tab starts with no lines and a zero timestamp.
        this.lines = new SyncVector();
        this.timestamp = 0L;
        this.label = label;
        this.category = category;
    }

    /** Adds a {@code "c3@"} header line followed by the word-wrapped text, each row prefixed with {@code "c0"}. */
    public final void appendPrefixed(final String sender, final String text) {
        // follow the new lines only if this tab is shown and its view is on the last line
        final int follow = (isNonZero(ChatScreen.visible ? 1 : 0) && isSame(ChatTabs.getInstance().current(), this) && isEqual(ChatScreen.selectedLine, this.lines.size() - ChatTab.constants[1])) ? ChatTab.constants[1] : ChatTab.constants[0];
        // The header goes in before the text, so both count toward the 50-line limit.
        this.lines.addElement("c3@" + sender);
        // The text wraps at a width of 160.
        final SyncVector wrapped = Font.chatFont.wrapToList(text, ChatTab.constants[2]);
        for (int i = ChatTab.constants[0]; i < wrapped.size(); ++i) {
            // Each row gets its own c0. Message text that starts with a colour code is shown
            // literally instead of changing the colour.
            this.lines.addElement(new StringBuffer("c0").append(wrapped.elementAt(i)).toString());
        }
        // Trimming runs before the scroll, so the view lands on the new last line of the trimmed
        // list.
        this.trimToLimit();
        // follow was taken before the append. Taken now, the size would already include the new
        // lines.
        if (isNonZero(follow)) {
            ChatScreen.getInstance().scrollToEnd();
        }
    }

    /** Adds the word-wrapped text and scrolls to the end if the view was on the last line. */
    public final void appendLines(final String text) {
        // follow the new lines only if this tab is shown and its view is on the last line
        final int follow = (isNonZero(ChatScreen.visible ? 1 : 0) && isSame(ChatTabs.getInstance().current(), this) && isEqual(ChatScreen.selectedLine, this.lines.size() - ChatTab.constants[1])) ? ChatTab.constants[1] : ChatTab.constants[0];
        final SyncVector wrapped = Font.chatFont.wrapToList(text, ChatTab.constants[2]);
        for (int i = ChatTab.constants[0]; i < wrapped.size(); ++i) {
            // Rows get no prefix of their own, so only a row whose text starts with a colour code
            // is coloured. Other rows paint white.
            this.lines.addElement(wrapped.elementAt(i));
        }
        // Trimming before scrollToEnd keeps selectedLine inside the trimmed list.
        this.trimToLimit();
        if (isNonZero(follow)) {
            ChatScreen.getInstance().scrollToEnd();
        }
    }

    /** Removes the line at index 1 while the tab holds more than 50 lines. */
    private void trimToLimit() {
        // Line 0 is never removed. With 53 lines, three removals at index 1 leave 50.
        while (isGreater(this.lines.size(), ChatTab.constants[3])) {
            // Index 1 rather than 0 keeps the opening line a tab was created with.
            this.lines.removeElementAt(ChatTab.constants[1]);
        }
    }

    /** Fills the constant table. */
    public static void _cinitclone() {
        initConstants();
    }

    /** Constants: 0, 1, the wrap width 160 and the line limit 50. */
    private static void initConstants() {
        (ChatTab.constants = new int[4])[0] = (96 + 147 - 87 + 7 ^ 90 + 66 - 105 + 89) & (127 + 26 - 90 + 95 ^ 80 + 101 - 153 + 149 ^ -" ".length());
        ChatTab.constants[1] = " ".length();
        ChatTab.constants[2] = (0xf0 ^ 0x9c) + (0xdb ^ 0xc7) - -(0x9b ^ 0x91) + (0x34 ^ 0x3a);
        ChatTab.constants[3] = 0xb0 ^ 0x82;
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
