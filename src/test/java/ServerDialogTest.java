/*
 * Drives server-opened dialogs from the client with key presses and taps, then checks what the
 * server recorded through its "answers" console command. waitForAnswer polls that output for a
 * substring, so a check passes once the line appears anywhere in it. The second test reuses the
 * game from the first when server is already set.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ServerDialogTest extends GameTestBase {
    /**
     * A console call that throws counts as not yet. waitUntil keeps polling until its own limit.
     */
    private static void waitForAnswer(final String answer) throws InterruptedException {
        waitUntil(new Condition() {
            public boolean holds() {
                try {
                    return server.command("answers").indexOf(answer) >= 0;
                } catch (Exception e) {
                    return false;
                }
            }
        });
    }

    @Test
    public void aListPopupIsBrowsedChosenFromAndClosed() throws Exception {
        startGameWithServer();
        WorldTest.enterGame("Ann");
        server.command("list Ann");
        waitUntil(new Condition() {
            public boolean holds() {
                return World.instance.owner instanceof ListScreen;
            }
        });
        // The popup opens with row 0 selected. Key '6' moves to row 1, and after frames the detail
        // pane holds 4 + 1 lines for that entry.
        assertEquals(0, World.selection);
        key('6');
        assertEquals(1, World.selection);
        frames();
        assertEquals(4 + 1, World.detailLines);
        // Key '5' and soft key -6 each send a different answer for the same list. The test only
        // matches the server's recorded lines.
        key('5');
        waitForAnswer("list Ann 1 77 102");
        key(-6);
        waitForAnswer("list Ann 2 77 -1");
        // Soft key -7 closes the popup: the owner is cleared and the left button is the root menu
        // again.
        key(-7);
        assertNull(World.instance.owner);
        assertSame(World.instance.rootMenu, World.instance.leftButton);
        // The Chat soft key is back.
        key(-7);
        assertTrue(ChatWindow.getInstance().active);
        key(-7);
    }

    @Test
    public void inputDialogsSendWhatIsTypedOrAreCancelled() throws Exception {
        if (server == null) {
            startGameWithServer();
            WorldTest.enterGame("Ann");
        }
        server.command("input Ann 1");
        waitUntil(new Condition() {
            public boolean holds() {
                return GameState.currentDialog instanceof InputDialog;
            }
        });
        // Typing '4' and '2' and confirming with -5 must reach the server as "42" after the
        // dialog's id 11211. The dialog is then cleared.
        key('4');
        key('2');
        key(-5);
        waitForAnswer("input Ann 11211 42");
        assertNull(GameState.currentDialog);

        server.command("input Ann 2");
        waitUntil(new Condition() {
            public boolean holds() {
                return GameState.currentDialog instanceof TwoFieldForm;
            }
        });
        TwoFieldForm form = (TwoFieldForm) GameState.currentDialog;
        // Digits go only into the field: 5 does not send, 2 and 8 do not move the focus.
        type("Zed");
        // A tap 4 pixels inside the second field's top-left corner moves the focus there before
        // its digits are typed.
        tap(form.secondField.x + 4, form.secondField.y + 4);
        type("1582");
        key(-5);
        waitForAnswer("input Ann 11211 Zed 1582");

        server.command("input Ann 1");
        waitUntil(new Condition() {
            public boolean holds() {
                return GameState.currentDialog instanceof InputDialog;
            }
        });
        // Soft key -6 cancels. The dialog is cleared, and no answer is waited for.
        key(-6);
        assertNull(GameState.currentDialog);

        // An SMS the server asks for: the phone's stand-in answers "not sent".
        server.command("sms Ann");
        waitForMessage(Resources.smsFailedText);
    }
}
