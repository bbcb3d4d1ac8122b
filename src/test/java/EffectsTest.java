import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class EffectsTest extends GameTestBase {
    /**
     * Whether any object of the given kind is in group A, B or D.
     */
    private static boolean inGroups(Class kind) {
        Object[][] groups = {GameObject.groupA.toArray(), GameObject.groupB.toArray(), GameObject.groupD.toArray()};
        for (int g = 0; g < groups.length; g++) {
            for (int i = 0; i < groups[g].length; i++) {
                if (kind.isInstance(groups[g][i])) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void weatherLightningAndEffectsPlayAndMissingOnesAreAskedForAndCached() throws Exception {
        startGameWithServer();
        WorldTest.enterGame("Ed");
        server.command("snow 3");
        waitUntil(new Condition() {
            public boolean holds() {
                return inGroups(SnowEffect.class);
            }
        });
        // Under the weather the status line is still drawn at the top of the screen.
        Image shot = Image.createImage(GameState.screenWidth, GameState.screenHeight);
        World.instance.paint(new ScaledGraphics(shot.getGraphics()));
        // The top 12 rows of the shot, one screen width per row.
        int[] top = new int[GameState.screenWidth * 12];
        shot.getRGB(top, 0, GameState.screenWidth, 0, 0, GameState.screenWidth, 12);
        boolean text = false;
        for (int i = 0; i < top.length; i++) {
            // Alpha is masked off; any pure white pixel counts as drawn text.
            text |= (top[i] & 0xFFFFFF) == 0xFFFFFF;
        }
        assertTrue(text);
        // At the start point no monster is in the lightning's reach: nothing stays, the frames go on.
        server.command("lightning Ed");

        // A skill effect the client lacks is asked for; its data comes back and is kept.
        assertNull(EffectLoader.effectGroups.get("7"));
        server.command("effect 1 7 Ed");
        final Monster mob = Monster.findById(1);
        waitUntil(new Condition() {
            public boolean holds() {
                SkillEffectData group = (SkillEffectData) EffectLoader.effectGroups.get("7");
                // One entry on monster 1 and one frame in the loaded data.
                return mob.entries.size() == 1 && group != null && group.loaded && group.frames.length == 1;
            }
        });
        // Two whole frames after the first bolt and still none is drawn.
        frames();
        assertFalse(inGroups(LightningBolt.class));
        // Nearer the first monster, the bolt is drawn.
        final Char player = Char.getInstance();
        for (int i = 0; i < 4; i++) {
            // Four steps right; the wait lets the walk end before the second bolt.
            key('6');
        }
        waitUntil(new Condition() {
            public boolean holds() {
                return player.posX == player.targetX;
            }
        });
        server.command("lightning Ed");
        waitUntil(new Condition() {
            public boolean holds() {
                return inGroups(LightningBolt.class);
            }
        });

        // Two effects that end on the same step both leave the list in that pass.
        SkillEffectList list = new SkillEffectList();
        list.entries.addElement(new SkillEffect((short) 7, 0L, 0));
        list.entries.addElement(new SkillEffect((short) 7, 0L, 0));
        for (int i = 0; i < 4; i++) {
            // Both entries start alike, so any pass that ends one must end the other in that same
            // pass.
            list.removeExpired((byte) 1, 5);
        }
        assertTrue(list.entries.isEmpty());

        // An effect of more than 127 steps comes to its end.
        server.command("effect 1 8 Ed");
        waitUntil(new Condition() {
            public boolean holds() {
                SkillEffectData group = (SkillEffectData) EffectLoader.effectGroups.get("8");
                return group != null && group.loaded;
            }
        });
        SkillEffect effect = new SkillEffect((short) 8, 0L, 0);
        // 200 updates run well past the 127-step mark.
        for (int i = 0; i < 200; i++) {
            effect.update();
        }
        assertTrue(effect.wrapped);

        // An auto effect's data and image are asked for; the image is kept in RMS.
        AutoEffect.spawn((short) 3, player.posX, player.posY, (byte) -1, (short) 0, 1);
        waitUntil(new Condition() {
            public boolean holds() {
                return Preferences.load("effauto 3") != null;
            }
        });
    }
}
