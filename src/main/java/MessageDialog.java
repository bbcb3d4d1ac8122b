/**
 * A message box over the current screen with up to three soft keys. While active it shows a
 * waiting spinner and closes itself when its duration (in frames) runs out.
 */
public final class MessageDialog extends Dialog {
    public String text = "";
    public int duration;
    public boolean active;
    private String[] lines = new String[0];

    /** left, centre and right soft key. */
    public final void setContent(String text, MenuItem left, MenuItem centre, MenuItem right) {
        this.text = text;
        this.leftButton = left;
        this.centerButton = centre;
        this.rightButton = right;
        this.active = false;
        // Wrap width is 20 px narrower than the box (screenWidth - 20 at x = 10), which leaves 10
        // px of text padding on each side.
        this.lines = Font.defaultFont.splitLines(text, GameState.screenWidth - 40);
    }

    public final void update() {
        // Duration counts down only while active, one step per update.
        if (active && --duration <= 0) {
            active = false;
            // Only clears the current dialog if it is still this one, so a newer dialog is not
            // dropped.
            if (GameState.currentDialog == this) {
                GameState.currentDialog = null;
            }
        }
        super.update();
    }

    public final void paint(ScaledGraphics g) {
        int lineHeight = Font.defaultFont.getHeight();
        // Active dialogs get 20 px more for the spinner: 3 lines of 12 px is 76 px active and 56
        // px otherwise.
        int height = lines.length * lineHeight + (active ? 40 : 20);
        int y = (GameState.screenHeight - height) / 2;
        WidgetPainter.drawBox(10, y, GameState.screenWidth - 20, height, g);
        for (int i = 0; i < lines.length; i++) {
            Font.defaultFont.drawString(g, lines[i], GameState.centerX, y + 10 + i * lineHeight, 2);
        }
        if (active) {
            GameState.drawIcon(GameState.centerX, y + height - 16, g);
        }
        super.paint(g);
    }
}
