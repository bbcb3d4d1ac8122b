/*
 * Checks choosing a language: labels start in Vietnamese, and a tap on the second row stores
 * indLanguage 1 and switches the login and chat labels to English.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class LanguageTest extends GameTestBase {
    @Test
    public void tappingTheSecondRowStoresItReloadsTextsAndShowsLogin() throws Exception {
        startGame();
        assertEquals("Thoát", Resources.exitLabel);
        // For example, with screenHeight 320, top = 160 - 87 = 73, so the tap lands at y 170.
        int top = GameState.screenHeight / 2 - 175 / 2 - (GameState.screenHeight <= 250 ? 10 : 0);
        tap(GameState.centerX, top + 45 + 35 + 17);
        assertEquals(1, Preferences.getInt("indLanguage"));
        assertEquals("Exit", Resources.exitLabel);
        assertSame(GameState.loginScreen, GameState.currentScreen);
        assertEquals("Exit", GameState.loginScreen.rightButton.text);
        // The chat's soft keys, made by the first paint, are in the new language too.
        assertEquals("Send", ChatWindow.getInstance().primaryButton.text);
    }
}
