/**
 * Holds one item's fixed data. The constructor stores kind, option names, slot indexes and type id
 * as passed, and splits the name with the title font and the description with the body font, using
 * the same limit constants[0].
 */
public final class ItemTemplate {
    private static int[] constants;
    /**
     * Name, split into display lines
     */
    public String[] nameLines;
    /**
     * Description, split into display lines
     */
    public String[] descriptionLines;
    public String[] optionNames;
    public short[] slotIndexes;
    public short typeId;
    public int kind;

    public ItemTemplate(byte kind, final String name, final String description, final String[] optionNames,
             final short[] slotIndexes, final short typeId) {
        this.kind = kind;
        // The static initializer runs before any constructor, so constants[0] is already set here.
        nameLines = Font.titleFont.splitLines(name, constants[0]);
        descriptionLines = Font.bodyFont.splitLines(description, constants[0]);
        this.optionNames = optionNames;
        this.slotIndexes = slotIndexes;
        this.typeId = typeId;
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
        // Evaluated once during class initialization and read by every constructor call.
        constants[0] = 27 + 8 - -117 + 3;
    }

    public static void _clears() {
    }
}
