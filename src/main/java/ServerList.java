/*
 * Keeps a list of servers, each a name, host, port and level, in static parallel arrays, and
 * persists it in the preference record "abcdip". load() restores the stored list and, when nothing
 * can be read, parses the built-in list and stores that instead. loadFromConfig() replaces the
 * list with one fetched over HTTP and stores it. Both text sources go through splitFields, first
 * on commas into entries and then on colons into fields, and both end in save(), which writes the
 * binary layout that load() reads back. The class initializer builds the built-in list before any
 * load.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * The server list, as five parallel arrays, where position i in each array belongs to the same
 * entry.
 */
public final class ServerList {
    private static int[] constants;
    /**
     * Holds text in the same comma and colon format that loadFromConfig accepts, assembled one
     * character at a time in _cinitclone(). load() parses it only when the stored record is
     * missing, empty or unreadable.
     */
    private static String builtInList;
    public static String[] names;
    public static int[] ports;
    public static String[] hosts;
    public static byte[] levels;
    /**
     * Both parsers set position i to i, so this starts as the identity order over the other four
     * arrays.
     */
    public static int[] indices;

    /**
     * Returns false and leaves the current list untouched when the fetch fails or yields an empty
     * body, because fetchURL returns null on any error. For example, the body
     * "A:h1:80:1,B:h2:81:2" yields two entries: names A and B, ports 80 and 81, levels 1 and 2.
     */
    public static boolean loadFromConfig() {
        String response = fetchURL(GameObject.tmkxlink);
        int isEmpty = (response == null || response.equals("")) ? 1 : 0;
        if (isNonZero(isEmpty)) {
            return false;
        }
        // Entries are separated by commas, and each entry is name:host:port:level. A fifth field
        // or any later one is ignored.
        String[] entries = splitFields(response.trim(), ",", 0);
        // All five arrays are replaced before any entry is parsed. If a later entry throws, the
        // new arrays stay in place and hold only the entries parsed before it.
        names = new String[entries.length];
        hosts = new String[entries.length];
        ports = new int[entries.length];
        levels = new byte[entries.length];
        indices = new int[entries.length];
        int i = 0;
        while (isLessThan(i, entries.length)) {
            // An entry with fewer than four fields, or a port or level that cannot be parsed,
            // throws out of this method. The level must fit in a byte, from -128 to 127.
            String[] fields = splitFields(entries[i].trim(), ":", 0);
            names[i] = fields[0];
            hosts[i] = fields[1];
            ports[i] = Integer.parseInt(fields[2]);
            levels[i] = Byte.parseByte(fields[3]);
            indices[i] = i;
            i++;
        }
        save();
        return true;
    }

