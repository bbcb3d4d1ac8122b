/**
 * Moves a marker icon each tick towards the character's focusMonster, or failing that its
 * focusChar, and draws it with a frame chosen by its heading. update eases x and y towards a point
 * derived from the focus. It detaches the marker once the focus is gone, once the marker lies
 * inside a box around the target, or once waitTicks runs out, and it then zeroes the motion, makes
 * the character stand still and drops any selection. draw turns the offset to the target into an
 * angle and looks it up in static sector tables to pick the image and the per-sector value passed
 * to Drawing.drawIcon. The tables are built once in the static initializer from the constants
 * array, which must be filled first.
 */
public final class AttackMarker {
   private ImageSet imageSet = null;
   private int accelY;
   private int accelX;
   /**
    * Holds only the low fractional bits between updates, because the easing step masks it after
    * moving y.
    */
   private int velY;
   private int velX;
   private int targetY;
   /**
    * Counts down once per update while positive; when it reaches zero the next arrival check ends
    * the marker wherever it is, so a marker starting at 0 ends on its first update.
    */
   public int waitTicks;
   private int targetX;
   private Char character;
   public int y;
   public int x;
   private static byte[] frameIndices;
   private static int[] angleBounds;
   private static int[] slotOffsets;
   private static int[] constants;

   static {
      NHQuyet.regClass(0);
      initTables();
   }

   public static void initTables() {
      // Must run first, since every size, index and value in the tables below is read from
      // constants.
      initConstants();
      // Maps a sector index from draw to an index into imageSet.images.
      byte[] frames = new byte[constants[11]];
      frames[constants[0]] = (byte)constants[0];
      frames[constants[9]] = (byte)constants[9];
      frames[constants[5]] = (byte)constants[5];
      frames[constants[3]] = (byte)constants[9];
      frames[constants[1]] = (byte)constants[0];
      frames[constants[6]] = (byte)constants[9];
      frames[constants[12]] = (byte)constants[5];
      frames[constants[13]] = (byte)constants[9];
      frames[constants[14]] = (byte)constants[0];
      frames[constants[15]] = (byte)constants[9];
      frames[constants[16]] = (byte)constants[5];
      frames[constants[17]] = (byte)constants[9];
      frames[constants[18]] = (byte)constants[0];
      frames[constants[19]] = (byte)constants[9];
      frames[constants[20]] = (byte)constants[5];
      frames[constants[8]] = (byte)constants[9];
      frames[constants[10]] = (byte)constants[0];
      frames[constants[21]] = (byte)constants[9];
      frames[constants[22]] = (byte)constants[5];
      frames[constants[23]] = (byte)constants[9];
      frames[constants[24]] = (byte)constants[0];
      frames[constants[25]] = (byte)constants[9];
      frames[constants[26]] = (byte)constants[5];
      frames[constants[27]] = (byte)constants[9];
      frames[constants[28]] = (byte)constants[0];
      frameIndices = frames;
      // sector limits in degrees used to pick the frame for the heading
      int[] bounds = new int[constants[22]];
      bounds[constants[0]] = constants[0];
      bounds[constants[9]] = constants[8];
      bounds[constants[5]] = constants[29];
      bounds[constants[3]] = constants[30];
      bounds[constants[1]] = constants[31];
      bounds[constants[6]] = constants[32];
      bounds[constants[12]] = constants[33];
      bounds[constants[13]] = constants[34];
      bounds[constants[14]] = constants[35];
      bounds[constants[15]] = constants[36];
      bounds[constants[16]] = constants[37];
      bounds[constants[17]] = constants[38];
      bounds[constants[18]] = constants[39];
      bounds[constants[19]] = constants[40];
      bounds[constants[20]] = constants[41];
      bounds[constants[8]] = constants[42];
      bounds[constants[10]] = constants[43];
      bounds[constants[21]] = constants[44];
      angleBounds = bounds;
      // Holds one entry per sector index 0 to 15, which draw passes to Drawing.drawIcon with the
      // chosen image.
      int[] offsets = new int[constants[10]];
      offsets[constants[0]] = constants[0];
      offsets[constants[9]] = constants[0];
      offsets[constants[5]] = constants[0];
      offsets[constants[3]] = constants[13];
      offsets[constants[1]] = constants[12];
      offsets[constants[6]] = constants[12];
      offsets[constants[12]] = constants[12];
      offsets[constants[13]] = constants[5];
      offsets[constants[14]] = constants[5];
      offsets[constants[15]] = constants[3];
      offsets[constants[16]] = constants[3];
      offsets[constants[17]] = constants[1];
      offsets[constants[18]] = constants[6];
      offsets[constants[19]] = constants[6];
      offsets[constants[20]] = constants[6];
      offsets[constants[8]] = constants[9];
      slotOffsets = offsets;
   }

