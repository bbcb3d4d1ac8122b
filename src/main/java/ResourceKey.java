/**
 * Builds a key by replacing "#" in the info's name with index, caching the result in cacheKey. For
 * the three codes that initConstants stores at class load, the index is shown divided by 1000.
 */
public final class ResourceKey {
    public int index;
    public ResourceInfo info;
    private String cacheKey;
    private static int[] constants;

    static {
        NHQuyet.regClass(41);
        _cinitclone();
    }

    /**
     * Computed only once, so later changes to index or info are not reflected; info must be
     * non-null on the first call.
     */
    public final String getKey() {
        if (isNull(this.cacheKey)) {
            if (isNotEqual(this.info.code, ResourceKey.constants[0]) && isNotEqual(this.info.code, ResourceKey.constants[1]) && isNotEqual(this.info.code, ResourceKey.constants[2])) {
                this.cacheKey = Util.replaceAll(this.info.name, "#", String.valueOf(this.index));
            }
            else {
                // these codes show the value in thousandths
                final float thousandths = this.index / 1000.0f;
                // Index 2500 gives "2.5" and 1000 gives "1.0".
                this.cacheKey = Util.replaceAll(this.info.name, "#", String.valueOf(thousandths));
            }
        }
        return this.cacheKey;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    public static void _cinitclone() {
        // This must run before any getKey call, since getKey reads constants.
        initConstants();
    }

    // The info codes whose value is shown in thousandths.
    private static void initConstants() {
        (ResourceKey.constants = new int[3])[0] = 0x45 ^ 0xa ^ (0x12 ^ 0x63);
        ResourceKey.constants[1] = 0xc3 ^ 0x9d ^ (0x6d ^ 0x73);
        ResourceKey.constants[2] = 0x8d ^ 0x83 ^ (0xca ^ 0x82);
    }

    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }

    public static void _clears() {}
}
