import org.junit.Test;

public class BuffListTest extends GameTestBase {
    @Test
    public void theReviverRaisesADeadPlayerOfItsListWithoutAParty() throws Exception {
        startGameWithServer();
        secondPlayer("Bo");
        WorldTest.enterGame("Ann");
        server.command("class Ann 6");
        // There is no party here; Bo is reached only through the name typed in the list.
        for (int i = 0; i < 10; i++) {
            server.command("attack 1 Bo");
        }
        final Char bo = (Char) World.players.elementAt(0);
        waitUntil(new Condition() {
            public boolean holds() {
                return bo.hp == 0 && Char.getInstance().classInfo.type == 6;
            }
        });
        AutoPlayTest.choose("HSinh Xa");
        TwoFieldForm lists = (TwoFieldForm) GameState.currentDialog;
        lists.firstField.setText("Bo");
        lists.centerButton.fireAction();
        waitUntil(new Condition() {
            public boolean holds() {
                return bo.hp > 0;
            }
        }, 15000);
        // Stops the automatic play so it does not run on into the next test in this JVM.
        AutoPlayTest.choose(Resources.stopLabel);
    }
}
