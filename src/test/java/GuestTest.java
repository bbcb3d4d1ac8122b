/*
 * Checks guest play. Action 1000 makes a "tmpusr" account and goes to character creation. Back at
 * login with that account stored, answering 10001 plays as a new guest with a different account.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class GuestTest extends GameTestBase {
    @Test
    public void guestPlayKeepsTheGuestAccount() throws Exception {
        startGameWithServer();
        GameState.loginScreen.handle(1000, null);
        waitForScreen(CreateCharScreen.getInstance());
        assertTrue(LoginScreen.account.startsWith("tmpusr"));
        assertTrue(LoginScreen.hasAccountSet());

        // With a guest account stored, 1000 asks first; its 10001 plays as a new guest.
        CharSelectScreen.getInstance().handle(1001, null);
        waitForScreen(GameState.loginScreen);
        final String first = LoginScreen.account;
        GameState.loginScreen.handle(1000, null);
        // No loading dialog here shows that 1000 asked first instead of connecting at once.
        assertFalse(GameState.currentDialog == GameState.loadingDialog);
        GameState.instance.handle(10001, null);
        // 10001 goes on without opening the account form.
        assertFalse(GameState.currentDialog instanceof TwoFieldForm);
        waitUntil(new Condition() {
            public boolean holds() {
                return !LoginScreen.account.equals(first) && GameState.currentScreen == CreateCharScreen.getInstance();
            }
        });
    }
}
