/**
 * Holds a skill effect's byte rows, pattern, offsets, extent, frames and a vector of groups, with
 * a loaded flag. The static block runs initConstants first, so the constructor can size rows and
 * set loaded from that table.
 */
public final class SkillEffectData {
   public byte[] offsets;
   public int extent;
   public int baseSpan;
   public boolean loaded;
   public Drawing[] frames;
   public SyncVector groups;
   public byte[][] rows;
   public byte[] pattern;
   private static int[] constants;

   static {
      NHQuyet.regClass(8);
      _cinitclone();
   }

   public static void _clears() {
   }

   /**
    * rows gets constants[0] rows, each left null; loaded starts as constants[1] != 0 and groups
    * starts empty.
    */
   public SkillEffectData() {
      this.groups = new SyncVector();
      this.rows = new byte[constants[0]][];
      this.loaded = constants[1] != 0;
   }

   public static void _cinitclone() {
      initConstants();
   }

   private static void initConstants() {
      constants = new int[2];
      constants[0] = 0x5d ^ 0x59;
      constants[1] = " ".length() & ~" ".length();
   }
}
