import static org.junit.Assert.*;

import org.junit.Test;

public class BuffOrdersTest extends GameTestBase {
    @Test
    public void withAnAttackListTheSupportFightsTheListedPlayer() throws Exception {
        startGameWithServer();
        // Neither is in PK mode; the list's first name is not in the zone.
        secondPlayer("Bo");
        WorldTest.enterGame("Ann");
        server.command("class Ann 6");
        waitUntil(new Condition() {
            public boolean holds() {
                return Char.getInstance().classInfo.type == 6 && World.players.size() == 1;
            }
        });
        AutoPlayTest.choose("Buff Xa");
        TwoFieldForm lists = (TwoFieldForm) GameState.currentDialog;
        // No zz is in the zone, so the list must go on to its next name, Bo.
        lists.secondField.setText("zz,Bo");
        lists.centerButton.fireAction();
        assertTrue(AutoConfig.ordersEnabled);
        final GameServer.Hero hero = server.player("Bo").hero;
        waitUntil(new Condition() {
            public boolean holds() {
                // Bo losing hp shows Ann fought him although neither is in PK mode.
                return hero.hp < hero.maxHp;
            }
        }, 10000);
        AutoPlayTest.choose(Resources.stopLabel);
    }
}
