/*
 * Checks that a player on the automatic trade receiver completes a trade started by a second
 * client and ends up with that client's potions in its bag.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class TradeTest extends GameTestBase {
    @Test
    public void theReceiverAcceptsATradeWithAnEmptyOffer() throws Exception {
        startGameWithServer();
        RawClient other = secondPlayer("Bo");
        WorldTest.enterGame("Ann");
        AutoPlayTest.choose("Auto Nh\u1eadn");
        assertTrue(AutoManager.currentTask instanceof AutoReceiver);
        assertEquals(3, Char.countItem(1));

        // Bo offers his HP potions (bag index 0) and confirms; the receiver answers.
        other.trade(new int[] {0, Char.getInstance().id});
        other.trade(new int[] {1, 0, 0});
        other.trade(new int[] {2});
        waitUntil(new Condition() {
            public boolean holds() {
                // Ann's three plus Bo's three, stacked in one slot.
                return Char.countItem(1) == 6;
            }
        }, 15000);
        assertEquals(2, World.instance.loadState);
    }
}
