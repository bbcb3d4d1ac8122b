/*
 * Decodes each server frame by its type byte in accept and writes the result straight into shared
 * static state (World, Char, CurrentMap, Monster, ChatTabs, GameState) that the screens read.
 * Fields must be read in exactly the order the server writes them, so each case reads everything
 * before it checks whether its target exists. Large frames go to private readers: readParts,
 * readCharList, enterGame, readMap, and readPlayer with readItems and readChar. Replies that end a
 * wait call Connection.replied or Actions.arrive. The input dialog is kept from an INPUT frame
 * until handle sends its fields back, and the connection callbacks report failure or start a
 * reconnect.
 */
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Takes the server's replies and feeds what the screens read; also hears when the connection is
 * made, fails or is lost.
 */
public final class MessageHandler implements ConnectionListener, Receiver, Callback {
    /** The server's first frame on a new connection. */
    public static final byte HELLO = 0;
    /** A text to show, such as a refusal. */
    public static final byte MESSAGE = 1;
    /** The account logged in: user and password to keep. */
    public static final byte ACCOUNT = 2;
    /** The character part and effect templates, and the lists of map kinds. */
    public static final byte PARTS = 3;
    /** The account's three character slots. */
    public static final byte CHAR_LIST = 4;
    /** The chosen character is in the game; its map follows. */
    public static final byte ENTER_GAME = 5;
    /** The map the player is in, with its contents. */
    public static final byte MAP = 6;
    /** The item templates. */
    public static final byte ITEM_DEFS = 7;
    /** The player's HP, MP, level, exp, exp debt, money, bag, worn items, skills, tasks, timed
     * effects, main quest and its step. */
    public static final byte PLAYER = 8;
    /** Another player moved, came into the map or left it. */
    public static final byte CHAR_MOVE = 9;
    public static final byte CHAR_ADD = 10;
    public static final byte CHAR_REMOVE = 11;
    /**
     * A monster's HP after a hit, by whom (0 or less: it dies); it comes back; it attacks (with
     * an effect, or -1: a blow up close, a missile from afar).
     */
    public static final byte MONSTER_HP = 12;
    public static final byte MONSTER_RESPAWN = 13;
    public static final byte MONSTER_ATTACK = 14;
    /** An item on the ground appears or goes. */
    public static final byte ITEM_ADD = 15;
    public static final byte ITEM_REMOVE = 16;
    /** A monster template's images (PNG). */
    public static final byte MONSTER_IMAGES = 17;
    /** Snow of a kind begins (0 stops it). */
    public static final byte WEATHER = 18;
    /** Effect data: a skill effect group, a skill effect image, an auto effect's data or image. */
    public static final byte EFFECT_GROUP = 19;
    public static final byte EFFECT_IMAGE = 20;
    public static final byte AUTO_EFFECT_DATA = 21;
    public static final byte AUTO_EFFECT_IMAGE = 22;
    /** A skill effect plays on a monster; lightning runs from a point to others. */
    public static final byte SKILL_EFFECT = 23;
    public static final byte LIGHTNING = 24;
    /** A chat line: to the map (kind 0) or private (1, with its tab); the party's "att ..." and
     * "sts" lines also reach the auto tasks. */
    public static final byte CHAT = 25;
    /** A notice for the bottom ticker, an announcement for the top one. */
    public static final byte NOTICE = 26;
    public static final byte ANNOUNCE = 27;
    /** A list popup, an input dialog, and lines for a chat tab ("name,tier,amount,extra"). */
    public static final byte LIST = 28;
    public static final byte INPUT = 29;
    public static final byte LIST_LINES = 30;
    /** The server asks for an SMS to a number and port, or to open a web page. */
    public static final byte SMS = 31;
    public static final byte OPEN_URL = 32;
    /** The party: its members' ids, classes and names, its owner first. */
    public static final byte PARTY = 33;
    /** Another player's PK mode and HP. */
    public static final byte CHAR_STATE = 34;
    /** The trade, each state an awaited answer: 1 asked, or the other side's offer came; 2 done,
     * 3 cancelled. */
    public static final byte TRADE = 35;
    /** Another player killed this one: revive and return (Char.killedByPlayer) to where it fell. */
    public static final byte KILLED = 36;
    /** The escort: the character of the map this player leads, or -1 once it ends. */
    public static final byte ESCORT = 37;
    /**
     * An NPC, shop or item request was carried out: its line for the ticker (if any), and whether an
     * upgrade used up its materials. The awaited answer came.
     */
    public static final byte DONE = 38;
    /** The input dialog shown and its id. */
    private Dialog inputDialog;
    /**
     * Taken from the INPUT frame and echoed back in handle. A newer INPUT frame overwrites both
     * this and inputDialog, so only the latest dialog can be answered.
     */
    private short inputId;

