/*
 * Plays a frame animation at a world position until a timeout, a loop count or removal ends it.
 * spawn builds an instance and adds it to GameObject.groupA. Each update copies the shared
 * ChunkData for the effect's id into the static states slot. It asks Network for frame data and
 * then for the image while either is missing, and advances frameIndex. draw reads the same slot
 * and blits each piece of the current frame. loadState and storeEffectData fill the two caches
 * when data arrives. The purge methods drop image entries unused for over 60000 ms and state
 * entries older than 600000 ms.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

/**
 * Timed or looping animation placed in GameObject.groupA by spawn. Its frame data comes from
 * stateCache and its image from effectCache, both keyed by the decimal text of effectId.
 */
public final class AutoEffect extends GameObject {
    /**
     * One slot per effectId, shared by every instance with that id; update rewrites the slot from
     * stateCache before draw or currentState read it.
     */
    private static ChunkData[] states;
    /**
     * One TimedImage per effectId, keyed by its decimal text; update refreshes lastUsed while
     * animating so purgeStaleEffects keeps the entry.
     */
    private static SyncHashtable effectCache;
    /**
     * Index into the state's sequence, not into frames; the sequence value at this index picks the
     * frame.
     */
    private int frameIndex;
    /**
     * Absolute deadline in currentTimeMillis terms, or -1 when spawn got no positive timeout; when
     * it is not -1, update ends the effect by time and ignores loopCount and looping.
     */
    private long expireTime = 0L;
    /**
     * Passes left when there is no deadline and looping is false; update subtracts one per
     * finished pass.
     */
    private byte loopCount = (byte) AutoEffect.constants[0];
    /**
     * Set by spawn from the sign of the loop count; when true and there is no deadline, the
     * sequence restarts forever.
     */
    private boolean looping;
    private short effectId;
    private int posX;
    private int posY;
    /**
     * Positive values add piece x offsets to posX; zero or negative subtract them, mirroring piece
     * placement about posX.
     */
    private int flip;
    /**
     * The shared cache entry, not a copy, so an image stored later by storeEffectData shows up on
     * the next draw.
     */
    private TimedImage data;
    private static int[] constants;
    /**
     * Holds a placeholder ChunkData with a null sequence from the first update until loadState
     * replaces it with the parsed object.
     */
    private static SyncHashtable stateCache;

