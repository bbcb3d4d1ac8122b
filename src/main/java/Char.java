import java.util.Vector;

/**
 * A character on the map: the player (getInstance()), another player, or an NPC (Npc). It
 * walks toward its target point a step a frame and is drawn from its part templates
 * (World.charParts) by Char.partPlaces.
 */
public class Char {
    /**
     * Per animation (0 stand, 1 and 2 walk), per part (0 head, 1 body, 2 legs, 3 weapon): the
     * frame index in the part's FrameSet, and the x and y offsets from the feet.
     */
    public static int[][][] partPlaces = {
        {{0, 0, 34}, {0, 0, 20}, {0, 0, 8}, {0, 8, 20}},
        {{1, 0, 34}, {1, 0, 20}, {1, 0, 8}, {1, 8, 20}},
        {{2, 0, 33}, {2, 0, 19}, {2, 0, 8}, {2, 9, 19}},
    };
    /** Up and down bob of floating things, a pixel a step. */
    public static byte[] bobOffsets = {0, -1, -2, -3, -2, -1, 0, 1, 2, 3, 2, 1};
    private static Char player = new Char();
    /** The auto tasks' options: HP and MP % to drink or heal at, and their switches. */
    public static int hpPercent = 50;
    public static int mpPercent = 30;
    public static boolean partyMode;
    public static boolean autoRevive = true;
    public static boolean autoRepeat = true;
    public static boolean buffWithoutLeader;
    public static boolean allowSkill31;
    public static boolean limitSkill4;
    public static boolean autoMode;
    public static boolean firstMode = true;
    public static boolean secondMode = true;
    public static boolean thirdMode = true;
    public static int tier;
    /** The player was killed: revive and return (KilledState). */
    public static boolean killedByPlayer;
    /** The player's tasks (TaskInfo). */
    public static Vector tasks = new Vector();
    /** Pixels a frame while walking. */
    private static final int STEP = 6;

    public int posX;
    public int posY;
    public int height = 40;
    /** 1 facing right, -1 left. */
    public int direction = 1;
    public int animState;
    /** Status: 5, 14 and 15 cannot be targeted. */
    public int status;
    /** PK type: 3 kills all, 1 mutual. */
    public int pkType;
    /** Frame of questMark, -1 none. */
    public int questMarkFrame = -1;
    public FrameSet questMark;
    /** Its speech bubble. */
    public Object bubble;
    public String displayName = "";
    /** The character's id. */
    public int id;
    /** Part template ids: head, body, legs, weapon. */
    public int[] parts = {11, 9, 10, 12};
    /** HP (0 dead) and its maximum; MP and its maximum. */
    public int hp;
    public int maxHp;
    public int mp;
    public int maxMp;
    /** Level, exp, money. */
    public int level;
    public long exp;
    public int money;
    /** Bag by index, worn items by body slot. */
    public ItemInstance[] bag = new ItemInstance[0];
    public ItemInstance[] equipment = new ItemInstance[0];
    /** Learned skills (Skill) and timed effects (ActiveEffect). */
    public Vector skills = new Vector();
    public Vector effects = new Vector();
    /** Main quest index and its steps. */
    public int questIndex;
    public QuestInfo quest;
    public ClassInfo classInfo = new ClassInfo();
    /** Focus: the monster, the character and the NPC chosen. */
    public Monster focusMonster;
    public Char focusChar;
    public Npc focusNpc;
    /** Width, for the attack marker's arrival box round the character. */
    public int width = 20;
    /** The attack marker moving to the focus (an AttackMarker), null when none. */
    public Object attackMarker;
    public boolean selected;
    public AnimTrack animTrack;
    /** Gender, exp debt, PK count, money offered in a trade, duel and vendetta opponents. */
    public int pending;
    public long expDebt;
    public int pkCount;
    public int tradeMoney;
    public int duelOpponent = -1;
    public int vendettaOpponent = -1;
    /** The escorted NPC, and a companion. */
    public Char escorted;
    public Object leader;
    /** Where the character walks to. */
    public int targetX;
    public int targetY;

    public static Char getInstance() {
        return player;
    }

    /** Walks the player to x, y and tells the server; returns at once. */
    public static void walkTo(int x, int y) {
        x = Math.max(CurrentMap.minX * CurrentMap.TILE, Math.min(CurrentMap.maxX * CurrentMap.TILE + CurrentMap.TILE - 1, x));
        y = Math.max(0, Math.min(CurrentMap.maxY * CurrentMap.TILE + CurrentMap.TILE - 1, y));
        if (CurrentMap.collides(x, y, 2)) {
            y = CurrentMap.rowTop(y) - 1;
        }
        if (x != player.targetX || y != player.targetY) {
            player.targetX = x;
            player.targetY = y;
            Network.getInstance().move(x, y);
        }
    }

