/*
 * Builds the client's requests to the server and hands each one to the shared Connection. Every
 * public method creates a PacketStream for one command code, writes its arguments in a fixed
 * order, and passes it to send. The helpers request, sendInts and ranks give the short-id and
 * all-int layouts and turn item arrays into bag positions. TRADE, SHOP, ITEM_OPERATION and REQUEST
 * each carry several operations, told apart by the first value written. Only login calls
 * GameState.connect before it sends.
 */
import java.io.IOException;

/**
 * The requests to the server: each writes its arguments into a PacketStream of its command. The
 * commands are numbered here, and the replies in MessageHandler.
 */
public final class Network {
    /**
     * Each public request method uses one of these codes. Two methods share a code only when they
     * also write a distinguishing first value.
     */
    public static final byte LOGIN = 1;
    public static final byte REGISTER = 2;
    public static final byte SELECT_CHAR = 3;
    public static final byte CREATE_CHAR = 4;
    public static final byte MOVE = 5;
    public static final byte CHANGE_MAP = 6;
    public static final byte CHANGE_ZONE = 7;
    public static final byte ATTACK = 8;
    public static final byte PICK_UP = 9;
    public static final byte USE_ITEM = 10;
    public static final byte REVIVE = 11;
    public static final byte REQUEST_IMAGES = 12;
    public static final byte REQUEST_EFFECT_GROUP = 13;
    public static final byte REQUEST_EFFECT = 14;
    public static final byte REQUEST_AUTO_EFFECT = 15;
    public static final byte CHAT = 16;
    public static final byte CHAT_TO = 17;
    public static final byte LIST_ANSWER = 18;
    public static final byte INPUT_ANSWER = 19;
    public static final byte NPC_MENU = 20;
    public static final byte SELECT_SKILL = 21;
    public static final byte SELF_SKILL = 22;
    public static final byte PK_MODE = 23;
    public static final byte TRADE = 24;
    public static final byte SHOP = 25;
    public static final byte ITEM_OPERATION = 26;
    public static final byte REQUEST = 27;
    /**
     * Created when the class loads, so getInstance never returns null and every caller shares one
     * object.
     */
    private static Network instance = new Network();

    public static Network getInstance() {
        return instance;
    }

    private void send(PacketStream p) {
        Connection.getInstance().send(p);
    }

    /**
     * Guests log in as "-1", "12345"; the server answers with the account it made. Logging in
     * after a disconnect opens the connection again.
     */
    public final void login(String user, String pass, String version) {
        // Runs before the packet is built, so the login goes out on a connection opened for it.
        GameState.connect();
        PacketStream p = new PacketStream(LOGIN);
        try {
            p.output.writeUTF(user);
            p.output.writeUTF(pass);
            // The write order is the packet layout: user, then password, then version.
            p.output.writeUTF(version);
        } catch (IOException e) {
        }
        send(p);
    }

    public final void register(String user, String pass) {
        PacketStream p = new PacketStream(REGISTER);
        try {
            p.output.writeUTF(user);
            p.output.writeUTF(pass);
        } catch (IOException e) {
        }
        send(p);
    }

    public final void selectCharacter(String name) {
        PacketStream p = new PacketStream(SELECT_CHAR);
        try {
            p.output.writeUTF(name);
        } catch (IOException e) {
        }
        send(p);
    }

    /** row is the gender, partId the head chosen for it. */
    public final void createChar(String name, int row, int partId) {
        PacketStream p = new PacketStream(CREATE_CHAR);
        try {
            p.output.writeUTF(name);
            // row goes out as a byte and partId as a short, so both must fit those widths.
            p.output.writeByte(row);
            p.output.writeShort(partId);
        } catch (IOException e) {
        }
        send(p);
    }

    public final void move(int x, int y) {
        PacketStream p = new PacketStream(MOVE);
        try {
            // Both coordinates are short-wide, so positions must fit a signed 16-bit range.
            p.output.writeShort(x);
            p.output.writeShort(y);
        } catch (IOException e) {
        }
        send(p);
    }

    public final void changeMap(int mapId) {
        PacketStream p = new PacketStream(CHANGE_MAP);
        try {
            p.output.writeShort(mapId);
        } catch (IOException e) {
        }
        send(p);
    }

    public final void changeZone(int zoneId) {
        PacketStream p = new PacketStream(CHANGE_ZONE);
        try {
            // The zone id is byte-wide, unlike the short map id in changeMap.
            p.output.writeByte(zoneId);
        } catch (IOException e) {
        }
        send(p);
    }

