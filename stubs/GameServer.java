/*
 * GameServer - a stand-in for the game's server, not the real one: one small program that lets
 * the client run here. It listens on 127.0.0.1 only, speaks the client's frame layout (a command
 * byte, an int length, the payload) with the command numbers of the client's Network and
 * MessageHandler, and keeps its accounts and characters in memory. It also serves the server list
 * over HTTP in ItemTable's format, naming itself.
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
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(b);
            d.writeUTF(hero.name);
            d.writeShort(hero.x);
            d.writeShort(hero.y);
            send(MessageHandler.ENTER_GAME, b);
        }

        /** Every part template has three frames; their images are numbered template * 10 + frame. */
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
    }
}