   public static void clear() {
   }

   public final void update() {
      // The marker lives only while the character has a focus; with both focuses null it detaches
      // at once without moving.
      if (isNull(this.character.focusMonster) && !isNotNull(this.character.focusChar)) {
         this.character.attackMarker = null;
         // Clearing every motion field means no velocity remainder carries over into a later use
         // of this object.
         this.velY = this.velX = this.accelY = this.accelX = this.y = this.x = this.targetY = this.targetX = constants[0];
         this.character.standStill();
         if (isNonZero(this.character.selected ? 1 : 0)) {
            this.character.clearSelection();
         }
      } else {
         if (isNotNull(this.character.focusMonster)) {
            // The room target is its posX in x and a quarter of its height above
            // posY in y, since constants[1] is 4.
            this.targetX = this.character.focusMonster.posX;
            this.targetY = this.character.focusMonster.posY - this.character.focusMonster.height / constants[1];
         } else if (isNotNull(this.character.focusChar)) {
            this.targetX = this.character.focusChar.posX;
            this.targetY = this.character.focusChar.posY - this.character.focusChar.height / constants[1];
         }

         // Both deltas use the freshly computed target, so a moving focus is followed on each
         // tick.
         int dx = this.targetX - this.x;
         int dy = this.targetY - this.y;
         // The shift divides the accumulated velocity: it is 4 by default, 3 when dx+dy is below
         // constants[2] and 2 when it is below 30. Because the sum is signed, a target up or to
         // the left of the marker also takes the smaller shifts.
         int shift = constants[1];
         if (isLess(dx + dy, constants[2])) {
            shift = constants[3];
         } else if (isLess(dx + dy, constants[4])) {
            shift = constants[5];
         }

         // fixed-point easing towards the target; the low bits are kept as remainder
         if (isNotEqual(this.x, this.targetX)) {
            // A gap under constants[6] to the right, or under 5 to the left, snaps straight onto
            // the target instead of creeping towards it.
            if (isPositive(dx) && isLess(dx, constants[6])) {
               this.x = this.targetX;
            } else if (isNegative(dx) && isGreater(dx, constants[7])) {
               this.x = this.targetX;
            } else {
               // Example with shift 4: x 0, target 100 and velX 0 give accel 400, velX 400, a step
               // of 25, and 400 & 15 leaves velX at 0. On the next tick the gap of 75 gives velX
               // 300 and a step of 18, and velX keeps 12.
               this.accelX = this.targetX - this.x << constants[5];
               this.velX += this.accelX;
               this.x += this.velX >> shift;
               this.velX &= constants[8];
            }
         }

         // Applies the same easing to y, independently of the x branch.
         if (isNotEqual(this.y, this.targetY)) {
            if (isPositive(dy) && isLess(dy, constants[6])) {
               this.y = this.targetY;
            } else if (isNegative(dy) && isGreater(dy, constants[7])) {
               this.y = this.targetY;
            } else {
               this.accelY = this.targetY - this.y << constants[5];
               this.velY += this.accelY;
               this.y += this.velY >> shift;
               this.velY &= constants[8];
            }
         }

         // The arrival box is centred on the target and is half the room's width wide and half
         // its height tall, or half the follow target's width wide and half its height tall.
         // With neither present, every side stays 0.
         int left = constants[0];
         int top = constants[0];
         int right = constants[0];
         int bottom = constants[0];
         if (isNotNull(this.character.focusMonster)) {
            left = this.targetX - this.character.focusMonster.width / constants[1];
            right = this.targetX + this.character.focusMonster.width / constants[1];
            top = this.targetY - this.character.focusMonster.height / constants[1];
            bottom = this.targetY + this.character.focusMonster.height / constants[1];
         } else if (isNotNull(this.character.focusChar)) {
            left = this.targetX - this.character.focusChar.width / constants[1];
            right = this.targetX + this.character.focusChar.width / constants[1];
            top = this.targetY - this.character.focusChar.height / constants[1];
            bottom = this.targetY + this.character.focusChar.height / constants[1];
         }

         // A negative waitTicks is never decremented, so it stays nonzero.
         if (isPositive(this.waitTicks)) {
            --this.waitTicks;
         }

         // Keeps moving while time remains and the marker is outside the box on any side; when the
         // count hits zero or the marker is inside the box, control falls through to finish.
         if (isNonZero(this.waitTicks)
            && (
               !isGreaterOrEqual(this.x, left)
                  || !isLessOrEqual(this.x, right)
                  || !isGreaterOrEqual(this.y, top)
                  || isGreater(this.y, bottom)
            )) {
            return;
         }

         // Arrival repeats the no-focus reset: detach, zero the motion, stand still and drop any
         // selection.
         this.character.attackMarker = null;
         this.velY = this.velX = this.accelY = this.accelX = this.targetY = this.targetX = this.y = this.x = constants[0];
         this.character.standStill();
         if (isNonZero(this.character.selected ? 1 : 0)) {
            this.character.clearSelection();
         }
      }
   }

