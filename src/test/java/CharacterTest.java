import static org.junit.Assert.*;

import org.junit.Test;

public class CharacterTest extends GameTestBase {
    @Test
    public void createLeaveAndChoose() throws Exception {
        startGameWithServer();
        GameState.loginScreen.handle(1000, null);
        final CreateCharScreen create = CreateCharScreen.getInstance();
        waitForScreen(create);

        // An empty name is refused by the server; a typed one makes the character.
        create.handle(8000, null);
        waitForMessage("name");
        // Clears the message dialog so the keys below reach the creation screen.
        GameState.currentDialog = null;
        create.onKeyPressed('A');
        create.onKeyPressed('n');
        create.handle(8000, null);
        final CharSelectScreen menu = CharSelectScreen.getInstance();
        waitForScreen(menu);
        assertEquals("An", menu.names[0]);
        assertNull(menu.names[1]);
        assertFalse(menu.noCharacters);

        // A tap on the empty second slot opens the creation screen again, whose gender and style
        // buttons answer taps; Back returns to the list.
        int x = ((Integer) field(menu, "originX")).intValue() + ((Integer) field(menu, "cellWidth")).intValue()
                + ((Integer) field(menu, "cellSpacing")).intValue() + 5;
        // x lies 5 px inside the second cell: origin plus one cell width and one spacing.
        tap(x, ((Integer) field(menu, "originY")).intValue() + 5);
        waitForScreen(create);
        tap((MenuItem) field(create, "genderButton"));
        // focus and styleIndex are static, so they are read from the class.
        assertEquals(1, ((Integer) field(CreateCharScreen.class, "focus")).intValue());
        Object col = field(CreateCharScreen.class, "styleIndex");
        tap((MenuItem) field(create, "styleButton"));
        // Only a change of styleIndex is checked, not its new value.
        assertFalse(col.equals(field(CreateCharScreen.class, "styleIndex")));
        create.handle(8001, null);
        waitForScreen(menu);

        // 1001 drops the connection and returns to the login screen; logging in again lists it.
        menu.handle(1001, null);
        waitForScreen(GameState.loginScreen);
        assertFalse(Connection.getInstance().connected);
        GameState.loginScreen.handle(1003, null);
        waitForScreen(menu);

        // Picks the first slot, An, before 1000 enters the game with it.
        menu.selectedIndex = 0;
        menu.handle(1000, null);
        waitUntil(new Condition() {
            public boolean holds() {
                return World.instance != null && GameState.currentScreen == World.instance;
            }
        });
        assertEquals("An", Char.getInstance().displayName);
        assertEquals("An", CharSelectScreen.selectedName);
    }
}
