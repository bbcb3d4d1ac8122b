public final class GroundItem {
   public int y;
   public int velX;
   public int startY;
   public long startTime;
   public byte type;
   public ItemDef template;
   public int id;
   public int velY;
   public TimedImage animation;
   public boolean visible;
   public int startX;
   /**
    * This null runs before the static block below fills the table; moved below the block it would
    * wipe it.
    */
   private static int[] constants = null;
   public int x;

   static {
      NHQuyet.regClass(76);
      _cinitclone();
   }

   public void setPosition(int x, int y) {
      this.x = x;
      this.y = y;
      // Velocity is a quarter of the displacement from the start, computed by arithmetic shift: 40
      // gives 10 and -10 gives -3.
      this.velX = x - this.startX >> constants[1];
      this.velY = y - this.startY >> constants[1];
      // setPosition sets type to 2, where the constructors leave 0 or set 1.
      this.type = (byte)constants[1];
   }

   /**
    * Starts at (startX, y) with the start point at (startX, startY). velX is a quarter of startX
    * - fromX, velY is fixed at 5, and type stays 0.
    */
   public GroundItem(short id, short templateId, int fromX, int startY, int startX, int y) {
      // Both constructors start invisible, as the first constant is 0.
      this.visible = constants[0] != 0;
      this.startTime = 0L;
      this.id = id;
      this.template = ItemRegistry.getItem(templateId);
      this.startX = startX;
      this.startY = startY;
      this.x = startX;
      this.y = y;
      this.velX = startX - fromX >> constants[1];
      this.velY = constants[2];
   }

   public static void _clears() {
   }

   public static void _cinitclone() {
      initConstants();
   }

   /**
    * Starts at rest at (x, y) with type 1, and both velocities stay 0.
    */
   public GroundItem(short id, short templateId, int x, int y) {
      this.visible = constants[0] != 0;
      this.startTime = 0L;
      this.id = id;
      this.template = ItemRegistry.getItem(templateId);
      this.x = x;
      this.startX = x;
      this.y = y;
      this.startY = y;
      this.type = (byte)constants[3];
   }

   private static void initConstants() {
      constants = new int[4];
      constants[0] = 0;
      constants[1] = 2;
      constants[2] = 5;
      constants[3] = 1;
   }
}
