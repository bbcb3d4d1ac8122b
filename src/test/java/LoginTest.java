import static org.junit.Assert.*;

import org.junit.Test;

public class LoginTest extends GameTestBase {
    @Test
    public void registerThenLogInWithTheSavedAccountAndRefuseAWrongPassword() throws Exception {
        startGameWithServer();
        register("bob", "pw1");

        GameState.mainScreen.handle(1003, null);
        waitForScreen(CreateCharScreen.getInstance());
        assertEquals("bob", Preferences.getString("acc"));
        assertEquals("pw1", Preferences.getString("pass"));

        MenuScreen.getInstance().handle(1001, null);
        waitForScreen(GameState.mainScreen);
        LoginScreen.password = "wrong";
        GameState.mainScreen.handle(1003, null);
        waitForMessage("Wrong");
    }
}
