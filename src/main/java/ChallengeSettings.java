/**
 * The challenge's map and zone (where LoseState or WinState was started), where KilledState
 * returns, and WinState's players.
 */
public final class ChallengeSettings {
    public static int mapId;
    public static int zoneId;
    public static int returnMapId = -1;
    public static int returnZoneId = -1;
    public static String targetNames = "";
}
