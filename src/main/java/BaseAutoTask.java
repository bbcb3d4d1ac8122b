import java.util.Vector;

/**
 * The base of the auto tasks. AutoManager's worker thread calls update() again and again; each
 * call does one step and may sleep, so it never runs on the canvas thread. The helpers travel,
 * hunt, pick up, revive and wait through the player's own requests.
 */
public abstract class BaseAutoTask {
    /** The attack skill, and the monsters and characters of the next attack. */
    public static Skill attackSkill;
    public static Vector targetMobs = new Vector();
    public static Vector targetChars = new Vector();
    /** Set while a party member waits for the others (isWaiting / finishWaiting). */
    private static boolean waiting;

    /** Destination map (-1 unset) and zone (-2 any), and the spot there (-1 none). */
    public int targetMap = -1;
    public int targetZone = -2;
    public int targetX = -1;
    public int targetY = -1;
    /** Any zone will do. */
    public boolean anyZone;
    public boolean running;
    public boolean flagged;
    public String targetMapName;
    public int searchZone;
    /** The task that started this one (TimedTask), and when it started. */
    public Object owner;
    public long startTime;
    /** The last attack, and other timestamps of the tasks. */
    public long lastActionTime;
    public long lastApproachTime;
    public long lastItemCheckTime;
    public boolean pkModeRequested;

    /** One step of the task. */
    public abstract void update();

    /** The menu starts the task once. */
    public void start() {
        prepare();
    }

    /** Full reset. */
    public void prepare() {
        reset();
        running = true;
        startTime = System.currentTimeMillis();
    }

    /** Per-run reset. */
    public void reset() {
        lastActionTime = 0L;
        targetMobs.removeAllElements();
        targetChars.removeAllElements();
    }

    public void resume() {
        running = true;
    }

    /** Whether this task may start others (queued tasks). */
    public boolean canSpawn() {
        return running;
    }

    /** The hunt filter from the three monster options. */
    public int computeMask(boolean first, boolean second, boolean third) {
        return (first ? 1 : 0) | (second ? 2 : 0) | (third ? 4 : 0);
    }

    /** The bag is nearly full: sells what is neither a potion nor worn. */
    public static void sellLoot() {
        ItemInstance[] bag = Char.getInstance().bag;
        for (int i = 0; i < bag.length; i++) {
            if (bag[i] != null && bag[i].item != null && bag[i].item.category != 16 && bag[i].item.category != 17) {
                Network.getInstance().sell((short) i);
                pause(200L);
            }
        }
    }

    /** The player is dead. */
    public static boolean needsRevive() {
        return Char.getInstance().hp <= 0;
    }

    /** Revives the player; with back, waits until the server has answered. */
    public static void revive(boolean back) {
        Char player = Char.getInstance();
        Network.getInstance().revive(player.id);
        for (int i = 0; back && i < 30 && player.hp <= 0; i++) {
            pause(100L);
        }
    }

