/**
 * Draws a jagged, branching electric arc from an origin cell to nearby target cells, and redraws
 * it with a new random shape every other tick. spawn keeps only targets close to the origin,
 * builds the paths and adds the bolt to GameObject.groupA. update rebuilds the paths on odd ticks
 * and removes the bolt after a few rebuilds. draw connects each path cell to the cell in the same
 * lane that its flag indexes. buildLanes reads sortKey == -1 as "not yet reached" on the targets,
 * so update resets sortKey and flag on the head and every node before each rebuild.
 */
public final class LightningBolt extends GameObject {
   private int phase;
   private int drawCount;
   private int budget;
   private boolean looped;
   /**
    * colors[0] is the main line colour and colors[1] the highlight drawn beside some segments;
    * spawn replaces colors[1].
    */
   private int[] colors;
   private int rebuilds;
   private SyncVector nodes;
   private boolean repeating;
   /**
    * One lane per target, each holding the walked path points, a closing tip at the target and
    * optional side twigs.
    */
   private SyncVector[] lanes;
   private Cell head;
   private long lastHopTime;

   static {
      NHQuyet.regClass(160);
      _cinitclone();
   }

   /**
    * Builds one lane per node by walking from a start point toward that node. In repeating mode
    * the start is the previous node, so the lanes form a chain head, node 0, node 1 and so on;
    * otherwise each lane starts at the head and targets are picked in random order. Does nothing
    * when nodes is empty.
    */
   private void buildLanes(SyncVector nodes, Cell head, boolean repeating) {
      if (nodes.size() != 0) {
         this.repeating = repeating;
         if (!repeating) {
            // order the targets by x
            int size = nodes.size();

            // Selection-style pass that swaps a smaller x into slot i, so after it the nodes run
            // left to right.
            for(int i = 0; i < size - 1; ++i) {
               Cell first = (Cell)nodes.elementAt(i);

               for(int j = i + 1; j < size; ++j) {
                  Cell other = (Cell)nodes.elementAt(j);
                  if (first.x > other.x) {
                     nodes.setElementAt(first, j);
                     nodes.setElementAt(other, i);
                     first = other;
                  }
               }
            }
         }

         this.nodes = nodes;
         this.head = head;
         this.lanes = new SyncVector[nodes.size()];

         for(int i = 0; i < this.lanes.length; ++i) {
            this.lanes[i] = new SyncVector();
         }

         // The head gets no link, so draw skips it as the start of a segment.
         head.flag = -1;
         this.lanes[0].addElement(head);
         int target = -1;

         for(int i = 0; i < nodes.size(); ++i) {
            int fromX = head.x;
            int fromY = head.y;
            if (repeating && target != -1) {
               Cell previous = (Cell)nodes.elementAt(target);
               fromX = previous.x;
               fromY = previous.y;
            }

            if (repeating) {
               ++target;
            } else {
               // pick a random target that has not been reached yet
               int unvisited = 0;

               // Counts targets still marked -1 so that randomBelow can pick uniformly among only
               // those; the chosen one is set to 0 so it is not picked again.
               for(int k = 0; k < nodes.size(); ++k) {
                  if (((Cell)nodes.elementAt(k)).sortKey == -1) {
                     ++unvisited;
                  }
               }

               int chosen = -1;
               if (unvisited != 0) {
                  int pick = MathUtil.randomBelow(unvisited);
                  int seen = 0;

                  for(int k = 0; k < nodes.size(); ++k) {
                     Cell candidate = (Cell)nodes.elementAt(k);
                     if (candidate.sortKey == -1) {
                        if (pick == seen) {
                           candidate.sortKey = 0;
                           chosen = k;
                           break;
                        }

                        ++seen;
                     }
                  }
               }

               target = chosen;
            }

            // The first point links back to the lane's current last element; in an empty lane that
            // is -1, so draw never links from it.
            int linkIndex = this.lanes[target].size() - 1;
            Cell to = (Cell)nodes.elementAt(target);
            int angle = MathUtil.atan2(to.x - fromX, -(to.y - fromY));
            // Each step advances 10 to 24 units; step 0 uses heading 0 and a zero offset, so the
            // first point sits on the start itself.
            int stepLength = MathUtil.randomBelow(15) + 10;
            int step = 0;

            // walk towards the target in jittered steps until it is nearly reached
            while(true) {
               int heading = 0;
               if (step != 0) {
                  // Every later step is jittered from angle - 5 to angle + 4 to make the line
                  // zigzag.
                  heading = angle - 5 + MathUtil.randomBelow(10);
               }

               heading = MathUtil.normalizeAngle(heading);
               // cos and sin are scaled by 1024, hence the shift; with stepLength 20, step 3 and
               // cos 1024, dx is 60.
               int dx = stepLength * step * MathUtil.cos(heading) >> 10;
               int dy = -(stepLength * step * MathUtil.sin(heading)) >> 10;
               Cell point = new Cell(fromX + dx, fromY + dy, linkIndex++);
               this.lanes[target].addElement(point);
               // The walk stops once it is within 20 units of the target; for a target 100 away
               // with stepLength 20, it stops at step 4, distance 80.
               if (MathUtil.distance(fromX, fromY, fromX + dx, fromY + dy) >= MathUtil.distance(fromX, fromY, to.x, to.y) - 20) {
                  break;
               }

               ++step;
            }
         }

         // close every lane at its target and sprout short side twigs
         for(int i = 0; i < this.lanes.length; ++i) {
            // Taken before the tip and twigs are added, so twigs grow only from walked points.
            int size = this.lanes[i].size();
            Cell end = (Cell)nodes.elementAt(i);
            // Links the target to the last walked point, and the tip copies that link so the lane
            // ends exactly on the target.
            end.flag = (byte)(this.lanes[i].size() - 1);
            // Resetting to -1 leaves the node ready to be picked again on the next rebuild; the
            // tip's -1 makes draw give it the highlight line.
            end.sortKey = -1;
            Cell tip = new Cell(end.x, end.y, end.flag);
            tip.sortKey = -1;
            this.lanes[i].addElement(tip);

            for(int j = 1; j < size; ++j) {
               Cell base = (Cell)this.lanes[i].elementAt(j);
               // Zero or one twig per point, pointing somewhere in the 180 to 359 range and 5 to
               // 14 units long; sortKey 0 keeps twigs to a single line.
               int twigs = MathUtil.randomBelow(2);

               for(int k = 0; k < twigs; ++k) {
                  int twigAngle = 180 + MathUtil.randomBelow(180);
                  int twigLength = 5 + MathUtil.randomBelow(10);
                  int dx = twigLength * MathUtil.cos(MathUtil.normalizeAngle(twigAngle)) >> 10;
                  int dy = -(twigLength * MathUtil.sin(MathUtil.normalizeAngle(twigAngle))) >> 10;
                  Cell twig = new Cell(base.x + dx, base.y + dy, j);
                  twig.sortKey = 0;
                  this.lanes[i].addElement(twig);
               }
            }
         }

      }
   }

