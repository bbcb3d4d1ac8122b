public final class MapMarker {
	private static int[] constants;
	public byte state;
	/**
	 * Each new marker's count reads constants[0]; the static block fills the table before any
	 * instance can exist.
	 */
	public int count = constants[0];
	public int x;
	public int y;
	public int depth;

	static {
		NHQuyet.regClass(162);
		// Must stay in the static block: instance initializers and the constructor index
		// constants.
		_cinitclone();
	}

	/**
	 * Called from the static block, so constants is filled before any instance initializer reads
	 * constants[0] for count.
	 */
	public static void _cinitclone() {
		initConstants();
	}

	private static boolean isLessOrEqual(int left, int right) {
		return left <= right;
	}

	private static boolean isNotEqual(int left, int right) {
		return left != right;
	}

	private static boolean isGreaterOrEqual(int left, int right) {
		return left >= right;
	}

	private static boolean isNotNull(Object value) {
		return value != null;
	}

	private static void initConstants() {
		constants = new int[4];
		constants[0] = (0x44 ^ 0x21 ^ (0x6c ^ 0)) & (116 + 57 - 51 + 17 ^ 51 + 80 - 20 + 19 ^ -" ".length());
		constants[1] = 0x29 ^ 0x37;
		constants[2] = 0x16 ^ 8 ^ (0x54 ^ 0x42);
		constants[3] = " ".length();
	}

	public MapMarker(int x, int y) {
		state = (byte) constants[0];
		this.x = x;
		this.y = y;
	}

	// Inside the visible area (with extra margin below) and not hidden by the marked monster's state.
	public final boolean isInBounds() {
		// Both camera edges are inclusive, so an object exactly on the right or top edge counts as
		// visible.
		if (isGreaterOrEqual(x, World.worldX) && isLessOrEqual(x, World.worldX + World.viewWidth)
				&& isGreaterOrEqual(y, World.worldY)
				&& isLessOrEqual(y, World.worldY + World.viewHeight + constants[1])) {
			// A missing monster never hides the marker; only a monster in the listed state does.
			if (!isNotNull(markedMonster) || isNotEqual(markedMonster.state, constants[2])) {
				// constants[3] is " ".length(), so this returns true.
				return constants[3] != 0;
			}
		}
		return constants[0] != 0;
	}

	public static Monster markedMonster;

	public static void _clears() {
	}
}
