/**
 * SpriteInstance.getWidth returns delay, not an offset, as the width.
 */
public final class FramePart {
   public int offsetX;
   public int delay;
   public int offsetY;

   static {
      NHQuyet.regClass(124);
      _cinitclone();
   }

   public static void _clears() {
   }

   public static void _cinitclone() {
   }

   public FramePart() {
   }
}
