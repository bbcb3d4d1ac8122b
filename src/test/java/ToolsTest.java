/*
 * Runs tools from the auto menu labels and checks each one through the server or the bag. The flag
 * tool toggles FlagTaskRunner.running and must send "request Ann 1" at least twice. Okaza's tool
 * must show a notice, and the repeated send must leave ten of item 0. Disassembly must clear all
 * twenty cards of template 454 from Ann's server-side bag.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ToolsTest extends GameTestBase {
    /** Waits until the ticker shows a line with the text. */
    static void waitForTicker(final String text) throws InterruptedException {
        waitUntil(new Condition() {
            public boolean holds() {
                try {
                    java.lang.reflect.Field current = NoticeTicker.class.getDeclaredField("current");
                    current.setAccessible(true);
                    Object shown = current.get(null);
                    return shown != null && ((TickerEntry) shown).text.indexOf(text) >= 0;
                } catch (Exception e) {
                    return false;
                }
            }
        });
    }

    @Test
    public void toolsRunOnTheirOwnThreadsFromTheAutoMenu() throws Exception {
        startGameWithServer();
        WorldTest.enterGame("Ann");
        // The shared pause is set to 300 ms before the first tool is chosen.
        Timing.pauseMillis = 300L;
        AutoPlayTest.choose(Resources.toolLabels[1]);
        assertTrue(FlagTaskRunner.running);
        waitUntil(new Condition() {
            public boolean holds() {
                try {
                    String answers = server.command("answers");
                    // The first and last index differ only when the line occurs at least twice.
                    // One repeated request shows the tool's loop is running.
                    return answers.indexOf("request Ann 1") != answers.lastIndexOf("request Ann 1");
                } catch (Exception e) {
                    return false;
                }
            }
        });
        // Choosing the same label again must stop the runner.
        AutoPlayTest.choose(Resources.toolLabels[1]);
        assertFalse(FlagTaskRunner.running);

        // Okaza's loop runs on map 72 only.
        AutoPlayTest.choose(Resources.toolLabels[0]);
        waitForTicker("Okaza");

        // The repeated send buys one of the list's first entry (a stone), ten times.
        AutoPlayTest.choose(Resources.toolLabels[3]);
        waitUntil(new Condition() {
            public boolean holds() {
                return Char.countItem(0) == 10;
            }
        });

        // Disassembly takes twenty cards.
        server.command("give Ann 454 20");
        waitUntil(new Condition() {
            public boolean holds() {
                // The twenty cards must reach the client before disassembly is chosen.
                return Char.itemsOfTemplate(454).size() == 20;
            }
        });
        AutoPlayTest.choose(Resources.toolLabels[4]);
        waitUntil(new Condition() {
            public boolean holds() {
                int cards = 0;
                // Counts the slots of the server's bag that hold template 454. Zero means every
                // card was taken.
                short[] bag = server.player("Ann").hero.bagType;
                for (int i = 0; i < bag.length; i++) {
                    cards += bag[i] == 454 ? 1 : 0;
                }
                return cards == 0;
            }
        });
    }
}
