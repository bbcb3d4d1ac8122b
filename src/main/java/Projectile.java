public final class Projectile {
   public int y;
   public int velX;
   public int startY;
   public long startTime;
   public byte type;
   public ItemDef template;
   public int power;
   public int velY;
   public TimedImage animation;
   public boolean visible;
   public int startX;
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
      this.type = (byte)constants[1];
   }

   /**
    * Starts at (z2cap, secSpeed) with the start point at (z2cap, day). velX is a quarter of z2cap
    * - z1Start, velY is fixed at 5, and type stays 0.
    */
   public Projectile(short itemType, short power, int z1Start, int day, int z2cap, int secSpeed) {
      this.visible = constants[0] != 0;
      this.startTime = 0L;
      this.power = itemType;
      this.template = ItemRegistry.getItem(power);
      this.startX = z2cap;
      this.startY = day;
      this.x = z2cap;
      this.y = secSpeed;
      this.velX = z2cap - z1Start >> constants[1];
      this.velY = constants[2];
   }

   public static void _clears() {
   }

   public static void _cinitclone() {
      initConstants();
   }

   /**
    * Starts at rest at (z1Start, day) with type 1, and both velocities stay 0.
    */
   public Projectile(short itemType, short power, int z1Start, int day) {
      this.visible = constants[0] != 0;
      this.startTime = 0L;
      this.power = itemType;
      this.template = ItemRegistry.getItem(power);
      this.x = z1Start;
      this.startX = z1Start;
      this.y = day;
      this.startY = day;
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
