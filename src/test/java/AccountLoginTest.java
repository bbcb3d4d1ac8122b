import static org.junit.Assert.*;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class AccountLoginTest extends GameTestBase {
    @Test
    public void loggingInFromTheSavedAccountListOpensItsCharacters() throws Exception {
        startGameWithServer();
        AccountManager manager = new AccountManager();
        // On a client with no account yet, a refused login leaves the rows of the chosen account.
        ((TextField) field(manager, "nameField")).setString("carol");
        ((TextField) field(manager, "passwordField")).setString("pw");
        manager.commandAction((Command) field(manager, "addCommand"), null);
        manager.accountList.setSelectedIndex(0, true);
        // The account is saved on the client but not yet registered on the server, so this first
        // login is refused.
        manager.commandAction((Command) field(manager, "loginCommand"), null);
        waitForMessage("Wrong");
        assertEquals(Resources.menuTextA, ((String[]) field(LoginScreen.class, "menuLabels"))[0]);

        // Once registered, the same saved entry is used again without adding it a second time.
        register("carol", "pw");
        // Clears the dialog the refusal left before the second try.
        GameState.currentDialog = null;
        // A guest account in use does not stand in the way of the chosen one.
        LoginScreen.account = "tmpusr9";
        manager.commandAction((Command) field(manager, "loginCommand"), null);

        waitForScreen(CreateCharScreen.getInstance());
        assertEquals("carol", LoginScreen.account);
        // The chosen account becomes the active one and is also saved under "acc".
        assertEquals("carol", Preferences.getString("acc"));
    }
}