    /** Sleeps, whatever interrupts it. */
    public static void pause(long ms) {
        long end = System.currentTimeMillis() + ms;
        for (long left = ms; left > 0; left = end - System.currentTimeMillis()) {
            try {
                Thread.sleep(left);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * One travel step to map (zone, or -2 any) and the spot x, y (-1 none): a map change, a zone
     * change, or a walk toward the spot.
     */
    public void travelTo(int map, int zone, int x, int y) {
        if (map >= 0 && CurrentMap.mapId != map) {
            Network.getInstance().changeMap(map);
            waitForMap(map, CurrentMap.zoneId);
        } else if (zone >= 0 && CurrentMap.zoneId != zone) {
            changeZone(zone);
        } else if (x >= 0 && y >= 0) {
            Char.walkTo(x, y);
            pause(300L);
        }
    }

    public void changeZone(int zone) {
        Network.getInstance().changeZone(zone);
        waitForMap(CurrentMap.mapId, zone);
    }

    private static void waitForMap(int map, int zone) {
        for (int i = 0; i < 50 && (CurrentMap.mapId != map || CurrentMap.zoneId != zone && CurrentMap.mapId == map && zone >= 0); i++) {
            pause(100L);
        }
    }

    /** Leaves the map for the next one. */
    public void leaveMap() {
        Network.getInstance().changeMap(CurrentMap.mapId + 1);
        waitForMap(CurrentMap.mapId + 1, 0);
    }

    /** The player still walks. */
    public boolean isMoving() {
        Char player = Char.getInstance();
        return player.posX != player.targetX || player.posY != player.targetY;
    }

    /** Attacks the nearest living monster of the template (-1 any): walks there and hits it. */
    public void hunt(int monsterKind, int mask) {
        Char player = Char.getInstance();
        Monster nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < World.monsters.size(); i++) {
            Monster mob = (Monster) World.monsters.elementAt(i);
            int distance = MathUtil.distance(player.posX, player.posY, mob.posX, mob.posY);
            if (mob.hp > 0 && mob.state != 0 && (monsterKind < 0 || mob.templateId == monsterKind) && distance < best) {
                nearest = mob;
                best = distance;
            }
        }
        if (nearest == null) {
            return;
        }
        approach(nearest);
        targetMobs.removeAllElements();
        targetMobs.addElement(nearest);
        targetChars.removeAllElements();
        Network.getInstance().sendAttack(targetMobs, targetChars, 1);
        lastActionTime = System.currentTimeMillis();
        pause(400L);
    }

    /** Picks up the drops of the item template (-1 all) lying in the map. */
    public void pickUpDrops(int itemId) {
        Char player = Char.getInstance();
        for (int i = World.groundItems.size() - 1; i >= 0; i--) {
            GroundItem item = (GroundItem) World.groundItems.elementAt(i);
            if (item != null && (itemId < 0 || item.template != null && item.template.itemId == itemId)) {
                Char.walkTo(item.x, item.y);
                for (int tries = 0; tries < 30 && isMoving(); tries++) {
                    pause(100L);
                }
                Network.getInstance().pickUp(item.id);
                pause(300L);
            }
        }
    }

    /** Walks next to a monster (Monster) or a character. */
    public void approach(Object target) {
        int x = target instanceof Monster ? ((Monster) target).posX : ((Char) target).posX;
        int y = target instanceof Monster ? ((Monster) target).posY : ((Char) target).posY;
        Char player = Char.getInstance();
        if (MathUtil.distance(player.posX, player.posY, x, y) > 40) {
            Char.walkTo(x - (x > player.posX ? 30 : -30), Math.min(y, player.posY));
            for (int tries = 0; tries < 30 && isMoving(); tries++) {
                pause(100L);
            }
        }
    }

    /** The character is dead. */
    public boolean isDead(Char c) {
        return c.hp <= 0;
    }

    /** me may attack c: another, living, targetable player in PK. */
    public boolean canAttack(Char me, Char c) {
        return c != me && c.hp > 0 && c.status != 5 && c.status != 14 && c.status != 15 && (me.pkType == 3 || c.pkType == 3);
    }

    /**
     * The nearest character within range (negative: any distance) that me may attack or that is
     * living and named in TargetNames, or null.
     */
    public Char pickTarget(Char me, int range) {
        Char best = null;
        for (int i = 0; i < World.players.size(); i++) {
            Char c = (Char) World.players.elementAt(i);
            int distance = MathUtil.distance(me.posX, me.posY, c.posX, c.posY);
            if ((canAttack(me, c) || !isDead(c) && TargetNames.contains(c.displayName)) && (range < 0 || distance <= range) && (best == null || distance < MathUtil.distance(me.posX, me.posY, best.posX, best.posY))) {
                best = c;
            }
        }
        return best;
    }

    /** The nearest dead character, to revive. */
    public Char findDead(Char me) {
        for (int i = 0; i < World.players.size(); i++) {
            Char c = (Char) World.players.elementAt(i);
            if (isDead(c)) {
                return c;
            }
        }
        return null;
    }

    /** Buffs may be cast now: the player lives and has MP. */
    public boolean canBuff() {
        Char player = Char.getInstance();
        return player.hp > 0 && player.mp > 0;
    }

    /** Busy: the player still walks. */
    public static boolean isWalking() {
        Char player = Char.getInstance();
        return player.posX != player.targetX || player.posY != player.targetY;
    }

    /** Waits for the party; finishWaiting(true) lets it go on. */
    public static boolean isWaiting() {
        return waiting;
    }

    public static void finishWaiting(boolean done) {
        waiting = !done;
    }
}