    /**
     * Types without a case fall to default and their bodies are left unread. An IOException stops
     * the frame at the failed read and is printed; p.close sits outside the try, so it runs either
     * way.
     */
    public final void accept(PacketStream p) {
        try {
            DataInputStream in = p.input;
            switch (p.type) {
                case MESSAGE:
                    // The waiting flag is cleared before the message is shown, and
                    // Connection.replied then ends the pending request.
                    GameState.waiting = false;
                    GameState.showMessage(in.readUTF());
                    Connection.replied();
                    break;
                case ACCOUNT:
                    LoginScreen.account = in.readUTF();
                    LoginScreen.password = in.readUTF();
                    // Besides LoginScreen's static fields, both values are stored in Preferences
                    // under the keys "acc" and "pass".
                    Preferences.setString("acc", LoginScreen.account);
                    Preferences.setString("pass", LoginScreen.password);
                    break;
                case PARTS:
                    readParts(in);
                    break;
                case CHAR_LIST:
                    readCharList(in);
                    break;
                case ENTER_GAME:
                    enterGame(in);
                    break;
                case MAP:
                    readMap(in);
                    break;
                case ITEM_DEFS:
                    // The count is a short and each ItemDef takes nine fields in this order; a
                    // count of zero or less registers nothing.
                    for (int n = in.readShort(); n > 0; n--) {
                        ItemRegistry.register(new ItemDef(in.readShort(), in.readByte(), in.readByte(), in.readUTF(), in.readUTF(), in.readByte(), in.readShort(), in.readShort(), in.readBoolean()));
                    }
                    break;
                case PLAYER:
                    readPlayer(in);
                    break;
                case CHAR_MOVE: {
                    Char c = World.getChar(in.readInt());
                    int x = in.readShort();
                    int y = in.readShort();
                    // The position is read even for an unknown id, so the stream stays aligned.
                    // Frames about the local player are ignored, and only the target is set, not
                    // posX/posY.
                    if (c != null && c != Char.getInstance()) {
                        c.targetX = x;
                        c.targetY = y;
                    }
                    break;
                }
                case CHAR_ADD:
                    World.players.addElement(readChar(in));
                    // Slots are refreshed after the new Char is in World.players.
                    PartyMember.refreshSlots();
                    break;
                case CHAR_REMOVE: {
                    int id = in.readInt();
                    // An unknown id gives null here. The slot is still cleared by id below.
                    Char gone = World.getChar(id);
                    World.players.removeElement(gone);
                    // Its speech bubble goes with it: SpeechBubble.update drops a bubble whose
                    // owner's bubble is cleared.
                    if (gone != null) {
                        gone.bubble = null;
                    }
                    PartyMember.clearSlot(id);
                    break;
                }
                case MONSTER_HP: {
                    // The id, the HP and the attacker's id are all read before the null check. The
                    // attacker is null when its id is unknown, and an HP of 0 or less runs die
                    // instead of takeHit.
                    Monster mob = Monster.findById(in.readShort());
                    int hp = in.readInt();
                    Char by = World.getChar(in.readInt());
                    if (mob != null) {
                        mob.hp = hp;
                        mob.attacker = by;
                        if (hp > 0) {
                            mob.takeHit();
                        } else {
                            mob.die();
                        }
                    }
                    break;
                }
                case MONSTER_RESPAWN: {
                    Monster mob = Monster.findById(in.readShort());
                    if (mob != null) {
                        mob.posX = mob.homeX;
                        mob.posY = mob.homeY;
                        mob.hp = in.readInt();
                        mob.dead = false;
                        mob.attacker = null;
                        // State 5 is also what readMap gives a monster whose HP is above zero;
                        // dead ones there get 0.
                        mob.state = 5;
                    }
                    break;
                }
                case MONSTER_ATTACK: {
                    Monster mob = Monster.findById(in.readShort());
                    Char target = World.getChar(in.readInt());
                    int damage = in.readInt();
                    short effect = in.readShort();
                    if (mob != null && target != null) {
                        mob.attackDamage = damage;
                        // The effect id comes from the frame and both extra arguments are zero.
                        // The damage is stored before startAttack runs.
                        mob.setAttackEffect(effect, (byte) 0, (byte) 0);
                        mob.startAttack(target);
                    }
                    break;
                }
                case ITEM_ADD: {
                    int id = in.readInt();
                    short type = in.readShort();
                    int x = in.readShort();
                    int y = in.readShort();
                    // The int id is narrowed to short, which keeps its low 16 bits: for example,
                    // 70000 becomes 4464.
                    World.groundItems.addElement(new GroundItem((short) id, type, x, y));
                    break;
                }
                case ITEM_REMOVE:
                    World.groundItems.removeElement(World.getGroundItem(in.readInt()));
                    break;
                case MONSTER_IMAGES: {
                    // The template index is a short, the image count is a byte, and each PNG is
                    // preceded by its length as a short.
                    MonsterTemplate template = Monster.templates[in.readShort()];
                    // The template gets its images whole: a paint never reads a half-filled list.
                    Image[] icons = new Image[in.readByte()];
                    for (int i = 0; i < icons.length; i++) {
                        byte[] png = new byte[in.readShort()];
                        in.readFully(png);
                        icons[i] = DataLoader.loadImage(png);
                    }
                    template.icons = icons;
                    break;
                }
                case WEATHER: {
                    byte kind = in.readByte();
                    // Clearing first leaves at most one snow effect. The second byte is read only
                    // when kind is above zero, so a stop frame carries one byte.
                    GameObject.groupD.removeAllElements();
                    if (kind > 0) {
                        GameObject.groupD.addElement(new SnowEffect(kind, in.readByte()));
                    }
                    break;
                }
                case EFFECT_GROUP: {
                    short id = in.readShort();
                    byte[] data = new byte[in.readInt()];
                    in.readFully(data);
                    // Parsed into a temporary and then copied field by field onto the group object
                    // that EffectLoader already holds, so anything holding that object sees the
                    // new data. The group counts as loaded only when rows[3] is non-null.
                    SkillEffect parsed = new SkillEffect();
                    parsed.parse(data);
                    SkillEffectData group = EffectLoader.getEffectGroup(id);
                    group.groups = parsed.groups;
                    group.frames = parsed.frames;
                    group.baseSpan = parsed.baseSpan;
                    group.extent = parsed.extent;
                    group.pattern = parsed.pattern;
                    group.offsets = parsed.offsets;
                    group.rows = parsed.rows;
                    group.loaded = parsed.rows[3] != null;
                    break;
                }
                case EFFECT_IMAGE: {
                    short id = in.readShort();
                    byte[] data = new byte[in.readInt()];
                    in.readFully(data);
                    EffectLoader.loadEffect(id, data);
                    // Saved under a key such as "effect 12" for id 12.
                    Preferences.save("effect " + id, data);
                    break;
                }
                case AUTO_EFFECT_DATA: {
                    short id = in.readShort();
                    byte[] data = new byte[in.readInt()];
                    in.readFully(data);
                    AutoEffect.loadState(id, data);
                    break;
                }
                case AUTO_EFFECT_IMAGE: {
                    // Sent as a short but narrowed to byte: for example, 300 becomes 44.
                    byte id = (byte) in.readShort();
                    byte[] data = new byte[in.readInt()];
                    in.readFully(data);
                    AutoEffect.storeEffectData(id, data);
                    break;
                }
                case SKILL_EFFECT: {
                    Monster mob = Monster.findById(in.readShort());
                    // The skill effect id and the int are read even when the monster is unknown;
                    // the effect is then dropped.
                    SkillEffect effect = new SkillEffect(in.readShort(), 0L, in.readInt());
                    if (mob != null) {
                        mob.entries.addElement(effect);
                    }
                    break;
                }
                case CHAT: {
                    byte kind = in.readByte();
                    String tab = in.readUTF();
                    Char from = World.getChar(in.readInt());
                    String name = in.readUTF();
                    String text = in.readUTF();
                    // These two checks run for every chat kind, not only the party's, and before
                    // the line is shown.
                    if (text.startsWith("att ")) {
                        DemonTask.pending = true;
                        DemonTask.pendingSince = System.currentTimeMillis();
                    } else if (text.equals("sts")) {
                        StanimaBuff.stopping = true;
                    }
                    // Kind 0 goes to the first public tab with the sender's name, plus a bubble
                    // over the sender if that player is in the map. Any other kind goes to the tab
                    // named in the frame.
                    if (kind == 0) {
                        ChatTabs.getInstance().findEntry(Resources.publicTabTexts[0]).appendPrefixed(name, text);
                        if (from != null) {
                            SpeechBubble.loadText(text, from);
                        }
                    } else {
                        ChatTabs.getInstance().appendToTab(tab, name, text);
                    }
                    break;
                }
                case NOTICE:
                    NoticeTicker.enqueue(in.readUTF());
                    break;
                case ANNOUNCE: {
                    String text = in.readUTF();
                    AnnouncementTicker.enqueue(text, 0, Font.defaultFont);
                    // Only when the running buff is a StanimaBuff does it parse the announcement;
                    // the text still reaches the top ticker and the system tab.
                    if (AutoManager.currentBuff instanceof StanimaBuff) {
                        ((StanimaBuff) AutoManager.currentBuff).collectLocations(text);
                    }
                    ChatTabs.getInstance().findEntry(Resources.systemTabTexts[0]).appendLines(text);
                    break;
                }
                case LIST: {
                    // Each ListEntry wraps its text as it is built, so the screen size at arrival
                    // fixes the line breaks.
                    ListScreen list = new ListScreen(in.readInt(), in.readUTF(), in.readUTF(), in.readUTF(), in.readUTF());
                    for (int n = in.readByte(); n > 0; n--) {
                        list.addEntry(new ListEntry(in.readInt(), in.readUTF(), in.readUTF(), in.readShort(), in.readByte(), in.readUTF()));
                    }
                    // Selection and detail index restart at 0 so the new list opens at its first
                    // row.
                    World.selection = World.detailIndex = 0;
                    list.activate();
                    break;
                }
                case INPUT: {
                    inputId = in.readShort();
                    String text = in.readUTF();
                    // The send key targets this handler, so pressing it calls handle; handle
                    // ignores the id 1.
                    MenuItem send = new MenuItem(Resources.sendLabel, this, 1, null);
                    // Mode 1 reads one more byte for a single field. Any other mode reads two
                    // labels and then two bytes for a two-field form, whose close key goes to
                    // GameState.instance.
                    if (in.readByte() == 1) {
                        InputDialog dialog = new InputDialog();
                        dialog.load(text, send, in.readByte());
                        inputDialog = dialog;
                    } else {
                        TwoFieldForm dialog = new TwoFieldForm();
                        dialog.setLabels(in.readUTF(), in.readUTF());
                        dialog.setup(text, new MenuItem(Resources.closeLabel, GameState.instance, 8882, null), send, in.readByte(), in.readByte());
                        inputDialog = dialog;
                    }
                    break;
                }
                case LIST_LINES: {
                    String name = in.readUTF();
                    // A tab that is not found is created under that name.
                    ChatTab tab = ChatTabs.getInstance().findEntry(name);
                    if (tab == null) {
                        tab = ChatTabs.getInstance().addEntry(name);
                    }
                    ChatLineFormatter formatter = new ChatLineFormatter();
                    formatter.formatLines(in.readUTF());
                    // Empty pieces are skipped: for example, "a\n\nb" adds two lines.
                    String[] lines = Util.split(formatter.formatted, "\n");
                    for (int i = 0; i < lines.length; i++) {
                        if (lines[i].length() > 0) {
                            tab.appendLines(lines[i]);
                        }
                    }
                    break;
                }
                case CHAR_STATE: {
                    // The mode and HP are read before the null check, so an unknown id only skips
                    // them.
                    Char c = World.getChar(in.readInt());
                    int pk = in.readByte();
                    int hp = in.readInt();
                    if (c != null) {
                        c.pkType = pk;
                        c.hp = hp;
                    }
                    break;
                }
                case DONE: {
                    String line = in.readUTF();
                    // An empty line shows nothing. The boolean is read in every case, and true
                    // clears the first pending group slot.
                    if (line.length() > 0) {
                        World.showMessage(line);
                    }
                    if (in.readBoolean()) {
                        World.pendingGroup[0] = null;
                    }
                    Actions.arrive();
                    break;
                }
                case ESCORT:
                    // The field takes whatever World.getChar returns for the id read.
                    Char.getInstance().escorted = World.getChar(in.readInt());
                    break;
                case KILLED:
                    // readMap clears this flag once a map frame arrives with this map and zone.
                    Char.killedByPlayer = true;
                    ChallengeSettings.returnMapId = in.readShort();
                    ChallengeSettings.returnZoneId = in.readByte();
                    break;
                case TRADE: {
                    int state = in.readByte();
                    // The state is stored as sent, and cancelled is true only for state 3.
                    World.instance.loadState = state;
                    World.cancelled = state == 3;
                    Actions.arrive();
                    break;
                }
                case PARTY:
                    // The list is rebuilt from scratch, and playerName becomes the first member's
                    // name, or null for an empty party.
                    World.party.removeAllElements();
                    for (int n = in.readByte(); n > 0; n--) {
                        World.party.addElement(new PartyMember(in.readInt(), in.readByte(), in.readUTF(), false));
                    }
                    AutoManager.playerName = World.party.isEmpty() ? null : ((PartyMember) World.party.firstElement()).name;
                    break;
                case SMS:
                    Util.sendSms(in.readUTF(), in.readShort());
                    break;
                case OPEN_URL:
                    Util.openUrl(in.readUTF());
                    break;
                case LIGHTNING: {
                    // Origin first, then a byte count of target cells, then an int passed last to
                    // spawn.
                    Cell origin = new Cell(in.readShort(), in.readShort());
                    SyncVector targets = new SyncVector();
                    for (int n = in.readByte(); n > 0; n--) {
                        targets.addElement(new Cell(in.readShort(), in.readShort()));
                    }
                    LightningBolt.spawn(targets, origin, in.readInt());
                    break;
                }
                default:
            }
        } catch (IOException e) {
            // The rest of the frame is dropped; fields already applied stay applied.
            e.printStackTrace();
        }
        // Runs after every frame, including failed ones.
        p.close();
    }

