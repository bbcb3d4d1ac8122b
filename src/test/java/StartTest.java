/*
 * On a fresh start the language screen shows and indLanguage reads -1. Pressing '2' then '5' must
 * store 0, and a new LanguageTicker must then move the game on to the login screen.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest extends GameTestBase {
    @Test
    public void firstRunShowsLanguageScreenThenStoredLanguageShowsLogin() throws Exception {
        startGame();
        assertSame(GameState.languageScreen, GameState.currentScreen);
        assertEquals(-1, Preferences.getInt("indLanguage"));

        // The first language is stored as 0: the splash must not ask again.
        key('2');
        key('5');
        assertEquals(0, Preferences.getInt("indLanguage"));
        new LanguageTicker().show();
        waitUntil(new Condition() {
            public boolean holds() {
                return GameState.currentScreen == GameState.loginScreen;
            }
        });
    }
}
