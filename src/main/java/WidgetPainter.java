/**
 * Paints the UI's panels, frames and the soft-key bar.
 */
public final class WidgetPainter {
    public static int borderColor;
    public static int shadowColor;
    public static int highlightColor;
    public static int defaultTint;

    static {
        // Sets the colours at class load, before any paint method reads them.
        _cinitclone();
    }

    public static void _cinitclone() {
        borderColor = 0x3A2A1E;
        shadowColor = 0x8A5A2E;
        highlightColor = 0xF0C060;
        defaultTint = 0x1E1410;
    }

    /** A filled panel with a two-tone border. */
    public static void drawBox(int x, int y, int w, int h, ScaledGraphics g) {
        // The fill comes first, so the border lines sit on top of it.
        g.setColor(defaultTint);
        g.fillRect(x, y, w, h);
        g.setColor(highlightColor);
        g.drawRect(x, y, w, h);
        g.setColor(shadowColor);
        // Inset by 1 on each side, so w - 2 and h - 2.
        g.drawRect(x + 1, y + 1, w - 2, h - 2);
    }

    /** A cell's fill. */
    public static void fillCell(int x, int y, int w, int h, ScaledGraphics g) {
        g.setColor(borderColor);
        g.fillRect(x, y, w, h);
    }

    /** The selected cell's fill. */
    public static void fillSelectedCell(int x, int y, int w, int h, ScaledGraphics g) {
        g.setColor(shadowColor);
        g.fillRect(x, y, w, h);
    }

    /** A raised frame: light top and left edges, dark bottom and right edges. */
    public static void drawBevelFrame(int x, int y, int w, int h, ScaledGraphics g) {
        g.setColor(highlightColor);
        g.drawLine(x, y, x + w, y);
        g.drawLine(x, y, x, y + h);
        // The shadow edges are always black, not a palette colour.
        g.setColor(0);
        g.drawLine(x, y + h, x + w, y + h);
        g.drawLine(x + w, y, x + w, y + h);
    }

    /** A panel with the lines written in it, one font height apart. */
    public static void drawTextLines(ScaledGraphics g, int x, int y, int w, int h, String[] lines) {
        drawBox(x, y, w, h, g);
        for (int i = 0; i < lines.length; i++) {
            // Lines start 4 below the top and are centred on x + w / 2. Nothing here stops lines
            // that run past h.
            Font.defaultFont.drawString(g, lines[i], x + w / 2, y + 4 + i * Font.defaultFont.getHeight(), 2);
        }
    }

    /** The bar behind the soft keys at the bottom of the screen. */
    public static void drawSoftKeyBar(ScaledGraphics g) {
        g.setColor(defaultTint);
        g.fillRect(0, GameState.screenHeight - GameScreen.itemHeight, GameState.screenWidth, GameScreen.itemHeight);
        g.setColor(shadowColor);
        g.drawLine(0, GameState.screenHeight - GameScreen.itemHeight, GameState.screenWidth, GameState.screenHeight - GameScreen.itemHeight);
    }

    /**
     * The three soft keys: left, centre and right slot. An item placed at its own x and y paints
     * itself there.
     */
    public static void drawSoftKeys(ScaledGraphics g, MenuItem left, MenuItem centre, MenuItem right) {
        drawSlot(g, left, 0, 0);
        // Example: with screen width 240 and item width 60, (240 - 60) >> 1 gives 90.
        drawSlot(g, centre, GameState.screenWidth - GameScreen.itemWidth >> 1, 1);
        drawSlot(g, right, GameState.screenWidth - GameScreen.itemWidth, 2);
    }

    private static void drawSlot(ScaledGraphics g, MenuItem item, int x, int slot) {
        if (item == null) {
            return;
        }
        // An item counts as placed only when both x and y are non-zero. If either is 0, it falls
        // back to its slot.
        if (item.x != 0 && item.y != 0) {
            item.paint(g);
            return;
        }
        int y = GameState.screenHeight - GameScreen.itemHeight;
        // Slots 0, 1 and 2 are compared with GameScreen.selectedIndex to pick the highlighted key.
        if (GameScreen.selectedIndex == slot) {
            g.setColor(shadowColor);
            // Starts one pixel below the bar's top, so the bar's top line stays visible.
            g.fillRect(x, y + 1, GameScreen.itemWidth, GameScreen.itemHeight - 1);
        }
        Font.defaultFont.drawString(g, item.text, x + GameScreen.itemWidth / 2, y + (GameScreen.itemHeight - Font.defaultFont.getHeight()) / 2, 2);
    }

    public static void _clears() {
    }
}