    /** The character part templates, the effect templates, the maps of each kind, the kinds of
     * the timed effects, the exp of each level, the upgrade tables (material weight and money by
     * level, for each kind of item; itemWeights also weighs the stones). */
    private static void readParts(DataInputStream in) throws IOException {
        // The order here must match the server: two frame set tables, three map lists, effect
        // kinds, the exp table and six upgrade tables. Each EffectTemplate's id equals its index.
        World.charParts = readFrameSets(in);
        World.effectFrames = readFrameSets(in);
        CurrentMap.anyZoneMaps = in.readUTF();
        CurrentMap.townMaps = in.readUTF();
        CurrentMap.lockedMaps = in.readUTF();
        ActiveEffect.templates = new EffectTemplate[in.readByte()];
        for (int i = 0; i < ActiveEffect.templates.length; i++) {
            ActiveEffect.templates[i] = new EffectTemplate();
            ActiveEffect.templates[i].id = i;
            ActiveEffect.templates[i].kind = in.readByte();
        }
        // The length is a short and each level's exp is a long.
        World.expPerLevel = new long[in.readShort()];
        for (int i = 0; i < World.expPerLevel.length; i++) {
            World.expPerLevel[i] = in.readLong();
        }
        World.itemWeights = readTable(in);
        World.itemCosts = readTable(in);
        World.cardWeights = readTable(in);
        World.cardCosts = readTable(in);
        World.tierWeights = readTable(in);
        World.tierCosts = readTable(in);
    }

