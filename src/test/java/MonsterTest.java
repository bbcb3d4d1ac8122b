import static org.junit.Assert.*;

import org.junit.Test;

public class MonsterTest extends GameTestBase {
    @Test
    public void monstersWalkAttackGetHurtDieDropAndComeBack() throws Exception {
        startGameWithServer();
        // A short respawn, so the dead monster returns within the final 8-second wait.
        server.respawnMillis = 4000;
        WorldTest.enterGame("Cy");
        final Char player = Char.getInstance();
        final Monster mob = Monster.findById(1);
        // Starting x, to tell that the monster moved without any command.
        final int home = mob.posX;

        // It walks about on its own.
        waitUntil(new Condition() {
            public boolean holds() {
                return mob.posX != home;
            }
        });

        // The stand-in's console makes it attack: it goes for the player, whose HP falls to the
        // stand-in's and stays there when the hit lands.
        server.command("attack 1 Cy");
        waitUntil(new Condition() {
            public boolean holds() {
                return mob.state == 3;
            }
        });
        waitUntil(new Condition() {
            public boolean holds() {
                return player.hp == 90;
            }
        });
        // HP is read again only after the hit is no longer pending and groupA is empty, so a
        // second share on landing would show here.
        waitUntil(new Condition() {
            public boolean holds() {
                return !mob.hitPending && GameObject.groupA.isEmpty();
            }
        });
        assertEquals(90, player.hp);

        // One that stands far off shoots a missile.
        server.command("attack 3 Cy");
        waitUntil(new Condition() {
            public boolean holds() {
                Object[] effects = GameObject.groupA.toArray();
                for (int i = 0; i < effects.length; i++) {
                    if (effects[i] instanceof Missile) {
                        return true;
                    }
                }
                return false;
            }
        });

        // Hit until it dies: hurt first, then the fall; the drop lies on the ground.
        Char.walkTo(mob.posX - 30, player.posY);
        waitUntil(new Condition() {
            public boolean holds() {
                return player.posX == player.targetX && player.focusMonster == mob;
            }
        });
        key('5');
        // Either the hurt state or death ends the wait, since a weak monster may die on the first
        // hit.
        waitUntil(new Condition() {
            public boolean holds() {
                return mob.state == 7 || mob.hp <= 0;
            }
        });
        // At most ten more presses, 100 ms apart, stopping as soon as HP reaches zero.
        for (int i = 0; i < 10 && mob.hp > 0; i++) {
            key('5');
            Thread.sleep(100);
        }
        waitUntil(new Condition() {
            public boolean holds() {
                return mob.hp <= 0 && World.groundItems.size() == 1;
            }
        });
        // A dead monster no longer holds the player's focus.
        assertNull(player.focusMonster);

        // The centre key picks the drop up into the bag.
        final GroundItem bone = (GroundItem) World.groundItems.elementAt(0);
        Char.walkTo(bone.x, player.posY);
        waitUntil(new Condition() {
            public boolean holds() {
                return player.posX == player.targetX;
            }
        });
        key('5');
        waitUntil(new Condition() {
            public boolean holds() {
                return World.groundItems.size() == 0;
            }
        });
        boolean inBag = false;
        for (int i = 0; i < player.bag.length; i++) {
            // Any slot holding item 3 counts; empty slots are null.
            inBag |= player.bag[i] != null && player.bag[i].item.itemId == 3;
        }
        assertTrue(inBag);

        // An HP potion restores half of the maximum.
        player.drinkPotion(16);
        waitUntil(new Condition() {
            public boolean holds() {
                return player.hp == 100 && player.effects.size() == 1;
            }
        });
        assertEquals(21, ((ActiveEffect) player.effects.elementAt(0)).template.kind);

        // It comes back at home with full HP.
        waitUntil(new Condition() {
            public boolean holds() {
                return mob.hp == mob.maxHealth && mob.state == 5;
            }
        }, 8000);
    }
}
