/**
 * Template shared by Actor2 instances; the three tile fields index GameData.partSets.
 */
public final class ActorInfo {
  public int leftTile;
  public String[][] frames;
  public int rightTile;
  public int middleTile;
  public int type;
  public String label;

  static {
    NHQuyet.regClass(132);
    _cinitclone();
  }

  public static void _clears() {}

  public static void _cinitclone() {}
}
