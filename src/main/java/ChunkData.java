public final class ChunkData {
    public short[] values;
    public CompositeFrame[] children;
    public ImageRegion[] entries;
    public long createdAt;
    public long elapsed;

    /**
     * createdAt is wall-clock milliseconds; arrays stay null until assigned.
     */
    public ChunkData() {
        this.elapsed = 0L;
        this.createdAt = System.currentTimeMillis();
    }

    static {
        NHQuyet.regClass(38);
        _cinitclone();
    }

    public static void _cinitclone() {
    }

    public static void _clears() {
    }
}