   public final void update() {
      if (this.head == null) {
         // No target was in reach: the bolt has nothing to draw and leaves at once.
         GameObject.groupA.removeElement(this);
      } else {
         try {
            if (GameState.tick % 2 == 1) {
               this.head.flag = -1;
               this.head.sortKey = -1;

               for(int i = 0; i < this.nodes.size(); ++i) {
                  Cell node = (Cell)this.nodes.elementAt(i);
                  node.sortKey = -1;
                  node.flag = -1;
               }

               // While chained, the head jumps to the first node at most once every 30 hundredths
               // of a second (300 ms), so the chain shortens as it runs.
               if (this.repeating && this.looped && this.nodes.size() > 1 && System.currentTimeMillis() / 10L - this.lastHopTime > 30L) {
                  this.lastHopTime = System.currentTimeMillis() / 10L;
                  this.head = (Cell)this.nodes.elementAt(0);
                  this.nodes.removeElementAt(0);
               }

               this.buildLanes(this.nodes, this.head, this.repeating);
               // The counter is checked before it is incremented, so the bolt leaves on the fifth
               // rebuild here; the rebuild done by spawn is not counted. budget goes back to 7.
               if (this.rebuilds > 3) {
                  this.budget = 7;
                  GameObject.groupA.removeElement(this);
               }

               ++this.rebuilds;
            }
         } catch (Exception e) {
            // a failed rebuild is simply skipped
         }

      }
   }

