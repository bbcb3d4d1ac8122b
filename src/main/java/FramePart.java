/**
 * One part of a frame: the image id to draw and its offset.
 */
public final class FramePart {
   public int offsetX;
   public int imageId;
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
