import org.junit.Test;

public class StanimaSupportTest extends GameTestBase {
    @Test
    public void theSupportFarmRevivesItsPartnerThenBuffsIt() throws Exception {
        startGameWithServer();
        secondPlayer("Bo");
        WorldTest.enterGame("Ann");
        server.command("class Ann 6");
        server.command("party Bo Ann");
        for (int i = 0; i < 10; i++) {
            server.command("attack 1 Bo");
        }
        final Char bo = (Char) World.chars.elementAt(0);
        waitUntil(new Condition() {
            public boolean holds() {
                return bo.gridX == 0 && World.saveSlots.size() == 2 && Char.getInstance().bulletPool.type == 6;
            }
        });
        AutoPlayTest.choose("Stanima Buff HS");
        waitUntil(new Condition() {
            public boolean holds() {
                return server.player("Bo").hero.hp > 0;
            }
        }, 15000);
        waitUntil(new Condition() {
            public boolean holds() {
                return server.player("Bo").hero.buffUntil > System.currentTimeMillis();
            }
        }, 15000);
        AutoPlayTest.choose(Resources.stopLabel);
    }
}
