import static org.junit.Assert.*;

import org.junit.Test;

public class ChatTest extends GameTestBase {
    @Test
    public void linesGoBothWaysIntoTabsAndBubblesAndPrivateLinesGetTheirOwnTab() throws Exception {
        startGameWithServer();
        final RawClient other = secondPlayer("Bo");
        WorldTest.enterGame("Ann");
        final ChatWindow chat = ChatWindow.getInstance();

        // The chat tabs open before any chat line has come, with their fixed lines.
        World.instance.handle(3, null);
        waitForScreen(ChatScreen.getInstance());
        // Each stored line starts with a two-character prefix before its text.
        assertEquals("c8" + Resources.publicTabTexts[1], ChatTabs.getInstance().current().lines.lastElement());
        // Here -7 returns to the world screen; once the chat input is open it closes the input
        // instead.
        key(-7);
        waitForScreen(World.instance);

        // A key that types nothing does not open the chat: no empty line goes out.
        key(-10);
        assertFalse(chat.active);

        // A letter key opens it with that letter; the left soft key sends the line.
        key('h');
        key('i');
        assertTrue(chat.active);
        assertEquals("hi", chat.chatInput.getText());
        key(-6);
        waitUntil(new Condition() {
            public boolean holds() {
                return other.count(MessageHandler.CHAT) == 1;
            }
        });
        // Sending empties the input but leaves the chat open until -7.
        assertEquals("", chat.chatInput.getText());
        key(-7);
        assertFalse(chat.active);

        // The other player's line shows in the public tab and as a bubble over him.
        other.chat(null, "hello");
        final Char bo = (Char) World.players.elementAt(0);
        waitUntil(new Condition() {
            public boolean holds() {
                return bo.bubble instanceof SpeechBubble;
            }
        });
        ChatTab publicTab = ChatTabs.getInstance().findEntry(Resources.publicTabTexts[0]);
        assertEquals("c0hello", publicTab.lines.lastElement());
        // The line just before a bubble's text names its sender.
        assertEquals("c3@Bo", publicTab.lines.elementAt(publicTab.lines.size() - 2));

        // A line of two pages: the second page, shown with the centre key, gets its full time
        // too, not what is left of the first page's.
        other.chat(null, "one\ntwo");
        waitUntil(new Condition() {
            public boolean holds() {
                return SpeechBubble.current != null && bo.bubble == SpeechBubble.current;
            }
        });
        final Object first = bo.bubble;
        // Lets the first page's timer run down for a second, so a fresh page's time must be above
        // it.
        Thread.sleep(1000);
        int firstLeft = ((Integer) field(first, "timeLeft")).intValue();
        key('5');
        waitUntil(new Condition() {
            public boolean holds() {
                return bo.bubble != first && bo.bubble instanceof SpeechBubble;
            }
        });
        assertTrue(((Integer) field(bo.bubble, "timeLeft")).intValue() > firstLeft);
        key('5');
        // The centre key on the last page ends the bubble.
        assertNull(SpeechBubble.current);

        // A private line opens a tab of its own; the chat tabs switch and scroll.
        other.chat("Ann", "psst");
        waitUntil(new Condition() {
            public boolean holds() {
                return ChatTabs.getInstance().findEntry("Bo") != null;
            }
        });
        World.instance.handle(3, null);
        waitForScreen(ChatScreen.getInstance());
        ChatTabs tabs = ChatTabs.getInstance();
        // The chat opens on the public tab; key 2 moves the selected line up one, key 4 switches
        // to the next tab.
        assertEquals(0, tabs.index);
        int last = ChatScreen.selectedLine;
        key('2');
        assertEquals(last - 1, ChatScreen.selectedLine);
        key('4');
        assertEquals("Bo", tabs.current().label);
        assertEquals("c0psst", tabs.current().lines.lastElement());
        // The view follows the last line while the tab fills past its 50 lines.
        for (int i = 0; i < 30; i++) {
            other.chat("Ann", "line " + i);
        }
        waitUntil(new Condition() {
            public boolean holds() {
                return ChatTabs.getInstance().current().lines.lastElement().equals("c0line 29");
            }
        });
        // Lets the screen move its selection after the last line has come.
        frames();
        // The tab keeps at most 50 lines, and the selection sits on the last, index 49.
        assertEquals(50, tabs.current().lines.size());
        assertEquals(49, ChatScreen.selectedLine);

        // The centre key writes in the tab; a tap on the send key sends (sends are a second apart).
        key('5');
        key('y');
        Thread.sleep(1000);
        // The send key is near the bottom-left corner, 10 px in from both edges.
        tap(10, GameState.screenHeight - 10);
        assertEquals("", chat.chatInput.getText());
        key(-7);
        // The first -7 closes the input, the second leaves the chat screen.
        key(-7);
        waitForScreen(World.instance);

        // A map change drops the bubbles.
        key('#');
        waitUntil(new Condition() {
            public boolean holds() {
                return CurrentMap.mapId == 1 && !GameObject.groupA.contains(bo.bubble);
            }
        });

        // A player who leaves the zone takes his bubble with him.
        other.pkAt(1, 0);
        waitUntil(new Condition() {
            public boolean holds() {
                return World.players.size() == 1;
            }
        });
        final Char there = (Char) World.players.elementAt(0);
        other.chat(null, "bye");
        waitUntil(new Condition() {
            public boolean holds() {
                return there.bubble instanceof SpeechBubble;
            }
        });
        // Kept because leaving the zone can clear there.bubble before the check runs.
        final Object bubble = there.bubble;
        other.zone(1);
        waitUntil(new Condition() {
            public boolean holds() {
                return World.players.isEmpty() && !GameObject.groupA.contains(bubble);
            }
        });
    }
}
