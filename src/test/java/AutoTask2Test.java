import static org.junit.Assert.*;

import org.junit.Test;

public class AutoTask2Test extends GameTestBase {
    @Test
    public void aGuestLogsInToItsAccountAtQuestThreeThenEnrolsInClassSix() throws Exception {
        startGameWithServer();
        // The account exists on the server but has no character.
        register("bea", "PASSWORD");
        WorldTest.enterGame("Ann");
        // From a map above 16, the re-login's character list still draws.
        Network.getInstance().changeMap(157);
        waitUntil(new Condition() {
            public boolean holds() {
                return CurrentMap.mapId == 157;
            }
        });
        server.command("quest Ann 3 0 1");
        // The answer names the account the guest logs in to.
        AutoPlayTest.chooseAndAnswer("Auto Nhi\u1ec7m V\u1ee5 20S", "bea");
        // The account has no character, so creation opens; the character list still draws.
        waitForScreen(CreateCharScreen.getInstance());
        // Painting the list on a 240x320 image must not throw.
        CharSelectScreen.getInstance().paint(new ScaledGraphics(javax.microedition.lcdui.Image.createImage(240, 320).getGraphics()));
        assertEquals("bea", LoginScreen.account);
        WorldTest.createAndEnter("Bea");

        server.command("quest Bea 9 0 3");
        waitUntil(new Condition() {
            public boolean holds() {
                Char me = Char.getInstance();
                // Class 6 is reached once its weapon, item 119, is worn in slot 1.
                return me.classInfo.type == 6 && me.equipment[1] != null && me.equipment[1].item.itemId == 119;
            }
        }, 20000);
        assertEquals(27, CurrentMap.mapId);
        // The server must have seen the talk to NPC 11.
        assertTrue(server.command("answers").indexOf("npc Bea 11 1 1") >= 0);
        AutoPlayTest.choose(Resources.stopLabel);
    }
}
