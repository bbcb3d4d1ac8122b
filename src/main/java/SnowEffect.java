/*
 * Animates a field of particles over the view, picked by effectType: 1 uses the sheet built from
 * cobay.png, 3 the sheet from tuyet.png. The constructor scatters particles on a grid over the
 * visible world area. update moves each one per tick and respawns or wraps those that leave, and
 * draw blits each at its world position minus World.worldX and World.worldY. Positions are stored
 * multiplied by constants[1] and divided by it on every use. Images load once in static setup, and
 * each sheet is built on first use and shared; any other effectType makes particles that update
 * and draw never touch.
 */
import javax.microedition.lcdui.Image;

public final class SnowEffect extends GameObject {
   private static Image snowImage;
   private static TileSheet snowSprite;
   /**
    * Holds count particles in index order; update and draw walk them by elementAt up to count.
    */
   private SyncVector particles;
   private int count;
   private byte mode;
   private static int[] constants;
   /**
    * Built by the first mode 1 instance and reused by all later ones.
    */
   private static TileSheet cobaySprite;
   private static Image cobayImage;

   private static boolean isAtMost(int a, int b) {
      return a <= b;
   }

   static {
      NHQuyet.regClass(121);
      _cinitclone();
   }

   public SnowEffect(byte effectType, int particleCount) {
      this.mode = (byte)constants[0];
      this.count = constants[0];
      this.particles = new SyncVector();
      this.mode = effectType;
      this.count = particleCount;
      // Case 1 has no break and falls into default, which only breaks, so mode 1 never builds the
      // snow sheet.
      switch (effectType) {
         case 1:
            // the swarm always has constants[1] particles; the stored count follows it
            this.count = particleCount = constants[1];
            if (isNull(cobaySprite)) {
               cobaySprite = new TileSheet(cobayImage, constants[2], constants[1]);
            }
         default:
            break;
         case 3:
            if (isNull(snowSprite)) {
               snowSprite = new TileSheet(snowImage, constants[3], constants[3]);
            }
            break;
      }

      for(int i = constants[0]; isLess(i, particleCount); ++i) {
         // x snaps to a grid of constants[3]-wide steps that starts constants[4] left of
         // World.worldX and spans viewWidth plus constants[5].
         int spawnX = World.worldX - constants[4] + MathUtil.randomBelow((World.viewWidth + constants[5]) / constants[3]) * constants[3];
         int spawnY = World.worldY - constants[4] + MathUtil.randomBelow(World.viewHeight / constants[3]) * constants[3];
         // Stored scaled by constants[1]; update and draw divide by it again.
         Particle p = new Particle(spawnX * constants[1], spawnY * constants[1]);
         // Mode 3 gets layers 0 to 2; other modes draw from constants[7] values.
         if (isEqual(effectType, constants[6])) {
            p.layer = MathUtil.randomBelow(constants[6]);
         } else {
            p.layer = MathUtil.randomBelow(constants[7]);
         }

         // Adds 0, 4 or 8 to constants[2], since the random value is 0 to 2 shifted left by 2.
         p.cycleLength = constants[2] + (MathUtil.randomBelow(constants[6]) << constants[8]);
         // Horizontal drift per tick lies between -1 and 1, as passed to randomBetween.
         p.driftX = MathUtil.randomBetween(constants[9], constants[10]);
         // A random start phase keeps particles from animating in step.
         p.cycleTick = MathUtil.randomBelow(p.cycleLength);
         this.particles.addElement(p);
      }

   }

   /**
    * Resets only position and layer; cycleLength, cycleTick and driftX carry over from before.
    */
   private void placeParticle(Particle particle) {
      int spawnX = World.worldX - constants[4] + MathUtil.randomBelow((World.viewWidth + constants[5]) / constants[3]) * constants[3];
      // Respawns use World.topOffset for the vertical start rather than constants[4] as in the
      // constructor.
      int spawnY = World.worldY - World.topOffset + MathUtil.randomBelow(World.viewHeight / constants[3]) * constants[3];
      particle.x = spawnX * constants[1];
      particle.y = spawnY * constants[1];
      if (isEqual(mode, constants[6])) {
         particle.layer = MathUtil.randomBelow(constants[6]);
      } else {
         particle.layer = MathUtil.randomBelow(constants[7]);
      }
   }

   private static boolean isNull(Object obj) {
      return obj == null;
   }

   public static void _cinitclone() {
      initConstants();
      snowImage = GameState.loadImage("/u/tuyet.png");
      cobayImage = GameState.loadImage("/u/cobay.png");
   }

   private static boolean isGreater(int a, int b) {
      return a > b;
   }

   private static boolean isLess(int a, int b) {
      return a < b;
   }

   private static boolean isAtLeast(int a, int b) {
      return a >= b;
   }

   private static boolean isEqual(int a, int b) {
      return a == b;
   }

   private static boolean isPositive(int val) {
      return val > 0;
   }

