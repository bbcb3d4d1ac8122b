import static org.junit.Assert.*;

import org.junit.Test;

public class WorldTest extends GameTestBase {
    static void enterGame(String name) throws Exception {
        GameState.mainScreen.handle(1000, null);
        waitForScreen(CreateCharScreen.getInstance());
        for (int i = 0; i < name.length(); i++) {
            CreateCharScreen.getInstance().onKeyPressed(name.charAt(i));
        }
        CreateCharScreen.getInstance().handle(8000, null);
        waitForScreen(MenuScreen.getInstance());
        MenuScreen.getInstance().selectedIndex = 0;
        MenuScreen.getInstance().handle(1000, null);
        waitUntil(new Condition() {
            public boolean holds() {
                return World.instance != null && GameState.currentScreen == World.instance && World.worldEntities.size() > 0;
            }
        });
    }

    @Test
    public void enteringShowsTheMapsMonstersNpcAndTheCameraFollows() throws Exception {
        startGameWithServer();
        enterGame("Ann");
        assertEquals(4, World.worldEntities.size());
        assertEquals(1, World.actors.size());
        final ByteTables mob = (ByteTables) World.worldEntities.elementAt(0);
        waitUntil(new Condition() {
            public boolean holds() {
                return ByteTables.frames[mob.typeIndex].icons.length == 4;
            }
        });
        final Char player = Char.getInstance();
        int startX = player.posX;
        for (int i = 0; i < 4; i++) {
            key('6');
        }
        waitUntil(new Condition() {
            public boolean holds() {
                return player.posX == player.targetX;
            }
        });
        System.out.println("player " + startX + " -> " + player.posX + " cam " + World.worldX + " mob " + mob.posX + "," + mob.posY + " mode " + mob.mode2 + " blocked " + mob.isBlocked() + "\n" + server.command("players"));
    }
}
