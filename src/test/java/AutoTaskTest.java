import static org.junit.Assert.*;

import org.junit.Test;

public class AutoTaskTest extends GameTestBase {
    /**
     * Condition met when the client's quest index equals the given one; it is final so the
     * anonymous class can read it.
     */
    static Condition atQuest(final int quest) {
        return new Condition() {
            public boolean holds() {
                return Char.getInstance().questIndex == quest;
            }
        };
    }

    @Test
    public void itTalksThroughTheFirstQuestsEnrolsInItsClassHuntsEachStageAndStopsAtTheEnd() throws Exception {
        startGameWithServer();
        // A 2 s respawn keeps the hunts on each stage supplied.
        server.respawnMillis = 2000;
        WorldTest.enterGame("Ann");
        // Without a class slot (empty: 0) the class quest only says so and stops.
        server.command("quest Ann 9 0 3");
        waitUntil(atQuest(9));
        AutoPlayTest.chooseAndAnswer("Auto Nhi\u1ec7m V\u1ee5 20", "");
        ToolsTest.waitForTicker("H\u00e3y v\u00e0o l\u1edbp!");
        // The task ends itself after the ticker, leaving no current task.
        assertNull(AutoManager.currentTask);

        server.command("quest Ann 8 0 1");
        // The answer "1" picks the class; the check below expects class type 1 with weapon 94.
        AutoPlayTest.chooseAndAnswer("Auto Nhi\u1ec7m V\u1ee5 20", "1");
        waitUntil(atQuest(9), 10000);
        waitUntil(new Condition() {
            public boolean holds() {
                Char me = Char.getInstance();
                return me.classInfo.type == 1 && me.equipment[1] != null && me.equipment[1].item.itemId == 94 && me.equipment[2] != null;
            }
        }, 20000);
        waitUntil(atQuest(10), 60000);
        // Quest 10 is worked on map 28.
        assertEquals(28, CurrentMap.mapId);
        waitUntil(atQuest(11), 90000);
        // Stage 11: a hunt on map 28, then its greeting step reports to the server: quest 11 is done.
        waitUntil(atQuest(12), 30000);
        // The server must have seen the talk to NPC 9.
        assertTrue(server.command("answers").indexOf("npc Ann 9 1 0") >= 0);

        // Stage 13 upgrades the worn weapon at NPC 6 of map 22 with a stone, and wears it again.
        server.command("give Ann 0 2");
        server.command("quest Ann 13 0 3");
        waitUntil(new Condition() {
            public boolean holds() {
                ItemInstance weapon = Char.getInstance().equipment[1];
                return weapon != null && weapon.item.itemId == 94 && weapon.level == 1;
            }
        }, 30000);
        assertEquals(1, Char.countItem(0));
        assertTrue(server.command("answers").indexOf("npc Ann 6 0 0") >= 0);

        // Stage 14, step 1: the zones of map 29 in turn until its item lies near.
        server.command("quest Ann 14 1 3");
        waitUntil(new Condition() {
            public boolean holds() {
                return Char.countItem(212) == 1 && Char.getInstance().quest.step == 2;
            }
        }, 30000);
        // The item is found in zone 7 after the earlier zones are tried.
        assertEquals(7, CurrentMap.zoneId);

        // Stage 12, step 1: the worn weapon again, by the item tables, at the same NPC.
        server.command("give Ann 0 2");
        server.command("quest Ann 12 1 3");
        waitUntil(new Condition() {
            public boolean holds() {
                ItemInstance weapon = Char.getInstance().equipment[1];
                return weapon != null && weapon.level == 2;
            }
        }, 30000);

        // Stage 14 first reads the class's skill book (from level 15), then hunts on map 29.
        server.command("level Ann 15");
        server.command("give Ann 41 1");
        server.command("quest Ann 14 0 3");
        waitUntil(new Condition() {
            public boolean holds() {
                // Item 41 at 0 shows the book was read before the hunt on map 29.
                return CurrentMap.mapId == 29 && Char.countItem(41) == 0;
            }
        }, 20000);

        // Stage 16, step 1, hunts on map 63.
        server.command("quest Ann 16 1 3");
        waitUntil(new Condition() {
            public boolean holds() {
                return CurrentMap.mapId == 63;
            }
        }, 20000);

        // Quest 15, step 1 ends the task, leaving the character on map 0.
        server.command("quest Ann 15 1 3");
        waitUntil(new Condition() {
            public boolean holds() {
                return AutoManager.currentTask == null;
            }
        }, 20000);
        assertEquals(0, CurrentMap.mapId);
    }
}
