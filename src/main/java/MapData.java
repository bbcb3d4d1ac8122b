/**
 * Plain holder; all three arrays stay null until a caller assigns them.
 */
public final class MapData {
	public byte[] pixels;
	public short[] xCoords;
	public short[] yCoords;

	static {
		NHQuyet.regClass(21);
		_cinitclone();
	}

	public static void _cinitclone() {
	}

	public static void _clears() {
	}
}
