/*
 * Static helpers for formatting text (digit grouping, replacing, splitting, durations), drawing
 * random numbers, reading length-prefixed byte arrays and handing actions to the platform. The
 * static block calls regClass and then _cinitclone, which fills the constants table and creates
 * the shared Random; every helper that reads either depends on that having run first. The three
 * byte readers read an int length and then that many bytes, and return null when the read fails.
 */
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Random;

public final class Util {
  private static Random random;
  /**
   * Indexed by every helper and filled only in initConstants, so nothing here works before
   * _cinitclone has run.
   */
  private static int[] constants;

  static {
    NHQuyet.regClass(165);
    _cinitclone();
  }

  // Inserts a dot between each group of three digits, keeping a leading minus sign
  public static String groupDigits(String text) {
    String result = "";
    String sign = "";
    // An empty string returns at once, before charAt would throw on index 0.
    if (isNonZero(text.equals("") ? 1 : 0)) {
      return result;
    }
    // The sign is removed before grouping so it is never counted as a digit; the text "-" alone
    // leaves nothing to group and returns "-".
    if (intsEqual(text.charAt(constants[4]), constants[5])) {
      sign = "-";
      text = text.substring(constants[6]);
    }
    // Walks right to left, where text.length() - 1 - i is the number of digits already placed.
    // When that count is a positive multiple of three, a dot goes right after the current digit:
    // for "1234567", a dot follows 4 when i=3 and another follows 1 when i=0, giving "1.234.567".
    int i = text.length() - constants[6];
    while (isNonNegative(i)) {
      if (isZero((text.length() - constants[6] - i) % constants[7])
          && isPositive(text.length() - constants[6] - i)) {
        result = new StringBuffer().append(text.charAt(i)).append(".").append(result).toString();
        "".length();
        if (null != null) {
          return null;
        }
      } else {
        result = new StringBuffer().append(text.charAt(i)).append(result).toString();
      }
      i--;
      "".length();
      if ("  ".length() > "   ".length()) {
        return null;
      }
    }
    return new StringBuffer().append(sign).append(result).toString();
  }

  /**
   * Replaces non-overlapping matches from left to right. Replaced text is never rescanned, so a
   * replacement that contains search cannot loop. An empty search matches at index 0 on every
   * pass and the text never shrinks.
   */
  public static String replaceAll(String text, String search, String replacement) {
    StringBuffer buffer = new StringBuffer();
    int indexOf;
    // indexOf gives -1 once no match is left, which ends the loop.
    while (notEqual(indexOf = text.indexOf(search), constants[3])) {
      buffer.append(
          new StringBuffer().append(text.substring(constants[4], indexOf)).append(replacement).toString());
      "".length();
      // Only the text after the match is searched again, which is why replaced text is never
      // rescanned.
      text = text.substring(indexOf + search.length());
      "".length();
      if (((79 + 154 - 164 + 138 ^ 116 + 24 - 112 + 117) & (0x72 ^ 0x51 ^ (0x38 ^ 0x45) ^ -" ".length()))
          == "   ".length()) {
        return null;
      }
    }
    // Whatever follows the last match, or the whole text when nothing matched, is kept unchanged.
    buffer.append(text);
    "".length();
    return buffer.toString();
  }

  private static boolean isPositive(int i) {
    return i > 0;
  }

  public static void _cinitclone() {
    initConstants();
    random = new Random();
  }

  private static boolean intsEqual(int i, int i1) {
    return i == i1;
  }

  /**
   * notifyDestroyed runs in finally, so the MIDlet ends whether platformRequest succeeds or
   * throws.
   */
  public static void openUrl(String url) {
    try {
      // finally still runs notifyDestroyed even when an exception is caught and printed here.
      GameMidlet.instance.platformRequest(url);
      "".length();
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      GameMidlet.instance.notifyDestroyed();
    }
  }

  private static boolean lessThan(int i, int i1) {
    return i < i1;
  }

  public static void _clears() {}

  private static boolean isZero(int i) {
    return i == 0;
  }

  private static boolean notEqual(int i, int i1) {
    return i != i1;
  }

  private static boolean greaterThan(int i, int i1) {
    return i > i1;
  }

  public static int randomOffset() {
    // Returns a value from constants[1] up to constants[1] + constants[2] - 1, because nextInt's
    // bound is exclusive.
    return constants[1] + random.nextInt(constants[2]);
  }

  public static int nextRandom() {
    // Returns a value from 0 up to constants[0] - 1.
    return random.nextInt(constants[0]);
  }

  public static void sendSms(String number, short port) {
    SmsSender.send(number, new StringBuffer().append("sms://").append(port).toString(),
        new MenuItem("", GameState.getInstance(), constants[8], null),
        new MenuItem("", GameState.getInstance(), constants[9], null));
  }

  public static byte[] readBytes(DataInputStream stream) {
    try {
      // A negative length, or one larger than the bytes available() reports, becomes an
      // EOFException. It is caught as an IOException and printed, so the caller gets null instead
      // of an exception.
      int length = stream.readInt();
      if (length < 0 || length > stream.available()) {
        throw new EOFException();
      }
      byte[] bytes = new byte[length];
      stream.read(bytes);
      "".length();
      return bytes;
    } catch (IOException ex) {
      ex.printStackTrace();
    }
    return null;
  }

  private static boolean isNonNegative(int i) {
    return i >= 0;
  }

