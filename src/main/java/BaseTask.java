/**
 * The main quests below 9: at the home map the home NPC is asked for the next step until the
 * quest index reaches 9.
 */
public class BaseTask extends BaseAutoTask {
    /** The home map and NPC. */
    public static byte homeMap = 0;
    public static byte homeNpc = 1;

    public void update() {
        Char me = Char.getInstance();
        if (!isReady(me)) {
            handleAction(me, homeMap, homeNpc);
        }
    }

    /** One step of quests 0-8: go home and talk to the NPC. */
    public void handleAction(Char me, byte homeMapId, byte homeNpcId) {
        if (needsRevive()) {
            revive(true);
        } else if (CurrentMap.mapId != homeMapId) {
            travelTo(homeMapId, -2, -1, -1);
        } else {
            Char npc = World.getNpc(homeNpcId);
            if (npc != null) {
                approach(npc);
            }
            World.openNpcMenu(homeNpcId, 0, 0);
            ActionHelper.awaitAnswer();
        }
    }

    /** Quests below 9 are done. */
    public boolean isReady(Char me) {
        return me.questIndex >= 9;
    }

    public String toString() {
        return "Auto";
    }
}
