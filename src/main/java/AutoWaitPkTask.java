/**
 * Drives a character to a set map, zone and position and keeps it there. start resets the base
 * task and picks a default map id and coordinates when any of AutoManager's target values is -1.
 * It then copies the target map, first zone and map name into the inherited fields. Each update
 * call takes one step in priority order: revive if needed, travel if the map or zone differs,
 * otherwise walk to the target point or stand on it. While standing, it sends its position and
 * chats at most every 30 seconds.
 */
public final class AutoWaitPkTask extends BaseAutoTask
{
    /**
     * Starts at 0, so the first update spent on the spot always chats.
     */
    private long lastChatTime;

    static {
        NHQuyet.regClass(40);
        _cinitclone();
    }

    public static void _cinitclone() {
    }

    public static void _clears()
    {
    }

    public void start()
    {
        super.reset();

        // The default replaces all three values when even one is -1; e.g. map id 5 with targetX -1
        // ends as map 70, x 1500, y 528.
        if (!(AutoManager.targetMapId != -1 && AutoManager.targetX != -1 && AutoManager.targetY != -1)) {
            AutoManager.targetMapId = 70;
            AutoManager.targetX = 1500;
            AutoManager.targetY = 528;
        }

        targetMap = AutoManager.targetMapId;
        targetZone = AutoManager.firstZoneId;
        targetMapName = CurrentMap.getMapName(AutoManager.targetMapId);
    }

    public void update()
    {
        if (BaseAutoTask.needsRevive()) {
            BaseAutoTask.revive(true);
            try { Thread.sleep(1500L); } catch (InterruptedException _ex) {}
            return;
        }

        // A correct map in the wrong zone still triggers travel; returning leaves position
        // handling to a later update.
        if (!(targetMap == CurrentMap.mapId) || !(targetZone == CurrentMap.zoneId)) {
            travelTo(targetMap, targetZone, targetX, targetY);
            return;
        }

        if ((Char.getInstance().posX == AutoManager.targetX) && (Char.getInstance().posY == AutoManager.targetY)) {
            AutoManager.sendPosition();
            // Chat at most once every 30 seconds while standing at the spot
            if (System.currentTimeMillis() - lastChatTime >= 30000L) {
                World.currentScreen().chat("chao a. e dung day tu chieu");
                lastChatTime = System.currentTimeMillis();
            }
            return;
        }
        else if ((AutoManager.targetX != -1) && (AutoManager.targetY != -1)) {
        	// Reached only when the character is off the point and both coordinates are set.
        	Char.walkTo(AutoManager.targetX, AutoManager.targetY);
            try { Thread.sleep(500L); } catch (InterruptedException _ex) {}
            return;
        }
        else {
            // With an unset coordinate the current position becomes the target, so a later update
            // at that position takes the standing branch.
            AutoManager.targetX = Char.getInstance().posX;
            AutoManager.targetY = Char.getInstance().posY;
        }

        try { Thread.sleep(500L); } catch (InterruptedException _ex) {}
    }

    public String toString() {
        return "Auto đứng chờ pk";
    }
}
