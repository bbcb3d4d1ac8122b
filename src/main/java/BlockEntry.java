public final class BlockEntry {
    public BlockTemplate template;
    public int offset;
    public int size;
    public short flags;
    private static int[] constants;
    public static BlockTemplate[] templates;

    public BlockEntry(byte typeIndex, int offset, int size, short flags) {
        // templates must be filled first; typeIndex must index within it.
        this.template = templates[typeIndex];
        this.offset = offset;
        // Integer division truncates, so 2500 becomes 2.
        this.size = size / constants[0];
        this.flags = flags;
    }

    static {
        NHQuyet.regClass(103);
        _cinitclone();
    }

    public static void _cinitclone() {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 1000;
    }

    public static void _clears() {
    }
}
