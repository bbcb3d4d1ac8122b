/**
 * Drag, fling and tap handling for one scrollable list or grid; when vertical is true the scroll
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
   private boolean vertical;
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
   private int flingSpeed;
   private boolean dragging;
   private int idleTicks;
   private int selectedCell;

   static {
      NHQuyet.regClass(84);
      _cinitclone();
   }

   public PageScroller() {
      // Three slots match the three-sample fling sum in snapshot; a shorter array would make it
      // read past the end.
      this.samples = new int[3];
      this.vertical = true;
   }

   /**
    * Creates one shared scroller on the first call and returns that same object on every later
    * call.
    */
   public static PageScroller getInstance() {
      if(instance == null) {
         instance = new PageScroller();
      }

      return instance;
   }

   /**
    * Only the chosen axis gets a new maximum; the other axis keeps its previous maximum, clamped
    * to be non-negative. Example: 10 cells of 40 in a 300-high vertical area give maxY 100, while
    * 5 cells give -100, clamped to 0, so nothing scrolls.
    */
   public final void configure(int cellCount, int cellSize, int x, int y, int width, int height, boolean vertical, int columns) {
      this.x = x;
      this.y = y;
      this.cellSize = cellSize;
      this.width = width;
      this.height = height;
      this.vertical = vertical;
      this.columns = columns;
      int totalSize = cellCount * cellSize;
      if(vertical) {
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
    * Area origin, cell size, fling speed and drag state are kept; until configure runs again every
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
    * Meant to be called once per frame; it reads the shared pointer state and keeps the drag state
    * across calls. Targets always stay within [0, max], while pos may overshoot during a drag and
    * eases back in update.
    */
   public final ScrollFrame snapshot() {
      if(this.vertical) {
         int areaX = this.x;
         int areaY = this.y;
         int areaWidth = this.width;
         int areaHeight = this.height;
         if(GameState.pointerDown) {
            // Filling every sample with the press position makes the first drag delta and the
            // first swipe sum start from zero. A press that stops a running fling is flagged so
            // that its release neither taps, selects nor starts a new fling.
            if(!this.dragging && GameState.isPointerInRect(areaX, areaY, areaWidth, areaHeight)) {
               for(int i = 0; i < this.samples.length; ++i) {
                  this.samples[i] = GameState.pointerY;
               }

               this.pressPos = GameState.pointerY;
               this.dragging = true;
               this.selectedCell = -1;
               this.interruptedFling = this.flingSpeed != 0;
               this.flingSpeed = 0;
            } else if(this.dragging) {
               ++this.idleTicks;
               // Holding still on the press position selects the cell under the pointer.
               if(this.idleTicks > 5 && this.pressPos == GameState.pointerY && !this.interruptedFling) {
                  this.pressPos = -1000;
                  if(this.columns > 1) {
                     // The cell index is the content offset plus the pointer's offset inside the
                     // area, divided by cellSize. Example: targetY 120, pointer 50 below areaY and
                     // cellSize 40 give (120 + 50) / 40 = 4.
                     int row = (this.targetY + GameState.pointerY - areaY) / this.cellSize;
                     int column = (this.targetX + GameState.pointerX - areaX) / this.cellSize;
                     this.selectedCell = row * this.columns + column;
                  } else {
                     this.selectedCell = (this.targetY + GameState.pointerY - areaY) / this.cellSize;
                  }
               }

               int delta;
               // Any movement since the previous frame drops a held selection, so a hold followed
               // by a drag selects nothing.
               if((delta = GameState.pointerY - this.samples[0]) != 0 && this.selectedCell != -1) {
                  this.selectedCell = -1;
               }

               for(int i = this.samples.length - 1; i > 0; --i) {
                  this.samples[i] = this.samples[i - 1];
               }

               this.samples[0] = GameState.pointerY;
               // The target is clamped at once, but pos keeps following the finger past the ends
               // until release.
               this.targetY -= delta;
               if(this.targetY < 0) {
                  this.targetY = 0;
               }

               if(this.targetY > this.maxY) {
                  this.targetY = this.maxY;
               }

               // Dragging past either end moves at half speed.
               if(this.posY < 0 || this.posY > this.maxY) {
                  delta /= 2;
               }

               this.posY -= delta;
            }
         }

         boolean tapped = false;
         // pointerReleased is cleared so that no later reader in this frame handles the same
         // release again.
         if(GameState.pointerReleased && this.dragging) {
            int moved = GameState.pointerY - this.samples[0];
            GameState.pointerReleased = false;
            // A tap needs less than 20 px of movement both since the last sample and since the
            // press. Setting the target to the current pos stops any easing where the list now
            // shows.
            if(MathUtil.abs(moved) < 20 && MathUtil.abs(GameState.pointerY - this.pressPos) < 20 && !this.interruptedFling) {
               this.flingSpeed = 0;
               this.targetY = this.posY;
               this.pressPos = -1000;
               if(this.columns > 1) {
                  int row = (this.targetY + GameState.pointerY - areaY) / this.cellSize;
                  int column = (this.targetX + GameState.pointerX - areaX) / this.cellSize;
                  this.selectedCell = row * this.columns + column;
               } else {
                  this.selectedCell = (this.targetY + GameState.pointerY - areaY) / this.cellSize;
               }

               this.idleTicks = 0;
               tapped = true;
            } else if(this.selectedCell != -1 && this.idleTicks > 5) {
               this.idleTicks = 0;
               tapped = true;
            } else if(this.selectedCell == -1 && !this.interruptedFling) {
               // A release while overshot springs back to the nearest end instead of flinging.
               if(this.posY < 0) {
                  this.targetY = 0;
               } else if(this.posY > this.maxY) {
                  this.targetY = this.maxY;
               } else {
                  // Fling speed from the movement over the last samples, clamped to [-10, 10].
                  int swipe = GameState.pointerY - this.samples[0] + (this.samples[0] - this.samples[1]) + (this.samples[1] - this.samples[2]);
                  byte clamped;
                  if(swipe > 10) {
                     clamped = 10;
                  } else if(swipe < -10) {
                     clamped = -10;
                  } else {
                     clamped = 0;
                  }

                  // The scroll runs opposite to the finger. Example: a swipe of -25 gives
                  // flingSpeed 1000, moving the target by +10 per update.
                  this.flingSpeed = -clamped * 100;
               }
            }

            this.dragging = false;
            this.idleTicks = 0;
            GameState.pointerReleased = false;
         }

         // cell keeps the selected index until the next press or movement, so it can be
         // non-negative in frames where tapped is false.
         ScrollFrame frame = new ScrollFrame();
         frame.cell = this.selectedCell;
         frame.tapped = tapped;
         frame.dragging = this.dragging;
         return frame;
      } else {
         // Mirrors the vertical branch on the X axis, except that the cell index ignores columns
         // and is always single-row.
         int areaX = this.x;
         int areaY = this.y;
         int areaWidth = this.width;
         int areaHeight = this.height;
         if(GameState.pointerDown) {
            if(!this.dragging && GameState.isPointerInRect(areaX, areaY, areaWidth, areaHeight)) {
               for(int i = 0; i < this.samples.length; ++i) {
                  this.samples[i] = GameState.pointerX;
               }

               this.pressPos = GameState.pointerX;
               this.dragging = true;
               this.selectedCell = -1;
               this.interruptedFling = this.flingSpeed != 0;
               this.flingSpeed = 0;
            } else if(this.dragging) {
               ++this.idleTicks;
               if(this.idleTicks > 5 && this.pressPos == GameState.pointerX && !this.interruptedFling) {
                  this.pressPos = -1000;
                  this.selectedCell = (this.targetX + GameState.pointerX - areaX) / this.cellSize;
               }

               int delta;
               if((delta = GameState.pointerX - this.samples[0]) != 0 && this.selectedCell != -1) {
                  this.selectedCell = -1;
               }

               for(int i = this.samples.length - 1; i > 0; --i) {
                  this.samples[i] = this.samples[i - 1];
               }

               this.samples[0] = GameState.pointerX;
               this.targetX -= delta;
               if(this.targetX < 0) {
                  this.targetX = 0;
               }

               if(this.targetX > this.maxX) {
                  this.targetX = this.maxX;
               }

               if(this.posX < 0 || this.posX > this.maxX) {
                  delta /= 2;
               }

               this.posX -= delta;
            }
         }

         boolean tapped = false;
         if(GameState.pointerReleased && this.dragging) {
            int moved = GameState.pointerX - this.samples[0];
            GameState.pointerReleased = false;
            if(MathUtil.abs(moved) < 20 && MathUtil.abs(GameState.pointerX - this.pressPos) < 20 && !this.interruptedFling) {
               this.flingSpeed = 0;
               this.targetX = this.posX;
               this.pressPos = -1000;
               this.selectedCell = (this.targetX + GameState.pointerX - areaX) / this.cellSize;
               this.idleTicks = 0;
               tapped = true;
            } else if(this.selectedCell != -1 && this.idleTicks > 5) {
               this.idleTicks = 0;
               tapped = true;
            } else if(this.selectedCell == -1 && !this.interruptedFling) {
               if(this.posX < 0) {
                  this.targetX = 0;
               } else if(this.posX > this.maxX) {
                  this.targetX = this.maxX;
               } else {
                  // Same telescoping sum as the vertical branch, so it equals pointerX -
                  // samples[2].
                  int swipe = GameState.pointerX - this.samples[0] + (this.samples[0] - this.samples[1]) + (this.samples[1] - this.samples[2]);
                  byte clamped;
                  if(swipe > 10) {
                     clamped = 10;
                  } else if(swipe < -10) {
                     clamped = -10;
                  } else {
                     clamped = 0;
                  }

                  this.flingSpeed = -clamped * 100;
               }
            }

            this.dragging = false;
            this.idleTicks = 0;
            GameState.pointerReleased = false;
         }

         ScrollFrame frame = new ScrollFrame();
         frame.cell = this.selectedCell;
         frame.tapped = tapped;
         frame.dragging = this.dragging;
         return frame;
      }
   }

   /**
    * Meant to be called once per frame after snapshot; while a drag is active it leaves the
    * position alone.
    */
   public final void update() {
      // Fling: move the target by the remaining speed, which decays by 10% per call.
      if(this.flingSpeed != 0 && !this.dragging) {
         if(this.vertical) {
            // flingSpeed holds the speed times 100.
            this.targetY += this.flingSpeed / 100;
            // When an end is hit, only the target stops there; the easing step below brings pos to
            // it. Inside the range pos jumps straight to the target.
            if(this.targetY < 0) {
               this.targetY = 0;
            } else if(this.targetY > this.maxY) {
               this.targetY = this.maxY;
            } else {
               this.posY = this.targetY;
            }
         } else {
            this.targetX += this.flingSpeed / 100;
            if(this.targetX < 0) {
               this.targetX = 0;
            } else if(this.targetX > this.maxX) {
               this.targetX = this.maxX;
            } else {
               this.posX = this.targetX;
            }
         }

         // Example: 1000 moves by 10, then 900 by 9, 810 by 8, 729 by 7, and so on until the speed
         // falls below 100 and is zeroed. Without the cutoff, integer division would leave small
         // speeds that never move the target.
         this.flingSpeed = this.flingSpeed * 9 / 10;
         if(this.flingSpeed < 100 && this.flingSpeed > -100) {
            this.flingSpeed = 0;
         }
      }

      // Ease the position towards the target in 1/16 pixel steps.
      if(this.posX != this.targetX && !this.dragging) {
         // The shift applies after the subtraction, so accel is four times the gap. Together with
         // the >> 4 this moves pos by a quarter of the gap per call. Example: a gap of 100 gives
         // velocity 400 and a step of 25, then 19 of the remaining 75. The & 15 keeps only the
         // sub-pixel remainder as carry, so a gap of 1 still closes after four calls. For negative
         // values the arithmetic shift rounds down and the mask keeps the positive remainder.
         this.accelX = this.targetX - this.posX << 2;
         this.velX += this.accelX;
         this.posX += this.velX >> 4;
         this.velX &= 15;
      }

      if(this.posY != this.targetY && !this.dragging) {
         this.accelY = this.targetY - this.posY << 2;
         this.velY += this.accelY;
         this.posY += this.velY >> 4;
         this.velY &= 15;
      }

   }

   public final void draw(ScaledGraphics g) {
      // The clip is one pixel shorter than the area, and the translation is then reset to the
      // origin before shifting by the scroll position. Afterwards content is drawn in content
      // coordinates.
      g.setClip(this.x, this.y, this.width, this.height - 1);
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.translate(-this.posX, -this.posY);
   }

   /**
    * Same as the other draw overload, but with a caller-given clip rectangle in place of the
    * configured area.
    */
   public final void draw(ScaledGraphics g, int x, int y, int w, int h) {
      g.setClip(x, y, w, h - 1);
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.translate(-this.posX, -this.posY);
   }

   /**
    * Sets only the target so that the cell at offset sits in the middle of the area; update then
    * eases pos towards it. Example: height 300, cellSize 40 and offset 400 give 400 - 130 = 270,
    * which is then clamped to maxY.
    */
   public final void follow(int offset) {
      if(this.vertical) {
         this.targetY = offset - (this.height - this.cellSize) / 2;
         if(this.targetY < 0) {
            this.targetY = 0;
         }

         if(this.targetY > this.maxY) {
            this.targetY = this.maxY;
         }
      } else {
         this.targetX = offset - (this.width - this.cellSize) / 2;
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
