import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.Test;

public class WorldTest extends GameTestBase {
    static void enterGame(String name) throws Exception {
        GameState.loginScreen.handle(1000, null);
        createAndEnter(name);
    }

    /** After a login to an account without characters: makes one and plays it. */
    static void createAndEnter(String name) throws Exception {
        waitForScreen(CreateCharScreen.getInstance());
        for (int i = 0; i < 20; i++) {
            CreateCharScreen.getInstance().onKeyPressed(-8);
        }
        for (int i = 0; i < name.length(); i++) {
            CreateCharScreen.getInstance().onKeyPressed(name.charAt(i));
        }
        CreateCharScreen.getInstance().handle(8000, null);
        waitForScreen(CharSelectScreen.getInstance());
        // A new account holds only the character just made, so it is in slot 0.
        CharSelectScreen.getInstance().selectedIndex = 0;
        CharSelectScreen.getInstance().handle(1000, null);
        waitUntil(new Condition() {
            public boolean holds() {
                // World.instance is checked first because it is null until a map has been entered.
                return World.instance != null && GameState.currentScreen == World.instance;
            }
        });
    }

    @Test
    public void theMapShowsItsContentsAndMovesAreSeenBothWays() throws Exception {
        startGameWithServer();
        final RawClient other = secondPlayer("Bo");
        enterGame("Ann");
        assertEquals(4, World.monsters.size());
        assertEquals(1, World.npcs.size());
        assertEquals("Elder", ((Npc) World.npcs.elementAt(0)).displayName);
        assertEquals(1, World.players.size());
        assertEquals("Bo", ((Char) World.players.elementAt(0)).displayName);
        final Monster mob = (Monster) World.monsters.elementAt(0);
        waitUntil(new Condition() {
            public boolean holds() {
                // The monster images arrive after the map, so this waits for all four before the
                // test uses them.
                return Monster.templates[mob.templateId].icons.length == 4;
            }
        });

        // Keys walk the player; the camera follows, the stand-in and the other player see it.
        final Char player = Char.getInstance();
        int startX = player.posX;
        for (int i = 0; i < 4; i++) {
            key('6');
        }
        waitUntil(new Condition() {
            public boolean holds() {
                // A walk is finished once posX reaches targetX. Only then are the camera and
                // server position final.
                return player.posX == player.targetX;
            }
        });
        assertTrue(player.posX > startX + CurrentMap.TILE);
        // The camera keeps the player centred. For example, with posX 400 and viewWidth 240,
        // worldX is 280.
        assertEquals(player.posX - World.viewWidth / 2, World.worldX);
        assertTrue(mob.isVisible());
        // The server's line starts with the position it last received, so this checks that the
        // client's final x reached it.
        assertTrue(server.command("players").indexOf("Ann map 0 zone 0 at " + player.posX) >= 0);
        waitUntil(new Condition() {
            public boolean holds() {
                return other.got(MessageHandler.CHAR_MOVE);
            }
        });

        // The other player's move is seen here, also while the player types.
        key('h');
        assertTrue(ChatWindow.getInstance().active);
        other.move(260, 239);
        waitUntil(new Condition() {
            public boolean holds() {
                return ((Char) World.players.elementAt(0)).posX == 260;
            }
        });
        // The next map brings its monsters' images, also those the client has asked for before.
        key(-7);
        // Emptied so that the wait below passes only if the images come again, even though this
        // template was asked for before.
        Monster.templates[mob.templateId].icons = new javax.microedition.lcdui.Image[0];
        key('#');
        waitUntil(new Condition() {
            public boolean holds() {
                return CurrentMap.mapId == 1 && Monster.templates[mob.templateId].icons.length == 4;
            }
        });
        // A template's images are in place whole or not at all: a cut message leaves them as
        // they were.
        ByteArrayOutputStream cut = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(cut);
        // The message announces four images but carries none of their data.
        out.writeShort(mob.templateId);
        out.writeByte(4);
        Connection.getInstance().receiver.accept(new PacketStream(MessageHandler.MONSTER_IMAGES, cut.toByteArray()));
        assertNotNull(Monster.templates[mob.templateId].icons[3]);
    }
}
