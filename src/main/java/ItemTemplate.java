public final class ItemTemplate {
    private static int[] constants;
    /**
     * Name, split into display lines
     */
    public String[] nameList;
    /**
     * Description, split into display lines
     */
    public String[] labels;
    public String[] optionNames;
    public short[] slotIndexes;
    public short typeId;
    public int kind;

    /**
     * The same width constants[0] is used to wrap both name and description, so both wrap at one
     * limit.
     */
    public ItemTemplate(byte kind, final String name, final String description, final String[] descriptions,
             final short[] index, final short id) {
        this.kind = kind;
        nameList = Font.titleFont.splitLines(name, constants[0]);
        labels = Font.bodyFont.splitLines(description, constants[0]);
        // The arrays are kept by reference; later changes by the caller show up here.
        optionNames = descriptions;
        slotIndexes = index;
        typeId = id;
    }

    static {
        NHQuyet.regClass(27);
        _cinitclone();
    }

    public static void _cinitclone() {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 27 + 8 - -117 + 3;
    }

    public static void _clears() {
    }
}
