public final class WinState extends BaseAutoTask {

  /**
   * Filled once by initConstants. Index 0 holds 0 and index 2 holds 1, so "CODES[0] != 0" is false
   * and "CODES[2] != 0" is true.
   */
  private static int[] CODES;

  private long lastStepTime;
  private long lastChallengeTime;
  private long lastRefreshTime;
  private long lastRequestTime;

  private static boolean reachedNpcMap;
  private static boolean inArena;

  public WinState() {
    this.lastRequestTime = 0;
  }
    
  @Override
  public void start() {
    super.reset();
    WinState.reachedNpcMap = WinState.CODES[0] != 0;
    WinState.inArena = WinState.CODES[0] != 0;
  }

  @Override
  public String toString() {
    return "Lôi win";
  }

  @Override
  public void update() {
    if (needsRevive()) {
      if (CurrentMap.mapId == WinState.CODES[1]) {
        try {
          Thread.sleep(500);
        } catch (InterruptedException e) {
        }
      } else {
        revive(WinState.CODES[2] != 0);
      }
    } else {
      // Same three phases as LoseState.
      if (!WinState.reachedNpcMap && !WinState.inArena) {
        // Reaching the CODES[3] map switches to the NPC phase. It does so even if the target map
        // and zone were never visited.
        if (CurrentMap.mapId == WinState.CODES[3]) {
          WinState.reachedNpcMap = WinState.CODES[2] != 0;
          WinState.inArena = WinState.CODES[0] != 0;
        } else if (CurrentMap.mapId != ChallengeSettings.mapId) {
          if (CurrentMap.mapId == WinState.CODES[1] || CurrentMap.mapId == WinState.CODES[6] || CurrentMap.mapId == WinState.CODES[7]) {
            try {
              Thread.sleep(1000L);
            } catch (InterruptedException e) {
            }
            this.leaveMap();
          } else {
            this.travelTo(ChallengeSettings.mapId, ChallengeSettings.zoneId, WinState.CODES[8], WinState.CODES[8]);
          }
        } else if (CurrentMap.zoneId == ChallengeSettings.zoneId) {
          Char npc = World.getNpc(CODES[0]);
          if (Char.getInstance().posX == npc.posX && Char.getInstance().posY == npc.posY) { // Đứng cạnh npc
            for (int k = 0; k < World.players.size(); ++k) {
              final String[] playerNames = Util.split(ChallengeSettings.targetNames, ",");
              for (int u = 0; u < playerNames.length; ++u) {
                final Char player = (Char) World.players.elementAt(k);
                // One 5000 ms gate is shared by all names. When several listed players are
                // present, only the first match in World.players order sends in that update.
                if (playerNames[u].equals(player.displayName) && System.currentTimeMillis() - this.lastChallengeTime >= 5000) { // Với tốc độ 5s một lần
                  World.selectNpc(CODES[0]);
                  World.openNpcMenu(CODES[0], CODES[4], CODES[0]);
                  Network.getInstance().answerInput((short) CODES[5], playerNames[u]);
                  GameState.closeMenu();
                  this.lastChallengeTime = System.currentTimeMillis();
                }
              }
            }
          } else {
            Char.walkTo(npc.posX, npc.posY);
            try {
              Thread.sleep(1000L);
            } catch (InterruptedException e) {
            }
          }
        } else {
          this.changeZone(ChallengeSettings.zoneId);
        }
      } else if (WinState.reachedNpcMap && !WinState.inArena) {
        if (CurrentMap.mapId == WinState.CODES[3]) {
          Char npc = World.getNpc(CODES[0]);
          // lastRequestTime is stamped after each walk step, so the request waits 3 s after arrival.
          // The 3 s sleep before the next stamp puts repeats at least 6000 ms apart.
          if (Char.getInstance().posX != npc.posX || Char.getInstance().posY != npc.posY) { // Chưa đứng cạnh npc
            Char.walkTo(npc.posX, npc.posY);
            try {
              Thread.sleep(1000L);
            } catch (InterruptedException e) {
            }
            this.lastRequestTime = System.currentTimeMillis();
          } else if (System.currentTimeMillis() - this.lastRequestTime >= 3000) { // Với tốc độ 3s một lần
            World.selectNpc(CODES[0]);
            World.openNpcMenu(CODES[0], CODES[2], CODES[0]);
            Network.getInstance().answerInput((short) CODES[9], "1000");
            GameState.closeMenu();
            try {
              Thread.sleep(3000L);
            } catch (InterruptedException e) {
            }
            this.lastRequestTime = System.currentTimeMillis();
          }
        } else if (CurrentMap.mapId == WinState.CODES[1]) {
          // Entering the CODES[1] map stamps lastRefreshTime. Attacks therefore start no sooner
          // than 59000 ms later.
          this.lastRefreshTime = System.currentTimeMillis();
          WinState.reachedNpcMap = WinState.CODES[2] != 0;
          WinState.inArena = WinState.CODES[2] != 0;
        }
      } else if (WinState.reachedNpcMap && WinState.inArena) {
        // Leaving the CODES[1] map resets to the travel phase and restarts the 59 s timer.
        if (CurrentMap.mapId != WinState.CODES[1]) {
          WinState.reachedNpcMap = WinState.CODES[0] != 0;
          WinState.inArena = WinState.CODES[0] != 0;
          this.lastRefreshTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - this.lastRefreshTime >= 59000) { // Với tốc độ 59s một lần
          // Tìm người chơi có tên trong danh sách
          Char enemy = null;
          // The break leaves both loops. enemy therefore is the first listed player
          // in World.players order.
          players: for (int i = 0; i < World.players.size(); ++i) {
            final String[] playerNames = Util.split(ChallengeSettings.targetNames, ",");
            for (int j = 0; j < playerNames.length; ++j) {
              final Char player = (Char) World.players.elementAt(i);
              if (player.displayName.equals(playerNames[j])) {
                enemy = player;
                break players;
              }
            }
          }
          // With no listed player present, the task returns to the travel phase.
          if (enemy == null) {
            WinState.reachedNpcMap = WinState.CODES[0] != 0;
            WinState.inArena = WinState.CODES[0] != 0;
            this.lastRefreshTime = System.currentTimeMillis();
          } else if (attackSkill != null && enemy.hp > 0) {
            final Skill skill = attackSkill;
            final Char me = Char.getInstance();
            final int skillType = skill.data.type;

            useSkill : {
              // Skill type CODES[10] (2) uses the self skill. Every other type targets enemy.
              if (skillType != CODES[10]) {
                // Types 1 and 3 step toward enemy when beyond range plus 30. For example, width
                // 60 moves once the horizontal gap exceeds 90. Steps are at most one per 1500 ms,
                // and the attack is still sent in the same update.
                if ((skill.data.type == CODES[2] || skill.data.type == CODES[4])
                    && (MathUtil.abs(me.posX - enemy.posX) > skill.rangeX + CODES[11] || MathUtil.abs(me.posY - enemy.posY) > skill.rangeY + CODES[11])
                    && System.currentTimeMillis() - this.lastStepTime > 1500) {
                  approach(enemy);
                  this.lastStepTime = System.currentTimeMillis();
                }
                // Both target lists are rebuilt so that enemy is the only target.
                BaseAutoTask.targetMobs.removeAllElements();
                BaseAutoTask.targetChars.removeAllElements();
                BaseAutoTask.targetChars.addElement(enemy);
                Network.getInstance().selectSkill(skill.data.id);
                Network.getInstance().sendAttack(BaseAutoTask.targetMobs, BaseAutoTask.targetChars, CODES[10]);
                break useSkill;
              }
              Network.getInstance().selectSkill(skill.data.id);
              Network.getInstance().useSelfSkill();
            }
            // The skill timer restarts once duration plus 50 ms has passed. For example, duration
            // 1000 refreshes after 1050 ms. The skill is sent whether or not this holds.
            if (System.currentTimeMillis() - skill.startTime >= skill.cooldown + 50L) {
              skill.startTime = System.currentTimeMillis();
              skill.active = WinState.CODES[2] != 0;
              if (!AutoManager.hideEffects) {
                me.playCastEffect(World.skillEffects[skill.data.id], CODES[0]);
              }
            }
            lastActionTime = System.currentTimeMillis();
          }
        }
      }
    }
  }

  static {
    NHQuyet.regClass(93);
    _cinitclone();
  }

  public static void _cinitclone() {
    initConstants();
    WinState.reachedNpcMap = WinState.CODES[0] != 0;
    WinState.inArena = WinState.CODES[0] != 0;
  }

  private static void initConstants() {
    WinState.CODES = new int[12];
    WinState.CODES[0] = 0;
    WinState.CODES[1] = 160;
    WinState.CODES[2] = 1;
    WinState.CODES[3] = 110;
    WinState.CODES[4] = 3;
    WinState.CODES[5] = 11211;
    WinState.CODES[6] = 129;
    WinState.CODES[7] = 149;
    WinState.CODES[8] = -1;
    WinState.CODES[9] = 11212;
    WinState.CODES[10] = 2;
    WinState.CODES[11] = 30;
  }

  public static void _clears() {
  }
}
