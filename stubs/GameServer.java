/*
 * GameServer - a stand-in for the game's server, not the real one: one small program that lets
 * the client run here. It listens on 127.0.0.1 only, speaks the client's frame layout (a command
 * byte, an int length, the payload) with the command numbers of the client's Network and
 * MessageHandler, and keeps its accounts and characters in memory. It also serves the server list
 * over HTTP in ServerList's format, naming itself. Its world: maps (any id) with thirty zones each, every
 * zone with its monsters (they come back after a while), an NPC, items on the ground and the
 * players in it. Its art is generated blank placeholders. Lines typed on its console drive what
 * no client can trigger here (see the README and command()).
 *
 * Start: see the README. Arguments: [gamePort] [httpPort] [file that keeps the accounts]
 */
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

@SuppressWarnings("unchecked")
public class GameServer {
    static final int PART_COUNT = 29;
    static final int EFFECT_COUNT = 200;

    static class Account implements java.io.Serializable {
        String user;
        String pass;
        Hero[] slots = new Hero[3];
    }

    static class Hero implements java.io.Serializable {
        String name;
        int gender;
        int head;
        int level = 1;
        int x = 200;
        int y = 200;
        int id;
        int map;
        int zone;
        int hp = 100;
        int maxHp = 100;
        int mp = 50;
        int maxMp = 50;
        long exp;
        int money = 100;
        /** The bag: thirty slots, three HP and three MP potions at first. */
        short[] bagType = new short[30];
        short[] bagAmount = new short[30];
        byte[] bagLevel = new byte[30];
        {
            java.util.Arrays.fill(bagType, (short) -1);
            bagType[0] = 1;
            bagType[1] = 2;
            bagAmount[0] = bagAmount[1] = 3;
        }
        /** Worn items by body slot (an item's tier), and their upgrade levels. */
        short[] worn = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
        byte[] wornLevel = new byte[10];
        int questKills;
        int kills;
        int quest;
        int step;
        int steps;
        long regenUntil;
        int pk;
        int pkCount;
        /** Exp lost to PK kills, owed before exp counts again. */
        long expDebt;
        long buffUntil;
        /** Class 0..6, 6 the support class. */
        int classType;
    }

    static final int COLUMNS = 80;
    static final int ROWS = 25;
    static final int GROUND = 23 * 24;
    /** Monster templates: name, move class (0 stands and shoots), HP. */
    static final String[] MOB_NAMES = {"", "Slime", "Bat", "Archer"};
    static final int[] MOB_MOVE = {0, 1, 4, 0};
    static final int[] MOB_HP = {0, 60, 40, 90};

    /**
     * Item templates: id, tier (a worn item's body slot below 10; 11 cards; 16/17 potions, 26
     * upgrade stones, 28 loot, 30 skill books, 22 other; from 16 they stack), weight. The class
     * weapons and armour, and the books, are the quests'.
     */
    static final int[][] ITEMS = {{0, 26, 20}, {1, 16, 1}, {2, 17, 1}, {3, 28, 1}, {221, 28, 1}, {38, 22, 1},
        {94, 1, 5}, {114, 1, 5}, {99, 1, 5}, {109, 1, 5}, {105, 1, 5}, {119, 1, 5}, {194, 1, 5}, {174, 9, 5}, {124, 8, 5}, {125, 8, 5},
        {40, 2, 5}, {49, 2, 5}, {58, 2, 5}, {67, 2, 5}, {76, 2, 5}, {85, 2, 5},
        {41, 30, 1}, {50, 30, 1}, {59, 30, 1}, {68, 30, 1}, {77, 30, 1}, {86, 30, 1},
        {42, 30, 1}, {51, 30, 1}, {60, 30, 1}, {69, 30, 1}, {78, 30, 1}, {87, 30, 1}, {212, 22, 1}, {213, 22, 1},
        {454, 11, 1}, {23, 22, 1}, {24, 22, 1}, {25, 22, 1}, {26, 22, 1}, {27, 22, 1}, {28, 22, 1}, {29, 22, 1}};
    /** What enrolling in class slot 1-6 gives: its weapon and its armour. */
    static final short[] CLASS_WEAPON = {-1, 94, 114, 99, 109, 105, 119};
    static final short[] CLASS_ARMOUR = {-1, 40, 49, 58, 67, 76, 85};
    /** Upgrades, by level: the material weight (also a stone's, by its id) and the money. */
    static final short[] UPGRADE_WEIGHT = {20, 40, 80, 160, 320, 640, 1280, 2560, 5120, 10240};
    static final short[] UPGRADE_MONEY = {10, 20, 40, 80, 160, 320, 640, 1280, 2560, 5120};
    /**
     * The steps of quests 9-16, as AutoTask's stages take them: 11 a hunt and its report, 12 a hunt
     * and three upgrades, 13 a hunt (its later steps fight players), 15 a hunt and the end.
     */
    static final int[] QUEST_STEPS = {3, 3, 2, 4, 1, 3, 2, 3};
    /** The monster kind that the quests hunt in a map: map, kind. */
    static final int[][] QUEST_MOBS = {{28, 5}, {4, 6}, {46, 7}, {40, 15}, {63, 23}, {47, 24}};

    static int tier(int type) {
        for (int[] item : ITEMS) {
            if (item[0] == type) {
                return item[1];
            }
        }
        return 22;
    }

    static class Mob {
        int id;
        int template;
        int x;
        int y;
        int hp;
        int maxHp;
        long deadSince;
    }

    static class Item {
        int id;
        int type;
        int x;
        int y;
    }

    /** One zone of a map: its monsters, items and players. */
    class Room {
        final int map;
        final int zone;
        final List<Mob> mobs = new ArrayList<Mob>();
        final List<Item> items = new ArrayList<Item>();
        final List<Session> players = new ArrayList<Session>();

        Room(int map, int zone) {
            this.map = map;
            this.zone = zone;
            for (int i = 0; i < 4; i++) {
                Mob m = new Mob();
                m.id = i + 1;
                // Maps 157, 158 and 159 hold the beasts 199, 200 and 198.
                m.template = map >= 157 && map <= 159 ? 198 + (map - 156) % 3 : map == 74 ? 69 : 1 + (i + map) % 3;
                for (int[] quest : QUEST_MOBS) {
                    m.template = quest[0] == map ? quest[1] : m.template;
                }
                m.x = 300 + i * 180;
                m.y = m.template < MOB_MOVE.length && MOB_MOVE[m.template] == 4 ? GROUND - 80 : GROUND;
                m.hp = m.maxHp = m.template < MOB_HP.length ? MOB_HP[m.template] : 80;
                mobs.add(m);
            }
        }

        Mob mob(int id) {
            for (Mob m : mobs) {
                if (m.id == id) {
                    return m;
                }
            }
            return null;
        }

        void broadcast(byte cmd, ByteArrayOutputStream payload, Session except) throws IOException {
            for (Session s : new ArrayList<Session>(players)) {
                if (s != except) {
                    s.send(cmd, payload);
                }
            }
        }
    }

    final Map<String, Room> rooms = new HashMap<String, Room>();
    /** What players answered to list popups and input dialogs, newest last. */
    final List<String> answers = new ArrayList<String>();
    int nextHeroId = 1;
    int nextItemId = 1;

    synchronized Room room(int map, int zone) {
        String key = map + ":" + zone;
        Room room = rooms.get(key);
        if (room == null) {
            room = new Room(map, zone);
            rooms.put(key, room);
        }
        return room;
    }

