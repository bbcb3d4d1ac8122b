/**
 * Drives one tick of an automated support-and-combat routine. The routine is armed by start() and
 * advanced by repeated update() calls that share the inherited target, timing and running state.
 * Each update first handles reviving or travelling to the target map and zone. When hsMode is on,
 * it may then revive one dead party member or whitelisted player. When buffMode is on, it may cast
 * one buff on the first party slot's character. It then, if orders are enabled, attacks a chosen
 * character and nearby eligible players in one request.
 */
public final class BuffHandler extends BaseAutoTask {
   private boolean hsMode;
   private boolean buffMode;
   /**
    * Time of the last revive request, in milliseconds; a new revive attempt waits until more than
    * 3000 ms have passed since it.
    */
   private long lastReviveTime = 0L;

   static {
      NHQuyet.regClass(88);
      _cinitclone();
   }

   /**
    * The state is reset before the new target is stored, so fields from a previous run do not
    * carry over; running is set last.
    */
   public final void start(int mapId, int zoneId, boolean buffMode, boolean hsMode) {
      this.reset();
      this.targetMap = mapId;
      this.targetZone = zoneId;
      this.anyZone = CurrentMap.isAnyZoneMap(mapId);
      this.buffMode = buffMode;
      this.hsMode = hsMode;
      this.running = true;
   }

   public static void _cinitclone() {
   }

