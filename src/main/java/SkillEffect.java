import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

/**
 * Animated skill effect built from frame source regions, groups of vertices, and a pattern that
 * picks the group shown on each update step.
 */
public final class SkillEffect
{
    private boolean loaded;
    public long endTime;
    private long deadline;
    public Drawing[] frames;
    public byte[] offsets = new byte[4], pattern;
    public SyncVector groups = new SyncVector();
    public int baseSpan, extent;
    private byte groupIndex, state;
    // The pattern may hold up to 255 entries, so the step through it is an int.
    private int frameIndex;
    private boolean paused;
    public boolean wrapped;
    public byte[][] rows = new byte[4][];
    public short skillId=0;
    public int duration;
    static {NHQuyet.regClass(65);_cinitclone();}

    public static void _cinitclone() {
        // no static state to initialise
    }

    /**
     * Fills the effect from a binary record. Any read or size error ends parsing silently. A
     * record cut short before the row tables leaves loaded false, so isReady keeps retrying.
     */
    public void parse(byte[] data) {
        if(data == null) {
            return;
        }
        DataInputStream stream = null;
        try {
            this.groups.removeAllElements();
            this.frames = null;
            stream = new DataInputStream(new ByteArrayInputStream(data));
            // Counts are signed bytes, so a count above 127 is negative and the allocation throws,
            // ending the parse.
            int count = stream.readByte();
            this.frames = new Drawing[count];
            for(int i = 0; i < count; ++i) {
                // the first byte of each frame record is skipped
                stream.readUnsignedByte();
                this.frames[i] = new Drawing(stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte());
            }
            int maxOffset = 0;
            short groupCount = stream.readShort();
            int group = 0;
            while(group < groupCount) {
                byte vertexCount = stream.readByte();
                SyncVector front = new SyncVector();
                SyncVector back = new SyncVector();
                int v = 0;
                while(v < vertexCount) {
                    Vertex vertex;
                    (vertex = new Vertex(stream.readShort(), stream.readShort(), stream.readByte())).tag = stream.readByte();
                    vertex.mode = stream.readByte();
                    // Mode 0 vertices go to front and every other mode to back; each group keeps
                    // both as one VertexGroup.
                    if(vertex.mode == 0) {
                        front.addElement(vertex);
                    } else {
                        back.addElement(vertex);
                    }
                    // extent becomes the largest absolute offsetY over every vertex in every
                    // group; offsets of -12 and 9 give 12.
                    if(maxOffset < MathUtil.abs(vertex.offsetY)) {
                        maxOffset = MathUtil.abs(vertex.offsetY);
                    }
                    ++v;
                }
                this.groups.addElement(new VertexGroup(front, back));
                ++group;
            }
            // Throws when the record has no frames, which leaves loaded false.
            this.baseSpan = this.frames[0].width;
            this.extent = (short)maxOffset;
            short patternLength = (short)stream.readUnsignedByte();
            this.pattern = new byte[patternLength];
            int i = 0;
            while(i < patternLength) {
                // Each pattern entry is stored as a short, but only its low byte is kept as a
                // group index.
                this.pattern[i] = (byte)stream.readShort();
                ++i;
            }
            stream.readByte();
            byte length = stream.readByte();
            // rows[2] is never filled here; the third table goes to rows[3].
            this.rows[0] = new byte[length];
            i = 0;
            while(i < length) {
                this.rows[0][i] = stream.readByte();
                ++i;
            }
            length = stream.readByte();
            this.rows[1] = new byte[length];
            i = 0;
            while(i < length) {
                this.rows[1][i] = stream.readByte();
                ++i;
            }
            length = stream.readByte();
            this.rows[3] = new byte[length];
            i = 0;
            while(i < length) {
                this.rows[3][i] = stream.readByte();
                ++i;
            }
            // Set before the offset bytes, so a record ending here still counts as loaded.
            this.loaded = true;
            // defaults, kept when the data ends before the offset bytes
            try {
                this.offsets[0] = (byte)(this.rows[0].length-7);
                this.offsets[1] = (byte)(this.rows[1].length-7);
                this.offsets[2] = (byte)(this.rows[3].length-7);
                this.offsets[3] = (byte)(this.rows[3].length-7);
            }
            catch(Exception e) {
            }
            this.offsets[0] = stream.readByte();
            this.offsets[1] = stream.readByte();
            this.offsets[2] = stream.readByte();
            // Only three offset bytes are read; the fourth slot mirrors the third, just as both
            // defaults come from rows[3].
            this.offsets[3] = this.offsets[2];
        } catch(Exception e) {
        } finally {
            try {
                stream.close();
            }
            catch(Exception e) {}
        }
    }
    public SkillEffect() {
    }
    /**
     * endTime -1 selects state 3, 0 selects state 1, and any other value selects state 2, which
     * compares endTime with System.currentTimeMillis(). The no-argument constructor leaves state
     * 0.
     */
    public SkillEffect(short id, long endTime, int duration) {
        this.skillId = id;
        this.endTime = endTime;
        this.duration = duration;
        this.loadEffectData();
        if(this.endTime == -1L) {
            this.state = 3;
        } else if(this.endTime == 0L) {
            this.state = 1;
        } else {
            this.state = 2;
        }
    }
    /**
     * Returns false on the call that starts a load even when that load succeeds, so the first
     * paint after it draws nothing.
     */
    private boolean isReady() {
        if(this.loaded) {
            return true;
        }
        this.loadEffectData();
        return false;
    }
    /**
     * Tries the cached entry under the decimal skill id, then the /effdata/ resource, then asks
     * EffectLoader for the group. A cached entry whose loaded flag is false ends the attempt
     * without trying the other sources. Cached vectors and arrays are assigned, not copied, so
     * this effect shares them with the cache entry.
     */
    private void loadEffectData() {
        try {
            SkillEffectData cached = null;
            if((cached = (SkillEffectData)EffectLoader.effectGroups.get(new StringBuffer().append(this.skillId).toString())) != null) {
                if(cached == null) return;
                if(!cached.loaded) return;
                this.groups = cached.groups;
                this.frames = cached.frames;
                this.baseSpan = cached.baseSpan;
                this.extent = cached.extent;
                this.pattern = cached.pattern;
                this.offsets = cached.offsets;
                this.rows = cached.rows;
                this.loaded = cached.loaded;
                return;
            }
            DataInputStream stream = null;
            if((stream = MathUtil.openResource(new StringBuffer().append("/effdata/").append(this.skillId).toString())) != null) {
                // The size is cast to short, so a resource over 32767 bytes gives a negative
                // length, throws, and falls through to getEffectGroup.
                byte[] data = new byte[(short)stream.available()];
                stream.read(data, 0, data.length);
                stream.close();
                this.parse(data);
                return;
            }
            EffectLoader.getEffectGroup(this.skillId);
            return;
        } catch(Exception e) {
            e.printStackTrace();
            EffectLoader.getEffectGroup(this.skillId);
            return;
        }
    }

