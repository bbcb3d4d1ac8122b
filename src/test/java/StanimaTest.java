import static org.junit.Assert.*;

import org.junit.Test;

public class StanimaTest extends GameTestBase {
    @Test
    public void farmsTheChosenMonsterOfTheMapAndZone() throws Exception {
        startGameWithServer();
        WorldTest.enterGame("Ann");
        final Char player = Char.getInstance();
        // Ann walks to 40 pixels left of the monster with id 1 on her own row, and the test waits
        // until that monster is her focus.
        final Monster slime = Monster.findById(1);
        Char.walkTo(slime.posX - 40, player.posY);
        waitUntil(new Condition() {
            public boolean holds() {
                return player.focusMonster == slime;
            }
        });
        AutoPlayTest.choose("Stanima");
        // The farm must take its name from the focused monster. The test then waits up to 20
        // seconds for that monster's hp to drop below its maximum.
        assertEquals("Stanima Slime", AutoManager.currentBuff.toString());
        waitUntil(new Condition() {
            public boolean holds() {
                return slime.hp < slime.maxHealth;
            }
        }, 20000);
    }
}