   public LightningBolt() {
      int[] palette = new int[2];
      palette[0] = 0xFCFCFD;
      palette[1] = 0xAAB7FC;
      this.colors = palette;
      this.nodes = new SyncVector();
      this.looped = true;
      this.budget = 7;
   }

   /**
    * phase and each node's kind count 0 through 11 and then wrap.
    */
   public final void draw(ScaledGraphics g) {
      this.drawCount = 0;
      this.phase += 1;
      if (this.phase >= 12) {
         this.phase = 0;
      }

      if (this.lanes != null) {
         for(int i = 0; i < this.lanes.length; ++i) {
            for(int j = 0; j < this.lanes[i].size(); ++j) {
               Cell from = (Cell)this.lanes[i].elementAt(j);
               // Skips the head, first points and any link outside the lane.
               if (from.flag >= 0 && from.flag < this.lanes[i].size()) {
                  Cell to = (Cell)this.lanes[i].elementAt(from.flag);
                  // A segment is drawn only when both ends are on screen.
                  if (GameState.isOnScreen(from.x, from.y) && GameState.isOnScreen(to.x, to.y)) {
                     g.setColor(this.colors[0]);
                     g.drawLine(from.x, from.y, to.x, to.y);
                     if (from.sortKey == -1) {
                        g.setColor(this.colors[1]);
                        g.drawLine(from.x - 1, from.y, to.x - 1, to.y);
                        if (this.repeating && this.looped) {
                           g.drawLine(from.x + 1, from.y, to.x + 1, to.y);
                        }
                     }
                  }

                  // chained bolts reveal a few more segments each frame
                  if (this.repeating && this.looped) {
                     ++this.drawCount;
                     // When chained, each frame draws only budget segments and then returns, and
                     // budget grows by 7, so the chain is revealed 7, 14, 21 segments at a time.
                     // The early return also skips the kind update below.
                     if (this.drawCount >= this.budget) {
                        this.budget += 7;
                        return;
                     }
                  }
               }
            }

            // Uses lane index i as a node index, which relies on lanes having been sized from the
            // current nodes.
            Cell node = (Cell)this.nodes.elementAt(i);
            ++node.kind;
            if (node.kind >= 12) {
               node.kind = 0;
            }
         }

      }
   }

   public static void spawn(SyncVector targets, Cell origin, int color) {
      LightningBolt bolt;
      (bolt = new LightningBolt()).colors[1] = color;

      for(int i = 0; i < targets.size(); ++i) {
         Cell target;
         // Removes every target 100 or more apart in x or 50 or more apart in y; null entries
         // stay. The decrement makes the loop revisit the index that the removal shifted down. If
         // nothing is left, buildLanes leaves head null.
         if ((target = (Cell)targets.elementAt(i)) != null && (!(MathUtil.abs(target.x - origin.x) < 100) || MathUtil.abs(target.y - origin.y) >= 50)) {
            targets.removeElementAt(i);
            --i;
         }
      }

      bolt.buildLanes(targets, origin, true);
      GameObject.groupA.addElement(bolt);
   }

   public static void _cinitclone() {
   }

   public static void _clears() {
   }
}