    /**
     * The set count is a short and each set's part count is a byte. Offsets are signed bytes, from
     * -128 to 127.
     */
    private static FrameSet[] readFrameSets(DataInputStream in) throws IOException {
        FrameSet[] parts = new FrameSet[in.readShort()];
        for (int i = 0; i < parts.length; i++) {
            parts[i] = new FrameSet();
            parts[i].parts = new FramePart[in.readByte()];
            for (int j = 0; j < parts[i].parts.length; j++) {
                FramePart frame = parts[i].parts[j] = new FramePart();
                frame.imageId = in.readShort();
                frame.offsetX = in.readByte();
                frame.offsetY = in.readByte();
            }
        }
        return parts;
    }

    /**
     * Every array is sized by the slot count. A slot whose flag is false keeps a null name and
     * description and zero numbers. Waiting, the dialog and the pending request are all cleared
     * only after the slots are read.
     */
    private static void readCharList(DataInputStream in) throws IOException {
        CharSelectScreen menu = CharSelectScreen.getInstance();
        int count = in.readByte();
        menu.names = new String[count];
        menu.levels = new int[count];
        menu.descriptions = new String[count];
        menu.genders = new byte[count];
        menu.headIds = new int[count];
        menu.bodyIds = new int[count];
        menu.legIds = new int[count];
        menu.iconIds = new int[count];
        for (int i = 0; i < count; i++) {
            if (in.readBoolean()) {
                menu.names[i] = in.readUTF();
                menu.levels[i] = in.readShort();
                menu.descriptions[i] = in.readUTF();
                menu.genders[i] = in.readByte();
                menu.headIds[i] = in.readShort();
                menu.bodyIds[i] = in.readShort();
                menu.legIds[i] = in.readShort();
                menu.iconIds[i] = in.readShort();
            }
        }
        GameState.waiting = false;
        GameState.currentDialog = null;
        menu.show();
        Connection.replied();
    }

