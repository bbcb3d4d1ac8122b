/**
 * Bundles a frame sequence, composite frames and image regions with two timestamps. createdAt
 * records the construction time in milliseconds, and requestedAt starts at zero.
 */
public final class ChunkData {
    public short[] sequence;
    public CompositeFrame[] frames;
    public ImageRegion[] cells;
    public long createdAt;
    public long requestedAt;

    public ChunkData() {
        this.requestedAt = 0L;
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
