public final class SpriteData {
   public byte[] pixelData;
   public int width;
   public int height;
   public boolean looped;
   public Drawing[] slots;
   public SyncVector layers;
   public byte[][] frameData;
   public byte[] paletteData;
   private static int[] constants;

   static {
      NHQuyet.regClass(8);
      _cinitclone();
   }

   public static void _clears() {
   }

   /**
    * frameData gets constants[0] rows, each left null; looped starts as constants[1] != 0 and
    * layers starts empty.
    */
   public SpriteData() {
      this.layers = new SyncVector();
      this.frameData = new byte[constants[0]][];
      this.looped = constants[1] != 0;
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
