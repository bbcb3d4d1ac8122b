public final class AutoWaitPkTask extends BaseAutoTask
{
    private long lastWaitTime;

    static {
        NHQuyet.regClass(40);
        _cinitclone();
    }

    public static void _cinitclone() {
    }

    public static void _clears()
    {
    }

    public void resetState()
    {
        super.reset();

        if (!(AutoPlay.mapId != -1 && AutoPlay.targetX != -1 && AutoPlay.targetY != -1)) {
            AutoPlay.mapId = 70;
            AutoPlay.targetX = 1500;
            AutoPlay.targetY = 528;
        }

        targetMapId = AutoPlay.mapId;
        targetZoneId = AutoPlay.zoneId;
        targetMapName = TileMap.getMapName(AutoPlay.mapId);
    }

    public void runAutoWait()
    {
        if (BaseAutoTask.isBlocked()) {
            BaseAutoTask.handleBlocked(true);
            try { Thread.sleep(1500L); } catch (InterruptedException _ex) {}
            return;
        }

        if (!(targetMapId == TileMap.mapId) || !(targetZoneId == TileMap.zoneId)) {
            goTo(targetMapId, targetZoneId, targetX, targetY);
            return;
        }

        if ((Char.getInstance().posX == AutoPlay.targetX) && (Char.getInstance().posY == AutoPlay.targetY)) {
            AutoPlay.update();
            // Chat at most once every 30 seconds while standing at the spot
            if (System.currentTimeMillis() - lastWaitTime >= 30000L) {
                AutoPlay.sendChat("chao a. e dung day tu chieu");
                lastWaitTime = System.currentTimeMillis();
            }
            return;
        }
        else if ((AutoPlay.targetX != -1) && (AutoPlay.targetY != -1)) {
        	Char.animateScrollTo(AutoPlay.targetX, AutoPlay.targetY);
            try { Thread.sleep(500L); } catch (InterruptedException _ex) {}
            return;
        }
        else {
            AutoPlay.targetX = Char.getInstance().posX;
            AutoPlay.targetY = Char.getInstance().posY;
        }

        try { Thread.sleep(500L); } catch (InterruptedException _ex) {}
    }

    public String toString() {
        return "Auto đứng chờ pk";
    }
}