   public final void draw(ScaledGraphics g) {
      // The y offset is negated before MathUtil.atan2, which flips the vertical sense of the
      // heading that is matched against angleBounds.
      int angle = MathUtil.atan2(this.targetX - this.x, -(this.targetY - this.y));
      // Stays 0 when no sector contains the angle.
      int index = constants[0];

      // the last sector wraps around to the first frame
      for(int sector = constants[0]; !isGreaterOrEqual(sector, angleBounds.length - constants[9]); ++sector) {
         // Bounds are inclusive at both ends, so an angle equal to a shared bound takes the lower
         // sector, the first one matched.
         if (isGreaterOrEqual(angle, angleBounds[sector]) && isLessOrEqual(angle, angleBounds[sector + constants[9]])) {
            // Folding sector 16 and above to 0 keeps the index within the 16 entries of
            // slotOffsets.
            if (isGreaterOrEqual(sector, constants[10])) {
               index = constants[0];
            } else {
               index = sector;
            }
            break;
         }
      }

      // Any exception while drawing, such as a null imageSet or a short images array, is
      // discarded, and the marker is simply not drawn that frame.
      try {
         Drawing.drawIcon(g, this.imageSet.images[frameIndices[index]], this.x, this.y, slotOffsets[index], constants[3]);
      } catch (Exception e) {
      }
   }

   private static void initConstants() {
      // Sized for the 45 entries read by initTables and by the easing and drawing code.
      constants = new int[45];
      constants[0] = 0;
      constants[1] = 67 ^ 71;
      constants[2] = 148 ^ 168;
      constants[3] = 3;
      constants[4] = 30;
      constants[5] = 2;
      constants[6] = 59 + 135 - 77 + 29 ^ 97 + 134 - 151 + 71;
      constants[7] = -5;
      constants[8] = 15;
      constants[9] = 1;
      constants[10] = 16;
      constants[11] = 25;
      constants[12] = 6;
      constants[13] = 7;
      constants[14] = 71 + 143 - 113 + 60 ^ 126 + 51 - 20 + 12;
      constants[15] = 101 + 59 - 11 + 27 ^ 144 + 146 - 231 + 126;
      constants[16] = 144 + 64 - 198 + 190 ^ 120 + 186 - 228 + 116;
      constants[17] = 61 + 126 - 173 + 130 ^ 134 + 8 - -1 + 12;
      constants[18] = 12;
      constants[19] = 13;
      constants[20] = 142 + 170 - 159 + 34 ^ 44 + 75 - -39 + 23;
      constants[21] = 121 + 103 - 115 + 78 ^ 70 + 37 - 80 + 143;
      constants[22] = 18;
      constants[23] = 19;
      constants[24] = 20;
      constants[25] = 21;
      constants[26] = 22;
      constants[27] = 8 + 27 - 21 + 174 ^ 127 + 105 - 203 + 142;
      constants[28] = 24;
      constants[29] = 37;
      constants[30] = 61 + 34 - -17 + 24 ^ 30 + 177 - 110 + 91;
      constants[31] = 75;
      constants[32] = 34 + 37 - 26 + 161 ^ 125 + 49 - 127 + 120;
      constants[33] = 44 + 116 - 153 + 120;
      constants[34] = 45 + 30 - -48 + 19;
      constants[35] = 165;
      constants[36] = 145 + 160 - 168 + 58;
      constants[37] = 217;
      constants[38] = 232;
      constants[39] = 255;
      constants[40] = 285;
      constants[41] = 307;
      constants[42] = 322;
      constants[43] = 345;
      constants[44] = 370;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isLess(int value, int other) {
      return value < other;
   }

   private static boolean isGreater(int value, int other) {
      return value > other;
   }

   private static boolean isLessOrEqual(int value, int other) {
      return value <= other;
   }

   private static boolean isGreaterOrEqual(int value, int other) {
      return value >= other;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isNegative(int value) {
      return value < 0;
   }

   private static boolean isNotEqual(int value, int other) {
      return value != other;
   }

   /**
    * Stores references only; update later reads character's focus fields and clears
    * character.attackMarker, so character must be non-null before the first update.
    */
   public AttackMarker(Char character, ImageSet imageSet) {
      this.character = character;
      this.imageSet = imageSet;
   }
}