    /**
     * The number of part ids read comes from the local player.parts array, not from the frame.
     * Clearing reconnecting lets a later connectionLost start a new reconnect.
     */
    private static void enterGame(DataInputStream in) throws IOException {
        Char player = Char.getInstance();
        player.id = in.readInt();
        player.displayName = in.readUTF();
        for (int i = 0; i < player.parts.length; i++) {
            player.parts[i] = in.readShort();
        }
        Connection.reconnecting = false;
        GameState.waiting = false;
        GameState.currentDialog = null;
    }

    /** The map, its monster and NPC templates, monsters, NPCs, players and ground items. */
    private static void readMap(DataInputStream in) throws IOException {
        int mapId = in.readShort();
        int zoneId = in.readByte();
        String name = in.readUTF();
        GameState.setTheme(in.readByte());
        int columns = in.readShort();
        byte[] tiles = new byte[in.readInt()];
        in.readFully(tiles);
        CurrentMap.load(mapId, zoneId, name, columns, tiles);
        // Arriving in the return map and zone ends the killed-by-player state set by the KILLED
        // frame.
        if (Char.killedByPlayer && mapId == ChallengeSettings.returnMapId && zoneId == ChallengeSettings.returnZoneId) {
            Char.killedByPlayer = false;
        }
        if (World.instance == null) {
            World.instance = new World();
        }
        // The loader thread starts with the map id while this thread goes on reading. The old
        // map's lists are cleared before the new monsters, NPCs, players and items are added.
        GameState.isLoading = true;
        Cursor.loadPage(Resources.waitText);
        new Thread(new LoaderTask(mapId)).start();
        World.clearMap();
        for (int n = in.readByte(); n > 0; n--) {
            int id = in.readShort();
            // The table grows to id + 1 and keeps its old entries: a length of 5 with id 8 gives
            // length 9, with slots 5 to 7 left null. An existing template object is reused and its
            // icons are not touched, so images from MONSTER_IMAGES survive a map change.
            if (Monster.templates == null || Monster.templates.length <= id) {
                MonsterTemplate[] grown = new MonsterTemplate[id + 1];
                if (Monster.templates != null) {
                    System.arraycopy(Monster.templates, 0, grown, 0, Monster.templates.length);
                }
                Monster.templates = grown;
            }
            MonsterTemplate template = Monster.templates[id] == null ? new MonsterTemplate() : Monster.templates[id];
            template.id = id;
            template.name = in.readUTF();
            template.moveClass = in.readByte();
            template.speed = in.readByte();
            template.range = in.readShort();
            template.leashRadius = in.readShort();
            template.respawnHp = in.readInt();
            template.attackFrames = new byte[in.readByte()][];
            for (int row = 0; row < template.attackFrames.length; row++) {
                template.attackFrames[row] = new byte[in.readByte()];
                in.readFully(template.attackFrames[row]);
            }
            template.walkFrames = new byte[in.readByte()];
            in.readFully(template.walkFrames);
            int composite = in.readByte();
            // A count of 0 leaves compositeFrames null rather than an empty array.
            template.compositeFrames = composite == 0 ? null : new CompositeFrame[composite];
            for (int i = 0; i < composite; i++) {
                CompositeFrame frame = template.compositeFrames[i] = new CompositeFrame();
                int pieces = in.readByte();
                frame.pieces = new byte[pieces];
                frame.xCoords = new short[pieces];
                frame.yCoords = new short[pieces];
                for (int j = 0; j < pieces; j++) {
                    frame.pieces[j] = in.readByte();
                    frame.xCoords[j] = in.readShort();
                    frame.yCoords[j] = in.readShort();
                }
            }
            template.regions = new ImageRegion[in.readByte()];
            for (int i = 0; i < template.regions.length; i++) {
                ImageRegion piece = template.regions[i] = new ImageRegion();
                piece.x = in.readShort();
                piece.y = in.readShort();
                piece.width = in.readShort();
                piece.height = in.readShort();
            }
            Monster.templates[id] = template;
        }
        for (int n = in.readShort(); n > 0; n--) {
            short id = in.readShort();
            int template = in.readShort();
            short x = in.readShort();
            short y = in.readShort();
            int hp = in.readInt();
            int maxHp = in.readInt();
            byte rank = in.readByte();
            int level = in.readByte();
            // Java evaluates arguments left to right, so the final readBoolean comes after every
            // earlier field. The template index is passed twice, and a monster starts in state 5
            // if its HP is above zero, otherwise 0.
            Monster mob = new Monster(id, false, false, false, false, false, template, level, hp, template, maxHp, x, y, (byte) (hp > 0 ? 5 : 0), rank, in.readBoolean(), false);
            World.monsters.addElement(mob);
        }
        // The NPC templates are replaced for each map, indexed by their position in the frame.
        Npc.templates = new NpcTemplate[in.readByte()];
        for (int i = 0; i < Npc.templates.length; i++) {
            NpcTemplate info = Npc.templates[i] = new NpcTemplate();
            info.type = in.readByte();
            info.name = in.readUTF();
            info.headPart = in.readShort();
            info.bodyPart = in.readShort();
            info.legsPart = in.readShort();
        }
        for (int n = in.readByte(); n > 0; n--) {
            // The constructor reads two shorts and then a byte, in argument order. The id is
            // stored negated (7 becomes -7), and the target equals the position.
            Npc npc = new Npc(0, in.readShort(), in.readShort(), in.readByte());
            npc.id = -in.readShort();
            npc.displayName = npc.template.name;
            npc.targetX = npc.posX;
            npc.targetY = npc.posY;
            World.npcs.addElement(npc);
        }
        for (int n = in.readShort(); n > 0; n--) {
            World.players.addElement(readChar(in));
        }
        for (int n = in.readShort(); n > 0; n--) {
            int id = in.readInt();
            short type = in.readShort();
            // The ground item's id is narrowed to short as in ITEM_ADD, and its x and y are read
            // in argument order.
            World.groundItems.addElement(new GroundItem((short) id, type, in.readShort(), in.readShort()));
        }
        Char player = Char.getInstance();
        // The player's own position comes last in the frame and sets both the position and the
        // target.
        player.posX = player.targetX = in.readShort();
        player.posY = player.targetY = in.readShort();
        PartyMember.refreshSlots();
        // The world screen is shown only if it is not already current; the reply is then marked
        // either way.
        if (GameState.currentScreen != World.instance) {
            World.instance.show();
        }
        Connection.replied();
    }

