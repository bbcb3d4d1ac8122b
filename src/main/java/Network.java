import java.io.IOException;

/**
 * The requests to the server: each writes its arguments into a PacketStream of its command. The
 * commands are numbered here, and the replies in MessageHandler.
 */
public final class Network {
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
    private static Network instance = new Network();

    public static Network getInstance() {
        return instance;
    }

    private void send(PacketStream p) {
        Connection.getInstance().send(p);
    }

    /** Guests log in as "-1", "12345"; the server answers with the account it made. */
    public final void login(String user, String pass, String version) {
        PacketStream p = new PacketStream(LOGIN);
        try {
            p.output.writeUTF(user);
            p.output.writeUTF(pass);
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
            p.output.writeByte(row);
            p.output.writeShort(partId);
        } catch (IOException e) {
        }
        send(p);
    }

    public final void move(int x, int y) {
        PacketStream p = new PacketStream(MOVE);
        try {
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
            p.output.writeByte(zoneId);
        } catch (IOException e) {
        }
        send(p);
    }

    /** kind 1 hits the monsters, 2 the characters. */
    public final void sendAttack(java.util.Vector mobs, java.util.Vector chars, int kind) {
        PacketStream p = new PacketStream(ATTACK);
        try {
            p.output.writeByte(kind);
            p.output.writeByte(mobs.size());
            for (int i = 0; i < mobs.size(); i++) {
                p.output.writeShort(((ByteTables) mobs.elementAt(i)).jitter);
            }
            p.output.writeByte(chars.size());
            for (int i = 0; i < chars.size(); i++) {
                p.output.writeInt(((Char) chars.elementAt(i)).chainCount);
            }
        } catch (IOException e) {
        }
        send(p);
    }

    /** Picks up the ground item. */
    public final void sendTarget(int groundItemId) {
        PacketStream p = new PacketStream(PICK_UP);
        try {
            p.output.writeInt(groundItemId);
        } catch (IOException e) {
        }
        send(p);
    }

    /** Uses the bag's item. */
    public final void sendUse(int bagIndex) {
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
    public final void send(byte kind, short id) {
        PacketStream p = new PacketStream(REQUEST_AUTO_EFFECT);
        try {
            p.output.writeByte(kind);
            p.output.writeShort(id);
        } catch (IOException e) {
        }
        send(p);
    }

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
    public final void send(int kind, int listCode, int entryCode) {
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
    public final void sendCommand(short dialogId, String text) {
        sendCommand(dialogId, text, null);
    }

    /** Answers a two-field input dialog of the server. */
    public final void sendCommand(short dialogId, String first, String second) {
        PacketStream p = new PacketStream(INPUT_ANSWER);
        try {
            p.output.writeShort(dialogId);
            p.output.writeByte(second == null ? 1 : 2);
            p.output.writeUTF(first);
            if (second != null) {
                p.output.writeUTF(second);
            }
        } catch (IOException e) {
        }
        send(p);
    }
}
