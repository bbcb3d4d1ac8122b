/**
 * Plain record: flag and kind bytes and an int position, with no behavior.
 */
public final class Hotspot {
   public byte flag;
   public byte kind;
   public int position;

   static {
      NHQuyet.regClass(34);
      _cinitclone();
   }

   public static void _clears() {
   }

   public static void _cinitclone() {
   }

   public Hotspot() {
   }
}
