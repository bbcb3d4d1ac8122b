/**
 * Drag, fling and tap handling for one scrollable list or grid; when horizontal is true the scroll
 * axis is Y, otherwise X.
 */
public final class PageScroller {

   // Last three pointer positions along the scroll axis, newest first.
   private int[] samples;
   public int x;
   public int y;
   private int pressPos;
   private boolean interruptedFling;
   public int width;
   public int height;
   public int cellSize;
   private int columns;
   private boolean horizontal;
   private static PageScroller instance;
   private int targetX;
   private int targetY;
   public int posX;
   public int posY;
   private int accelX;
   private int accelY;
   private int velX;
   private int velY;
   private int maxX;
   private int maxY;
   private int timer;
   private boolean active;
   private int idleTicks;
   private int step;

   static {
      NHQuyet.regClass(84);
      _cinitclone();
   }

   public PageScroller() {
      this.samples = new int[3];
      this.horizontal = true;
   }

   /**
    * One shared instance, created on the first call.
    */
   public static PageScroller getInstance() {
      if(instance == null) {
         instance = new PageScroller();
      }

      return instance;
   }

   /**
    * Only the scroll-axis limit is recomputed, then both limits are floored at 0. Example: 10
    * cells of 30 in a height of 200 give maxY 100, and content shorter than the view gives 0.
    */
   public final void configure(int cellCount, int cellSize, int x, int y, int width, int height, boolean horizontal, int columns) {
      this.x = x;
      this.y = y;
      this.cellSize = cellSize;
      this.width = width;
      this.height = height;
      this.horizontal = horizontal;
      this.columns = columns;
      int totalSize = cellCount * cellSize;
      if(horizontal) {
         this.maxY = totalSize - height;
      } else {
         this.maxX = totalSize - width;
      }

      if(this.maxY < 0) {
         this.maxY = 0;
      }

      if(this.maxX < 0) {
         this.maxX = 0;
      }

   }

   /**
    * Area origin, cell size, fling timer and drag state are kept; until configure runs again every
    * target clamps to 0.
    */
   public final void reset() {
      this.targetX = 0;
      this.targetY = 0;
      this.posX = 0;
      this.posY = 0;
      this.accelX = 0;
      this.accelY = 0;
      this.velX = 0;
      this.velY = 0;
      this.maxX = 0;
      this.maxY = 0;
      this.width = 0;
      this.height = 0;
   }