    /**
     * The number of part ids comes from the new Char's parts array, not from the frame.
     */
    private static Char readChar(DataInputStream in) throws IOException {
        Char c = new Char();
        c.id = in.readInt();
        c.displayName = in.readUTF();
        c.posX = c.targetX = in.readShort();
        c.posY = c.targetY = in.readShort();
        for (int i = 0; i < c.parts.length; i++) {
            c.parts[i] = in.readShort();
        }
        c.hp = in.readInt();
        c.maxHp = in.readInt();
        c.pkType = in.readByte();
        return c;
    }

    private static void readPlayer(DataInputStream in) throws IOException {
        Char player = Char.getInstance();
        player.hp = in.readInt();
        player.maxHp = in.readInt();
        player.mp = in.readInt();
        player.maxMp = in.readInt();
        player.level = in.readShort();
        player.exp = in.readLong();
        player.expDebt = in.readLong();
        player.money = in.readInt();
        // The old bag and worn items are gathered before either array is replaced, so readItems
        // can hand back the same instances.
        java.util.Vector held = new java.util.Vector();
        ItemInstance[][] before = {player.bag, player.equipment};
        for (int k = 0; k < before.length; k++) {
            for (int i = 0; i < before[k].length; i++) {
                if (before[k][i] != null) {
                    held.addElement(before[k][i]);
                }
            }
        }
        // The bag is read first, so it claims matching held items before the equipment does.
        player.bag = readItems(in, true, held);
        player.equipment = readItems(in, false, held);
        // Skills are rebuilt from the frame each time.
        player.skills.removeAllElements();
        for (int n = in.readByte(); n > 0; n--) {
            Skill skill = new Skill();
            skill.data = new SkillTemplate();
            skill.data.id = in.readShort();
            skill.data.type = in.readByte();
            skill.data.effectId = in.readShort();
            skill.rangeX = in.readShort();
            skill.rangeY = in.readShort();
            skill.maxTargets = in.readByte();
            skill.cooldown = in.readInt();
            player.skills.addElement(skill);
            // The table grows to the skill id + 1 when it is too short: for example, id 40 with
            // length 30 gives length 41. The short that follows is stored as the effect for that
            // id.
            if (World.skillEffects.length <= skill.data.id) {
                Object[] grown = new Object[skill.data.id + 1];
                System.arraycopy(World.skillEffects, 0, grown, 0, World.skillEffects.length);
                World.skillEffects = grown;
            }
            World.skillEffects[skill.data.id] = new Integer(in.readShort());
        }
        for (int n = in.readByte(); n > 0; n--) {
            TaskInfo task = new TaskInfo(in.readByte(), in.readInt(), in.readInt(), in.readUTF(), in.readUTF(), in.readInt(), in.readInt());
            // Tasks are merged by type. A known task takes only the new progress and goal, a new
            // one is added, and tasks missing from the frame stay.
            TaskInfo known = Char.getTask(task.type);
            if (known == null) {
                Char.tasks.addElement(task);
            } else {
                known.progress = task.progress;
                known.goal = task.goal;
            }
        }
        // Timed effects are replaced wholesale.
        player.effects.removeAllElements();
        for (int n = in.readByte(); n > 0; n--) {
            player.effects.addElement(new ActiveEffect(in.readByte(), in.readInt(), in.readInt(), in.readShort()));
        }
        player.pkType = in.readByte();
        player.pkCount = in.readShort();
        player.classInfo.type = in.readByte();
        player.questIndex = in.readByte();
        int step = in.readByte();
        int steps = in.readByte();
        // A step count of 0 drops the quest, and the step just read is discarded. Otherwise the
        // steps array has that length with null entries.
        player.quest = steps == 0 ? null : new QuestInfo();
        if (player.quest != null) {
            player.quest.step = step;
            player.quest.steps = new Object[steps];
        }
    }

