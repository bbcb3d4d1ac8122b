/**
 * Auto task that revives or buffs party members and, when orders are on, attacks a chosen target;
 * each tick does at most one revive or buff action before returning.
 */
public final class BuffHandler extends BaseAutoTask {
   private boolean hsMode;
   private boolean buffMode;
   private long lastActionTime = 0L;

   static {
      NHQuyet.regClass(88);
      _cinitclone();
   }

   /**
    * Reset first so nothing from an earlier run survives; state is read from the map once, here,
    * not on every tick.
    */
   public final void start(int targetId, int kind, boolean buffMode, boolean hsMode) {
      this.reset();
      this.targetId = targetId;
      this.kind = kind;
      this.state = MapState.isActiveState(targetId);
      this.buffMode = buffMode;
      this.hsMode = hsMode;
      this.running = true;
   }

   public static void _cinitclone() {
   }

   public final void tick() {
      if (isEnabled()) {
         setEnabled(true);
      } else if (this.targetId != MapState.primary || !MapState.isActiveState(this.targetId) && this.kind != MapState.secondary) {
         this.configure(this.targetId, this.kind, -1, -1);
      } else {
         Char me = Char.getInstance();
         // Revival only runs with more than one slot or queued config work, and only with a full
         // bullet pool of 6.
         if (this.hsMode && (GameWorld.slots.size() > 1 || AutoConfig.queue.size() > 0)) {
            if (me.bulletPool.count == 6) {
               for (int i = 0; i < me.cellList.size(); ++i) {
                  Skill count = (Skill) me.cellList.elementAt(i);
                  // Only a skill of data type 4 is used here; the break below means only the first
                  // such skill is ever tried.
                  if (count == null || count.data.type != 4) continue;
                  // At least 3000 ms must pass between revive actions, whether or not the last one
                  // succeeded.
                  if (System.currentTimeMillis() - this.lastActionTime > 3000L) {
                     for (int idx = 0; idx < GameWorld.slots.size(); ++idx) {
                        Slot slot = (Slot) GameWorld.slots.elementAt(idx);
                        // Skip our own slot, empty slots and any slot whose resource has gridX
                        // above zero.
                        if (slot.slotId == me.healthId || slot.resource == null || slot.resource.gridX > 0)
                           continue;
                        try {
                           // Save our position so the view can be scrolled back after acting on
                           // the target.
                           int count2 = me.posX;
                           int animState = me.posY;
                           Char note = slot.resource;
                           Char.animateScrollTo(slot.resource.posX, note.posY);
                           Thread.sleep(500L);
                           // Check again after the 500 ms wait, since the target may have changed
                           // while the view was moving.
                           if (this.canActOn(note)) {
                              this.lastActionTime = System.currentTimeMillis();
                              Network.getInstance().sendCancel(slot.slotId);
                              count.startTime = System.currentTimeMillis();
                              count.active = true;
                              me.checkAdjacent(GameWorld.bulletSlots[count.data.bulletIndex], 0);
                              Thread.sleep(1000L);
                           }
                           Char.animateScrollTo(count2, animState);
                           // One attempt per tick: return after the first candidate even if the
                           // action was not sent.
                           return;
                        } catch (InterruptedException interruptedException) {
                           interruptedException.printStackTrace();
                        }
                     }
                     // Whitelisted characters outside the slots are tried only after every slot
                     // candidate is skipped.
                     for (int i2 = 0; i2 < GameWorld.chars.size(); ++i2) {
                        Char r;
                        if ((r = (Char) GameWorld.chars.elementAt(i2)) == null || !this.canActOn(r)
                              || !AutoConfig.isWhitelisted(r.displayName))
                           continue;
                        try {
                           int n = me.posX;
                           int n2 = me.posY;
                           Char r2 = r;
                           Char.animateScrollTo(r2.posX, r2.posY);
                           Thread.sleep(500L);
                           if (this.canActOn(r)) {
                              this.lastActionTime = System.currentTimeMillis();
                              Network.getInstance().sendCancel(r.healthId);
                              count.startTime = System.currentTimeMillis();
                              count.active = true;
                              me.checkAdjacent(GameWorld.bulletSlots[count.data.bulletIndex], 0);
                              Thread.sleep(1000L);
                           }
                           Char.animateScrollTo(n, n2);
                           return;
                        } catch (InterruptedException interruptedException) {
                           interruptedException.printStackTrace();
                        }
                     }
                  }
                  break;
               }
            }
         } // close the hsMode if
         Char buffTarget = null;

         // The buff target is always the first slot's resource; with no slots nothing is buffed.
         if (GameWorld.slots.size() > 0) {
            Char lpcharacter = ((Slot) GameWorld.slots.firstElement()).resource;
            buffTarget = lpcharacter;
         }

         // --- BUFF ---
         if (this.buffMode && this.isActivated() && buffTarget != null
               && me.bulletPool.count == 6) {
            for (int i = 0; i < me.cellList.size(); ++i) {
               Skill count = (Skill) me.cellList.elementAt(i);
               if (count == null || count.isExpired()) continue;
               if (count.data.type != 2) continue;

               // Bullet indexes 67 to 72 are never cast here. Index 47 is cast only when gridX is
               // below maxHealth2 * accelTicks / 100, e.g. 1000 * 50 / 100 = 500.
               if ((count.data.bulletIndex < 67 || count.data.bulletIndex > 72)
                     && (count.data.bulletIndex != 47 || buffTarget.gridX < buffTarget.maxHealth2 * Char.accelTicks / 100)) {
                  try {
                     for (int j = 0; j < buffTarget.bodyRegion.size(); ++j) {
                        buffTarget.bodyRegion.elementAt(j);
                     }
                     int n = me.posX;
                     int n2 = me.posY;
                     Char r3 = buffTarget;
                     Char.animateScrollTo(r3.posX, r3.posY);
                     // The move is sent before the end message, then the skill is marked as
                     // started.
                     Network.getInstance().sendMove(count.data.bulletIndex);
                     Network.getInstance().sendEnd();
                     count.startTime = System.currentTimeMillis();
                     count.active = true;
                     me.checkAdjacent(GameWorld.bulletSlots[count.data.bulletIndex], 0);
                     Thread.sleep(1000L);
                     Char.animateScrollTo(n, n2);
                     return;
                  } catch (InterruptedException interruptedException3) {
                     interruptedException3.printStackTrace();
                  }
               }
            } // close for loop
         } // close buff if

         // --- ORDERS ---
         if (AutoConfig.ordersEnabled) {
            Char r = me.followTarget;
            // Keep the follow target only if its name is listed or the path to it is blocked;
            // otherwise pick one, then search.
            if (r == null || !TargetNames.contains(r.displayName) && !this.isPathBlocked(me, r)) {
               Char r2;
               if ((r2 = this.pickTarget(me, -1)) == null) {
                  r2 = this.findTarget(me);
               }
               r = r2;
            }
            boolean hasTarget = r != null && TargetNames.contains(r.displayName);

            // With no target, level 0 clears the level 3 request made below.
            if (r == null && this.pending) {
               Network.getInstance().setLevel(0);
               this.pending = false;
            }

            // At most every 5 s, and only for kind 5 or higher, item 257 is used if held.
            if (me.kind >= 5 && System.currentTimeMillis() - this.lastCheck > 5000L) {
               InventoryItem item = Char.findItemById(257);
               if (item != null && item.item.id == 257) {
                  Network.getInstance().sendBuff(item.rank);
               }
               this.lastCheck = System.currentTimeMillis();
            }

            if (r != null && r != null && !this.canActOn(r)
                  && (hasTarget || this.isPathBlocked(me, r))) {
               Skill group = this.group;
               if (hasTarget) {
                  // Close in only when outside the skill's area plus a 30 unit margin, at most
                  // every 1.5 s.
                  if ((group.data.type == 1 || group.data.type == 3)
                        && (MathUtil.abs(me.posX - r.posX) > group.width + 30
                              || MathUtil.abs(me.posY - r.posY) > group.height + 30)
                        && System.currentTimeMillis() - this.lastTime > 1500L) {
                     this.engage(r);
                     this.lastTime = System.currentTimeMillis();
                  }
                  if (r.deathCount != me.healthId && r.aggression != 3) {
                     this.pending = true;
                     Network.getInstance().setLevel(3);
                  }
               }

               int width = group.width;
               int height = group.height;
               this.selectedList.removeAllElements();
               this.targetList.removeAllElements();
               this.targetList.addElement(r);
               // The target list starts with r and together with the selected list never exceeds
               // group.depth entries.
               for (int i = 0; i < GameWorld.chars.size()
                     && this.selectedList.size() + this.targetList.size() < group.depth; ++i) {
                  Char r2;
                  if ((r2 = (Char) GameWorld.chars.elementAt(i)).gridX > 0 && r2.animState2 != 14
                        && r2.animState2 != 5 && r2.animState2 != 15
                        && !r2.equals(r)
                        && (r2.aggression == 3 || me.aggression == 3
                              || r2.aggression == 1 && me.aggression == 1
                              || me.deathCount >= 0 && me.deathCount == r2.healthId
                              || me.index >= 0 && me.index == r2.healthId)
                        && !AutoConfig.isExcluded(r2.displayName) && r.posX - width <= r2.posX
                        && r2.posX <= r.posX + width && r.posY - height <= r2.posY
                        && r2.posY <= r.posY + height) {
                     this.targetList.addElement(r2);
                  }
               }
               Network.getInstance().sendGroup(this.selectedList, this.targetList, 2);
               // The skill is only marked as started again once its duration has passed.
               if (System.currentTimeMillis() - group.startTime >= group.duration) {
                  group.startTime = System.currentTimeMillis();
                  group.active = true;
                  if (!AutoConfig.debugMode) {
                     me.checkAdjacent(GameWorld.bulletSlots[group.data.bulletIndex], 0);
                  }
               }
               this.lastScanTime = System.currentTimeMillis();
            }
         }

      }
   }

   public final String toString() {
      if (this.buffMode && this.hsMode) {
         return "Buff HS Xa";
      }
      return this.hsMode ? "HSinh Xa" : "Buff Xa";
   }

   public static void _clears() {
   }
}
