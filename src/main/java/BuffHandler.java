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
      this.target = targetId;
      this.targetValue = kind;
      this.enabled = GameState2.isActiveState(targetId);
      this.buffMode = buffMode;
      this.hsMode = hsMode;
      this.running = true;
   }

   public static void _cinitclone() {
   }

   public final void update() {
      if (needsRevive()) {
         revive(true);
      } else if (this.target != GameState2.mapId || !GameState2.isActiveState(this.target) && this.targetValue != GameState2.zoneId) {
         this.queueAction(this.target, this.targetValue, -1, -1);
      } else {
         Char me = Char.getInstance();
         // Revival only runs with more than one slot or queued config work, and only for class
         // (bulletPool.type) 6.
         if (this.hsMode && (World.saveSlots.size() > 1 || AutoConfig.queue.size() > 0)) {
            if (me.bulletPool.type == 6) {
               for (int i = 0; i < me.cellList.size(); ++i) {
                  Sprite count = (Sprite) me.cellList.elementAt(i);
                  // Only a skill of data type 4 is used here; the break below means only the first
                  // such skill is ever tried.
                  if (count == null || count.data.type != 4) continue;
                  // At least 3000 ms must pass between revive actions, whether or not the last one
                  // succeeded.
                  if (System.currentTimeMillis() - this.lastActionTime > 3000L) {
                     for (int idx = 0; idx < World.saveSlots.size(); ++idx) {
                        SaveSlot slot = (SaveSlot) World.saveSlots.elementAt(idx);
                        // Skip our own slot, empty slots and any slot whose resource has gridX
                        // above zero.
                        if (slot.slotId == me.chainCount || slot.resource == null || slot.resource.gridX > 0)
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
                              Network.getInstance().revive(slot.slotId);
                              count.startTime = System.currentTimeMillis();
                              count.active = true;
                              me.checkAdjacent(World.bulletSlots[count.data.id], 0);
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
                     for (int i2 = 0; i2 < World.chars.size(); ++i2) {
                        Char r;
                        if ((r = (Char) World.chars.elementAt(i2)) == null || !this.canActOn(r)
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
                              Network.getInstance().revive(r.chainCount);
                              count.startTime = System.currentTimeMillis();
                              count.active = true;
                              me.checkAdjacent(World.bulletSlots[count.data.id], 0);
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
         if (World.saveSlots.size() > 0) {
            Char lpcharacter = ((SaveSlot) World.saveSlots.firstElement()).resource;
            buffTarget = lpcharacter;
         }

         // --- BUFF ---
         if (this.buffMode && this.canBuff() && buffTarget != null
               && me.bulletPool.type == 6) {
            buffs: for (int i = 0; i < me.cellList.size(); ++i) {
               Sprite count = (Sprite) me.cellList.elementAt(i);
               if (count == null || count.isRunning()) continue;
               if (count.data.type != 2) continue;

               // Skill ids 67 to 72 are never cast here. Id 47 is cast only when gridX is
               // below maxHealth2 * accelTicks / 100, e.g. 1000 * 50 / 100 = 500.
               if ((count.data.id < 67 || count.data.id > 72)
                     && (count.data.id != 47 || buffTarget.gridX < buffTarget.maxHealth2 * Char.accelTicks / 100)) {
                  try {
                     for (int j = 0; j < buffTarget.bodyRegion.size(); ++j) {
                        if (((BlockEntry) buffTarget.bodyRegion.elementAt(j)).template.id == count.data.effectId) continue buffs;
                     }
                     int n = me.posX;
                     int n2 = me.posY;
                     Char r3 = buffTarget;
                     Char.animateScrollTo(r3.posX, r3.posY);
                     // The skill is selected before the self-cast is sent, then it is marked as
                     // started.
                     Network.getInstance().selectSkill(count.data.id);
                     Network.getInstance().useSelfSkill();
                     count.startTime = System.currentTimeMillis();
                     count.active = true;
                     me.checkAdjacent(World.bulletSlots[count.data.id], 0);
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
               Network.getInstance().setPkMode(0);
               this.pending = false;
            }

            // At most every 5 s, and only for kind 5 or higher, item 257 is used if held.
            if (me.kind >= 5 && System.currentTimeMillis() - this.lastCheck > 5000L) {
               ItemInstance item = Char.findItemById(257);
               if (item != null && item.item.itemId == 257) {
                  Network.getInstance().useItem(item.rank);
               }
               this.lastCheck = System.currentTimeMillis();
            }

            if (r != null && r != null && !this.canActOn(r)
                  && (hasTarget || this.isPathBlocked(me, r))) {
               Sprite group = BaseAutoTask.currentSprite;
               if (hasTarget) {
                  // Close in only when outside the skill's area plus a 30 unit margin, at most
                  // every 1.5 s.
                  if ((group.data.type == 1 || group.data.type == 3)
                        && (MathUtil.abs(me.posX - r.posX) > group.width + 30
                              || MathUtil.abs(me.posY - r.posY) > group.height + 30)
                        && System.currentTimeMillis() - this.lastTime > 1500L) {
                     this.approach(r);
                     this.lastTime = System.currentTimeMillis();
                  }
                  if (r.deathCount != me.chainCount && r.aggression != 3) {
                     this.pending = true;
                     Network.getInstance().setPkMode(3);
                  }
               }

               int width = group.width;
               int height = group.height;
               BaseAutoTask.pendingList.removeAllElements();
               BaseAutoTask.selectList.removeAllElements();
               BaseAutoTask.selectList.addElement(r);
               // The character list (selectList) starts with r and together with the monster list
               // (pendingList) never exceeds group.depth entries.
               for (int i = 0; i < World.chars.size()
                     && BaseAutoTask.pendingList.size() + BaseAutoTask.selectList.size() < group.depth; ++i) {
                  Char r2;
                  if ((r2 = (Char) World.chars.elementAt(i)).gridX > 0 && r2.animState2 != 14
                        && r2.animState2 != 5 && r2.animState2 != 15
                        && !r2.equals(r)
                        && (r2.aggression == 3 || me.aggression == 3
                              || r2.aggression == 1 && me.aggression == 1
                              || me.deathCount >= 0 && me.deathCount == r2.chainCount
                              || me.index >= 0 && me.index == r2.chainCount)
                        && !AutoConfig.isExcluded(r2.displayName) && r.posX - width <= r2.posX
                        && r2.posX <= r.posX + width && r.posY - height <= r2.posY
                        && r2.posY <= r.posY + height) {
                     BaseAutoTask.selectList.addElement(r2);
                  }
               }
               Network.getInstance().sendAttack(BaseAutoTask.pendingList, BaseAutoTask.selectList, 2);
               // The skill is only marked as started again once its duration has passed.
               if (System.currentTimeMillis() - group.startTime >= group.duration) {
                  group.startTime = System.currentTimeMillis();
                  group.active = true;
                  if (!AutoManager.hideEffects) {
                     me.checkAdjacent(World.bulletSlots[group.data.id], 0);
                  }
               }
               super.lastActionTime = System.currentTimeMillis();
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
