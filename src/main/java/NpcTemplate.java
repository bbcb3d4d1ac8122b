/**
 * Template shared by Npc instances: its name, its type (the NPC template id) and the three part
 * fields, which index World.charParts.
 */
public final class NpcTemplate {
  public int headPart;
  public String[][] frames;
  public int bodyPart;
  public int legsPart;
  /**
   * Npc.draw compares this against constants7 entries to choose the kinds drawn as a single fixed
   * image.
   */
  public int type;
  public String name;

  static {
    NHQuyet.regClass(132);
    _cinitclone();
  }

  public static void _clears() {}

  public static void _cinitclone() {}
}