    /**
     * Gives -1, 0 or 1 by the sign of a minus b; compareElapsed and compareLongs compute the same,
     * and callers test the result with isPositive or isNotPositive.
     */
    private static int compareTimeout(long a, long b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    private static int compareElapsed(long a, long b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isNegative(int val) {
        return val < 0;
    }

    private static boolean isPositive(int val) {
        return val > 0;
    }

    private static boolean isZero(int val) {
        return val == 0;
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static boolean isNonZero(int val) {
        return val != 0;
    }

    private static boolean isNotPositive(int val) {
        return val <= 0;
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    static {
        // Passes 136 to NHQuyet.regClass, then builds all static state before any instance can be
        // made.
        NHQuyet.regClass(136);
        _cinitclone();
    }

    public AutoEffect() {
    }

    public static void _clears() {
    }

    /**
     * Nothing is drawn until image, state and sequence all exist, and each index is range-checked
     * at its own level: frameIndex within sequence, frame id within frames, cell id within cells.
     */
    public final void draw(ScaledGraphics gfx) {
        if (!isNotNull(this.data) || !isNotNull(this.data.image) || !isNotNull(currentState().sequence)) {
            return;
        }
        short[] sequence = currentState().sequence;
        if (isNegative(this.frameIndex) || !isLess(this.frameIndex, sequence.length)) {
            return;
        }
        int frameId = sequence[this.frameIndex];
        if (isNegative(frameId) || !isLess(frameId, currentState().frames.length)) {
            return;
        }
        CompositeFrame frame = currentState().frames[frameId];
        // The loop runs over xCoords.length; parseState gives xCoords, yCoords and pieces the same
        // length, so one index serves all three.
        for (int i = constants[0]; isLess(i, frame.xCoords.length); i++) {
            int cellId = frame.pieces[i];
            if (isNegative(cellId) || !isLess(cellId, currentState().cells.length)) {
                // A bad cell id skips only that piece; the rest of the frame is still drawn.
                continue;
            }
            ImageRegion cell = currentState().cells[cellId];
            if (isPositive(this.flip)) {
                // Both branches raise y by constants[1] (1) and differ only in transform argument,
                // anchor argument and the sign of the x offset.
                gfx.drawRegionScaled(this.data.image, cell.x, cell.y,
                        cell.width, cell.height, constants[0],
                        this.posX + frame.xCoords[i],
                        this.posY + frame.yCoords[i] - constants[1],
                        constants[3]);
            } else {
                gfx.drawRegionScaled(this.data.image, cell.x, cell.y,
                        cell.width, cell.height, constants[4],
                        this.posX - frame.xCoords[i],
                        this.posY + frame.yCoords[i] - constants[1],
                        constants[5]);
            }
        }
    }

    /**
     * Takes the loop count and timeout as given; no check is made that effectId fits the states
     * array until update indexes it.
     */
    public static void spawn(short effectId, int x, int y, byte loops, short timeout, int orientation) {
        AutoEffect instance = new AutoEffect();
        instance.effectId = effectId;
        instance.posX = x;
        instance.posY = y;
        instance.loopCount = loops;
        // a negative loop count means the effect repeats until removed
        if (isNegative(instance.loopCount)) {
            instance.looping = constants[1] != 0;
        } else {
            instance.looping = constants[0] != 0;
        }
        // The timeout is multiplied by constants[2] and added to the current time, so expireTime
        // is a millisecond deadline; 0 or a negative timeout means no deadline.
        if (isPositive(timeout)) {
            instance.expireTime = System.currentTimeMillis() + (timeout * constants[2]);
        } else {
            instance.expireTime = -1L;
        }
        instance.flip = orientation;
        GameObject.groupA.addElement(instance);
    }

    /**
     * Runs each tick. It first makes sure frame data has been requested, then the image. A state
     * is asked for again only while it still has no sequence and more than 3000 ms have passed; an
     * image only while it is missing and more than 6000 ms have passed.
     */
    public final void update() {
        try {
            // Re-reads the cache every tick, so a state swapped in by loadState or dropped by
            // purgeStaleStates shows up at once. An effectId beyond states.length throws, and the
            // catch below only prints the error.
            states[this.effectId] = (ChunkData) stateCache.get(String.valueOf(this.effectId));
            if (isNull(states[this.effectId])) {
                states[this.effectId] = new ChunkData();
                stateCache.put(String.valueOf(this.effectId), states[this.effectId]);
                // Stamping requestedAt here makes the 3000 ms retry window count from this first
                // request.
                currentState().requestedAt = System.currentTimeMillis();
                // Request kind constants[1] asks for frame data; constants[0] below asks for the
                // image, so the two requests stay distinct for the same effectId.
                Network.getInstance().requestAutoEffect((byte) constants[1], this.effectId);
            } else if (isNull(currentState().sequence)
                    && isPositive(compareElapsed(System.currentTimeMillis() - currentState().requestedAt, 3000L))) {
                currentState().requestedAt = System.currentTimeMillis();
                Network.getInstance().requestAutoEffect((byte) constants[1], this.effectId);
            }
            if (isNotNull(currentState().sequence)) {
                // The image is looked up only once a sequence exists, so image requests always
                // follow frame data.
                this.data = (TimedImage) effectCache.get(String.valueOf(this.effectId));
                if (isNull(this.data)) {
                    this.data = new TimedImage();
                    this.data.effectId = this.effectId;
                    effectCache.put(String.valueOf(this.effectId), this.data);
                    // Stored bytes under "effauto " plus the id, the key storeEffectData saves
                    // under, are tried first; the network is asked only when they yield no image.
                    this.data.image = DataLoader.loadImage(
                            Preferences.load(new StringBuffer("effauto ").append(this.effectId).toString()));
                    if (isNull(this.data.image)) {
                        this.data.requestedAt = System.currentTimeMillis();
                        Network.getInstance().requestAutoEffect((byte) constants[0], this.effectId);
                    }
                } else if (isNull(this.data.image)
                        && isPositive(compareElapsed(System.currentTimeMillis() - this.data.requestedAt, 6000L))) {
                    this.data.requestedAt = System.currentTimeMillis();
                    Network.getInstance().requestAutoEffect((byte) constants[0], this.effectId);
                }
            }
            if (isNotNull(this.data) && isNotNull(this.data.image) && isNotNull(currentState().sequence)) {
                // Advances one sequence step per tick, only on ticks where image, state and
                // sequence are all present.
                this.frameIndex += constants[1];
                if (isAtLeast(this.frameIndex, currentState().sequence.length)) {
                    // With a deadline, the end of each pass either removes the effect or wraps it
                    // back to the start. Example: a 10-step sequence with a deadline 2500 ms ahead
                    // keeps wrapping, and the first pass that ends past the deadline removes it,
                    // so the effect can run up to one pass beyond its deadline.
                    if (isNonZero(compareElapsed(this.expireTime, -1L))) {
                        if (isNotPositive(compareElapsed(this.expireTime - System.currentTimeMillis(), 0L))) {
                            GameObject.groupA.removeElement(this);
                        } else {
                            this.frameIndex = constants[0];
                        }
                    } else if (isZero(this.looping ? 1 : 0)) {
                        this.loopCount -= constants[1];
                        if (isNotPositive(this.loopCount)) {
                            GameObject.groupA.removeElement(this);
                        } else {
                            this.frameIndex = constants[0];
                        }
                    } else {
                        this.frameIndex = constants[0];
                    }
                }
                // Marks the image as in use each animating tick, which resets its 60000 ms purge
                // window.
                this.data.lastUsed = System.currentTimeMillis();
            }
        } catch (Exception ex) {
            System.out.println(new StringBuffer("Err update effauto:").append(ex.toString()).toString());
        }
    }

    private static int compareLongs(long a, long b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    /**
     * Any exception stops the sweep silently, leaving later entries for the next call.
     */
    public static void purgeStaleEffects() {
        try {
            Enumeration keys = effectCache.keys();
            while (isNonZero(keys.hasMoreElements() ? 1 : 0)) {
                String key = (String) keys.nextElement();
                TimedImage entry = (TimedImage) effectCache.get(key);
                // Age is measured from lastUsed; a purged image is rebuilt by the next update,
                // which first tries the stored bytes.
                if (isPositive(compareLongs(System.currentTimeMillis() - entry.lastUsed, 60000L))) {
                    effectCache.remove(key);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Saves the image under the decimal text of effectId, the same key update builds.
     */
    public static void storeEffectData(byte effectId, byte[] data) {
        TimedImage entry = (TimedImage) effectCache.get(String.valueOf(effectId));
        if (isNull(entry)) {
            entry = new TimedImage();
            effectCache.put(String.valueOf(effectId), entry);
        }
        // An existing entry is updated in place, so instances already holding it as data see the
        // image without another lookup.
        entry.effectId = effectId;
        entry.image = DataLoader.loadImage(data);
        // The image is always decoded into the cache; the bytes are saved to Preferences only when
        // CLIENT_TYPE differs from constants[1].
        if (isNotEqual(GameMidlet.CLIENT_TYPE, constants[1])) {
            Preferences.save(new StringBuffer("effauto ").append(effectId).toString(), data);
        }
    }

    /**
     * Unlike image entries, states expire by createdAt rather than by last use, so even a playing
     * effect's state is dropped and then requested again by update.
     */
    public static void purgeStaleStates() {
        try {
            Enumeration keys = stateCache.keys();
            while (isNonZero(keys.hasMoreElements() ? 1 : 0)) {
                String key = (String) keys.nextElement();
                ChunkData entry = (ChunkData) stateCache.get(key);
                if (isPositive(compareTimeout(System.currentTimeMillis() - entry.createdAt, 600000L))) {
                    stateCache.remove(key);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Valid only after update has assigned states[effectId]; draw depends on that order.
     */
    private ChunkData currentState() {
        return states[this.effectId];
    }

    /**
     * Fills the placeholder that update put for stateId. Only a placeholder without a sequence is
     * replaced, so later copies are ignored.
     */
    public static void loadState(short stateId, byte[] data) {
        if (isNull(((ChunkData) stateCache.get(String.valueOf(stateId))).sequence)) {
            ChunkData parsed = parseState(data);
            // The parsed object replaces the placeholder; update picks it up by its per-tick
            // reread, since the old object in states is not mutated.
            stateCache.put(String.valueOf(stateId), parsed);
        }
    }

    /**
     * Reads big-endian records with DataInputStream: byte cell count, cells, short frame count,
     * frames, short sequence length, sequence values. A truncated stream or a negative count ends
     * in an exception, and null is returned.
     */
    private static ChunkData parseState(byte[] data) {
        try {
            ChunkData result = new ChunkData();
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bis);
            // Each cell record is five bytes. Example: a count of 2 consumes 1 + 2 × 5 = 11 bytes.
            result.cells = new ImageRegion[dis.readByte()];
            for (int i = constants[0]; isLess(i, result.cells.length); i++) {
                result.cells[i] = new ImageRegion();
                // The first byte of each cell record is read and discarded.
                dis.readByte();
                result.cells[i].x = dis.readUnsignedByte();
                result.cells[i].y = dis.readUnsignedByte();
                result.cells[i].width = dis.readUnsignedByte();
                result.cells[i].height = dis.readUnsignedByte();
            }
            result.frames = new CompositeFrame[dis.readShort()];
            for (int i = constants[0]; isLess(i, result.frames.length); i++) {
                result.frames[i] = new CompositeFrame();
                // The byte count sets all three per-piece arrays. Each piece is then five bytes:
                // short x offset, short y offset and byte cell id.
                byte pointCount = dis.readByte();
                result.frames[i].xCoords = new short[pointCount];
                result.frames[i].yCoords = new short[pointCount];
                result.frames[i].pieces = new byte[pointCount];
                for (int j = constants[0]; isLess(j, pointCount); j++) {
                    result.frames[i].xCoords[j] = dis.readShort();
                    result.frames[i].yCoords[j] = dis.readShort();
                    result.frames[i].pieces[j] = dis.readByte();
                }
            }
            // Sequence values are frame ids that draw range-checks against frames.length.
            short valueCount = dis.readShort();
            result.sequence = new short[valueCount];
            for (int i = constants[0]; isLess(i, valueCount); i++) {
                result.sequence[i] = dis.readShort();
            }
            return result;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * constants[1] is 1 and constants[4] is 2, both string lengths. constants[0] serves as the
     * start and reset index and constants[1] as the step in the loops and frame advance.
     */
    private static void initConstants() {
        constants = new int[6];
        constants[0] = (0xFF ^ 0xD3 ^ (0xCC ^ 0xC2)) & (0x40 ^ 0x33 ^ (0xB9 ^ 0xAC) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = ~1 & 1001;
        constants[3] = 0xaf ^ 0xbb;
        constants[4] = "  ".length();
        constants[5] = 8 ^ 0x10;
    }

    /**
     * Fills constants first, since the states size and every instance's loopCount default read
     * them.
     */
    public static void _cinitclone() {
        initConstants();
        // This size caps the usable effectId values.
        states = new ChunkData[constants[3]];
        // Both caches start empty; entries appear only through update and storeEffectData, and
        // loadState expects update's placeholder to exist.
        effectCache = new SyncHashtable();
        stateCache = new SyncHashtable();
    }
}
