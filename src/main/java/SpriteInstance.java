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

   public final int getWidth() {
      // Returns delay of the part selected by index; index must lie within definition.parts.
      return this.definition.parts[this.index].delay;
   }

   public SpriteInstance() {
   }
}