   public final void update() {
      // When needsRevive reports true, revive(true) runs and nothing else happens this tick.
      if (needsRevive()) {
         revive(true);
      } else if (this.targetMap != CurrentMap.mapId || !CurrentMap.isAnyZoneMap(this.targetMap) && this.targetZone != CurrentMap.zoneId) {
         this.travelTo(this.targetMap, this.targetZone, -1, -1);
      } else {
         Char me = Char.getInstance();
         // Revival only runs with more than one party member or a name in reviveQueue, and only
         // for class (classInfo.type) 6.
         if (this.hsMode && (World.party.size() > 1 || AutoConfig.reviveQueue.size() > 0)) {
            if (me.classInfo.type == 6) {
               // Only the first non-null skill with data.type 4 is used; the break after the
               // throttle block ends the scan whether or not a revive was sent.
               for (int i = 0; i < me.skills.size(); ++i) {
                  Skill skill = (Skill) me.skills.elementAt(i);
                  if (skill == null || skill.data.type != 4) continue;
                  if (System.currentTimeMillis() - this.lastReviveTime > 3000L) {
                     // Party slots are tried before nearby players; the first dead one found ends
                     // the whole update through the return, even if the recheck fails.
                     for (int idx = 0; idx < World.party.size(); ++idx) {
                        PartyMember slot = (PartyMember) World.party.elementAt(idx);
                        // Skip our own slot, empty slots and any slot whose character has hp
                        // above zero.
                        if (slot.charId == me.id || slot.character == null || slot.character.hp > 0)
                           continue;
                        try {
                           int startX = me.posX;
                           int startY = me.posY;
                           Char member = slot.character;
                           Char.walkTo(slot.character.posX, member.posY);
                           // After a 500 ms wait the member is checked again with isDead, and the
                           // revive is sent only if it still holds.
                           Thread.sleep(500L);
                           if (this.isDead(member)) {
                              this.lastReviveTime = System.currentTimeMillis();
                              Network.getInstance().revive(slot.charId);
                              skill.startTime = System.currentTimeMillis();
                              skill.active = true;
                              me.playCastEffect(World.skillEffects[skill.data.id], 0);
                              Thread.sleep(1000L);
                           }
                           Char.walkTo(startX, startY);
                           return;
                        } catch (InterruptedException interruptedException) {
                           interruptedException.printStackTrace();
                        }
                     }
                     // Reached only when no party slot qualified; a player must be non-null, dead
                     // and whitelisted by displayName.
                     for (int index = 0; index < World.players.size(); ++index) {
                        Char dead;
                        if ((dead = (Char) World.players.elementAt(index)) == null || !this.isDead(dead)
                              || !AutoConfig.isWhitelisted(dead.displayName))
                           continue;
                        try {
                           int startX = me.posX;
                           int startY = me.posY;
                           Char.walkTo(dead.posX, dead.posY);
                           Thread.sleep(500L);
                           if (this.isDead(dead)) {
                              this.lastReviveTime = System.currentTimeMillis();
                              Network.getInstance().revive(dead.id);
                              skill.startTime = System.currentTimeMillis();
                              skill.active = true;
                              me.playCastEffect(World.skillEffects[skill.data.id], 0);
                              Thread.sleep(1000L);
                           }
                           Char.walkTo(startX, startY);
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

         // The buff target is always the first slot's character; with no slots nothing is buffed.
         if (World.party.size() > 0) {
            buffTarget = ((PartyMember) World.party.firstElement()).character;
         }

         // --- BUFF ---
         if (this.buffMode && this.canBuff() && buffTarget != null
               && me.classInfo.type == 6) {
            buffs: for (int i = 0; i < me.skills.size(); ++i) {
               Skill skill = (Skill) me.skills.elementAt(i);
               // Only type 2 skills that are not cooling down are considered; at most one buff is
               // cast per update because of the return below.
               if (skill == null || skill.isCoolingDown()) continue;
               if (skill.data.type != 2) continue;

               // Skill ids 67 to 72 are never cast here. Id 47 is cast only when hp is
               // below maxHp * hpPercent / 100, e.g. 1000 * 50 / 100 = 500.
               if ((skill.data.id < 67 || skill.data.id > 72)
                     && (skill.data.id != 47 || buffTarget.hp < buffTarget.maxHp * Char.hpPercent / 100)) {
                  try {
                     // If the target already carries an effect whose template id equals the
                     // skill's effectId, the labelled continue moves to the next skill.
                     for (int j = 0; j < buffTarget.effects.size(); ++j) {
                        if (((ActiveEffect) buffTarget.effects.elementAt(j)).template.id == skill.data.effectId) continue buffs;
                     }
                     int startX = me.posX;
                     int startY = me.posY;
                     Char.walkTo(buffTarget.posX, buffTarget.posY);
                     // The skill is selected before the self-cast is sent, then it is marked as
                     // started.
                     Network.getInstance().selectSkill(skill.data.id);
                     Network.getInstance().useSelfSkill();
                     skill.startTime = System.currentTimeMillis();
                     skill.active = true;
                     me.playCastEffect(World.skillEffects[skill.data.id], 0);
                     Thread.sleep(1000L);
                     // The character walks back to where it stood before the cast, then the update
                     // ends.
                     Char.walkTo(startX, startY);
                     return;
                  } catch (InterruptedException interruptedException3) {
                     interruptedException3.printStackTrace();
                  }
               }
            } // close for loop
         } // close buff if

         // --- ORDERS ---
         if (AutoConfig.ordersEnabled) {
            Char enemy = me.focusChar;
            // Keep the follow target only if its name is listed or it may be attacked;
            // otherwise pick one, then search.
            if (enemy == null || !TargetNames.contains(enemy.displayName) && !this.canAttack(me, enemy)) {
               Char found;
               if ((found = this.pickTarget(me, -1)) == null) {
                  // findDead(me) is only a fallback when pickTarget(me, -1) returns null.
                  found = this.findDead(me);
               }
               enemy = found;
            }
            boolean listed = enemy != null && TargetNames.contains(enemy.displayName);

            // A PK mode set earlier by this task is turned back to 0 once there is no target, and
            // the flag keeps this from repeating.
            if (enemy == null && this.pkModeRequested) {
               Network.getInstance().setPkMode(0);
               this.pkModeRequested = false;
            }

            // At a pkCount of 5 or more, item 257 is looked up and used at most once every 5000
            // ms; the check time is updated even when no item is found.
            if (me.pkCount >= 5 && System.currentTimeMillis() - this.lastItemCheckTime > 5000L) {
               ItemInstance item = Char.findItemById(257);
               if (item != null && item.item.itemId == 257) {
                  Network.getInstance().useItem(item.position);
               }
               this.lastItemCheckTime = System.currentTimeMillis();
            }

            if (enemy != null && !this.isDead(enemy)
                  && (listed || this.canAttack(me, enemy))) {
               Skill skill = BaseAutoTask.attackSkill;
               if (listed) {
                  // For skill types 1 and 3, a listed target is approached when it lies more than
                  // 30 beyond range on either axis, e.g. rangeX 100 and dx 131 > 130, but not more
                  // often than every 1500 ms.
                  if ((skill.data.type == 1 || skill.data.type == 3)
                        && (MathUtil.abs(me.posX - enemy.posX) > skill.rangeX + 30
                              || MathUtil.abs(me.posY - enemy.posY) > skill.rangeY + 30)
                        && System.currentTimeMillis() - this.lastApproachTime > 1500L) {
                     this.approach(enemy);
                     this.lastApproachTime = System.currentTimeMillis();
                  }
                  // PK mode 3 is requested unless the target is dueling this character or already
                  // has pkType 3.
                  if (enemy.duelOpponent != me.id && enemy.pkType != 3) {
                     this.pkModeRequested = true;
                     Network.getInstance().setPkMode(3);
                  }
               }

               // The skill's range, rather than the monster's hitbox, defines a box centred on the
               // enemy. For example, with an enemy at x 500 and rangeX 60, other players with x
               // from 440 to 560 qualify.
               int width = skill.rangeX;
               int height = skill.rangeY;
               // targetMobs is cleared and left empty, so only characters are sent in the attack.
               BaseAutoTask.targetMobs.removeAllElements();
               BaseAutoTask.targetChars.removeAllElements();
               BaseAutoTask.targetChars.addElement(enemy);
               // The character list (targetChars) starts with enemy and together with the monster list
               // (targetMobs) never exceeds skill.depth entries.
               for (int i = 0; i < World.players.size()
                     && BaseAutoTask.targetMobs.size() + BaseAutoTask.targetChars.size() < skill.maxTargets; ++i) {
                  Char other;
                  if ((other = (Char) World.players.elementAt(i)).hp > 0 && other.status != 14
                        && other.status != 5 && other.status != 15
                        && !other.equals(enemy)
                        && (other.pkType == 3 || me.pkType == 3
                              || other.pkType == 1 && me.pkType == 1
                              || me.duelOpponent >= 0 && me.duelOpponent == other.id
                              || me.vendettaOpponent >= 0 && me.vendettaOpponent == other.id)
                        && !AutoConfig.isExcluded(other.displayName) && enemy.posX - width <= other.posX
                        && other.posX <= enemy.posX + width && enemy.posY - height <= other.posY
                        && other.posY <= enemy.posY + height) {
                     BaseAutoTask.targetChars.addElement(other);
                  }
               }
               // The attack is sent every tick that has a valid target; only the local cooldown
               // marker and effect below wait for skill.cooldown to elapse.
               Network.getInstance().sendAttack(BaseAutoTask.targetMobs, BaseAutoTask.targetChars, 2);
               if (System.currentTimeMillis() - skill.startTime >= skill.cooldown) {
                  skill.startTime = System.currentTimeMillis();
                  skill.active = true;
                  if (!AutoManager.hideEffects) {
                     me.playCastEffect(World.skillEffects[skill.data.id], 0);
                  }
               }
               // Written on every attack so the base class can see when the task last acted.
               super.lastActionTime = System.currentTimeMillis();
            }
         }

      }
   }

   public final String toString() {
      // Both modes give "Buff HS Xa", hsMode alone gives "HSinh Xa", and any other case, including
      // neither mode, gives "Buff Xa".
      if (this.buffMode && this.hsMode) {
         return "Buff HS Xa";
      }
      return this.hsMode ? "HSinh Xa" : "Buff Xa";
   }

   public static void _clears() {
   }
}
