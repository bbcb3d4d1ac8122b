/**
 * Runs a repeating challenge loop on each update. It revives when needed; otherwise it chats every
 * 30 s, sends the position, and advances through phases held in two static flags that all
 * instances share. start and the class's static initializer both clear the flags, so a cycle
 * begins by traveling to ChallengeSettings' map and zone, then works the NPC, then waits out the
 * CODES[1] map.
 */
public final class LoseState extends BaseAutoTask {

  private static int[] CODES;

  private long lastRequestTime = 0L;
  private long lastChatTime;

  private static boolean reachedNpcMap;
  private static boolean inArena;

  @Override
  public void start() {
    super.reset();
    LoseState.reachedNpcMap = LoseState.CODES[0] != 0;
    LoseState.inArena = LoseState.CODES[0] != 0;
    this.lastChatTime = System.currentTimeMillis();
  }

  @Override
  public String toString() {
    return "Lôi lose";
  }

  @Override
  public void update() {
    if (needsRevive()) {
      // On the CODES[1] map it only waits 500 ms and does not revive. Elsewhere revive gets true,
      // since CODES[2] is 1.
      if (CurrentMap.mapId == LoseState.CODES[1]) {
        try {
          Thread.sleep(500);
        } catch (InterruptedException e) {
        }
      } else {
        revive(LoseState.CODES[2] != 0);
      }
    } else {
      // start stamps lastChatTime, so the first message comes 30000 ms after start and later ones
      // at least 30000 ms apart.
      if (System.currentTimeMillis() - this.lastChatTime >= 30000) {
        World.currentScreen().chat("chao e. a dung day tu chieu");
        this.lastChatTime = System.currentTimeMillis();
      }
      AutoManager.sendPosition();
      // The flags form three phases. false/false travels to the challenge map and zone. true/false
      // works the NPC on the CODES[3] map. true/true waits until the CODES[1] map is left.
      // false/true is never set.
      if (!LoseState.reachedNpcMap && !LoseState.inArena) {

        if (CurrentMap.mapId == LoseState.CODES[3]) {
          // Reaching the CODES[3] map moves to the NPC phase without any zone check.
          LoseState.reachedNpcMap = LoseState.CODES[2] != 0;
          LoseState.inArena = LoseState.CODES[0] != 0;
        } else if (CurrentMap.mapId != ChallengeSettings.mapId) {
          // On the CODES[1], CODES[4] or CODES[5] maps it waits 1 s and leaves rather than
          // traveling. From any other map it travels, passing CODES[6] (-1) for both coordinates.
          if (CurrentMap.mapId != LoseState.CODES[1] && CurrentMap.mapId != LoseState.CODES[4] && CurrentMap.mapId != LoseState.CODES[5]) {
            this.travelTo(ChallengeSettings.mapId, ChallengeSettings.zoneId, LoseState.CODES[6], LoseState.CODES[6]);
          } else {
            try {
              Thread.sleep(1000L);
            } catch (InterruptedException e) {
            }
            this.leaveMap();
          }
        } else if (CurrentMap.zoneId != ChallengeSettings.zoneId) {
          this.changeZone(ChallengeSettings.zoneId);
        }
      } else if (LoseState.reachedNpcMap && !LoseState.inArena) {

        if (CurrentMap.mapId == LoseState.CODES[1]) {
          LoseState.reachedNpcMap = LoseState.CODES[2] != 0;
          LoseState.inArena = LoseState.CODES[2] != 0;
        } else if (CurrentMap.mapId == LoseState.CODES[3]) {
          Char npc = World.getNpc(CODES[0]);
          // A request is sent only when standing exactly on the NPC's position. Each walk step
          // stamps lastRequestTime, so the first request comes 2 s after arrival. The 3 s sleep
          // before the next stamp puts repeats at least 5000 ms apart.
          if (Char.getInstance().posX == npc.posX && Char.getInstance().posY == npc.posY) { // Đứng cạnh npc
            if (System.currentTimeMillis() - this.lastRequestTime >= 2000) { // Với tốc độ 2s một lần
              World.selectNpc(CODES[0]);
              World.openNpcMenu(CODES[0], CODES[2], CODES[0]);
              // The answer uses input id CODES[7] and the text 1000, and the menu is then closed.
              Network.getInstance().answerInput((short) CODES[7], "1000");
              GameState.closeMenu();
              try {
                Thread.sleep(3000L);
              } catch (InterruptedException e) {
              }
              this.lastRequestTime = System.currentTimeMillis();
            }
          } else {
            Char.walkTo(npc.posX, npc.posY);
            try {
              Thread.sleep(1000L);
            } catch (InterruptedException e) {
            }
            this.lastRequestTime = System.currentTimeMillis();
          }
        }
      } else if (LoseState.reachedNpcMap && LoseState.inArena) {
        if (CurrentMap.mapId != LoseState.CODES[1]) {
          LoseState.reachedNpcMap = LoseState.CODES[0] != 0;
          LoseState.inArena = LoseState.CODES[0] != 0;
        }
      }
    }
  }

  static {
    NHQuyet.regClass(23);
    _cinitclone();
  }

  public static void _cinitclone() {
    initCodeTable();
    LoseState.reachedNpcMap = LoseState.CODES[0] != 0;
    LoseState.inArena = LoseState.CODES[0] != 0;
  }

  private static void initCodeTable() {
    LoseState.CODES = new int[8];
    LoseState.CODES[0] = 0;
    LoseState.CODES[1] = 160;
    LoseState.CODES[2] = 1;
    LoseState.CODES[3] = 110;
    LoseState.CODES[4] = 129;
    LoseState.CODES[5] = 149;
    LoseState.CODES[6] = -1;
    LoseState.CODES[7] = 11212;
  }

  public static void _clears() {
  }
}
