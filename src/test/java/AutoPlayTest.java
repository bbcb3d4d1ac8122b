import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Test;

public class AutoPlayTest extends GameTestBase {
    /** Chooses the auto menu's first entry whose label starts with the text. */
    static void choose(String label) throws Exception {
        // Opens the auto menu, which the next assert requires.
        World.instance.handle(4, null);
        assertTrue(GameState.menu.open);
        // The menu's entries are private, so they are read by reflection.
        Field items = PopupMenu.class.getDeclaredField("items");
        items.setAccessible(true);
        Vector entries = (Vector) items.get(GameState.menu);
        int index = -1;
        for (int i = 0; i < entries.size(); i++) {
            // Checking index < 0 keeps the first match when several labels share the prefix.
            if (index < 0 && ((MenuItem) entries.elementAt(i)).text.startsWith(label)) {
                index = i;
            }
        }
        // The label is the failure message, so a missing entry is named.
        assertTrue(label, index >= 0);
        GameState.menu.selectedIndex = index;
        // The key acts on the index set above; the menu closing shows the choice was taken.
        key(-5);
        assertFalse(GameState.menu.open);
    }

    /** Chooses the entry, then answers the prompt it shows with the text. */
    static void chooseAndAnswer(String label, String text) throws Exception {
        choose(label);
        // The chosen entry must leave an InputDialog as the current dialog, or this cast fails.
        InputDialog prompt = (InputDialog) GameState.currentDialog;
        prompt.field.setText(text);
        prompt.centerButton.fireAction();
    }

    /**
     * Counts monsters below their max HP, each one at most once.
     */
    static int hurtMonsters() {
        int hurt = 0;
        for (int i = 0; i < World.monsters.size(); i++) {
            Monster mob = (Monster) World.monsters.elementAt(i);
            hurt += mob.hp < mob.maxHealth ? 1 : 0;
        }
        return hurt;
    }

    /** A monster of this kind and rank has lost HP. */
    private static boolean hurtBeast(int kind, int rank) {
        for (int i = 0; i < World.monsters.size(); i++) {
            Monster mob = (Monster) World.monsters.elementAt(i);
            // Kind, rank and lost HP must all match. For example, a hurt rank 0 monster of kind
            // 199 does not count when rank 4 is asked for.
            if (mob != null && mob.templateId == kind && mob.rank == rank && mob.hp < mob.maxHealth) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aTaskFromTheMenuRevivesFirstFarmsItsMapsAndStops() throws Exception {
        startGameWithServer();
        WorldTest.enterGame("Ann");
        final Char player = Char.getInstance();
        // Ten hits, enough to bring HP to 0 as waited for below.
        for (int i = 0; i < 10; i++) {
            server.command("attack 1 Ann");
        }
        waitUntil(new Condition() {
            public boolean holds() {
                return player.hp == 0;
            }
        });

        // The task is chosen while dead, so it must revive before it farms.
        choose("Hang 9x");
        assertTrue(AutoManager.currentTask instanceof HangTask);
        waitUntil(new Condition() {
            public boolean holds() {
                return player.hp > 0;
            }
        });
        waitUntil(new Condition() {
            public boolean holds() {
                // The first slot may be null while the map loads.
                Monster first = (Monster) World.monsters.elementAt(0);
                return CurrentMap.mapId == 157 && first != null && first.templateId == 199;
            }
        }, 10000);
        // While the attack skill cools down, the rotation casts the ready self buff.
        waitUntil(new Condition() {
            public boolean holds() {
                for (int i = 0; i < player.effects.size(); i++) {
                    if (((ActiveEffect) player.effects.elementAt(i)).template == ActiveEffect.templates[0]) {
                        return true;
                    }
                }
                return false;
            }
        }, 10000);
        // Once 157 is cleared (its beasts do not come back soon here), the next map's turn.
        server.respawnMillis = 60000;
        waitUntil(new Condition() {
            public boolean holds() {
                return CurrentMap.mapId == 158;
            }
        }, 40000);
        // Then beast 198 on 159, and on the second round the beasts of rank 4 on 157.
        waitUntil(new Condition() {
            public boolean holds() {
                return CurrentMap.mapId == 159 && hurtBeast(198, 0);
            }
        }, 40000);
        waitUntil(new Condition() {
            public boolean holds() {
                return CurrentMap.mapId == 157 && hurtBeast(199, 4);
            }
        }, 40000);

        choose(Resources.stopLabel);
        assertNull(AutoManager.currentTask);
        // Two snapshots 1.5 s apart must match, so the character no longer acts after stopping.
        Thread.sleep(1500);
        final String before = server.command("players");
        Thread.sleep(1500);
        assertEquals(before, server.command("players"));
    }

    @Test
    public void theBeastTaskHuntsItsMapsGroupUntilTheGoal() throws Exception {
        // Starts a game only if none is running yet.
        if (server == null) {
            startGameWithServer();
            WorldTest.enterGame("Ann");
        }
        server.respawnMillis = 500;
        // The goal is two above the current progress. For example, progress 5 gives goal 7.
        server.taskGoal = Char.getTask(1).progress + 2;
        choose("Auto T");
        assertTrue(AutoManager.currentTask instanceof DemonTask);
        waitUntil(new Condition() {
            public boolean holds() {
                return CurrentMap.mapId == 1;
            }
        }, 10000);
        waitUntil(new Condition() {
            public boolean holds() {
                return AutoManager.currentTask == null;
            }
        }, 40000);
        TaskInfo task = Char.getTask(1);
        assertTrue(task.progress >= task.goal);
    }
}
