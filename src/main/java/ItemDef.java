/**
 * Holds one item's definition, all set by the constructor. Both tier checks compare tier against a
 * table filled when the class loads: the basic range is 0 to 15 and the special range is 23 to 25,
 * both inclusive. A tier from 16 to 22, or a negative tier, therefore falls in neither range.
 */
public final class ItemDef {
    public byte tier;
    public byte category;
    public String name;
    public String description;
    public byte rarity;
    public short price;
    public short itemId;
    public short weight;
    public boolean stackable;
    private static int[] constants;

    static {
        NHQuyet.regClass(149);
        _cinitclone();
    }

    public final boolean isSpecialTier() {
        return tier >= constants[3] && tier <= constants[4];
    }

    public final boolean isBasicTier() {
        return tier >= 0 && tier <= constants[0];
    }

    public static void _clears() {
    }

    public ItemDef(short itemId, byte tier, byte category, String name, String description, byte rarity, short price, short weight, boolean stackable) {
        this.itemId = itemId;
        this.tier = tier;
        this.category = category;
        this.name = name;
        this.description = description;
        this.rarity = rarity;
        this.price = price;
        this.weight = weight;
        this.stackable = stackable;
    }

    public static void _cinitclone() {
        constants = new int[5];
        constants[0] = 15;
        constants[1] = 1;
        constants[2] = 0;
        constants[3] = 23;
        constants[4] = 25;
    }
}
