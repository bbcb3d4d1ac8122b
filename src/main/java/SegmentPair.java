public final class SegmentPair {
	public SyncVector first = new SyncVector();
	public SyncVector second = new SyncVector();

	static {
		NHQuyet.regClass(58);
		_cinitclone();
	}

	public static void _cinitclone() {
	}

	/**
	 * Replaces the default empty vectors with the given ones, stored as passed.
	 */
	public SegmentPair(SyncVector first, SyncVector second) {
		this.first = first;
		this.second = second;
	}

	public static void _clears() {
	}
}
