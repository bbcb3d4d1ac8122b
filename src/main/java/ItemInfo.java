/**
 * Holds one item entry: amount, value, label, screen position, enabled flag and a kind code that
 * the six-argument constructor picks from a seven-entry table. The class's static initializer
 * fills the table before any constructor can run, and the later CODES declaration has no
 * initializer, so it does not undo that.
 */
public final class ItemInfo {

  public int amount;
  public int value;
  public String label;
  public int x;
  public int y;
  public int kind;
  public boolean enabled;

  static {
    NHQuyet.regClass(68);
    _cinitclone();
  }

  public ItemInfo() {
  }

  /**
   * type selects CODES[type] for kind, so type 3 gives CODES[3]; any type outside 0 to 6 leaves
   * kind at its default 0. The other arguments are stored as given.
   */
  public ItemInfo(int type, int x, int y, String label, int value, boolean enabled) {
    switch (type) {
      case 0: {
        this.kind = ItemInfo.CODES[0];
        break;
      }
      case 1: {
        this.kind = ItemInfo.CODES[1];
        break;
      }
      case 2: {
        this.kind = ItemInfo.CODES[2];
        break;
      }
      case 3: {
        this.kind = ItemInfo.CODES[3];
        break;
      }
      case 4: {
        this.kind = ItemInfo.CODES[4];
        break;
      }
      case 5: {
        this.kind = ItemInfo.CODES[5];
        break;
      }
      case 6: {
        this.kind = ItemInfo.CODES[6];
        break;
      }
    }
    this.x = x;
    this.y = y;
    this.label = label;
    this.value = value;
    this.enabled = enabled;
  }

  private static int[] CODES;

  public static void _cinitclone() {
    initConstants();
  }

  private static void initConstants() {
    ItemInfo.CODES = new int[7];
    ItemInfo.CODES[0] = 647;
    ItemInfo.CODES[1] = 1182;
    ItemInfo.CODES[2] = 1181;
    ItemInfo.CODES[3] = 643;
    ItemInfo.CODES[4] = 645;
    ItemInfo.CODES[5] = 676;
    ItemInfo.CODES[6] = 1119;
  }

  public static void _clears() {
  }
}