    public boolean isVisible() {
        return GameState.isOnScreen(posX, posY);
    }

    /** One step toward the target point, animating the walk. */
    public void updateSprite() {
        int dx = targetX - posX;
        int dy = targetY - posY;
        if (dx == 0 && dy == 0) {
            animState = 0;
            return;
        }
        if (dx != 0) {
            direction = dx > 0 ? 1 : -1;
        }
        posX += Math.max(-STEP, Math.min(STEP, dx));
        posY += Math.max(-STEP, Math.min(STEP, dy));
        animState = 1 + GameState.tick / 3 % 2;
    }

    /** Head, body, legs and weapon from the part templates, then the name. */
    public void draw(ScaledGraphics g) {
        int transform = direction == 1 ? 0 : 2;
        for (int part = 3; part >= 0; part--) {
            FrameSet set = parts[part] < World.charParts.length ? World.charParts[parts[part]] : null;
            int[] place = partPlaces[animState][part];
            if (set != null && place[0] < set.parts.length) {
                FramePart frame = set.parts[place[0]];
                Drawing.drawIcon(g, frame.imageId, posX + direction * (place[1] + frame.offsetX), posY - place[2] + frame.offsetY, transform, 3);
            }
        }
        Font.nameFont.drawString(g, displayName, posX, posY - height - Font.nameFont.getHeight(), 2);
    }

    /** The attack marker reached its target: the character stands again. */
    public void standStill() {
        animState = 0;
    }

    /** The choice is done: the focus is free to change. */
    public void clearSelection() {
        selected = false;
    }

    /**
     * A hit of lives HP, by a monster of the template kindId, lands: the HP is already the
     * server's, whose messages carry it after the hit.
     */
    public void applyDamage(int lives, int offsetY, boolean composite, int kindId) {
    }

    /** Drinks a potion of the kind (16 HP, 17 MP) from the bag. */
    public final void drinkPotion(int kind) {
        for (int i = 0; i < bag.length; i++) {
            if (bag[i] != null && bag[i].item != null && bag[i].item.category == kind) {
                Network.getInstance().useItem(i);
                return;
            }
        }
    }

    /** Plays a skill's cast effect (an effect id, World.skillEffects) on the character. */
    public final void playCastEffect(Object effect, int n) {
        if (effect instanceof Integer) {
            TimedEffect.spawnAtTarget(((Integer) effect).intValue(), this, n + 1);
        }
    }

    /** The player's task of the type, or null. */
    public static TaskInfo getTask(int type) {
        for (int i = 0; i < tasks.size(); i++) {
            TaskInfo task = (TaskInfo) tasks.elementAt(i);
            if (task.type == type) {
                return task;
            }
        }
        return null;
    }

    /** The player's bag: the first item of a template, its index (-1 none), free slots. */
    public static ItemInstance findItemById(int template) {
        int i = indexOf(template);
        return i < 0 ? null : player.bag[i];
    }

    public static int indexOf(int template) {
        for (int i = 0; i < player.bag.length; i++) {
            if (player.bag[i] != null && player.bag[i].item != null && player.bag[i].item.itemId == template) {
                return i;
            }
        }
        return -1;
    }

    public static boolean hasItem(int template) {
        return indexOf(template) >= 0;
    }

    public static int countFreeSlots() {
        int free = 0;
        for (int i = 0; i < player.bag.length; i++) {
            free += player.bag[i] == null ? 1 : 0;
        }
        return free;
    }

    /** How many of the template the bag holds. */
    public static int countItem(int template) {
        int count = 0;
        for (int i = 0; i < player.bag.length; i++) {
            ItemInstance item = player.bag[i];
            count += item != null && item.item != null && item.item.itemId == template ? item.amount : 0;
        }
        return count;
    }

    /** The weight of what the bag holds. */
    public static int totalBagWeight() {
        int weight = 0;
        for (int i = 0; i < player.bag.length; i++) {
            ItemInstance item = player.bag[i];
            weight += item != null && item.item != null ? item.item.weight * item.amount : 0;
        }
        return weight;
    }

    /** The bag's items of a template. */
    public static SyncVector itemsOfTemplate(int template) {
        SyncVector found = new SyncVector();
        for (int i = 0; i < player.bag.length; i++) {
            ItemInstance item = player.bag[i];
            if (item != null && item.item != null && item.item.itemId == template) {
                found.addElement(item);
            }
        }
        return found;
    }

    /** The first head of the creation screen's choices for the gender. */
    public final FrameSet getDefaultHead(byte gender) {
        return World.charParts[gender == 0 ? 11 : 2];
    }
}
