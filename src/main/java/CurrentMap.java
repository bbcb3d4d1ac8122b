import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * The current map: its ids, its tiles (24 px; flag 2 solid) and bounds, and the menus'
 * background type.
 */
public final class CurrentMap {
    public static final int TILE = 24;
    public static int mapId;
    public static int zoneId;
    public static String mapName = "";
    /** Background type of the menu screens, 0..8. */
    public static byte themeIndex;
    /** Bounds in tiles. */
    public static int minX;
    public static int maxX;
    public static int maxY;
    public static int groundOffset;
    /** The map's right edge in pixels. */
    public static int limitX;
    /** Maps where the zone does not matter, towns (where the tasks need not farm), and maps the
     * tasks must not stay in. */
    public static String anyZoneMaps = ",";
    public static String townMaps = ",";
    public static String lockedMaps = ",";
    /** Map decoration images by key. */
    public static Hashtable decorations = new Hashtable();
    private static int width;
    private static byte[] tiles = new byte[0];

    /** A new map: its size in tiles and a flag byte a tile, row by row. */
    public static void load(int id, int zone, String name, int columns, byte[] flags) {
        mapId = id;
        zoneId = zone;
        mapName = name;
        width = columns;
        tiles = flags;
        minX = 0;
        maxX = columns - 1;
        // Rows are the flag count divided by columns: 240 flags at 20 columns give rows 0 to 11,
        // so maxY is 11. Zero columns throws ArithmeticException here.
        maxY = flags.length / columns - 1;
        // With 20 columns the right edge is 480 px.
        limitX = columns * TILE;
    }

    /** Forgets the map: the next one is loaded anew. */
    public static void reset() {
        // After this, getMapName returns mapName for no id of 0 or above.
        mapId = -1;
        zoneId = -1;
    }

    public static String getMapName(int id) {
        return id == mapId ? mapName : "Map " + id;
    }

    public static boolean isAnyZoneMap(int id) {
        // The id is matched with a comma on each side, so 12 does not match inside ",112,". Each
        // list must therefore start and end with a comma.
        return anyZoneMaps.indexOf("," + id + ",") >= 0;
    }

    public static boolean isTown(int id) {
        return townMaps.indexOf("," + id + ",") >= 0;
    }

    public static boolean isLocked(int id) {
        return lockedMaps.indexOf("," + id + ",") >= 0;
    }

    public static boolean isDisabled(int id) {
        return isLocked(id);
    }

    /** Loads the map's decoration image, where its art is there. */
    public static void loadDecoration(int id) {
        Image image = GameState.loadImage("/map/" + id + ".png");
        if (image != null) {
            decorations.put(String.valueOf(id), image);
        }
    }

    /** The flags of the tile under the pixel x, y; outside the map everything is solid. */
    public static int tileAt(int x, int y) {
        int column = x / TILE;
        int row = y / TILE;
        // Negative x or y must be tested directly, because -1 / 24 is 0 in Java and would read
        // column 0. The index test also catches rows past the end.
        if (x < 0 || y < 0 || column >= width || row * width + column >= tiles.length) {
            return 2;
        }
        return tiles[row * width + column];
    }

    public static boolean collides(int x, int y, int mask) {
        // True only when every bit of mask is set, not just any one of them.
        return (tileAt(x, y) & mask) == mask;
    }

    /** The top of the tile row that y is in. */
    public static int rowTop(int y) {
        // For y = 50 this gives 48. Because % keeps the sign, a negative y gives a value above y:
        // -50 gives -48.
        return y - y % TILE;
    }
}