    /** A blank placeholder image: a grey square with a dark edge, as PNG. */
    static byte[] placeholder(int size) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0xB0B0B0));
        g.fillRect(0, 0, size, size);
        g.setColor(new java.awt.Color(0x404040));
        g.drawRect(0, 0, size - 1, size - 1);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    Map<String, Account> accounts = new HashMap<String, Account>();
    /** Where accounts are kept across restarts; null keeps them in memory only. */
    final java.io.File store;
    final List<Session> sessions = new ArrayList<Session>();
    final Random random = new Random();
    ServerSocket socket;
    HttpServer http;
    int guests;

    public GameServer(int gamePort, int httpPort, java.io.File store) throws IOException {
        this.store = store;
        if (store != null && store.exists()) {
            try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.FileInputStream(store))) {
                accounts = (Map<String, Account>) in.readObject();
                guests = in.readInt();
            } catch (ClassNotFoundException e) {
                throw new IOException(e);
            }
            // A new character's id follows the saved ones.
            for (Account a : accounts.values()) {
                for (Hero h : a.slots) {
                    if (h != null) {
                        nextHeroId = Math.max(nextHeroId, h.id + 1);
                    }
                }
            }
        }
        InetAddress local = InetAddress.getByName("127.0.0.1");
        socket = new ServerSocket(gamePort, 50, local);
        http = HttpServer.create(new InetSocketAddress(local, httpPort), 0);
        http.createContext("/", exchange -> {
            byte[] body = ("Local:127.0.0.1:" + socket.getLocalPort() + ":0").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    public int gamePort() {
        return socket.getLocalPort();
    }

    public String listUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/servers";
    }

    public void start() {
        http.start();
        Thread acceptor = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Session session = new Session(socket.accept());
                    synchronized (sessions) {
                        sessions.add(session);
                    }
                    new Thread(session).start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        acceptor.start();
        Thread ticker = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Thread.sleep(500);
                    tick();
                } catch (Exception e) {
                    return;
                }
            }
        });
        ticker.setDaemon(true);
        ticker.start();
    }

    /** Kills the side task asks for. */
    int taskGoal = 10;
    /** Dead monsters come back after this long. */
    long respawnMillis = 10000;

    /** Walks the escorted children; brings back the monsters that have been dead long enough. */
    void tick() throws IOException {
        List<Session> escorts = new ArrayList<Session>();
        synchronized (sessions) {
            for (Session s : sessions) {
                if (s.kid != null) {
                    escorts.add(s);
                }
            }
        }
        for (Session s : escorts) {
            s.walkKid();
        }
        List<Room> all;
        synchronized (this) {
            all = new ArrayList<Room>(rooms.values());
        }
        for (Room r : all) {
            for (Mob m : r.mobs) {
                boolean back;
                synchronized (this) {
                    back = m.hp == 0 && System.currentTimeMillis() - m.deadSince >= respawnMillis;
                    if (back) {
                        m.hp = m.maxHp;
                    }
                }
                if (back) {
                    ByteArrayOutputStream b = new ByteArrayOutputStream();
                    DataOutputStream d = new DataOutputStream(b);
                    d.writeShort(m.id);
                    d.writeInt(m.hp);
                    r.broadcast(MessageHandler.MONSTER_RESPAWN, b, null);
                }
            }
        }
    }

    Session player(String name) {
        synchronized (sessions) {
            for (Session s : sessions) {
                if (s.hero != null && s.hero.name.equalsIgnoreCase(name)) {
                    return s;
                }
            }
        }
        return null;
    }

    /**
     * A console line:
     *   attack MOB NAME     the monster MOB of NAME's zone attacks NAME (10 HP)
     *   snow KIND           weather in every zone: 3 snow, 1 a swarm; 0 stops it
     *   effect MOB ID NAME  skill effect ID plays on the monster MOB of NAME's zone
     *   lightning NAME      lightning from NAME to the monsters of its zone
     *   players             who is where
     *   notice TEXT         a notice on every player's bottom ticker
     *   announce TEXT       an announcement on every player's top ticker
     *   list NAME           a list popup of three entries to NAME
     *   input NAME N        an input dialog of N (1 or 2) fields to NAME
     *   lines NAME          ranking lines to NAME's system chat tab
     *   sms NAME            asks NAME's phone for an SMS
     *   quest NAME I S N    NAME's main quest is I, at step S of N
     *   pk NAME N           NAME's PK count becomes N
     *   level NAME N        NAME's level becomes N
     *   hurt NAME HP        NAME leaves the living monsters of its zone with HP
     *   give NAME ID N      N items of template ID into NAME's bag
     *   party NAME NAME...  these players form a party
     *   class NAME N        NAME's class becomes N (6: support)
     *   answers             what the players answered
     * Returns what it did.
     */
    public String command(String line) throws IOException {
        String[] words = line.trim().split("\\s+");
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        if (words[0].equals("attack") && words.length == 3) {
            Session s = player(words[2]);
            Room r = s == null ? null : s.room;
            Mob m = r == null ? null : r.mob(Integer.parseInt(words[1]));
            if (m == null || m.hp <= 0) {
                return "no such monster or player";
            }
            synchronized (this) {
                s.hero.hp = Math.max(0, s.hero.hp - 10);
            }
            d.writeShort(m.id);
            d.writeInt(s.hero.id);
            d.writeInt(10);
            d.writeShort(-1);
            r.broadcast(MessageHandler.MONSTER_ATTACK, b, null);
            s.sendPlayer();
            s.sendState();
            return s.hero.name + " HP " + s.hero.hp;
        }
        if (words[0].equals("snow") && words.length == 2) {
            d.writeByte(Integer.parseInt(words[1]));
            d.writeByte(40);
            synchronized (sessions) {
                for (Session s : sessions) {
                    if (s.room != null) {
                        s.send(MessageHandler.WEATHER, b);
                    }
                }
            }
            return "snow " + words[1];
        }
        if (words[0].equals("effect") && words.length == 4) {
            Session s = player(words[3]);
            if (s == null || s.room == null) {
                return "no such player";
            }
            d.writeShort(Integer.parseInt(words[1]));
            d.writeShort(Integer.parseInt(words[2]));
            d.writeInt(3000);
            s.room.broadcast(MessageHandler.SKILL_EFFECT, b, null);
            return "effect " + words[2];
        }
        if (words[0].equals("lightning") && words.length == 2) {
            Session s = player(words[1]);
            if (s == null || s.room == null) {
                return "no such player";
            }
            d.writeShort(s.hero.x);
            d.writeShort(s.hero.y - 20);
            d.writeByte(s.room.mobs.size());
            for (Mob m : s.room.mobs) {
                d.writeShort(m.x);
                d.writeShort(m.y);
            }
            d.writeInt(0xFFFF80);
            s.room.broadcast(MessageHandler.LIGHTNING, b, null);
            return "lightning";
        }
        if ((words[0].equals("notice") || words[0].equals("announce")) && words.length > 1) {
            d.writeUTF(line.trim().substring(words[0].length()).trim());
            synchronized (sessions) {
                for (Session s : sessions) {
                    if (s.room != null) {
                        s.send(words[0].equals("notice") ? MessageHandler.NOTICE : MessageHandler.ANNOUNCE, b);
                    }
                }
            }
            return words[0];
        }
        Session to = words.length > 1 ? player(words[1]) : null;
        if (words[0].equals("list") && to != null) {
            d.writeInt(77);
            d.writeUTF("Shop");
            d.writeUTF("Item");
            d.writeUTF("Price");
            d.writeUTF("Hint");
            d.writeByte(3);
            for (int i = 1; i <= 3; i++) {
                d.writeInt(100 + i);
                d.writeUTF("Entry " + i);
                d.writeUTF("The details of entry " + i + ".");
                d.writeShort(1000 + i);
                d.writeByte(i);
                d.writeUTF("Buy");
            }
            to.send(MessageHandler.LIST, b);
            return "list";
        }
        if (words[0].equals("input") && words.length == 3 && to != null) {
            d.writeShort(11211);
            d.writeUTF("Answer the stand-in.");
            d.writeByte(Integer.parseInt(words[2]));
            if (words[2].equals("1")) {
                d.writeByte(0);
            } else {
                d.writeUTF("Name");
                d.writeUTF("Number");
                d.writeByte(0);
                d.writeByte(1);
            }
            to.send(MessageHandler.INPUT, b);
            return "input";
        }
        if (words[0].equals("lines") && to != null) {
            d.writeUTF("Ranking");
            d.writeUTF("Ann,0,12000,today\nBo,1,500,today\n");
            to.send(MessageHandler.LIST_LINES, b);
            return "lines";
        }
        if (words[0].equals("party") && words.length > 2) {
            List<Session> members = new ArrayList<Session>();
            for (int i = 1; i < words.length; i++) {
                if (player(words[i]) != null) {
                    members.add(player(words[i]));
                }
            }
            d.writeByte(members.size());
            for (Session s : members) {
                d.writeInt(s.hero.id);
                d.writeByte(0);
                d.writeUTF(s.hero.name);
            }
            for (Session s : members) {
                s.send(MessageHandler.PARTY, b);
            }
            return "party of " + members.size();
        }
        if (words[0].equals("class") && words.length == 3 && to != null) {
            to.hero.classType = Integer.parseInt(words[2]);
            to.sendPlayer();
            return "class";
        }
        if (words[0].equals("give") && words.length == 4 && to != null) {
            for (int n = Integer.parseInt(words[3]); n > 0; n--) {
                to.addToBag(Integer.parseInt(words[2]));
            }
            to.sendPlayer();
            return "given";
        }
        if (words[0].equals("hurt") && words.length == 3 && to != null && to.room != null) {
            for (Mob m : to.room.mobs) {
                if (m.hp > 0) {
                    m.hp = Integer.parseInt(words[2]);
                    b = new ByteArrayOutputStream();
                    d = new DataOutputStream(b);
                    d.writeShort(m.id);
                    d.writeInt(m.hp);
                    d.writeInt(to.hero.id);
                    to.room.broadcast(MessageHandler.MONSTER_HP, b, null);
                }
            }
            return "hurt";
        }
        if (words[0].equals("level") && words.length == 3 && to != null) {
            to.hero.level = Integer.parseInt(words[2]);
            to.sendPlayer();
            return "level " + words[2];
        }
        if (words[0].equals("pk") && words.length == 3 && to != null) {
            to.hero.pkCount = Integer.parseInt(words[2]);
            to.sendPlayer();
            return "pk count " + words[2];
        }
        if (words[0].equals("quest") && words.length == 5 && to != null) {
            to.hero.quest = Integer.parseInt(words[2]);
            to.hero.step = Integer.parseInt(words[3]);
            to.hero.steps = Integer.parseInt(words[4]);
            to.sendPlayer();
            return "quest";
        }
        if (words[0].equals("sms") && to != null) {
            d.writeUTF("8080");
            d.writeShort(1234);
            to.send(MessageHandler.SMS, b);
            return "sms";
        }
        if (words[0].equals("answers")) {
            synchronized (answers) {
                return answers.toString();
            }
        }
        if (words[0].equals("players")) {
            StringBuilder out = new StringBuilder();
            synchronized (sessions) {
                for (Session s : sessions) {
                    if (s.hero != null) {
                        out.append(s.hero.name).append(" map ").append(s.hero.map).append(" zone ").append(s.hero.zone)
                            .append(" at ").append(s.hero.x).append(',').append(s.hero.y).append(" HP ").append(s.hero.hp).append('\n');
                    }
                }
            }
            return out.toString();
        }
        return "unknown command";
    }

    public void stop() throws IOException {
        http.stop(0);
        socket.close();
        synchronized (sessions) {
            for (Session s : sessions) {
                s.close();
            }
            sessions.clear();
        }
    }

    synchronized void save() throws IOException {
        if (store != null) {
            try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(new java.io.FileOutputStream(store))) {
                out.writeObject(accounts);
                out.writeInt(guests);
            }
        }
    }

    synchronized Hero findHero(String name) {
        for (Account a : accounts.values()) {
            for (Hero h : a.slots) {
                if (h != null && h.name.equalsIgnoreCase(name)) {
                    return h;
                }
            }
        }
        return null;
    }

    /** One client's connection. */
    class Session implements Runnable {
        final Socket client;
        final DataOutputStream out;
        Account account;
        Hero hero;
        Room room;
        /** The trade: with whom, what is offered (money, bag indexes), confirmed. */
        Session tradeWith;
        int offerMoney;
        List<Integer> offer = new ArrayList<Integer>();
        boolean confirmed;
        /** The challenge: the other fighter, and whether this one gave its stake. */
        Session rival;
        boolean staked;
        /** The skill last selected. */
        int skill;
        /** The child this player escorts, or null. */
        Hero kid;

        Session(Socket client) throws IOException {
            this.client = client;
            this.out = new DataOutputStream(client.getOutputStream());
        }

        void close() {
            try {
                client.close();
            } catch (IOException e) {
            }
        }

        public void run() {
            try {
                DataInputStream in = new DataInputStream(client.getInputStream());
                send(MessageHandler.HELLO, new ByteArrayOutputStream());
                while (true) {
                    byte cmd = in.readByte();
                    byte[] payload = new byte[in.readInt()];
                    in.readFully(payload);
                    handle(cmd, new DataInputStream(new java.io.ByteArrayInputStream(payload)));
                }
            } catch (IOException e) {
                close();
                synchronized (sessions) {
                    sessions.remove(this);
                }
                try {
                    leave();
                } catch (IOException e2) {
                }
            }
        }

        void send(byte cmd, ByteArrayOutputStream payload) throws IOException {
            synchronized (out) {
                out.writeByte(cmd);
                out.writeInt(payload.size());
                payload.writeTo(out);
                out.flush();
            }
        }

        void message(String text) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            new DataOutputStream(b).writeUTF(text);
            send(MessageHandler.MESSAGE, b);
        }

        void handle(byte cmd, DataInputStream in) throws IOException {
            switch (cmd) {
                case Network.LOGIN:
                    login(in.readUTF(), in.readUTF());
                    break;
                case Network.REGISTER:
                    register(in.readUTF().trim(), in.readUTF());
                    break;
                case Network.CREATE_CHAR:
                    create(in.readUTF().trim(), in.readByte(), in.readShort());
                    break;
                case Network.SELECT_CHAR:
                    select(in.readUTF());
                    break;
                case Network.MOVE:
                    move(in.readShort(), in.readShort());
                    break;
                case Network.CHANGE_MAP:
                    enter(in.readShort(), 0);
                    break;
                case Network.CHANGE_ZONE:
                    enter(hero.map, in.readByte() % 30);
                    break;
                case Network.ATTACK:
                    attack(in);
                    break;
                case Network.PICK_UP:
                    pickUp(in.readInt());
                    break;
                case Network.USE_ITEM:
                    use(in.readByte());
                    break;
                case Network.REVIVE:
                    revive(in.readInt());
                    break;
                case Network.REQUEST_IMAGES:
                    images(in.readShort());
                    break;
                case Network.REQUEST_EFFECT_GROUP:
                    effectGroup(in.readShort());
                    break;
                case Network.REQUEST_EFFECT:
                    effectImage(MessageHandler.EFFECT_IMAGE, in.readShort());
                    break;
                case Network.REQUEST_AUTO_EFFECT:
                    autoEffect(in.readByte(), in.readShort());
                    break;
                case Network.CHAT:
                    chat(null, in.readUTF());
                    break;
                case Network.CHAT_TO:
                    chat(in.readUTF(), in.readUTF());
                    break;
                case Network.TRADE:
                    trade(in);
                    break;
                case Network.PK_MODE:
                    hero.pk = in.readInt();
                    sendPlayer();
                    sendState();
                    break;
                case Network.LIST_ANSWER:
                    answer("list " + hero.name + " " + in.readByte() + " " + in.readInt() + " " + in.readInt());
                    break;
                case Network.REQUEST: {
                    int key = in.readInt();
                    answer("request " + hero.name + " " + key + " " + in.readUTF());
                    if (key == 2 && hero.quest == 11 && hero.step == 1) {
                        // Quest 11's second step: greet the players of the map, then report.
                        nextStep();
                        sendPlayer();
                    }
                    break;
                }
                case Network.INPUT_ANSWER: {
                    int id = in.readShort();
                    String line = "input " + hero.name + " " + id;
                    String first = null;
                    for (int n = in.readByte(); n > 0; n--) {
                        String field = in.readUTF();
                        first = first == null ? field : first;
                        line += " " + field;
                    }
                    answer(line);
                    challenge(id, first);
                    break;
                }
                case Network.SELECT_SKILL:
                    skill = in.readInt();
                    break;
                case Network.SELF_SKILL:
                    selfSkill();
                    break;
                case Network.NPC_MENU: {
                    int npc = in.readInt();
                    int menu = in.readInt();
                    int option = in.readInt();
                    answer("npc " + hero.name + " " + npc + " " + menu + " " + option);
                    npcMenu(npc, menu, option);
                    break;
                }
                case Network.SHOP:
                    shop(in);
                    break;
                case Network.ITEM_OPERATION:
                    itemOperation(in);
                    break;
                default:
            }
        }

        void login(String user, String pass) throws IOException {
            Account a;
            synchronized (GameServer.this) {
                if (user.equals("-1")) {
                    a = new Account();
                    a.user = "tmpusr" + (++guests);
                    a.pass = String.valueOf(100000 + random.nextInt(900000));
                    accounts.put(a.user, a);
                    pass = a.pass;
                    save();
                } else {
                    a = accounts.get(user);
                }
            }
            if (a == null || !a.pass.equals(pass)) {
                message("Wrong account or password.");
                return;
            }
            account = a;
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(b);
            d.writeUTF(a.user);
            d.writeUTF(a.pass);
            send(MessageHandler.ACCOUNT, b);
            sendParts();
            sendCharList();
        }

        void register(String user, String pass) throws IOException {
            synchronized (GameServer.this) {
                if (user.length() == 0 || pass.length() == 0) {
                    message("Enter an account and a password.");
                    return;
                }
                if (accounts.containsKey(user)) {
                    message("The account " + user + " already exists.");
                    return;
                }
                Account a = new Account();
                a.user = user;
                a.pass = pass;
                accounts.put(user, a);
                save();
            }
            message("Account " + user + " created. Log in with it.");
        }

        void create(String name, int gender, int head) throws IOException {
            if (account == null) {
                return;
            }
            synchronized (GameServer.this) {
                if (name.length() == 0) {
                    message("Enter a name.");
                    return;
                }
                if (findHero(name) != null) {
                    message("The name " + name + " is taken.");
                    return;
                }
                int free = 0;
                while (free < 3 && account.slots[free] != null) {
                    free++;
                }
                if (free == 3) {
                    message("No free slot.");
                    return;
                }
                Hero h = new Hero();
                h.name = name;
                h.gender = gender;
                h.head = head;
                account.slots[free] = h;
                save();
            }
            sendCharList();
        }

        void select(String name) throws IOException {
            hero = null;
            for (int i = 0; account != null && i < 3; i++) {
                if (account.slots[i] != null && account.slots[i].name.equals(name)) {
                    hero = account.slots[i];
                }
            }
            if (hero == null) {
                message("No such character.");
                return;
            }
            synchronized (GameServer.this) {
                if (hero.id == 0) {
                    hero.id = nextHeroId++;
                }
            }
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(b);
            d.writeInt(hero.id);
            d.writeUTF(hero.name);
            writeParts(d, hero);
            send(MessageHandler.ENTER_GAME, b);
            sendItemDefs();
            sendPlayer();
            enter(hero.map, hero.zone);
        }

        void answer(String line) {
            synchronized (answers) {
                answers.add(line);
            }
            System.out.println(line);
        }

        /** A chat line to the map (to == null) or to one player, who must be in the game. */
        void chat(String to, String text) throws IOException {
            if (hero == null || room == null || text.trim().length() == 0) {
                return;
            }
            if (to == null) {
                room.broadcast(MessageHandler.CHAT, chatLine(0, "", text), null);
                return;
            }
            Session target = player(to);
            if (target == null) {
                return;
            }
            target.send(MessageHandler.CHAT, chatLine(1, hero.name, text));
            if (target != this) {
                send(MessageHandler.CHAT, chatLine(1, target.hero.name, text));
            }
        }

        ByteArrayOutputStream chatLine(int kind, String tab, String text) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(b);
            d.writeByte(kind);
            d.writeUTF(tab);
            d.writeInt(hero.id);
            d.writeUTF(hero.name);
            d.writeUTF(text);
            return b;
        }

        void writeParts(DataOutputStream d, Hero h) throws IOException {
            d.writeShort(h.head);
            d.writeShort(h.gender == 0 ? 9 : 0);
            d.writeShort(h.gender == 0 ? 10 : 1);
            d.writeShort(12);
        }

        void writeHero(DataOutputStream d, Hero h) throws IOException {
            d.writeInt(h.id);
            d.writeUTF(h.name);
            d.writeShort(h.x);
            d.writeShort(h.y);
            writeParts(d, h);
            d.writeInt(h.hp);
            d.writeInt(h.maxHp);
            d.writeByte(h.pk);
        }

        void sendItemDefs() throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(b);
            String[] names = {"Stone", "HP potion", "MP potion", "Bone", "Pork"};
            d.writeShort(ITEMS.length);
            for (int i = 0; i < ITEMS.length; i++) {
                String name = i < names.length ? names[i] : "Item " + ITEMS[i][0];
                d.writeShort(ITEMS[i][0]);
                d.writeByte(ITEMS[i][1]);
                d.writeByte(ITEMS[i][1]);
                d.writeUTF(name);
                d.writeUTF(name);
                d.writeByte(0);
                d.writeShort(10);
                d.writeShort(ITEMS[i][2]);
                d.writeBoolean(ITEMS[i][1] >= 16);
            }
            send(MessageHandler.ITEM_DEFS, b);
        }

        void sendPlayer() throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(b);
            d.writeInt(hero.hp);
            d.writeInt(hero.maxHp);
            d.writeInt(hero.mp);
            d.writeInt(hero.maxMp);
            d.writeShort(hero.level);
            d.writeLong(hero.exp);
            d.writeLong(hero.expDebt);
            d.writeInt(hero.money);
            d.writeByte(hero.bagType.length);
            for (int i = 0; i < hero.bagType.length; i++) {
                d.writeShort(hero.bagType[i]);
                d.writeShort(hero.bagAmount[i]);
                d.writeByte(hero.bagLevel[i]);
            }
            d.writeByte(hero.worn.length);
            for (int i = 0; i < hero.worn.length; i++) {
                d.writeShort(hero.worn[i]);
                d.writeByte(hero.wornLevel[i]);
            }
            // Skills: id, type (1 attack, 2 self buff, 4 revive), effect, range, targets, cooldown.
            int[][] skills = {{1, 1, 0, 100, 60, 3, 1000}, {2, 2, 0, 0, 0, 1, 5000}, {3, 4, 0, 80, 60, 1, 3000}};
            d.writeByte(skills.length);
            for (int[] k : skills) {
                d.writeShort(k[0]);
                d.writeByte(k[1]);
                d.writeShort(k[2]);
                d.writeShort(k[3]);
                d.writeShort(k[4]);
                d.writeByte(k[5]);
                d.writeInt(k[6]);
                d.writeShort(20 + k[0]);
            }
            // The side task (type 1): hunt 10 in group 1 of map 1.
            d.writeByte(1);
            d.writeByte(1);
            d.writeInt(hero.kills);
            d.writeInt(taskGoal);
            d.writeUTF("Hunt");
            d.writeUTF("Hunt 10 beasts");
            d.writeInt(1);
            d.writeInt(1);
            long now = System.currentTimeMillis();
            d.writeByte((now < hero.regenUntil ? 1 : 0) + (now < hero.buffUntil ? 1 : 0));
            if (now < hero.regenUntil) {
                d.writeByte(1);
                d.writeInt((int) ((hero.regenUntil - 10000) / 1000));
                d.writeInt(10000);
                d.writeShort(10);
            }
            if (now < hero.buffUntil) {
                d.writeByte(0);
                d.writeInt((int) ((hero.buffUntil - 30000) / 1000));
                d.writeInt(30000);
                d.writeShort(0);
            }
            d.writeByte(hero.pk);
            d.writeShort(hero.pkCount);
            d.writeByte(hero.classType);
            d.writeByte(hero.quest);
            d.writeByte(hero.step);
            d.writeByte(hero.steps);
            send(MessageHandler.PLAYER, b);
        }

        /** Leaves the room it is in: the others there see it go. */
        void leave() throws IOException {
            Room old = room;
            if (old == null) {
                return;
            }
            synchronized (GameServer.this) {
                old.players.remove(this);
                room = null;
            }
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            new DataOutputStream(b).writeInt(hero.id);
            old.broadcast(MessageHandler.CHAR_REMOVE, b, this);
        }

        /** Goes into a map's zone and sends what is there; the others there see it come. */
        void enter(int map, int zone) throws IOException {
            leave();
            Room r = room(Math.max(0, map), Math.max(0, Math.min(29, zone)));
            hero.map = r.map;
            hero.zone = r.zone;
            hero.x = Math.max(24, Math.min(COLUMNS * 24 - 24, hero.x));
            hero.y = GROUND - 1;
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(b);
            java.util.TreeSet<Integer> kinds = new java.util.TreeSet<Integer>();
            synchronized (GameServer.this) {
                if (r.map == 29 && r.zone == 7 && hero.quest == 14 && hero.step == 1 && r.items.isEmpty()) {
                    // Quest 14's second step: its item (212) lies in zone 7 of map 29, by the seeker.
                    Item quest = new Item();
                    quest.id = nextItemId++;
                    quest.type = 212;
                    quest.x = hero.x + 50;
                    quest.y = GROUND - 1;
                    r.items.add(quest);
                }
                d.writeShort(r.map);
                d.writeByte(r.zone);
                d.writeUTF("Map " + r.map);
                // The menus' theme: one of those the login screen picks (0-4, 7, 8).
                d.writeByte(r.map % 5);
                d.writeShort(COLUMNS);
                d.writeInt(COLUMNS * ROWS);
                for (int i = 0; i < COLUMNS * ROWS; i++) {
                    d.writeByte(i / COLUMNS * 24 >= GROUND ? 2 : 0);
                }
                for (Mob m : r.mobs) {
                    kinds.add(m.template);
                }
                d.writeByte(kinds.size());
                for (int t : kinds) {
                    d.writeShort(t);
                    d.writeUTF(t < MOB_NAMES.length ? MOB_NAMES[t] : "Beast " + t);
                    d.writeByte(t < MOB_MOVE.length ? MOB_MOVE[t] : 1);
                    d.writeByte(2);
                    d.writeShort(40);
                    d.writeShort(120);
                    d.writeInt(t < MOB_HP.length ? MOB_HP[t] : 80);
                    d.writeByte(3);
                    for (int row = 0; row < 3; row++) {
                        d.writeByte(4);
                        d.write(new byte[] {0, 1, 2, 3});
                    }
                    d.writeByte(2);
                    d.write(new byte[] {0, 1});
                    // Beasts (from 198) are drawn from composite frames (poses up to 13): one 24 px
                    // piece each.
                    int frames = t >= 198 ? 14 : 0;
                    d.writeByte(frames);
                    for (int f = 0; f < frames; f++) {
                        d.writeByte(1);
                        d.writeByte(0);
                        d.writeShort(-12);
                        d.writeShort(-24);
                    }
                    d.writeByte(frames > 0 ? 1 : 0);
                    for (int f = 0; f < (frames > 0 ? 1 : 0); f++) {
                        d.writeShort(0);
                        d.writeShort(0);
                        d.writeShort(24);
                        d.writeShort(24);
                    }
                }
                d.writeShort(r.mobs.size());
                for (Mob m : r.mobs) {
                    d.writeShort(m.id);
                    d.writeShort(m.template);
                    d.writeShort(m.x);
                    d.writeShort(m.y);
                    d.writeInt(m.hp);
                    d.writeInt(m.maxHp);
                    // The rank: every second beast is of rank 4, the others of rank 0.
                    d.writeByte(m.template >= 198 ? (m.id + 1) % 2 * 4 : m.template == 3 ? 1 : 0);
                    d.writeByte(1);
                    d.writeBoolean(m.template >= 198);
                }
                d.writeByte(1);
                d.writeByte(0);
                d.writeUTF("Elder");
                d.writeShort(11);
                d.writeShort(9);
                d.writeShort(10);
                d.writeByte(1);
                d.writeShort(120);
                d.writeShort(GROUND - 1);
                d.writeByte(0);
                d.writeShort(0);
                d.writeShort(r.players.size());
                for (Session s : r.players) {
                    writeHero(d, s.hero);
                }
                d.writeShort(r.items.size());
                for (Item item : r.items) {
                    d.writeInt(item.id);
                    d.writeShort(item.type);
                    d.writeShort(item.x);
                    d.writeShort(item.y);
                }
                d.writeShort(hero.x);
                d.writeShort(hero.y);
                r.players.add(this);
                room = r;
            }
            send(MessageHandler.MAP, b);
            // The templates' images follow the map: a beast's composite frames are drawn from them.
            for (int t : kinds) {
                images(t);
            }
            b = new ByteArrayOutputStream();
            writeHero(new DataOutputStream(b), hero);
            r.broadcast(MessageHandler.CHAR_ADD, b, this);
        }

        void move(int x, int y) throws IOException {
            if (hero == null || room == null) {
                return;
            }
            hero.x = x;
            hero.y = y;
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(b);
            d.writeInt(hero.id);
            d.writeShort(x);
            d.writeShort(y);
            room.broadcast(MessageHandler.CHAR_MOVE, b, this);
        }

        void attack(DataInputStream in) throws IOException {
            in.readByte();
            int count = in.readByte();
            for (int i = 0; i < count; i++) {
                hit(in.readShort(), 15 + random.nextInt(10));
            }
            for (int n = in.readByte(); n > 0; n--) {
                hitPlayer(in.readInt(), 10);
            }
        }

        /** A hit on another player of the zone: allowed when one of the two is in PK mode 3. */
        void hitPlayer(int id, int damage) throws IOException {
            Session target = null;
            synchronized (GameServer.this) {
                for (Session s : room == null ? new ArrayList<Session>() : room.players) {
                    if (s.hero.id == id && s != this && s.hero.hp > 0 && (hero.pk == 3 || s.hero.pk == 3 || s == rival && hero.map == 160)) {
                        target = s;
                    }
                }
                if (target == null) {
                    return;
                }
                target.hero.hp = Math.max(0, target.hero.hp - damage);
                if (target.hero.hp == 0 && hero.map != 160) {
                    // A PK kill: the count goes up, and a tenth of the level's exp is owed.
                    hero.pkCount++;
                    hero.expDebt += 10L * Math.max(1, hero.level);
                }
            }
            target.sendPlayer();
            target.sendState();
            sendPlayer();
            if (target.hero.hp == 0 && hero.map == 160) {
                // The arena's fight is over: both go back to the hall.
                enter(110, 0);
                target.enter(110, 0);
            } else if (target.hero.hp == 0) {
                // Killed by a player: told where it fell, and sent to the town (map 0).
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                DataOutputStream d = new DataOutputStream(b);
                d.writeShort(target.hero.map);
                d.writeByte(target.hero.zone);
                target.send(MessageHandler.KILLED, b);
                target.enter(0, 0);
            }
        }

        /**
         * An NPC, shop or item request was carried out: the line for the ticker (or none), and an
         * upgrade's materials used.
         */
        void done(String line, boolean used) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(b);
            d.writeUTF(line);
            d.writeBoolean(used);
            send(MessageHandler.DONE, b);
        }

        /** The main quest's next step; past its last, the next quest (one step below 9, QUEST_STEPS to 16, else three). */
        void nextStep() {
            if (++hero.step >= hero.steps) {
                hero.quest++;
                hero.step = 0;
                hero.steps = hero.quest < 9 ? 1 : hero.quest <= 16 ? QUEST_STEPS[hero.quest - 9] : 3;
            }
        }

        /**
         * An NPC's menu option (menu -1: only talked to). NPC 1 takes the main quests below 9 a
         * step on; at quest 9, NPCs 9-11 (menu 1, option 0 or 1) enrol a classless player in class
         * slot 1-6, with its weapon and armour; NPC 17 on map 33 hands over the escort of quest 17.
         */
        void npcMenu(int npc, int menu, int option) throws IOException {
            if (menu < 0) {
                return;
            }
            if (npc == 17 && hero.map == 33 && hero.quest == 17 && kid == null) {
                escort();
            } else if (npc == 1 && hero.quest < 9) {
                nextStep();
            } else if (npc >= 9 && npc <= 11 && menu == 1 && hero.quest == 9 && hero.classType == 0) {
                hero.classType = (npc - 9) * 2 + option + 1;
                addToBag(CLASS_WEAPON[hero.classType]);
                addToBag(CLASS_ARMOUR[hero.classType]);
            }
            sendPlayer();
            done("", false);
        }

        /**
         * The shops: 0 buys qty of an entry at 10 each (shop 9's entry i is item 23 + i, another
         * shop's entry i is item i), 1 sells a bag item for 5 each.
         */
        void shop(DataInputStream in) throws IOException {
            int kind = in.readInt();
            if (kind == 0) {
                int shop = in.readInt();
                int entry = in.readInt();
                int qty = in.readInt();
                for (int n = 0; n < qty && hero.money >= 10 && addToBag(shop == 9 ? 23 + entry : entry); n++) {
                    hero.money -= 10;
                }
                sendPlayer();
                done("", false);
            } else if (kind == 1) {
                int index = in.readInt();
                if (index >= 0 && index < hero.bagType.length && hero.bagType[index] >= 0) {
                    hero.money += 5 * hero.bagAmount[index];
                    hero.bagType[index] = -1;
                    hero.bagAmount[index] = 0;
                }
                sendPlayer();
                done("", false);
            }
        }

        /**
         * Items: 0 takes off the worn item of a body slot, 2 upgrades a bag item with stones (their
         * weights, by id, against the level's; the money is paid and the stones used up either way),
         * 3 disassembles with cards (used up).
         */
        void itemOperation(DataInputStream in) throws IOException {
            int kind = in.readInt();
            if (kind == 0) {
                int slot = in.readInt();
                if (slot >= 0 && slot < hero.worn.length && hero.worn[slot] >= 0 && addToBag(hero.worn[slot], hero.wornLevel[slot])) {
                    hero.worn[slot] = -1;
                    hero.wornLevel[slot] = 0;
                }
                sendPlayer();
                done("", false);
            } else if (kind == 2) {
                int rank = in.readInt();
                in.readInt();
                int level = rank >= 0 && rank < hero.bagType.length ? hero.bagLevel[rank] : UPGRADE_WEIGHT.length;
                int weight = 0;
                while (in.available() >= 4) {
                    int stone = in.readInt();
                    if (stone >= 0 && stone < hero.bagType.length && tier(hero.bagType[stone]) == 26) {
                        weight += UPGRADE_WEIGHT[hero.bagType[stone]];
                        if (--hero.bagAmount[stone] == 0) {
                            hero.bagType[stone] = -1;
                        }
                    }
                }
                if (level >= UPGRADE_WEIGHT.length || hero.money < UPGRADE_MONEY[level]) {
                    done("Cannot upgrade", true);
                    return;
                }
                hero.money -= UPGRADE_MONEY[level];
                if (weight >= UPGRADE_WEIGHT[level] / 2) {
                    hero.bagLevel[rank]++;
                }
                sendPlayer();
                done("Upgrade: +" + hero.bagLevel[rank], true);
            } else if (kind == 3) {
                in.readInt();
                while (in.available() >= 4) {
                    int card = in.readInt();
                    if (card >= 0 && card < hero.bagType.length && hero.bagType[card] == 454) {
                        hero.bagType[card] = -1;
                        hero.bagAmount[card] = 0;
                    }
                }
                sendPlayer();
                done("Disassembled", false);
            }
        }

        /** The self skill 2 is a buff: 30 s on every player within 100 px of the caster. */
        void selfSkill() throws IOException {
            if (skill != 2 || room == null) {
                return;
            }
            for (Session s : new ArrayList<Session>(room.players)) {
                if (Math.abs(s.hero.x - hero.x) <= 100) {
                    s.hero.buffUntil = System.currentTimeMillis() + 30000;
                    s.sendPlayer();
                }
            }
        }

        /** NPC 17's escort (quest 17): a child walks right from the NPC, led by this player. */
        void escort() throws IOException {
            kid = new Hero();
            kid.name = "Kid";
            kid.x = 120;
            kid.y = GROUND - 1;
            synchronized (GameServer.this) {
                kid.id = nextHeroId++;
            }
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            writeHero(new DataOutputStream(b), kid);
            send(MessageHandler.CHAR_ADD, b);
            b = new ByteArrayOutputStream();
            new DataOutputStream(b).writeInt(kid.id);
            send(MessageHandler.ESCORT, b);
        }

        /** The child's step; at x 1100 it is home: the quest's step is done. */
        void walkKid() throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(b);
            if (kid.x < 1100 && hero.map == 33) {
                kid.x += 30;
                d.writeInt(kid.id);
                d.writeShort(kid.x);
                d.writeShort(kid.y);
                send(MessageHandler.CHAR_MOVE, b);
                return;
            }
            if (hero.map == 33) {
                hero.step++;
                sendPlayer();
            }
            d.writeInt(-1);
            send(MessageHandler.ESCORT, b);
            b = new ByteArrayOutputStream();
            new DataOutputStream(b).writeInt(kid.id);
            send(MessageHandler.CHAR_REMOVE, b);
            kid = null;
        }

        /**
         * The challenge at NPC 0: 11211 NAME challenges a player of the zone, and both go to the
         * hall (map 110); 11212 there is the stake, and once both gave it they fight in the arena
         * (map 160), where they may hit each other.
         */
        void challenge(int id, String field) throws IOException {
            if (id == 11211 && field != null) {
                Session other = player(field);
                if (other != null && other != this && other.room == room) {
                    rival = other;
                    other.rival = this;
                    staked = other.staked = false;
                    enter(110, 0);
                    other.enter(110, 0);
                }
            } else if (id == 11212 && rival != null && hero.map == 110) {
                staked = true;
                if (rival.staked && rival.hero.map == 110) {
                    staked = rival.staked = false;
                    enter(160, 0);
                    rival.enter(160, 0);
                }
            }
        }

        void tradeState(int state) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            new DataOutputStream(b).writeByte(state);
            send(MessageHandler.TRADE, b);
        }

        /** Trade: 0 invite, 1 offer, 2 confirm (both: the offers change hands), 3 cancel. */
        void trade(DataInputStream in) throws IOException {
            int kind = in.readInt();
            if (kind == 0) {
                int id = in.readInt();
                for (Session s : room == null ? new ArrayList<Session>() : new ArrayList<Session>(room.players)) {
                    if (s.hero.id == id && s != this) {
                        tradeWith = s;
                        s.tradeWith = this;
                        offer.clear();
                        s.offer.clear();
                        confirmed = s.confirmed = false;
                        s.tradeState(1);
                    }
                }
            } else if (kind == 1 && tradeWith != null) {
                offerMoney = Math.min(in.readInt(), hero.money);
                offer.clear();
                while (in.available() >= 4) {
                    offer.add(in.readInt());
                }
                tradeWith.tradeState(1);
            } else if (kind == 2 && tradeWith != null) {
                confirmed = true;
                Session other = tradeWith;
                if (other.confirmed) {
                    synchronized (GameServer.this) {
                        give(this, other);
                        give(other, this);
                    }
                    tradeWith = other.tradeWith = null;
                    sendPlayer();
                    other.sendPlayer();
                    tradeState(2);
                    other.tradeState(2);
                }
            } else if (kind == 3 && tradeWith != null) {
                tradeWith.tradeState(3);
                tradeWith.tradeWith = null;
                tradeWith = null;
            }
        }

        /** Moves what from offered to to. */
        void give(Session from, Session to) {
            from.hero.money -= from.offerMoney;
            to.hero.money += from.offerMoney;
            for (int index : from.offer) {
                if (index >= 0 && index < from.hero.bagType.length && from.hero.bagType[index] >= 0) {
                    for (int n = 0; n < from.hero.bagAmount[index]; n++) {
                        to.addToBag(from.hero.bagType[index]);
                    }
                    from.hero.bagType[index] = -1;
                    from.hero.bagAmount[index] = 0;
                }
            }
        }

        /** Tells the zone this player's PK mode and HP. */
        void sendState() throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(b);
            d.writeInt(hero.id);
            d.writeByte(hero.pk);
            d.writeInt(hero.hp);
            if (room != null) {
                room.broadcast(MessageHandler.CHAR_STATE, b, this);
            }
        }

        /** A hit on a monster; at 0 HP it dies, drops a bone and comes back after respawnMillis. */
        void hit(int mobId, int damage) throws IOException {
            Room r = room;
            Mob m;
            Item drop = null;
            synchronized (GameServer.this) {
                m = r == null ? null : r.mob(mobId);
                if (m == null || m.hp <= 0 || hero.hp <= 0) {
                    return;
                }
                m.hp = Math.max(0, m.hp - damage);
                if (m.hp == 0) {
                    m.deadSince = System.currentTimeMillis();
                    hero.exp += 10;
                    hero.kills++;
                    if (hero.quest >= 9 && hero.quest <= 16 && ++hero.questKills % 2 == 0) {
                        nextStep();
                    }
                    drop = new Item();
                    drop.id = nextItemId++;
                    drop.type = m.template == 69 ? 221 : 3;
                    drop.x = m.x;
                    drop.y = GROUND - 1;
                    r.items.add(drop);
                }
            }
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(b);
            d.writeShort(m.id);
            d.writeInt(m.hp);
            d.writeInt(hero.id);
            r.broadcast(MessageHandler.MONSTER_HP, b, null);
            if (drop != null) {
                sendPlayer();
                b = new ByteArrayOutputStream();
                d = new DataOutputStream(b);
                d.writeInt(drop.id);
                d.writeShort(drop.type);
                d.writeShort(drop.x);
                d.writeShort(drop.y);
                r.broadcast(MessageHandler.ITEM_ADD, b, null);
            }
        }

        void pickUp(int itemId) throws IOException {
            Room r = room;
            Item found = null;
            synchronized (GameServer.this) {
                for (Item item : r == null ? new ArrayList<Item>() : r.items) {
                    if (item.id == itemId && Math.abs(item.x - hero.x) < 60) {
                        found = item;
                    }
                }
                if (found == null || !addToBag(found.type)) {
                    return;
                }
                r.items.remove(found);
                if (found.type == 212 && hero.quest == 14 && hero.step == 1) {
                    nextStep();
                }
            }
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            new DataOutputStream(b).writeInt(found.id);
            r.broadcast(MessageHandler.ITEM_REMOVE, b, null);
            sendPlayer();
        }

        boolean addToBag(int type) {
            return addToBag(type, 0);
        }

        /** Adds one to the bag: stacked with its kind from tier 16. */
        boolean addToBag(int type, int level) {
            int free = -1;
            for (int i = hero.bagType.length - 1; i >= 0; i--) {
                if (hero.bagType[i] == type && tier(type) >= 16) {
                    hero.bagAmount[i]++;
                    return true;
                }
                if (hero.bagType[i] < 0) {
                    free = i;
                }
            }
            if (free < 0) {
                return false;
            }
            hero.bagType[free] = (short) type;
            hero.bagAmount[free] = 1;
            hero.bagLevel[free] = (byte) level;
            return true;
        }

        /**
         * An HP (1) or MP (2) potion restores half its maximum; a worn kind is put on; a book or
         * another item is used up.
         */
        void use(int index) throws IOException {
            if (hero == null || index < 0 || index >= hero.bagType.length || hero.bagType[index] < 0) {
                return;
            }
            int type = hero.bagType[index];
            if (type == 1) {
                hero.hp = Math.min(hero.maxHp, hero.hp + hero.maxHp / 2);
                hero.regenUntil = System.currentTimeMillis() + 10000;
            } else if (type == 2) {
                hero.mp = Math.min(hero.maxMp, hero.mp + hero.maxMp / 2);
            } else if (tier(type) > 0 && tier(type) < 10) {
                // Worn: it changes places with what was worn in its body slot.
                int slot = tier(type);
                short old = hero.worn[slot];
                byte oldLevel = hero.wornLevel[slot];
                hero.worn[slot] = (short) type;
                hero.wornLevel[slot] = hero.bagLevel[index];
                hero.bagType[index] = old;
                hero.bagAmount[index] = (short) (old < 0 ? 0 : 1);
                hero.bagLevel[index] = oldLevel;
                sendPlayer();
                return;
            } else if (tier(type) != 30 && tier(type) != 22) {
                return;
            }
            if (--hero.bagAmount[index] == 0) {
                hero.bagType[index] = -1;
            }
            sendPlayer();
        }

        /** Revives oneself, or a dead player of the zone. */
        void revive(int charId) throws IOException {
            if (hero != null && charId == hero.id && hero.hp <= 0) {
                hero.hp = hero.maxHp / 2;
                sendPlayer();
                sendState();
                return;
            }
            for (Session s : room == null ? new ArrayList<Session>() : new ArrayList<Session>(room.players)) {
                if (s.hero.id == charId && s.hero.hp <= 0) {
                    s.hero.hp = s.hero.maxHp / 2;
                    s.sendPlayer();
                    s.sendState();
                }
            }
        }

        void images(int template) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(b);
            d.writeShort(template);
            d.writeByte(4);
            byte[] png = placeholder(24);
            for (int i = 0; i < 4; i++) {
                d.writeShort(png.length);
                d.write(png);
            }
            send(MessageHandler.MONSTER_IMAGES, b);
        }

        /** A skill effect: one 24 px frame, one piece, shown four steps (effect 8: 200 steps). */
        void effectGroup(int id) throws IOException {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(data);
            d.writeByte(1);
            d.write(new byte[] {0, 0, 0, 24, 24});
            d.writeShort(1);
            d.writeByte(1);
            d.writeShort(0);
            d.writeShort(-12);
            d.writeByte(0);
            d.writeByte(0);
            d.writeByte(0);
            int steps = id == 8 ? 200 : 4;
            d.writeByte(steps);
            for (int i = 0; i < steps; i++) {
                d.writeShort(0);
            }
            d.writeByte(0);
            for (int table = 0; table < 3; table++) {
                d.writeByte(8);
                d.write(new byte[8]);
            }
            d.write(new byte[] {1, 1, 1});
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream reply = new DataOutputStream(b);
            reply.writeShort(id);
            reply.writeInt(data.size());
            data.writeTo(reply);
            send(MessageHandler.EFFECT_GROUP, b);
        }

        void effectImage(byte cmd, int id) throws IOException {
            byte[] png = placeholder(24);
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(b);
            d.writeShort(id);
            d.writeInt(png.length);
            d.write(png);
            send(cmd, b);
        }

        /** An auto effect's data (kind 1): one 24 px cell, two frames of it; or its image (kind 0). */
        void autoEffect(int kind, int id) throws IOException {
            if (kind == 0) {
                effectImage(MessageHandler.AUTO_EFFECT_IMAGE, id);
                return;
            }
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(data);
            d.writeByte(1);
            d.write(new byte[] {0, 0, 0, 24, 24});
            d.writeShort(1);
            d.writeByte(1);
            d.writeShort(-12);
            d.writeShort(-24);
            d.writeByte(0);
            d.writeShort(2);
            d.writeShort(0);
            d.writeShort(0);
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream reply = new DataOutputStream(b);
            reply.writeShort(id);
            reply.writeInt(data.size());
            data.writeTo(reply);
            send(MessageHandler.AUTO_EFFECT_DATA, b);
        }

        /**
         * Every part template has three frames, images template * 10 + frame; every effect template
         * four, images 1000 + effect * 4 + frame.
         */
        void sendParts() throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(b);
            d.writeShort(PART_COUNT);
            for (int i = 0; i < PART_COUNT; i++) {
                d.writeByte(3);
                for (int f = 0; f < 3; f++) {
                    d.writeShort(i * 10 + f);
                    d.writeByte(0);
                    d.writeByte(0);
                }
            }
            d.writeShort(EFFECT_COUNT);
            for (int i = 0; i < EFFECT_COUNT; i++) {
                d.writeByte(4);
                for (int f = 0; f < 4; f++) {
                    d.writeShort(1000 + i * 4 + f);
                    d.writeByte(0);
                    d.writeByte(0);
                }
            }
            d.writeUTF(",");
            d.writeUTF(",0,");
            d.writeUTF(",");
            // Timed effect kinds: 0 a buff, 1 HP regeneration (21), 2 MP regeneration.
            d.writeByte(3);
            d.writeByte(7);
            d.writeByte(21);
            d.writeByte(22);
            // The exp of each level: 100 * level.
            d.writeShort(200);
            for (int i = 0; i < 200; i++) {
                d.writeLong(100L * Math.max(1, i));
            }
            for (int kind = 0; kind < 3; kind++) {
                for (short[] table : new short[][] {UPGRADE_WEIGHT, UPGRADE_MONEY}) {
                    d.writeByte(table.length);
                    for (short v : table) {
                        d.writeShort(v);
                    }
                }
            }
            send(MessageHandler.PARTS, b);
        }

        void sendCharList() throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(b);
            d.writeByte(3);
            for (Hero h : account.slots) {
                d.writeBoolean(h != null);
                if (h != null) {
                    d.writeUTF(h.name);
                    d.writeShort(h.level);
                    d.writeUTF(h.gender == 0 ? "Male" : "Female");
                    d.writeByte(h.gender);
                    d.writeShort(h.head);
                    d.writeShort(h.gender == 0 ? 9 : 0);
                    d.writeShort(h.gender == 0 ? 10 : 1);
                    d.writeShort(12);
                }
            }
            send(MessageHandler.CHAR_LIST, b);
        }
    }

    public static void main(String[] args) throws IOException {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 19128,
                args.length > 1 ? Integer.parseInt(args[1]) : 19129, new java.io.File(args.length > 2 ? args[2] : "target/stand-in.dat"));
        server.start();
        System.out.println("Game server stand-in on 127.0.0.1:" + server.gamePort() + ", server list at " + server.listUrl());
        java.io.BufferedReader console = new java.io.BufferedReader(new java.io.InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null;) {
            if (line.trim().length() > 0) {
                System.out.println(server.command(line));
            }
        }
    }
}
