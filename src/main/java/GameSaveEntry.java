/**
 * Holds one record's data in public fields: title, label, a flag byte, level, quality, index,
 * scale, count and a SyncVector. The single constructor sets all of them, and it also records when
 * the object was created.
 */
public final class GameSaveEntry {
	private static int[] VALUES;
	public long createdAt;
	public String label;
	public byte flags;
	public String title = "";
	public SyncVector info;
	public short level;
	public short quality;
	public int index;
	public int scale = -1;
	public int count = -1;

	static {
		NHQuyet.regClass(107);
		_cinitclone();
	}
	
	public GameSaveEntry(String title, byte flags, short level, short quality, int index, String label, SyncVector info, int scale, int count) {
		// These defaults are all overwritten by the arguments below, so none of them remains after
		// construction.
		this.label = "";
		this.info = new SyncVector();
		this.scale = -1;
		this.count = -1;
		this.index = -1;
		this.title = title;
		this.level = level;
		this.quality = quality;
		this.index = index;
		this.label = label;
		this.info = info;
		this.scale = scale;
		this.count = count;
		// Milliseconds since the epoch at the moment of construction.
		createdAt = System.currentTimeMillis();
		this.flags = flags;
	}

	public static void _cinitclone() {
		initValues();
	}

	private static void initValues() {
		VALUES = new int[1];
		VALUES[0] = -1;
	}

	public static void _clears(){}
}
