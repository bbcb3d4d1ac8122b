/**
 * A frame put together from pieces: each piece's image region index and its x and y offsets.
 */
public final class CompositeFrame {
	/**
	 * Parallel arrays: index i of each describes piece i.
	 */
	public byte[] pieces;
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
