/**
 * Links a FrameSet definition to a chosen part index, with actor, skin and visibility; getImageId
 * needs definition set and index within parts.
 */
public final class SpriteInstance {
   public boolean visible;
   public Char actor;
   public int index;
   public Monster skin;
   public FrameSet definition;

   static {
      NHQuyet.regClass(112);
      _cinitclone();
   }

   public static void _clears() {
   }

   public static void _cinitclone() {
   }

   /**
    * The image id of the part selected by index.
    */
   public final int getImageId() {
      return this.definition.parts[this.index].imageId;
   }

   public SpriteInstance() {
   }
}
