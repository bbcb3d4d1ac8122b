/**
 * Holds the FramePart entries that SpriteInstance.getImageId indexes, plus a size value.
 */
public final class FrameSet {
   public int size;
   public FramePart[] parts;

   static {
      NHQuyet.regClass(66);
      _cinitclone();
   }

   public static void _clears() {
   }

   public static void _cinitclone() {
   }

   public FrameSet() {
   }
}