    /**
     * Bag items (template or -1, amount, upgrade level) or worn ones (by body slot), rank their
     * index. An item held before keeps its instance, so a task that holds it sees its new place
     * and level.
     */
    private static ItemInstance[] readItems(DataInputStream in, boolean bag, java.util.Vector held) throws IOException {
        // Each slot reads its type, its amount (bag only; worn items count 1) and its level even
        // when the type is negative, so the stream stays aligned; that slot stays null.
        ItemInstance[] items = new ItemInstance[in.readByte()];
        for (int i = 0; i < items.length; i++) {
            short type = in.readShort();
            int amount = bag ? in.readShort() : 1;
            int level = in.readByte();
            if (type < 0) {
                continue;
            }
            // The first held item with the same template is claimed and removed from held, so two
            // held items of one type go to two slots, not one. Held items that are never matched
            // are dropped.
            for (int k = 0; k < held.size() && items[i] == null; k++) {
                ItemInstance old = (ItemInstance) held.elementAt(k);
                if (old.item != null && old.item.itemId == type) {
                    items[i] = old;
                    held.removeElementAt(k);
                }
            }
            if (items[i] == null) {
                items[i] = new ItemInstance();
                items[i].item = ItemRegistry.getItem(type);
            }
            // Position, amount and level are set on reused and new instances alike.
            items[i].position = i;
            items[i].amount = amount;
            items[i].level = level;
        }
        return items;
    }