  public static byte[] readBytesOrNull(PacketStream packet) {
    try {
      // Unlike readBytes, a bad length or end of stream returns null without printing; only other
      // IOExceptions are printed, and they also return null.
      int length = packet.input.readInt();
      if (length < 0 || length > packet.input.available()) {
        throw new EOFException();
      }
      byte[] bytes = new byte[length];
      packet.input.read(bytes);
      "".length();
      return bytes;
    } catch (EOFException ex) {
      "".length();
      return null;
    } catch (IOException ex) {
      ex.printStackTrace();
    }
    return null;
  }

  // Formats a number of seconds as days/hours, hours/minutes or mm:ss
  public static String formatTime(int seconds) {
    // Each larger unit is split off only once the smaller one reaches its limit; otherwise it
    // stays 0. A negative input skips every division and goes to the mm:ss branch.
    int minutes = constants[4];
    if (!lessThan(seconds, constants[10])) {
      minutes = seconds / constants[10];
      seconds %= constants[10];
    }
    int hours = constants[4];
    if (!lessThan(minutes, constants[10])) {
      hours = minutes / constants[10];
      minutes %= constants[10];
    }
    int days = constants[4];
    if (!lessThan(hours, constants[11])) {
      days = hours / constants[11];
      hours %= constants[11];
    }
    String text = "";
    String result;
    // With days present, the result shows only days and hours; minutes and seconds are dropped.
    if (isPositive(days)) {
      String partial = new StringBuffer().append(text).append(days).toString();
      String partial2 = new StringBuffer().append(partial).append("d").toString();
      result = new StringBuffer().append(partial2).append(hours).append("h").toString();
      "".length();
      if ((0xe0 ^ 0x96 ^ (0x16 ^ 0x64)) == 0) {
        return null;
      }
    } else if (isPositive(hours)) {
      String partial = new StringBuffer().append(text).append(hours).toString();
      String partial2 = new StringBuffer().append(partial).append("h").toString();
      result = new StringBuffer().append(partial2).append(minutes).append("'").toString();
      "".length();
      if ("  ".length() <= ((0x31 ^ 0x25 ^ (0x21 ^ 0x56)) & (0x80 ^ 0x91 ^ (0x54 ^ 0x26) ^ -" ".length()))) {
        return null;
      }
    } else {
      String partial;
      // Minutes and seconds not above constants[0] get a leading "0", so each shows as two digits.
      if (greaterThan(minutes, constants[0])) {
        partial = new StringBuffer().append(text).append(minutes).toString();
        "".length();
        if (null != null) {
          return null;
        }
      } else {
        partial = new StringBuffer().append(text).append("0").append(minutes).toString();
      }
      String partial2 = new StringBuffer().append(partial).append(":").toString();
      if (greaterThan(seconds, constants[0])) {
        result = new StringBuffer().append(partial2).append(seconds).toString();
        "".length();
        if ("   ".length() != "   ".length()) {
          return null;
        }
      } else {
        result = new StringBuffer().append(partial2).append("0").append(seconds).toString();
      }
    }
    return result;
  }

  /**
   * Empty pieces are kept: "a,,b" gives three parts, and a trailing delimiter gives a trailing "".
   * Text without the delimiter returns a one-element array. With an empty delimiter the loop never
   * ends.
   */
  public static String[] split(String text, String delimiter) {
    SyncVector list = new SyncVector();
    int indexOf = text.indexOf(delimiter);
    while (isNonNegative(indexOf)) {
      // The piece before each delimiter is stored, which can be "" when two delimiters are
      // adjacent; the text is then cut past the delimiter and searched again.
      list.addElement(text.substring(constants[4], indexOf));
      indexOf = (text = text.substring(indexOf + delimiter.length())).indexOf(delimiter);
      "".length();
      if ((0x80 ^ 0x84) <= 0) {
        return null;
      }
    }
    // The part after the last delimiter is always added, so the list holds at least one element.
    list.addElement(text);
    String[] parts = new String[list.size()];
    if (isPositive(list.size())) {
      int index = constants[4];
      while (lessThan(index, list.size())) {
        parts[index] = (String)list.elementAt(index);
        index++;
        "".length();
        if (((0xd4 ^ 0xc3) & ~(0x35 ^ 0x22)) > 0) {
          return null;
        }
      }
    }
    return parts;
  }

  public static byte[] readBytesFrom(PacketStream packet) {
    try {
      // Same steps as readBytes, but it reads from the packet's input stream.
      int length = packet.input.readInt();
      if (length < 0 || length > packet.input.available()) {
        throw new EOFException();
      }
      byte[] bytes = new byte[length];
      packet.input.read(bytes);
      "".length();
      return bytes;
    } catch (IOException ex) {
      ex.printStackTrace();
    }
    return null;
  }

  // Lookup table of the numeric constants used in this class
  private static void initConstants() {
    // Called once from _cinitclone; the helpers read these slots by index.
    constants = new int[12];
    constants[0] = 0xc9 ^ 0xc0;
    constants[1] = -(88 + 16 - 8 + 71 ^ 48 + 20 - -88 + 4);
    constants[2] = (0xb9 ^ 0xab) & ~(0xb5 ^ 0xa7) ^ (0x87 ^ 0x89);
    constants[3] = -" ".length();
    constants[4] = (0x85 ^ 0x92) & ~(0x19 ^ 0xe);
    constants[5] = 0xe ^ 0x23;
    constants[6] = " ".length();
    constants[7] = "   ".length();
    constants[8] = -(~0x5838 & 0x593d) & (~0x2400 & 0x17fff);
    constants[9] = -"   ".length() & (~0x2400 & 0x17efe);
    constants[10] = 0x33 ^ 0x66 ^ (0x74 ^ 0x1d);
    constants[11] = 0x75 ^ 0x6d;
  }

  private static boolean isNonZero(int i) {
    return i != 0;
  }
}
