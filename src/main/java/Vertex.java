/**
 * One piece of a skill effect's frame: its offset, frame, mirroring (tag 1) and layer (mode 0 in
 * front).
 */
public final class Vertex {
    public short offsetX;
    public short offsetY;
    public byte frame;
    public byte tag;
    public byte mode;

    /**
     * This constructor leaves tag and mode at 0.
     */
    public Vertex(short dx, short dy, byte frame) {
        offsetX = dx;
        offsetY = dy;
        this.frame = frame;
    }
}
