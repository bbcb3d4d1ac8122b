import static org.junit.Assert.*;

import org.junit.Test;

public class LoginTest extends GameTestBase {
    @Test
    public void registerThenLogInWithTheSavedAccountAndRefuseAWrongPassword() throws Exception {
        startGameWithServer();
        register("bob", "pw28");

        // The rows are now those of the new account: a tap on the first logs in to it.
        key('5');
        assertEquals(Resources.menuTextA, ((String[]) field(LoginScreen.class, "menuLabels"))[0]);
        // The first row's top: the 175-pixel menu block is centred and raised 10 more on screens
        // 250 pixels tall or less. With height 320 it is 160 - 87 = 73; with 240 it is 120 - 87 -
        // 10 = 23.
        int top = GameState.screenHeight / 2 - 175 / 2 - (GameState.screenHeight <= 250 ? 10 : 0);
        // This tap lands 35 + 14 pixels below that top, inside the first row.
        tap(GameState.centerX, top + 35 + 14);
        waitForScreen(CreateCharScreen.getInstance());
        assertEquals("bob", Preferences.getString("acc"));
        assertEquals("pw28", Preferences.getString("pass"));
        // A character made: the list shows a filled slot.
        CreateCharScreen.getInstance().onKeyPressed('B');
        CreateCharScreen.getInstance().handle(8000, null);
        waitForScreen(CharSelectScreen.getInstance());

        CharSelectScreen.getInstance().handle(1001, null);
        waitForScreen(GameState.loginScreen);
        // Only the password changes, so the login with the saved account must be refused.
        LoginScreen.password = "wrong";
        GameState.loginScreen.handle(1003, null);
        waitForMessage("Wrong");

        // A new account with no character goes to the creation screen, after an account with one.
        GameState.currentDialog = null;
        register("dan", "pw29");
        key('5');
        GameState.loginScreen.handle(1003, null);
        waitForScreen(CreateCharScreen.getInstance());
        assertEquals("dan", LoginScreen.account);
    }
}
