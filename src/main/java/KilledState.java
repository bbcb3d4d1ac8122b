public final class KilledState extends BaseAutoTask {

  private static int[] CODES;

  @Override
  public String toString() {
    return "Bị Cừu Sát !";
  }

  @Override
  public void update() {
    // Revive runs only while Char.killedByPlayer is also set, with DataLoader cleared first. The
    // return trip starts in the same update.
    if (needsRevive() && Char.killedByPlayer) {
      DataLoader.getInstance().clear();
      revive(KilledState.CODES[0] != 0);
    }
    if (Char.killedByPlayer) {
      this.travelTo(ChallengeSettings.returnMapId, ChallengeSettings.returnZoneId, KilledState.CODES[1], KilledState.CODES[1]);
    }
  }

  static {
    NHQuyet.regClass(152);
    _cinitclone();
  }

  public static void _cinitclone() {
    initConstants();
  }

  private static void initConstants() {
    KilledState.CODES = new int[2];
    KilledState.CODES[0] = 1;
    KilledState.CODES[1] = -1;
  }

  public static void _clears() {
  }
}
