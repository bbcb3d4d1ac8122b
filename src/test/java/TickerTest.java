/*
 * Tests the notice and announcement tickers by reading their private fields through field() while
 * lines come from the server console. Two notices show in order, and two announcements with the
 * same start merge into "Beast at map 2, 1". joinWhileShown then sends a longer text with the same
 * start while an entry is on screen. The test expects textWidth to be the font width of the whole
 * joined text.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class TickerTest extends GameTestBase {
    /**
     * Sends the console line while the ticker shows text and has not begun to scroll it out; the
     * frames wait meanwhile, so the line joins the shown text.
     */
    private static void joinWhileShown(Class ticker, String shownField, String text, String line) throws Exception {
        // Polls up to 400 times, 25 ms apart, about ten seconds, before failing.
        for (int i = 0; i < 400; i++) {
            // The check and the console send both happen while this lock is held, so the shown
            // entry cannot move on between them.
            synchronized (field(GameState.class, "pendingKeys")) {
                TickerEntry shown = (TickerEntry) field(ticker, shownField);
                if (shown != null && shown.text.equals(text) && ((Integer) field(ticker, "state")).intValue() < 3) {
                    server.command(line);
                    // shown is the ticker's own entry, so its text is watched in place, for up to
                    // 200 waits of 25 ms. The joined text must be the old text followed by a
                    // comma.
                    for (int j = 0; j < 200 && shown.text.equals(text); j++) {
                        Thread.sleep(25);
                    }
                    assertTrue(shown.text.startsWith(text + ","));
                    return;
                }
            }
            Thread.sleep(25);
        }
        fail(text + " was not shown");
    }

    @Test
    public void noticesAndAnnouncementsQueueAndFollowEachOther() throws Exception {
        startGameWithServer();
        WorldTest.enterGame("Ann");
        server.command("notice First notice");
        server.command("notice Second one");
        waitUntil(new Condition() {
            public boolean holds() {
                try {
                    TickerEntry shown = (TickerEntry) field(NoticeTicker.class, "current");
                    return shown != null && shown.text.equals("Second one");
                } catch (Exception e) {
                    return false;
                }
            }
        }, 30000);
        // A longer text with the same start joins the shown one, which then scrolls to its end.
        joinWhileShown(NoticeTicker.class, "current", "Second one", "notice Second one and then a long tail that must scroll past too");
        TickerEntry joined = (TickerEntry) field(NoticeTicker.class, "current");
        // textWidth must equal the font's measure of the joined text, so the scroll covers the
        // added tail.
        assertEquals(joined.font.stringWidth(joined.text), ((Integer) field(NoticeTicker.class, "textWidth")).intValue());

        server.command("announce Beast at map 2");
        server.command("announce Beast at map 1");
        waitUntil(new Condition() {
            public boolean holds() {
                try {
                    Vector queue = (Vector) field(AnnouncementTicker.class, "queue");
                    TickerEntry shown = (TickerEntry) field(AnnouncementTicker.class, "current");
                    // The merged text may be on screen or still last in the queue, so both places
                    // are checked. When neither holds an entry, the check fails.
                    String text = shown != null ? shown.text : queue.size() > 0 ? ((TickerEntry) queue.lastElement()).text : "";
                    return text.equals("Beast at map 2, 1");
                } catch (Exception e) {
                    return false;
                }
            }
        });
        // The joined announcement scrolls to its end as well.
        joinWhileShown(AnnouncementTicker.class, "current", "Beast at map 2, 1", "announce Beast at map 2, 1 and then a long tail that must scroll past too");
        TickerEntry top = (TickerEntry) field(AnnouncementTicker.class, "current");
        assertEquals(top.font.stringWidth(top.text), ((Integer) field(AnnouncementTicker.class, "textWidth")).intValue());
    }
}
