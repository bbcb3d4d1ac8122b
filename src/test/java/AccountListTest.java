import static org.junit.Assert.*;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class AccountListTest extends GameTestBase {
    /**
     * Fires the command held in the named private field, read by reflection; null is passed as the
     * displayable.
     */
    private static void command(AccountManager manager, String name) throws Exception {
        manager.commandAction((Command) field(manager, name), null);
    }

    @Test
    public void leftSoftKeyShowsTheListWhoseEntriesStayInRms() throws Exception {
        startGame();
        key('2');
        key('5');
        Display display = Display.getDisplay(GameMidlet.instance);

        key(-6);
        Object shown = display.getCurrent();
        AccountManager manager = null;
        assertTrue(shown instanceof javax.microedition.lcdui.List);
        // The list on screen must be the one held by LoginScreen's manager, not a list from
        // another manager.
        manager = (AccountManager) field(LoginScreen.class, "accountManager");
        assertSame(manager.accountList, shown);

        ((TextField) field(manager, "nameField")).setString("alice");
        ((TextField) field(manager, "passwordField")).setString("secret");
        command(manager, "addCommand");
        assertEquals(1, manager.accountList.size());
        // A new manager reads the stored entries back, so a size of 1 shows the add reached RMS
        // and not only the visible list.
        assertEquals(1, new AccountManager().accountList.size());

        manager.accountList.setSelectedIndex(0, true);
        command(manager, "deleteCommand");
        // The same check after deleting: no stored entry is left.
        assertEquals(0, new AccountManager().accountList.size());

        command(manager, "backCommand");
        // The anonymous condition can only read a final local.
        final Display current = display;
        // The return to the game screen is waited for, not asserted at once.
        waitUntil(new Condition() {
            public boolean holds() {
                return current.getCurrent() == GameState.instance;
            }
        });
    }
}