   /**
    * Call once per frame. It starts, continues or ends a drag from the shared pointer state and
    * reports the selected cell, whether a release confirmed it, and whether a drag is in progress.
    */
   public final ScrollFrame snapshot() {
      if(this.horizontal) {
         PageScroller scroller = this;
         int areaX = this.x;
         int areaY = this.y;
         int areaWidth = this.width;
         int areaHeight = this.height;
         if(GameState.pointerDown) {
            if(!this.active && GameState.isPointerInRect(areaX, areaY, areaWidth, areaHeight)) {
               for(int i = 0; i < scroller.samples.length; ++i) {
                  // Filling every sample with the press position makes the first swipe sum zero.
                  scroller.samples[i] = GameState.pointerY;
               }

               scroller.pressPos = GameState.pointerY;
               scroller.active = true;
               scroller.step = -1;
               int flinging;
               // A press during a fling stops it, and the flag keeps this press from selecting or
               // flinging.
               if(scroller.timer != 0) {
                  flinging = 1;
               } else {
                  flinging = 0;
               }

               scroller.interruptedFling = (flinging & 1) != 0;
               scroller.timer = 0;
            } else if(this.active) {
               ++this.idleTicks;
               // Holding still on the press position selects the cell under the pointer.
               if(this.idleTicks > 5 && this.pressPos == GameState.pointerY && !this.interruptedFling) {
                  // Moves the press position off the pointer so the hold selection fires once per
                  // press.
                  this.pressPos = -1000;
                  if(this.columns > 1) {
                     // Cells are counted row by row from the scroll offset. Example: cellSize 40,
                     // 3 columns, targetY 80, targetX 0, pointer 50 down and 90 across give row 3,
                     // column 2, step 11.
                     int row = (this.targetY + GameState.pointerY - areaY) / this.cellSize;
                     int column = (this.targetX + GameState.pointerX - areaX) / this.cellSize;
                     this.step = row * this.columns + column;
                  } else {
                     this.step = (this.targetY + GameState.pointerY - areaY) / this.cellSize;
                  }
               }

               int delta;
               // Any movement cancels a hold selection.
               if((delta = GameState.pointerY - this.samples[0]) != 0 && this.step != -1) {
                  this.step = -1;
               }

               for(int i = this.samples.length - 1; i > 0; --i) {
                  scroller.samples[i] = scroller.samples[i - 1];
               }

               scroller.samples[0] = GameState.pointerY;
               scroller.targetY -= delta;
               // The target stays within [0, maxY] while the position may overshoot, so after
               // release update eases the content back.
               if(scroller.targetY < 0) {
                  scroller.targetY = 0;
               }

               if(scroller.targetY > scroller.maxY) {
                  scroller.targetY = scroller.maxY;
               }

               // Dragging past either end moves at half speed.
               if(scroller.posY < 0 || scroller.posY > scroller.maxY) {
                  delta /= 2;
               }

               scroller.posY -= delta;
            }
         }

         byte tapped = 0;
         // A pending pointer event while dragging ends the drag.
         if(GameState.pointerReleased && this.active) {
            int moved = GameState.pointerY - this.samples[0];
            GameState.pointerReleased = false;
            // Less than 20 pixels since the last sample and since the press counts as a tap on the
            // cell under the pointer.
            if(MathUtil.abs(moved) < 20 && MathUtil.abs(GameState.pointerY - this.pressPos) < 20 && !this.interruptedFling) {
               this.timer = 0;
               // Stops the easing where the content currently is.
               this.targetY = this.posY;
               this.pressPos = -1000;
               if(this.columns > 1) {
                  int row = (this.targetY + GameState.pointerY - areaY) / this.cellSize;
                  int column = (this.targetX + GameState.pointerX - areaX) / this.cellSize;
                  this.step = row * this.columns + column;
               } else {
                  this.step = (this.targetY + GameState.pointerY - areaY) / this.cellSize;
               }

               this.idleTicks = 0;
               tapped = 1;
            } else if(this.step != -1 && this.idleTicks > 5) {
               this.idleTicks = 0;
               tapped = 1;
            } else if(this.step == -1 && !this.interruptedFling) {
               if(this.posY < 0) {
                  this.targetY = 0;
               } else if(this.posY > this.maxY) {
                  this.targetY = this.maxY;
               } else {
                  // Fling speed from the movement over the last samples, clamped to [-10, 10].
                  int swipe = GameState.pointerY - this.samples[0] + (this.samples[0] - this.samples[1]) + (this.samples[1] - this.samples[2]);
                  // The swipe sum equals the pointer minus samples[2]. Magnitudes of 10 or less
                  // give 0, so only a fast swipe flings, always at speed 10.
                  byte clamped;
                  if(swipe > 10) {
                     clamped = 10;
                  } else if(swipe < -10) {
                     clamped = -10;
                  } else {
                     clamped = 0;
                  }

                  int direction = clamped;
                  // The scroll runs opposite to the finger. Example: a swipe of -25 gives timer
                  // 1000, moving the target by +10 per update.
                  this.timer = -direction * 100;
               }
            }

            this.active = false;
            this.idleTicks = 0;
            GameState.pointerReleased = false;
         }

         ScrollFrame frame;
         (frame = new ScrollFrame()).step = this.step;
         frame.reversed = (tapped & 1) != 0;
         frame.active = this.active;
         return frame;
      } else {
         // Same handling along X, with one cell per column.
         PageScroller scroller = this;
         int areaX = this.x;
         int areaY = this.y;
         int areaWidth = this.width;
         int areaHeight = this.height;
         if(GameState.pointerDown) {
            if(!this.active && GameState.isPointerInRect(areaX, areaY, areaWidth, areaHeight)) {
               for(int i = 0; i < scroller.samples.length; ++i) {
                  scroller.samples[i] = GameState.pointerX;
               }

               scroller.pressPos = GameState.pointerX;
               scroller.active = true;
               scroller.step = -1;
               int flinging;
               if(scroller.timer != 0) {
                  flinging = 1;
               } else {
                  flinging = 0;
               }

               scroller.interruptedFling = (flinging & 1) != 0;
               scroller.timer = 0;
            } else if(this.active) {
               ++this.idleTicks;
               if(this.idleTicks > 5 && this.pressPos == GameState.pointerX && !this.interruptedFling) {
                  this.pressPos = -1000;
                  this.step = (this.targetX + GameState.pointerX - areaX) / this.cellSize;
               }

               int delta;
               if((delta = GameState.pointerX - this.samples[0]) != 0 && this.step != -1) {
                  this.step = -1;
               }

               for(int i = this.samples.length - 1; i > 0; --i) {
                  scroller.samples[i] = scroller.samples[i - 1];
               }

               scroller.samples[0] = GameState.pointerX;
               scroller.targetX -= delta;
               if(scroller.targetX < 0) {
                  scroller.targetX = 0;
               }

               if(scroller.targetX > scroller.maxX) {
                  scroller.targetX = scroller.maxX;
               }

               if(scroller.posX < 0 || scroller.posX > scroller.maxX) {
                  delta /= 2;
               }

               scroller.posX -= delta;
            }
         }

         byte tapped = 0;
         if(GameState.pointerReleased && this.active) {
            int moved = GameState.pointerX - this.samples[0];
            GameState.pointerReleased = false;
            if(MathUtil.abs(moved) < 20 && MathUtil.abs(GameState.pointerX - this.pressPos) < 20 && !this.interruptedFling) {
               this.timer = 0;
               this.targetX = this.posX;
               this.pressPos = -1000;
               this.step = (this.targetX + GameState.pointerX - areaX) / this.cellSize;
               this.idleTicks = 0;
               tapped = 1;
            } else if(this.step != -1 && this.idleTicks > 5) {
               this.idleTicks = 0;
               tapped = 1;
            } else if(this.step == -1 && !this.interruptedFling) {
               if(this.posX < 0) {
                  this.targetX = 0;
               } else if(this.posX > this.maxX) {
                  this.targetX = this.maxX;
               } else {
                  int swipe = GameState.pointerX - this.samples[0] + (this.samples[0] - this.samples[1]) + (this.samples[1] - this.samples[2]);
                  byte clamped;
                  if(swipe > 10) {
                     clamped = 10;
                  } else if(swipe < -10) {
                     clamped = -10;
                  } else {
                     clamped = 0;
                  }

                  int direction = clamped;
                  this.timer = -direction * 100;
               }
            }

            this.active = false;
            this.idleTicks = 0;
            GameState.pointerReleased = false;
         }

         ScrollFrame frame;
         (frame = new ScrollFrame()).step = this.step;
         frame.reversed = (tapped & 1) != 0;
         frame.active = this.active;
         return frame;
      }
   }

