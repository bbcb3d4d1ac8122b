/*
 * Abstract base for screen objects: a subclass draws onto a Graphics, receives key and pointer
 * press, drag and release events, and gets an update call.
 */
import javax.microedition.lcdui.Graphics;

public abstract class Painter {
	static {
		NHQuyet.regClass(2);
		_cinitclone();
	}

	public static void _cinitclone() {
	}

	protected abstract void paint(Graphics g);

	protected abstract void onKeyPressed(int keyCode);

	protected abstract void onPointerPressed(int x, int y);

	protected abstract void onPointerDragged(int x, int y);

	protected abstract void update();

	protected abstract void onPointerReleased(int x, int y);

	protected abstract void onKeyReleased(int keyCode);

	public static void _clears() {
	}
}