    private static boolean notEquals(int first, int second) {
        return first != second;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Splits recursively. Each call finds the first separator and recurses on the rest with
     * index+1. The deepest call, with no separator left, allocates index+1 slots, and each level
     * fills its own slot while returning. For "a:b:c" the calls see "a:b:c", "b:c" and "c"; the
     * last one allocates three slots, and the result is a, b, c. Text with no separator, including
     * an empty string, gives one element, and a trailing separator gives an empty last element.
     * The recursion depth equals the number of separators.
     */
    private static String[] splitFields(String text, String separator, int index) {
        int pos = text.indexOf(separator);
        String[] parts = isNonNegative(pos) ? splitFields(text.substring(pos + separator.length()), separator, index + 1) : new String[index + 1];
        if (!isNonNegative(pos)) {
            pos = text.length();
        }
        parts[index] = text.substring(0, pos);
        return parts;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    /**
     * Falls back to the built-in list whenever the stored record gives no bytes or any read
     * throws, such as on a truncated record or a negative stored count. A successful read does not
     * call save().
     */
    public static void load() {
        try {
            ByteArrayInputStream input = new ByteArrayInputStream(Preferences.load("abcdip"));
            DataInputStream data = new DataInputStream(input);
            try {
                // A zero-length record skips the read and goes to the fallback below.
                if (isPositive(input.available())) {
                    // The read order must match save(): a count, then for each entry a UTF name, a
                    // UTF host, an int port and a byte level.
                    int count = data.readInt();
                    names = new String[count];
                    hosts = new String[count];
                    ports = new int[count];
                    levels = new byte[count];
                    indices = new int[count];
                    int i = 0;
                    while (isLessThan(i, count)) {
                        names[i] = data.readUTF();
                        hosts[i] = data.readUTF();
                        ports[i] = data.readInt();
                        levels[i] = data.readByte();
                        indices[i] = i;
                        i++;
                    }
                    input.close();
                    data.close();
                    return;
                }
            } catch (Exception e) {
            }
        } catch (Exception e2) {
        }
        // Nothing usable stored: fall back to the built-in list and store it.
        String[] entries = splitFields(builtInList.trim(), ",", 0);
        names = new String[entries.length];
        hosts = new String[entries.length];
        ports = new int[entries.length];
        levels = new byte[entries.length];
        indices = new int[entries.length];
        int i = 0;
        while (isLessThan(i, entries.length)) {
            String[] fields = splitFields(entries[i].trim(), ":", 0);
            names[i] = fields[0];
            hosts[i] = fields[1];
            ports[i] = Integer.parseInt(fields[2]);
            levels[i] = Byte.parseByte(fields[3]);
            indices[i] = i;
            i++;
        }
        save();
    }

    /**
     * Returns the whole response body decoded as UTF-8. It returns null when opening fails, when
     * the status is anything but 200 (the status message becomes the printed exception text), or
     * when reading throws. The finally block closes the reader, the stream and the connection in
     * that order, each only if it was opened.
     */
    private static String fetchURL(String url) {
        StringBuffer buffer = new StringBuffer();
        HttpConnection connection = null;
        InputStream input = null;
        InputStreamReader reader = null;
        try {
            connection = (HttpConnection) Connector.open(url);
            if (notEquals(connection.getResponseCode(), 200)) {
                throw new IOException(connection.getResponseMessage());
            }
            input = connection.openInputStream();
            reader = new InputStreamReader(input, "UTF-8");
            // Reads 256 characters at a time and appends only the number actually read, until the
            // reader returns -1.
            char[] chunk = new char[256];
            int read;
            while (notEquals(read = reader.read(chunk), -1)) {
                buffer.append(chunk, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (isNotNull(reader)) {
                    reader.close();
                }
                if (isNotNull(input)) {
                    input.close();
                }
                if (isNotNull(connection)) {
                    connection.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buffer.toString();
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isLessThan(int first, int second) {
        return first < second;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    /**
     * Writes the layout that load() reads. Any exception, including a name or host whose encoding
     * exceeds the 65535-byte limit of writeUTF, is printed, and nothing is stored.
     */
    private static void save() {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(output);
        try {
            // The count comes from hosts, so all five arrays must have the same length.
            int count = hosts.length;
            data.writeInt(count);
            int i = 0;
            while (isLessThan(i, count)) {
                data.writeUTF(names[i]);
                data.writeUTF(hosts[i]);
                data.writeInt(ports[i]);
                data.writeByte(levels[i]);
                i++;
            }
            data.flush();
            output.flush();
            Preferences.save("abcdip", output.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds builtInList by placing each character at a position taken from the constant table.
     * The array length and every position and character value come from initConstants(), which
     * must run first.
     */
    public static void _cinitclone() {
        initConstants();

        // built-in list used when nothing is stored yet
        char[] chars = new char[constants[7]];
        chars[constants[3]] = (char) constants[8];
        chars[constants[4]] = (char) constants[9];
        chars[constants[5]] = (char) constants[10];
        chars[constants[6]] = (char) constants[11];
        chars[constants[12]] = (char) constants[13];
        chars[constants[14]] = (char) constants[8];
        chars[constants[15]] = (char) constants[16];
        chars[constants[17]] = (char) constants[18];
        chars[constants[19]] = (char) constants[13];
        chars[constants[20]] = (char) constants[21];
        chars[constants[22]] = (char) constants[11];
        chars[constants[23]] = (char) constants[24];
        chars[constants[25]] = (char) constants[26];
        chars[constants[27]] = (char) constants[28];
        chars[constants[29]] = (char) constants[30];
        chars[constants[31]] = (char) constants[32];
        chars[constants[33]] = (char) constants[34];
        chars[constants[35]] = (char) constants[36];
        chars[constants[37]] = (char) constants[38];
        chars[constants[39]] = (char) constants[40];
        chars[constants[41]] = (char) constants[9];
        chars[constants[42]] = (char) constants[43];
        chars[constants[44]] = (char) constants[11];
        chars[constants[45]] = (char) constants[40];
        chars[constants[46]] = (char) constants[16];
        chars[constants[47]] = (char) constants[43];
        chars[constants[48]] = (char) constants[24];
        chars[constants[49]] = (char) constants[11];
        chars[constants[50]] = (char) constants[24];
        chars[constants[51]] = (char) constants[26];
        chars[constants[52]] = (char) constants[28];
        chars[constants[53]] = (char) constants[38];
        chars[constants[13]] = (char) constants[54];
        chars[constants[55]] = (char) constants[43];
        chars[constants[56]] = (char) constants[57];
        chars[constants[58]] = (char) constants[30];
        chars[constants[59]] = (char) constants[36];
        chars[constants[60]] = (char) constants[61];
        chars[constants[62]] = (char) constants[61];
        chars[constants[63]] = (char) constants[61];
        chars[constants[64]] = (char) constants[61];
        chars[constants[65]] = (char) constants[30];
        chars[constants[66]] = (char) constants[67];
        chars[constants[68]] = (char) constants[30];
        chars[constants[69]] = (char) constants[67];
        builtInList = new String(chars);

    }

    /**
     * Fills the integer table read by _cinitclone(). Changing any entry changes the length or the
     * text of the built-in list.
     */
    private static void initConstants() {
        constants = new int[70];
        constants[0] = (216 ^ 139) + (106 + 175 - 194 + 91) - (210 + 16 - 48 + 71) + (94 + 95 - 96 + 95);
        constants[1] = ~4317 & 4573;
        constants[2] = -1;
        constants[3] = 0;
        constants[4] = 1;
        constants[5] = 2;
        constants[6] = 3;
        constants[7] = 87 ^ 122;
        constants[8] = 31 + 193 - 68 + 70 ^ 151 + 122 - 198 + 107;
        constants[9] = 242 ^ 135;
        constants[10] = ~290 & 8183;
        constants[11] = 1 ^ 116 ^ (31 ^ 3);
        constants[12] = 32 ^ 32 ^ (135 ^ 131);
        constants[13] = 43 ^ 103 ^ (124 ^ 16);
        constants[14] = 169 ^ 172;
        constants[15] = 71 ^ 65;
        constants[16] = 195 ^ 171;
        constants[17] = 2 ^ 5;
        constants[18] = -(~778 & 29535) & (~1536 & 30709);
        constants[19] = 104 ^ 96;
        constants[20] = 6 ^ 115 ^ (115 ^ 15);
        constants[21] = 62 ^ 112;
        constants[22] = 63 ^ 53;
        constants[23] = 185 ^ 178;
        constants[24] = 92 + 132 - 134 + 84 ^ 73 + 169 - 87 + 37;
        constants[25] = 2 ^ 14;
        constants[26] = 169 ^ 193 ^ 2;
        constants[27] = 130 ^ 179 ^ (131 ^ 191);
        constants[28] = 78 + 89 - 79 + 146 ^ 52 + 122 - 144 + 109;
        constants[29] = 88 ^ 86;
        constants[30] = 95 ^ 101;
        constants[31] = 67 ^ 76;
        constants[32] = 196 ^ 177 ^ (39 ^ 33);
        constants[33] = 195 ^ 147 ^ (61 ^ 125);
        constants[34] = 63 ^ 73;
        constants[35] = 75 ^ 90;
        constants[36] = 236 ^ 180 ^ (6 ^ 111);
        constants[37] = 106 ^ 120;
        constants[38] = 1 ^ 98 ^ (240 ^ 189);
        constants[39] = 13 ^ 79 ^ (57 ^ 104);
        constants[40] = 144 + 53 - 60 + 101 ^ 115 + 46 - 129 + 122;
        constants[41] = 32 ^ 52;
        constants[42] = 154 ^ 143;
        constants[43] = 49 ^ 94;
        constants[44] = 182 ^ 198 ^ (118 ^ 16);
        constants[45] = 121 + 28 - 18 + 35 ^ 142 + 111 - 248 + 172;
        constants[46] = 95 ^ 123 ^ (175 ^ 147);
        constants[47] = 166 ^ 191;
        constants[48] = 41 ^ 51;
        constants[49] = 108 ^ 119;
        constants[50] = 124 ^ 96;
        constants[51] = 53 ^ 40;
        constants[52] = 19 ^ 13;
        constants[53] = 158 ^ 129;
        constants[54] = 218 ^ 185;
        constants[55] = 190 ^ 159;
        constants[56] = 22 ^ 52;
        constants[57] = 17 ^ 97 ^ (16 ^ 13);
        constants[58] = 83 + 48 - 81 + 84 ^ 40 + 143 - 125 + 107;
        constants[59] = 235 ^ 133 ^ (54 ^ 124);
        constants[60] = 175 ^ 138;
        constants[61] = 244 ^ 159 ^ (219 ^ 132);
        constants[62] = 108 ^ 60 ^ (95 ^ 41);
        constants[63] = 125 ^ 90;
        constants[64] = 145 ^ 191 ^ (84 ^ 82);
        constants[65] = 28 ^ 5 ^ (64 ^ 112);
        constants[66] = 16 ^ 58;
        constants[67] = 36 ^ 18 ^ (115 ^ 117);
        constants[68] = 107 ^ 6 ^ (232 ^ 174);
        constants[69] = 68 ^ 1 ^ (239 ^ 134);
    }

    public static void _clears() {
    }

    static {
        NHQuyet.regClass(19);

        // Runs at class load, so builtInList is set before any call to load().
        _cinitclone();
    }
}