    /**
     * Draws the front list of the current group. Nothing is drawn while paused, before
     * loading, or when the group index is past the last group.
     */
    public void paint(ScaledGraphics graphics, int x, int y) {
        try {
            if(this.isReady() && !this.paused && this.groupIndex < this.groups.size()) {
                SyncVector vertices = ((VertexGroup)this.groups.elementAt(this.groupIndex)).front;
                int i = 0;
                while(i < vertices.size()) {
                    Vertex vertex = (Vertex)vertices.elementAt(i);
                    Drawing frame = this.frames[vertex.frame];
                    ImageHolder holder = null;
                    if((holder = EffectLoader.getEffect(this.skillId)) != null && holder.icon != null) {
                        short dx = vertex.offsetX;
                        int width = frame.width;
                        int height = frame.height;
                        int srcX = frame.offsetX;
                        int srcY = frame.offsetY;
                        // Source offsets beyond the image edge restart at 0, and the region is
                        // trimmed to fit the image; srcX 40 with width 30 on a 60-wide icon gives
                        // width 20.
                        if(srcX > holder.icon.getWidth()) {
                            srcX = 0;
                        }
                        if(srcY > holder.icon.getHeight()) {
                            srcY = 0;
                        }
                        if(srcX + width > holder.icon.getWidth()) {
                            width = holder.icon.getWidth() - srcX;
                        }
                        if(srcY + height > holder.icon.getHeight()) {
                            height = holder.icon.getHeight() - srcY;
                        }
                        Image image = holder.icon;
                        int transform;
                        if(vertex.tag == 1) {
                            transform = 2;
                        } else {
                            transform = 0;
                        }
                        graphics.drawRegionScaled(image, srcX, srcY, width, height, transform, x + dx, y + vertex.offsetY, 0);
                    }
                    ++i;
                }
            }
            return;
        } catch(Exception e) {
            e.printStackTrace();
            System.err.println(new StringBuffer().append("Err DataSkillEff  paintBottomEff:").append(this.skillId).toString());
        }
    }