    /** kind 1 hits the monsters, 2 the characters. */
    public final void sendAttack(java.util.Vector mobs, java.util.Vector chars, int kind) {
        PacketStream p = new PacketStream(ATTACK);
        try {
            // Layout: kind, monster count (byte), each monster id (short), character count (byte),
            // each character id (int). For two monsters with ids 7 and 9 and no characters it
            // writes kind, 2, 7, 9, 0. A list of 256 or more would not fit its count byte.
            p.output.writeByte(kind);
            p.output.writeByte(mobs.size());
            for (int i = 0; i < mobs.size(); i++) {
                // Every element must be a Monster, and in the next loop a Char, or the cast throws
                // ClassCastException.
                p.output.writeShort(((Monster) mobs.elementAt(i)).id);
            }
            p.output.writeByte(chars.size());
            for (int i = 0; i < chars.size(); i++) {
                p.output.writeInt(((Char) chars.elementAt(i)).id);
            }
        } catch (IOException e) {
        }
        send(p);
    }

    /** Picks up the ground item. */
    public final void pickUp(int groundItemId) {
        PacketStream p = new PacketStream(PICK_UP);
        try {
            p.output.writeInt(groundItemId);
        } catch (IOException e) {
        }
        send(p);
    }

    /** Uses the bag's item. */
    public final void useItem(int bagIndex) {
        PacketStream p = new PacketStream(USE_ITEM);
        try {
            p.output.writeByte(bagIndex);
        } catch (IOException e) {
        }
        send(p);
    }

    public final void revive(int charId) {
        PacketStream p = new PacketStream(REVIVE);
        try {
            p.output.writeInt(charId);
        } catch (IOException e) {
        }
        send(p);
    }

    /** The images of a monster template. */
    public final void requestImages(int template) {
        // The int template id is written as a short by request.
        request(REQUEST_IMAGES, template);
    }

    /** A skill effect's data. */
    public final void requestEffectGroup(short id) {
        request(REQUEST_EFFECT_GROUP, id);
    }

    /** A skill effect's image. */
    public final void requestEffect(short id) {
        request(REQUEST_EFFECT, id);
    }

    /** An auto effect's data (kind 1) or image (kind 0). */
    public final void requestAutoEffect(byte kind, short id) {
        // Writes the kind first, then the id, so the server can tell data from image.
        PacketStream p = new PacketStream(REQUEST_AUTO_EFFECT);
        try {
            p.output.writeByte(kind);
            p.output.writeShort(id);
        } catch (IOException e) {
        }
        send(p);
    }

    /**
     * Shared layout for requests that carry only one short id after the command.
     */
    private void request(byte command, int id) {
        PacketStream p = new PacketStream(command);
        try {
            p.output.writeShort(id);
        } catch (IOException e) {
        }
        send(p);
    }

    /** A chat line to the map. */
    public final void sendChat(String text) {
        PacketStream p = new PacketStream(CHAT);
        try {
            p.output.writeUTF(text);
        } catch (IOException e) {
        }
        send(p);
    }

    /** A chat line to one player. */
    public final void chatTo(String name, String text) {
        PacketStream p = new PacketStream(CHAT_TO);
        try {
            p.output.writeUTF(name);
            p.output.writeUTF(text);
        } catch (IOException e) {
        }
        send(p);
    }

    /** Answers a list popup: kind 1 chooses the entry, 2 asks for its hint. */
    public final void answerList(int kind, int listCode, int entryCode) {
        PacketStream p = new PacketStream(LIST_ANSWER);
        try {
            p.output.writeByte(kind);
            p.output.writeInt(listCode);
            p.output.writeInt(entryCode);
        } catch (IOException e) {
        }
        send(p);
    }

    /** Answers an input dialog of the server. */
    public final void answerInput(short dialogId, String text) {
        // A null second field makes the other overload write a count of 1 and a single string.
        answerInput(dialogId, text, null);
    }

    /** Answers a two-field input dialog of the server. */
    public final void answerInput(short dialogId, String first, String second) {
        PacketStream p = new PacketStream(INPUT_ANSWER);
        try {
            p.output.writeShort(dialogId);
            // The count byte says how many strings follow. For example, answerInput(5, "a") writes
            // 5, 1, "a".
            p.output.writeByte(second == null ? 1 : 2);
            p.output.writeUTF(first);
            if (second != null) {
                p.output.writeUTF(second);
            }
        } catch (IOException e) {
        }
        send(p);
    }

    /**
     * Writes every value as an int, in array order. An empty array sends the command alone, as
     * useSelfSkill does.
     */
    private void sendInts(byte command, int[] values) {
        PacketStream p = new PacketStream(command);
        try {
            for (int i = 0; i < values.length; i++) {
                p.output.writeInt(values[i]);
            }
        } catch (IOException e) {
        }
        send(p);
    }

    /** Talks to an NPC and picks an option of its menu (-1: just talks). */
    public final void openNpcMenu(int npc, int menu, int option) {
        // Written as npc, menu, option. The two-argument overload sends option -1.
        sendInts(NPC_MENU, new int[] {npc, menu, option});
    }

    public final void openNpcMenu(int npc, int menu) {
        openNpcMenu(npc, menu, -1);
    }

    public final void selectSkill(int skillId) {
        sendInts(SELECT_SKILL, new int[] {skillId});
    }

