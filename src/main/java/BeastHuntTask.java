/**
 * Hunts an announced beast: goes through its maps hunting, then back to the home map (if one is
 * known).
 */
public final class BeastHuntTask extends BaseAutoTask {
    private SyncVector maps;
    private SyncVector zones;
    private int homeMap;
    private int step;

    public BeastHuntTask(SyncVector maps, SyncVector zones, int homeMap) {
        this.maps = maps;
        this.zones = zones;
        this.homeMap = homeMap;
    }

    public BeastHuntTask(int homeMap) {
        this(new SyncVector(), new SyncVector(), homeMap);
    }

    public final void update() {
        if (needsRevive()) {
            revive(true);
        } else if (step < maps.size()) {
            int map = ((Integer) maps.elementAt(step)).intValue();
            if (CurrentMap.mapId != map) {
                travelTo(map, -2, -1, -1);
            } else {
                hunt(-1, -1);
                if (System.currentTimeMillis() - lastActionTime > 20000L && lastActionTime > 0) {
                    step++;
                }
            }
        } else if (homeMap >= 0 && CurrentMap.mapId != homeMap) {
            travelTo(homeMap, -2, -1, -1);
        } else {
            AutoManager.finishQueuedTask();
        }
    }

    public final String toString() {
        return "Beast " + maps.size() + "/" + zones.size();
    }
}
