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
        int top = GameState.screenHeight / 2 - 175 / 2 - (GameState.screenHeight <= 250 ? 10 : 0);
        tap(GameState.centerX, top + 35 + 14);
        waitForScreen(CreateCharScreen.getInstance());
        assertEquals("bob", Preferences.getString("acc"));
        assertEquals("pw28", Preferences.getString("pass"));

        MenuScreen.getInstance().handle(1001, null);
        waitForScreen(GameState.mainScreen);
        LoginScreen.password = "wrong";
        GameState.mainScreen.handle(1003, null);
        waitForMessage("Wrong");
    }
}
