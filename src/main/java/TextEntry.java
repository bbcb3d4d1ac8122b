/**
 * Holds a string with a one-byte flag, both set by the constructor and publicly mutable.
 */
public final class TextEntry {
	public byte flag;
	public String text;

	static {
		NHQuyet.regClass(10);
		_cinitclone();
	}

	public static void _cinitclone() {
	}

	public TextEntry(String text, byte flag) {
		this.text = text;
		this.flag = flag;
	}

	public static void _clears() {
	}
}
