/**
 * Pairs a front and a back vector; the constructor replaces the empty vectors the field
 * initializers create.
 */
public final class VertexGroup {
	public SyncVector front = new SyncVector();
	public SyncVector back = new SyncVector();

	static {
		NHQuyet.regClass(58);
		_cinitclone();
	}

	public static void _cinitclone() {
	}

	public VertexGroup(SyncVector front, SyncVector back) {
		this.front = front;
		this.back = back;
	}

	public static void _clears() {
	}
}
