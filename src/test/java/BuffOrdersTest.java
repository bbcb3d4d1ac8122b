import static org.junit.Assert.*;

import org.junit.Test;

public class BuffOrdersTest extends GameTestBase {
    @Test
    public void withAnAttackListTheSupportFightsTheListedPlayer() throws Exception {
        startGameWithServer();
        RawClient bo = secondPlayer("Bo");
        bo.pkAt(0, 3);
        WorldTest.enterGame("Ann");
        server.command("class Ann 6");
        waitUntil(new Condition() {
            public boolean holds() {
                return Char.getInstance().classInfo.type == 6 && World.players.size() == 1
                    && ((Char) World.players.elementAt(0)).pkType == 3;
            }
        });
        AutoPlayTest.choose("Buff Xa");
        TwoFieldForm lists = (TwoFieldForm) GameState.currentDialog;
        lists.secondField.setText("Bo");
        lists.centerButton.fireAction();
        assertTrue(AutoConfig.ordersEnabled);
        final GameServer.Hero hero = server.player("Bo").hero;
        waitUntil(new Condition() {
            public boolean holds() {
                return hero.hp < hero.maxHp;
            }
        }, 10000);
        AutoPlayTest.choose(Resources.stopLabel);
    }
}