   private static void initConstants() {
      constants = new int[15];
      constants[0] = (86 + 196 - 126 + 89 ^ 119 + 165 - 270 + 169) & (0xf2 ^ 0xba ^ (0x1c ^ 0x16) ^ -" ".length());
      constants[1] = 0x7d ^ 0x77;
      constants[2] = 50 ^ 34;
      constants[3] = 191 ^ 186;
      constants[4] = 138 ^ 158;
      constants[5] = 0x3f ^ 0x75 ^ (0xe8 ^ 0x8a);
      constants[6] = 3;
      constants[7] = 0xbc ^ 0xaa ^ (0x5d ^ 0x4f);
      constants[8] = "  ".length();
      constants[9] = -" ".length();
      constants[10] = " ".length();
      constants[11] = -(137 + 83 - 204 + 184);
      constants[12] = 93 + 55 - 59 + 111;
      constants[13] = 0xe4 ^ 0x9c ^ (0x5b ^ 0x71) & ~(0x46 ^ 0x6c);
      constants[14] = 0x21 ^ 0x3f;
   }

   public final void update() {
      int i;
      switch (this.mode) {
         case 1:
            // Mode 1 falls a fixed constants[1] scaled units per tick, which is one world unit,
            // and drifts driftX units sideways.
            for(i = constants[0]; isLess(i, this.count); ++i) {
               Particle particle = (Particle)this.particles.elementAt(i);
               particle.y += constants[1];
               particle.x += particle.driftX * constants[1];
               // cycleTick rises by 1 and returns to constants[0] once it reaches cycleLength,
               // which keeps draw's sheet index in range.
               if (isAtLeast(particle.cycleTick += constants[10], particle.cycleLength)) {
                  particle.cycleTick = constants[0];
               }

               // respawn particles that left the visible area
               if (!isAtMost(particle.y / constants[1], World.worldY + World.viewHeight - (constants[6] - particle.layer) * constants[5]) || !isAtLeast(particle.x / constants[1], World.worldX - World.margin) || isGreater(particle.x / constants[1], World.worldX + World.viewWidth + World.margin)) {
                  this.placeParticle(particle);
               }
            }
            break;
         case 3:
            for(i = constants[0]; isLess(i, this.count); ++i) {
               Particle particle = (Particle)this.particles.elementAt(i);
               // Higher layers fall faster: (layer + 1) × constants[3] scaled units per tick.
               particle.y += (particle.layer + constants[10]) * constants[3];
               // Addition binds tighter than the shift, so x grows by (layer + 1) << 1: 2 for
               // layer 0 and 6 for layer 2.
               particle.x += particle.layer + constants[10] << constants[10];
               if (isGreater(particle.y / constants[1], World.worldY + World.viewHeight - (constants[6] - particle.layer) * constants[14])) {
                  this.placeParticle(particle);
               }

               // parallax offset depends on the particle's layer; wrap horizontally around the view
               int offsetX = World.worldX * (constants[8] - particle.layer) * constants[4] / constants[13];
               if (isLess(particle.x / constants[1] + offsetX, World.worldX - constants[1])) {
                  // Adding viewWidth + constants[4], scaled, moves a particle that drifted off the
                  // left edge to the right side; the next test does the reverse.
                  particle.x += (World.viewWidth + constants[4]) * constants[1];
               }

               if (isGreater(particle.x / constants[1] + offsetX, World.worldX + World.viewWidth + constants[1])) {
                  particle.x -= (World.viewWidth + constants[4]) * constants[1];
               }
            }
      }

   }

   public final void draw(ScaledGraphics g) {
      // Undoes any translation, so particles draw in screen coordinates computed against
      // World.worldX and World.worldY.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      // The clip reaches constants[11] above the top, which is negative, and constants[12] past
      // viewHeight, so sprites straddling the edges still show.
      g.setClip(constants[0], constants[11], World.viewWidth, constants[12] + World.viewHeight);
      Particle p;
      switch (this.mode) {
         case 1:
            for(int i = constants[0]; isLess(i, this.count); ++i) {
               p = (Particle)this.particles.elementAt(i);
               // Splits cycleLength into constants[7] equal spans, so the sheet frame steps
               // through the sheet once per cycle.
               int sheetIndex = p.cycleTick / (p.cycleLength / constants[7]);
               cobaySprite.draw(sheetIndex, p.x / constants[1] - World.worldX, p.y / constants[1] - World.worldY, constants[0], constants[6], g);
            }
            break;
         case 3:
            for(int i = constants[0]; isLess(i, this.count); ++i) {
               p = (Particle)this.particles.elementAt(i);
               // Layer 0 snow still moves in update but is never drawn.
               if (isPositive(p.layer)) {
                  // The draw offset uses the same World.worldX parallax as the wrap test in
                  // update.
                  int shiftX = World.worldX * (constants[8] - p.layer) * constants[4] / constants[13] - World.worldX;
                  // The snow sheet frame is the particle's layer, so each depth has its own image.
                  snowSprite.draw(p.layer, shiftX + p.x / constants[1], p.y / constants[1] - World.worldY, constants[8], constants[0], g);
               }
            }
      }

   }

   public static void _clears() {
   }
}