   public final void update() {
      // Fling: move the target by the remaining speed, which decays by 10% per call.
      if(this.timer != 0 && !this.active) {
         if(this.horizontal) {
            // The timer holds the speed times 100.
            this.targetY += this.timer / 100;
            if(this.targetY < 0) {
               this.targetY = 0;
            } else if(this.targetY > this.maxY) {
               this.targetY = this.maxY;
            } else {
               this.posY = this.targetY;
            }
         } else {
            this.targetX += this.timer / 100;
            if(this.targetX < 0) {
               this.targetX = 0;
            } else if(this.targetX > this.maxX) {
               this.targetX = this.maxX;
            } else {
               this.posX = this.targetX;
            }
         }

         // Example: 1000 decays to 900, 810, 729 and so on, and becomes 0 once below 100.
         this.timer = this.timer * 9 / 10;
         if(this.timer < 100 && this.timer > -100) {
            this.timer = 0;
         }
      }

      // Ease the position towards the target in 1/16 pixel steps.
      if(this.posX != this.targetX && !this.active) {
         // The shift applies after the subtraction, so velocity gains four times the gap and each
         // step covers about a quarter of it. Example: a gap of 100 moves 25, leaving 75.
         this.accelX = this.targetX - this.posX << 2;
         this.velX += this.accelX;
         this.posX += this.velX >> 4;
         // Keeps the remainder in 0..15 for the next step; since the shift floors, negative
         // velocities carry correctly too.
         this.velX &= 15;
      }

      if(this.posY != this.targetY && !this.active) {
         this.accelY = this.targetY - this.posY << 2;
         this.velY += this.accelY;
         this.posY += this.velY >> 4;
         this.velY &= 15;
      }

   }

   public final void draw(ScaledGraphics g) {
      g.setClip(this.x, this.y, this.width, this.height - 1);
      // Clears any existing translation so the scroll offset is absolute.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.translate(-this.posX, -this.posY);
   }

   public final void draw(ScaledGraphics g, int x, int y, int w, int h) {
      g.setClip(x, y, w, h - 1);
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.translate(-this.posX, -this.posY);
   }

   /**
    * Centres the cell starting at the given coordinate in the view, clamped to the limits.
    * Example: height 200, cellSize 40, coordinate 300 give target 220.
    */
   public final void follow(int targetY) {
      if(this.horizontal) {
         this.targetY = targetY - (this.height - this.cellSize) / 2;
         if(this.targetY < 0) {
            this.targetY = 0;
         }

         if(this.targetY > this.maxY) {
            this.targetY = this.maxY;
         }
      } else {
         this.targetX = targetY - (this.width - this.cellSize) / 2;
         if(this.targetX < 0) {
            this.targetX = 0;
         }

         if(this.targetX > this.maxX) {
            this.targetX = this.maxX;
         }
      }

   }

   public static void _clears() {}

   public static void _cinitclone() {}
}
