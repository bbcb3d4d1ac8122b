/**
 * The challenge's map and zone, where KilledState returns, and WinState's players.
 */
public final class Constants {
    public static int mapId = 160;
    public static int zoneId;
    public static int returnMapId = -1;
    public static int returnZoneId = -1;
    public static String targetNames = "";
}