    /**
     * Same as paint, but draws the back list of the current group.
     */
    public void paintBottom(ScaledGraphics graphics, int x, int y) {
        try {
            if(this.isReady() && !this.paused && this.groupIndex < this.groups.size()) {
                SyncVector vertices = ((VertexGroup)this.groups.elementAt(this.groupIndex)).back;
                int i = 0;
                while(i < vertices.size()) {
                    Vertex vertex = (Vertex)vertices.elementAt(i);
                    Drawing frame = this.frames[vertex.frame];
                    ImageHolder holder = null;
                    if((holder = EffectLoader.getEffect(this.skillId)) != null && holder.icon != null) {
                        short dx = vertex.offsetX;
                        int width = frame.width;
                        int height = frame.height;
                        int srcX = frame.offsetX;
                        int srcY = frame.offsetY;
                        if(srcX > holder.icon.getWidth()) {
                            srcX = 0;
                        }
                        if(srcY > holder.icon.getHeight()) {
                            srcY = 0;
                        }
                        if(srcX + width > holder.icon.getWidth()) {
                            width = holder.icon.getWidth() - srcX;
                        }
                        if(srcY + height > holder.icon.getHeight()) {
                            height = holder.icon.getHeight() - srcY;
                        }
                        Image image = holder.icon;
                        int transform;
                        if(vertex.tag == 1) {
                            transform = 2;
                        } else {
                            transform = 0;
                        }
                        graphics.drawRegionScaled(image, srcX, srcY, width, height, transform, x + dx, y + vertex.offsetY, 0);
                    }
                    ++i;
                }
            }
            return;
        } catch(Exception e) {
            e.printStackTrace();
            System.err.println(new StringBuffer().append("Err DataSkillEff  paintBottomEff:").append(this.skillId).toString());
        }
    }

    /**
     * Advances one step of the pattern. States 0 and 1 loop forever and set wrapped at each cycle.
     * States 2 and 3 restart from entry 0 after a pause of duration milliseconds when duration is
     * positive. State 2 also sets wrapped on reaching the last entry once endTime has passed.
     * wrapped is never cleared here.
     */
    public void update() {
        // There is nothing to step through until groups are loaded.
        if(this.groups.size() <= 0) {
            return;
        }
        try {
            if(this.paused) {
                // While paused, the only work is resuming once deadline has passed.
                if(this.deadline - System.currentTimeMillis() < 0L) {
                    this.setPaused(false);
                }
                return;
            }
            switch(this.state) {
                case 0: {
                    ++this.frameIndex;
                    if(this.frameIndex >= this.pattern.length) {
                        this.wrapped = true;
                        this.frameIndex = 0;
                    }
                    this.groupIndex = this.pattern[this.frameIndex];
                    return;
                }
                case 3: {
                    ++this.frameIndex;
                    if(this.frameIndex >= this.pattern.length) {
                        this.frameIndex = 0;
                        this.setPaused(true);
                    }
                    this.groupIndex = this.pattern[this.frameIndex];
                    return;
                }
                case 2: {
                    ++this.frameIndex;
                    if(this.frameIndex == this.pattern.length - 1 && this.endTime - System.currentTimeMillis() < 0L) {
                        this.wrapped = true;
                    }
                    if(this.frameIndex >= this.pattern.length) {
                        this.frameIndex = 0;
                        this.setPaused(true);
                    }
                    this.groupIndex = this.pattern[this.frameIndex];
                    return;
                }
                case 1: {
                    ++this.frameIndex;
                    if(this.frameIndex >= this.pattern.length) {
                        this.frameIndex = 0;
                        this.wrapped = true;
                    }
                    this.groupIndex = this.pattern[this.frameIndex];
                    return;
                }
            }
            return;
        } catch(Exception e) {
        }
    }

    /**
     * A duration of zero or less never pauses, so states 2 and 3 keep cycling. A duration of 500
     * pauses for 500 ms from the moment of the call.
     */
    private void setPaused(boolean value) {
        if(this.duration > 0) {
            this.paused = value;
            if(this.paused) {
                this.deadline = System.currentTimeMillis() + this.duration;
            }
            return;
        }
        this.paused = false;
    }

    public static void _clears() {
        // no static state to clear
    }
}
