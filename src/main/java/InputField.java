/*
 * Holds one line of text of at most maxLength characters and takes input two ways: key codes
 * through onKey, or a tap that opens the device's full-screen TextBox through focus. The clear
 * item calls back into handle, which deletes the last character. paint draws the box, shows the
 * hint when the field is empty and inactive, and adds a blinking cursor while it is active.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * A one-line text field. Typed keys go in through onKey; focus() opens the phone's own TextBox,
 * whose OK (TextInputListener) sets the text.
 */
public final class InputField implements Callback {
    public String label = "";
    public String hint = "";
    public String name = "";
    public int x;
    public int y;
    public int width = 100;
    public int height;
    public boolean active;
    public boolean visible = true;
    /** The clear key. */
    public MenuItem clearButton;
    private String text = "";
    private int maxLength = 50;
    private int mode;

    public InputField() {
        height = Font.defaultFont.getHeight() + 6;
        clearButton = new MenuItem(Resources.deleteLabel, this, 1, null);
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        // Longer text is cut: with maxLength 50, a 60-character text keeps its first 50.
        // setMaxLength does not trim text already set.
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    /** Input mode: 0 any text, 1 numbers only. */
    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public final void deleteChar() {
        if (text.length() > 0) {
            text = text.substring(0, text.length() - 1);
        }
    }

    /** A printable key code is typed into the field; the clear key (-8) deletes. */
    public final void onKey(int code) {
        if (code == -8) {
            deleteChar();
        } else if (code >= 32 && text.length() < maxLength && (mode != 1 || code >= '0' && code <= '9')) {
            text = text + (char) code;
        }
    }

    public final void focus() {
        active = true;
        // The TextBox starts from the current text, and mode 1 restricts it to numbers.
        TextBox box = new TextBox(label, text, maxLength, mode == 1 ? TextField.NUMERIC : TextField.ANY);
        box.addCommand(new Command(Resources.okLabel, Command.OK, 1));
        box.addCommand(new Command(Resources.closeLabel, Command.BACK, 1));
        box.setCommandListener(new TextInputListener(this, box));
        Display.getDisplay(GameMidlet.instance).setCurrent(box);
    }

    /** A tap on the field opens the TextBox. */
    public final void update() {
        // pointerActive excludes a press that became a drag. Clearing pointerReleased keeps the
        // same tap from reaching other widgets this frame.
        if (visible && GameState.pointerReleased && GameState.pointerActive && GameState.isPointerInRect(x, y, width, height)) {
            GameState.pointerReleased = false;
            focus();
        }
    }

    public final void paint(ScaledGraphics g) {
        if (!visible) {
            return;
        }
        g.setColor(0xFFFFFF);
        g.fillRect(x, y, width, height);
        g.setColor(active ? WidgetPainter.highlightColor : WidgetPainter.shadowColor);
        g.drawRect(x, y, width, height);
        String shown = text.length() == 0 && !active ? hint : text;
        // The cursor shows for ticks 0-7, hides for 8-15, and repeats.
        if (active && GameState.tick / 8 % 2 == 0) {
            shown = shown + "|";
        }
        Font.defaultFont.drawString(g, shown, x + 3, y + 3, 0, 0);
    }

    /**
     * The id is ignored: any callback deletes one character.
     */
    public final void handle(int id, Object data) {
        deleteChar();
    }
}
