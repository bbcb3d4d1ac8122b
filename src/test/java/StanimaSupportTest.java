/*
 * Checks the "Stanima Buff HS" task with Bo as the dead partner set up by
 * BuffHandlerTest.supportWithDeadPartner. Bo's server-side hp must first rise above zero, then its
 * buff time must run past the current clock.
 */
import org.junit.Test;

public class StanimaSupportTest extends GameTestBase {
    @Test
    public void theSupportFarmRevivesItsPartnerThenBuffsIt() throws Exception {
        // Bo, the party's first member, is the partner.
        BuffHandlerTest.supportWithDeadPartner("Bo Ann");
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
