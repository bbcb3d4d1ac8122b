/**
 * Template shared by Npc instances (its name, and type: the NPC template id); the three part fields index World.charParts.
 */
public final class NpcTemplate {
  public int headPart;
  public String[][] frames;
  public int bodyPart;
  public int legsPart;
  public int type;
  public String name;

  static {
    NHQuyet.regClass(132);
    _cinitclone();
  }

  public static void _clears() {}

  public static void _cinitclone() {}
}
