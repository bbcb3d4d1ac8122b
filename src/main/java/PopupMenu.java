import java.util.Vector;

/**
 * A popup list of MenuItems over the current screen, scrolled to keep the cursor in view. Keys 2
 * and 8 move the cursor, 5 or a tap chooses, the right soft key closes.
 */
public final class PopupMenu {
    /**
     * Cleared by the right soft key or by a valid choice. Only setItems sets it again.
     */
    public boolean open;
    /** The cursor. */
    public int selectedIndex;
    private Vector items = new Vector();

    /**
     * The given Vector itself is kept, not a copy, and the cursor goes back to the first row.
     */
    public final void setItems(Vector items) {
        this.items = items;
        this.selectedIndex = 0;
        this.open = true;
    }

    private int rowHeight() {
        return Font.defaultFont.getHeight() + 8;
    }

    /** The rows that fit on the screen, and the first one shown: the cursor stays in view. */
    private int shown() {
        // Rows that fit between the top and itemHeight plus an 8 px margin, capped at the item
        // count.
        return Math.min(items.size(), (GameState.screenHeight - GameScreen.itemHeight - 8) / rowHeight());
    }

    private int first() {
        // With 10 items, 4 shown and the cursor at 6, this gives min(3, 6) = 3, so rows 3 to 6 are
        // shown with the cursor last. With the cursor at 1, max(0, -2) = 0.
        return Math.max(0, Math.min(selectedIndex - shown() + 1, items.size() - shown()));
    }

    private int top() {
        // Centres the box vertically in the same height that shown() uses.
        return (GameState.screenHeight - GameScreen.itemHeight - shown() * rowHeight()) / 2;
    }

    public final void update() {
        if (GameState.keyPressed[2]) {
            // Wraps at both ends. With no items the cursor becomes -1, and the range check below
            // then ignores 5 and taps.
            selectedIndex = selectedIndex <= 0 ? items.size() - 1 : selectedIndex - 1;
        } else if (GameState.keyPressed[8]) {
            selectedIndex = selectedIndex >= items.size() - 1 ? 0 : selectedIndex + 1;
        }
        int chosen = -1;
        if (GameState.keyPressed[5] || GameState.keyPressed[12]) {
            chosen = selectedIndex;
        } else if (GameState.keyPressed[13]) {
            open = false;
        } else if (GameState.pointerReleased && GameState.pointerActive && GameState.isPointerInRect(20, top(), GameState.screenWidth - 40, shown() * rowHeight())) {
            // The row under the tap, offset by the first row shown.
            chosen = first() + (GameState.pointerY - top()) / rowHeight();
        }
        // Keys and pointer are cleared on every update, so one press is never handled twice.
        GameState.clearKeys();
        GameState.clearPointer();
        // Also rejects a tap in the box padding below the last row.
        if (chosen >= 0 && chosen < items.size()) {
            open = false;
            selectedIndex = chosen;
            ((MenuItem) items.elementAt(chosen)).fireAction();
        }
    }

    public final void paint(ScaledGraphics g) {
        int top = top();
        int first = first();
        WidgetPainter.drawBox(20, top - 4, GameState.screenWidth - 40, shown() * rowHeight() + 8, g);
        for (int row = 0; row < shown(); row++) {
            if (first + row == selectedIndex) {
                g.setColor(WidgetPainter.shadowColor);
                g.fillRect(22, top + row * rowHeight(), GameState.screenWidth - 44, rowHeight());
            }
            Font.defaultFont.drawString(g, ((MenuItem) items.elementAt(first + row)).text, GameState.centerX, top + row * rowHeight() + 4, 2);
        }
    }
}
