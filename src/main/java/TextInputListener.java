/*
 * Handles commands from the native TextBox used to edit an InputField. On OK it copies the typed
 * string into the field, then returns the display to the full-screen game canvas and reactivates
 * the field.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

public final class TextInputListener implements CommandListener {
  private InputField owner;
  private final TextBox textBox;

  public TextInputListener(InputField owner, TextBox textBox) {
    super();
    this.owner = owner;
    this.textBox = textBox;
  }

  public final void commandAction(Command command, Displayable displayable) {
    // Any command other than OK leaves the field's text unchanged.
    if (command.getLabel().equals(Resources.okLabel)) {
      this.owner.setText(this.textBox.getString());
    }

    // Whichever command closed the box, control goes back to the game canvas.
    Display.getDisplay(GameMidlet.instance).setCurrent(GameState.instance);
    GameState.instance.setFullScreenMode(true);
    this.owner.active = true;
  }
}
