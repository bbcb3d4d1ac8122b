/*
 * Wraps the host's small system font with one fixed colour and converts between host pixels and
 * the unscaled units the rest of the code uses. It multiplies coordinates by ScaledGraphics.scale
 * when drawing and divides measurements by it. The static block builds four instances, and the
 * other named fonts are aliases of them. splitLines goes through wrapToList, which measures each
 * candidate line with stringWidth.
 */
import javax.microedition.lcdui.Graphics;

/**
 * A text font on the host's lcdui fonts, drawn in one colour through ScaledGraphics. Sizes are in
 * unscaled units.
 */
public final class Font {
    public static Font defaultFont;
    public static Font titleFont;
    public static Font textFont;
    public static Font bodyFont;
    public static Font regular;
    public static Font detailFont;
    public static Font chatFont;
    public static Font bubbleFont;
    public static Font bubbleWrapFont;
    public static Font mainFont;
    public static Font primary;
    public static Font secondary;
    public static Font baseFont;
    public static Font nameFont;
    public static Font countFont;
    public static int defaultStyle;

    private javax.microedition.lcdui.Font font;
    private int color;

    static {
        // _cinitclone is public and builds new instances on every call; a reference taken earlier
        // keeps the old instance.
        _cinitclone();
    }

    public static void _cinitclone() {
        defaultFont = new Font(javax.microedition.lcdui.Font.STYLE_PLAIN, 0xFFFFFF);
        titleFont = new Font(javax.microedition.lcdui.Font.STYLE_BOLD, 0xFFFFFF);
        textFont = defaultFont;
        bodyFont = defaultFont;
        regular = defaultFont;
        detailFont = defaultFont;
        chatFont = defaultFont;
        bubbleFont = new Font(javax.microedition.lcdui.Font.STYLE_PLAIN, 0x000000);
        bubbleWrapFont = bubbleFont;
        mainFont = defaultFont;
        primary = defaultFont;
        secondary = new Font(javax.microedition.lcdui.Font.STYLE_PLAIN, 0xFFFF00);
        baseFont = defaultFont;
        nameFont = titleFont;
        countFont = secondary;
    }

    public Font(int style, int color) {
        // Face and size are fixed at system and small, so only the style and the colour tell two
        // fonts apart.
        this.font = javax.microedition.lcdui.Font.getFont(javax.microedition.lcdui.Font.FACE_SYSTEM, style, javax.microedition.lcdui.Font.SIZE_SMALL);
        this.color = color;
    }

    /** align 0 left, 1 right, 2 centre of x. */
    public final void drawString(ScaledGraphics g, String s, int x, int y, int align) {
        drawString(g, s, x, y, align, color);
    }

    /** The same in the colour rgb. */
    public final void drawString(ScaledGraphics g, String s, int x, int y, int align, int rgb) {
        // Any align other than 1 or 2 falls back to left, and TOP is always set, so y is the top
        // of the text.
        int anchor = Graphics.TOP | (align == 1 ? Graphics.RIGHT : align == 2 ? Graphics.HCENTER : Graphics.LEFT);
        g.graphics.setFont(font);
        g.graphics.setColor(rgb);
        // Unscaled coordinates become host pixels here: with scale 2, the point (10, 5) is drawn
        // at (20, 10).
        g.graphics.drawString(s, x * ScaledGraphics.scale, y * ScaledGraphics.scale, anchor);
    }

    /** Draws s with a one-unit outline in the outline font's colour. */
    public final void drawOutlined(ScaledGraphics g, String s, int x, int y, int align, Font outline) {
        // The four offset copies are drawn first so the main text ends up on top; each copy uses
        // the outline font's own colour.
        outline.drawString(g, s, x - 1, y, align);
        outline.drawString(g, s, x + 1, y, align);
        outline.drawString(g, s, x, y - 1, align);
        outline.drawString(g, s, x, y + 1, align);
        drawString(g, s, x, y, align);
    }

    public final int stringWidth(String s) {
        // Integer division rounds down: a width of 25 pixels at scale 2 measures 12 units.
        return font.stringWidth(s) / ScaledGraphics.scale;
    }

    public final int getHeight() {
        return font.getHeight() / ScaledGraphics.scale;
    }

    /** Breaks s into lines no wider than width, at spaces where it can and at "\n" always. */
    public final String[] splitLines(String s, int width) {
        SyncVector lines = wrapToList(s, width);
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    public final SyncVector wrapToList(String s, int width) {
        SyncVector lines = new SyncVector();
        int start = 0;
        // The test is <= rather than <, so a text ending in "\n" yields a final empty line: "a\n"
        // gives "a" and "". An empty text gives one empty line.
        while (start <= s.length()) {
            int newline = s.indexOf('\n', start);
            String paragraph = s.substring(start, newline < 0 ? s.length() : newline);
            String line = "";
            int i = 0;
            while (i < paragraph.length()) {
                int space = paragraph.indexOf(' ', i);
                String word = paragraph.substring(i, space < 0 ? paragraph.length() : space);
                String joined = line.length() == 0 ? word : line + " " + word;
                // A word always goes onto an empty line even when it is too wide; the loop below
                // then breaks it.
                if (stringWidth(joined) <= width || line.length() == 0) {
                    line = joined;
                } else {
                    lines.addElement(line);
                    line = word;
                }
                // A line that is still too wide is cut at its longest prefix that fits, keeping at
                // least one character. If each letter is 4 units wide and width is 12, "abcdefg"
                // gives "abc", "def" and then "g".
                while (line.length() > 1 && stringWidth(line) > width) {
                    int cut = line.length() - 1;
                    while (cut > 1 && stringWidth(line.substring(0, cut)) > width) {
                        cut--;
                    }
                    lines.addElement(line.substring(0, cut));
                    line = line.substring(cut);
                }
                i = space < 0 ? paragraph.length() : space + 1;
            }
            // The last line of each paragraph is always added, even when it is empty.
            lines.addElement(line);
            if (newline < 0) {
                break;
            }
            start = newline + 1;
        }
        return lines;
    }

    public static void _clears() {
    }
}
