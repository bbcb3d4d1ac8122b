import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class TickerTest extends GameTestBase {
    @Test
    public void noticesAndAnnouncementsQueueAndFollowEachOther() throws Exception {
        startGameWithServer();
        WorldTest.enterGame("Ann");
        server.command("notice First notice");
        server.command("notice Second one");
        waitUntil(new Condition() {
            public boolean holds() {
                try {
                    PageEntry shown = (PageEntry) field(MessageBox.class, "current");
                    return shown != null && shown.url.equals("Second one");
                } catch (Exception e) {
                    return false;
                }
            }
        }, 30000);

        server.command("announce Beast at map 2");
        server.command("announce Beast at map 1");
        waitUntil(new Condition() {
            public boolean holds() {
                try {
                    Vector history = (Vector) field(Browser.class, "history");
                    PageEntry shown = (PageEntry) field(Browser.class, "t");
                    String text = shown != null ? shown.url : history.size() > 0 ? ((PageEntry) history.lastElement()).url : "";
                    return text.equals("Beast at map 2, 1");
                } catch (Exception e) {
                    return false;
                }
            }
        });
    }
}
