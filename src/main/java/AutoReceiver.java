/*
 * Automates trades with other players and keeps the trade settings. When the character is dead,
 * update revives it. When away from its target map and zone, update travels there. Once in place,
 * update waits up to 20 s for the trade screen, then offers an empty set of items and confirms.
 * receiveForName finds a player by display name and walks within range. It invites that player,
 * offers the unlocked bag items whose ids appear in the comma-separated receive list, and
 * confirms. Settings are stored as one "V6Rec" preference record. The static initializer fills
 * constants before loading them, since every method indexes that array.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Calendar;

public final class AutoReceiver extends BaseAutoTask {

    public static String name;
    public static byte startHour;
    public static byte startMinute;
    public static int interval;
    public static byte mode;
    private static int[] constants;

    /**
     * Index 2 holds 1 and index 3 holds 0; they serve as true and false and as loop starts. Index
     * 4 holds -1 for travelTo, and index 8 holds 2, the load state awaited after a flush.
     */
    private static void initConstants() {
        AutoReceiver.constants = new int[9];
        AutoReceiver.constants[0] = Calendar.HOUR_OF_DAY;
        // Calendar.MINUTE, also the number of offered item slots
        AutoReceiver.constants[1] = 12;
        AutoReceiver.constants[2] = 1 ^ 0;
        AutoReceiver.constants[3] = 0;
        AutoReceiver.constants[4] = -1;
        // Index 5 is the distance at which walking stops and inviting starts. Indexes 6 and 7 give
        // the invite wait: 1000 ms plus MathUtil.randomBelow(1500).
        AutoReceiver.constants[5] = 50;
        AutoReceiver.constants[6] = 1500;
        AutoReceiver.constants[7] = 1000;
        AutoReceiver.constants[8] = 8 >>> 2;
    }

    public AutoReceiver() {
        super.prepare();
        // The target is wherever the character stands when the task is built; update returns here
        // after travelling elsewhere.
        super.targetMap = CurrentMap.mapId;
        super.targetZone = CurrentMap.zoneId;
    }

    @Override
    public final void update() {
        // (1 ^ 1) != 0 is false, so this branch runs only while killedByPlayer is true.
        if (Char.killedByPlayer != ((1 ^ 1) != 0)) {
            BaseAutoTask.revive(AutoReceiver.constants[2] != 0);
        } else if (super.targetMap == CurrentMap.mapId && super.targetZone == CurrentMap.zoneId) {
            Actions.waitMillis(-1L);
            // Resetting the flag means only a key press made during this wait can end it early.
            GameState.anyKeyPressed = AutoReceiver.constants[3] != 0;
            long startTime = System.currentTimeMillis();
            do {
                if (World.currentScreen().loadState == AutoReceiver.constants[2]) {
                    World.currentScreen().focusIndex = AutoReceiver.constants[3];
                    // A fresh array of 12 null entries, so the offer made with amount 0 carries no
                    // items.
                    World.cards = new ItemInstance[AutoReceiver.constants[1]];
                    Network.getInstance().offerTrade(AutoReceiver.constants[3], World.cards);
                    World.currentScreen().pending = AutoReceiver.constants[2];
                    BaseAutoTask.pause(5000L);
                    Network.getInstance().confirmTrade();
                    Actions.waitMillis(20000L);
                    return;
                }
                // The screen is polled every 200 ms, so the 20000 ms limit allows about 100 checks
                // before giving up.
                if (GameState.anyKeyPressed || System.currentTimeMillis() - startTime >= 20000L) {
                    return;
                }
                BaseAutoTask.pause(200L);
            } while (true);
        } else {
            this.travelTo(super.targetMap, super.targetZone, AutoReceiver.constants[4], AutoReceiver.constants[4]);
        }
    }

    /**
     * The fields are written in the same order _cinitclone reads them. A null string is written as
     * "", which loading turns back into null. On any exception the stack trace is printed and
     * Preferences.save is skipped.
     */
    public static void saveSettings() {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);
        try {
            out.writeUTF(AutoReceiver.name == null ? "" : AutoReceiver.name);
            out.writeUTF(ItemLists.receiveList == null ? "" : ItemLists.receiveList);
            out.writeUTF(ItemLists.extra == null ? "" : ItemLists.extra);
            out.writeByte(AutoReceiver.startHour);
            out.writeByte(AutoReceiver.startMinute);
            out.writeInt(AutoReceiver.interval);
            out.writeByte(AutoReceiver.mode);
            out.flush();
            buffer.flush();
            Preferences.save("V6Rec", buffer.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String toString() {
        return "Auto Nhận";
    }

    /**
     * Returns true only when a name is set and both the hour and the minute match. For example,
     * startHour 7 and startMinute 30 match for the whole minute from 07:30:00 to 07:30:59.
     */
    public static boolean isInStartWindow() {
        if (AutoReceiver.name != null) {
            Calendar calendar = MathUtil.getCalendar();
            return calendar.get(AutoReceiver.constants[0]) == AutoReceiver.startHour
                    && calendar.get(AutoReceiver.constants[1]) == AutoReceiver.startMinute;
        } else {
            return AutoReceiver.constants[3] != 0;
        }
    }

    public static void receiveForName(String userName) {
        Char player = Char.getInstance();
        int index = AutoReceiver.constants[3];
        Char namedChar;
        // Linear search over World.players; the first player whose displayName equals userName
        // wins.
        while (true) {
            if (index >= World.players.size()) {
                namedChar = null;
                break;
            }

            Char candidate = (Char) World.players.elementAt(index);
            if (candidate.displayName.equals(userName)) {
                namedChar = candidate;
                break;
            }

            ++index;
        }
        if (namedChar == null) {
            // Sets the failure flag and returns before any walking or trade request.
            TradeState.failed = AutoReceiver.constants[2] != 0;
            return;
        }

        do {
            // The continue after walking still evaluates the loop condition. So every pass,
            // whether it walked or invited, ends with the randomized wait. The loop stops once
            // World.cancelled is set or Actions.waitMillis returns true.
            if (MathUtil.distance(player.posX, player.posY, namedChar.posX, namedChar.posY) >= AutoReceiver.constants[5]) {
                Char.walkTo(namedChar.posX, namedChar.posY);
                BaseAutoTask.pause(1000L);
                continue;
            }

            Network.getInstance().inviteTrade(namedChar.id);
        }
        while (!World.cancelled && !Actions.waitMillis(MathUtil.randomBelow(AutoReceiver.constants[6]) + AutoReceiver.constants[7]));

        ItemInstance[] myItems = new ItemInstance[AutoReceiver.constants[1]];
        int myCount = AutoReceiver.constants[3];
        int i;
        // Items are gathered in list order, then bag order, up to 12. For example, with list
        // "5,9", an unlocked id 9 in bag slot 3 and an id 5 in slot 7, myItems becomes [slot 7,
        // slot 3]. Locked slots are never taken.
        for (i = AutoReceiver.constants[3]; i < Util.split(ItemLists.receiveList, ",").length; ++i) {
            for (int bag = AutoReceiver.constants[3]; bag < player.bag.length; ++bag) {
                ItemInstance slot = player.bag[bag];
                if (myCount < AutoReceiver.constants[1] && slot != null && slot.item.itemId == Integer.parseInt(Util.split(ItemLists.receiveList, ",")[i]) && (slot.locked ? 1 : 0) == (1 ^ 1)) {
                    myItems[myCount++] = slot;
                }
            }
        }

        World.currentScreen().focusIndex = AutoReceiver.constants[3];
        World.cards = myItems;
        Network.getInstance().offerTrade(Char.getInstance().tradeMoney, myItems);
        World.currentScreen().pending = AutoReceiver.constants[2];
        long startTime = System.currentTimeMillis();
        // Up to 2000 ms for the screen to reach load state 1; on timeout or a key press the trade
        // is cancelled.
        while (World.currentScreen().loadState != AutoReceiver.constants[2]) {
            if (GameState.anyKeyPressed || System.currentTimeMillis() - startTime >= 2000L) {
                Network.getInstance().cancelTrade();
                return;
            }
            BaseAutoTask.pause(200L);
        }

        // short pause before confirming, aborted when stopped
        long waitStart = System.currentTimeMillis();
        while (System.currentTimeMillis() - waitStart < 2000L) {
            if (GameState.anyKeyPressed) {
                Network.getInstance().cancelTrade();
                return;
            }
            BaseAutoTask.pause(200L);
        }

        Network.getInstance().confirmTrade();
        long confirmStart = System.currentTimeMillis();
        // After confirming, the screen must reach load state 2 within 5000 ms, or the trade is
        // cancelled.
        while (World.currentScreen().loadState != AutoReceiver.constants[8]) {
            if (GameState.anyKeyPressed || System.currentTimeMillis() - confirmStart >= 5000L) {
                Network.getInstance().cancelTrade();
                return;
            }
            BaseAutoTask.pause(200L);
        }

        if (Actions.waitMillis(2000L)) {
            // Each offered item is removed from the local bag by its stored position, so the bag
            // view no longer lists what was traded.
            for (int slot = AutoReceiver.constants[3]; slot < AutoReceiver.constants[1]; ++slot) {
                if (myItems[slot] != null) {
                    Char.getInstance().bag[myItems[slot].position] = null;
                }
            }
        }
    }

    public static void _clears() {
    }

    /**
     * initConstants must run before anything else reads constants. A failure partway through
     * reading keeps the fields read so far and leaves the rest at their earlier values.
     */
    public static void _cinitclone() {
        AutoReceiver.initConstants();
        try {
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(Preferences.load("V6Rec")));
            AutoReceiver.name = dis.readUTF();
            if (AutoReceiver.name.equals("")) {
                AutoReceiver.name = null;
            }

            ItemLists.receiveList = dis.readUTF();
            if (ItemLists.receiveList.equals("")) {
                ItemLists.receiveList = null;
            }

            ItemLists.extra = dis.readUTF();
            if (ItemLists.extra.equals("")) {
                ItemLists.extra = null;
            }

            AutoReceiver.startHour = dis.readByte();
            AutoReceiver.startMinute = dis.readByte();
            AutoReceiver.interval = dis.readInt();
            AutoReceiver.mode = dis.readByte();
            dis.close();
        } catch (Exception e) {
            // settings unavailable; keep defaults
        }
    }

    static {
        NHQuyet.regClass(70);
        // Runs when the class is first initialized, so the settings are loaded before any task or
        // static method uses them.
        AutoReceiver._cinitclone();
    }
}