    /** Casts the selected skill on oneself. */
    public final void useSelfSkill() {
        sendInts(SELF_SKILL, new int[0]);
    }

    /** PK mode 0 (off) or 3 (all). */
    public final void setPkMode(int mode) {
        sendInts(PK_MODE, new int[] {mode});
    }

    /** Trade: invite, offer money and items, confirm, cancel (kind 0-3). */
    public final void inviteTrade(int charId) {
        // TRADE kinds: 0 invite (with charId), 1 offer, 2 confirm, 3 cancel.
        sendInts(TRADE, new int[] {0, charId});
    }

    public final void offerTrade(int money, ItemInstance[] items) {
        // Gives [1, money, positions...]. With money 500 and items at positions 3, none and 7, it
        // sends [1, 500, 3, 7].
        int[] ranks = ranks(items);
        int[] values = new int[ranks.length + 2];
        values[0] = 1;
        values[1] = money;
        System.arraycopy(ranks, 0, values, 2, ranks.length);
        sendInts(TRADE, values);
    }

    public final void confirmTrade() {
        sendInts(TRADE, new int[] {2});
    }

    public final void cancelTrade() {
        sendInts(TRADE, new int[] {3});
    }

    /** Buys qty of the shop's entry. */
    public final void buy(int shop, int index, int qty) {
        // SHOP kinds: 0 buy with shop, index and quantity, 1 sell a bag index (the short widens to
        // int), 2 open a list.
        sendInts(SHOP, new int[] {0, shop, index, qty});
    }

    /** Sells the bag's item. */
    public final void sell(short bagIndex) {
        sendInts(SHOP, new int[] {1, bagIndex});
    }

    /** Opens a list of the server's. */
    public final void openList(int listId) {
        sendInts(SHOP, new int[] {2, listId});
    }

    /** Takes off a worn item, moves a bag item. */
    public final void takeOff(int bodySlot) {
        // ITEM_OPERATION kinds: 0 take off, 1 move, 2 upgrade, 3 disassemble.
        sendInts(ITEM_OPERATION, new int[] {0, bodySlot});
    }

    public final void moveItem(int from, int to) {
        sendInts(ITEM_OPERATION, new int[] {1, from, to});
    }

    /** Upgrades the item with the materials (flagged: with luck). */
    public final void upgrade(ItemInstance item, ItemInstance[] materials) {
        upgrade(item, materials, false);
    }

    public final void upgrade(ItemInstance item, ItemInstance[] materials, boolean flagged) {
        int[] ranks = ranks(materials);
        int[] values = new int[ranks.length + 3];
        values[0] = 2;
        // A null item goes out as position -1. An item at 4 with materials at 10 and 11, flagged,
        // sends [2, 4, 1, 10, 11].
        values[1] = item == null ? -1 : item.position;
        values[2] = flagged ? 1 : 0;
        System.arraycopy(ranks, 0, values, 3, ranks.length);
        sendInts(ITEM_OPERATION, values);
    }

    public final void disassemble(ItemInstance item, ItemInstance[] cards) {
        int[] ranks = ranks(cards);
        int[] values = new int[ranks.length + 2];
        values[0] = 3;
        // Same as upgrade but without the flag: [3, position, card positions...].
        values[1] = item == null ? -1 : item.position;
        System.arraycopy(ranks, 0, values, 2, ranks.length);
        sendInts(ITEM_OPERATION, values);
    }

    /**
     * Makes two passes, first counting the non-null items and then copying their positions, so the
     * array has no gaps. A null or all-null array gives an empty result.
     */
    private static int[] ranks(ItemInstance[] items) {
        int count = 0;
        for (int i = 0; items != null && i < items.length; i++) {
            count += items[i] == null ? 0 : 1;
        }
        int[] ranks = new int[count];
        for (int i = 0, n = 0; items != null && i < items.length; i++) {
            if (items[i] != null) {
                ranks[n++] = items[i].position;
            }
        }
        return ranks;
    }

    /** A character's details. */
    public final void requestCharInfo(String name) {
        PacketStream p = new PacketStream(REQUEST);
        try {
            // REQUEST layout is an int key then a string. Key -1 carries a character name.
            p.output.writeInt(-1);
            p.output.writeUTF(name);
        } catch (IOException e) {
        }
        send(p);
    }

    /** Keyed requests without arguments. */
    public final void sendRequest(int key) {
        PacketStream p = new PacketStream(REQUEST);
        try {
            p.output.writeInt(key);
            // Keyed requests have no text, so an empty string is written to keep the same layout
            // as requestCharInfo.
            p.output.writeUTF("");
        } catch (IOException e) {
        }
        send(p);
    }

    /**
     * These wrappers send keys 1 to 5 through sendRequest.
     */
    public final void sendRefresh() {
        sendRequest(1);
    }

    public final void sendPing() {
        sendRequest(2);
    }

    public final void poll() {
        sendRequest(3);
    }

    public final void sendTick() {
        sendRequest(4);
    }

    public final void sendAll() {
        sendRequest(5);
    }
}