    private static int[] readTable(DataInputStream in) throws IOException {
        // The length is a byte and the entries are shorts.
        int[] table = new int[in.readByte()];
        for (int i = 0; i < table.length; i++) {
            table[i] = in.readShort();
        }
        return table;
    }

    /** The input dialog's send key: its fields go to the server and it closes. */
    public final void handle(int id, Object data) {
        // Only the current inputDialog is answered. With no dialog kept, nothing is sent.
        if (inputDialog instanceof InputDialog) {
            Network.getInstance().answerInput(inputId, ((InputDialog) inputDialog).field.getText());
        } else if (inputDialog instanceof TwoFieldForm) {
            Network.getInstance().answerInput(inputId, ((TwoFieldForm) inputDialog).firstField.getText(), ((TwoFieldForm) inputDialog).secondField.getText());
        }
        // The dialog is closed only if it is still the one on screen. Clearing inputDialog makes a
        // second press send nothing.
        if (GameState.currentDialog == inputDialog) {
            GameState.currentDialog = null;
        }
        inputDialog = null;
    }

    /** Connected. */
    public final void connected() {
    }

    /** The connection could not be made. */
    public final void connectFailed() {
        // The wait ends with the failure text and the request is marked replied.
        GameState.waiting = false;
        GameState.showMessage(Resources.connectFailedText);
        Connection.replied();
    }

    /**
     * The connection was lost: in the game ReconnectTask logs in again from the character list
     * until the game screen is back; elsewhere back to login.
     */
    public final void connectionLost() {
        // The reconnecting flag keeps a second loss from starting a second ReconnectTask, and
        // while it is set a loss does nothing. enterGame clears it.
        if (GameState.currentScreen == World.instance && !Connection.reconnecting) {
            Connection.reconnecting = true;
            CharSelectScreen.getInstance().show();
            new Thread(new ReconnectTask(Connection.getInstance())).start();
        } else if (!Connection.reconnecting) {
            GameState.loginScreen.show();
            GameState.showMessage(Resources.connectionLostText);
        }
    }
}
