public final class AutoPkBot extends BaseAutoTask {
	private long lastChatTime;
	private static long lastAttackTime;

	private static int[] constants;

	static {
		NHQuyet.regClass(133);
		_cinitclone();
	}

	public final void runBot() {
		if (BaseAutoTask.isRunning()) {
			BaseAutoTask.setRunning(true);
			try {
				Thread.sleep(1500L);
			} catch (InterruptedException ignored) {
				// interruption only ends this pass early
			}
		} else {
			if (posX != GameState2.mapId || posY != GameState2.zoneId) {
				moveToMap(posX, posY, destX, destY);
			} else {
				if (Char.getInstance().posX != Game.standX || Char.getInstance().posY != Game.standY) {
					if (Game.standX != -1 && Game.standY != -1) {
						Char.moveTo(Game.standX, Game.standY);
					} else {
						Game.standX = Char.getInstance().posX;
						Game.standY = Char.getInstance().posY;
					}
					try {
						Thread.sleep(500L);
					} catch (InterruptedException ignored) {
						// interruption only ends this pass early
					}
					return;
				}
				if (System.currentTimeMillis() - lastAttackTime >= 300L) {
					final SyncVector targets = new SyncVector();
					for (int i = 0; i < World.chars.size(); ++i) {
						final Char target = (Char) World.chars.elementAt(i);
						if (target.gridX > 0 && target.aggression == 3 && Math.abs(Char.getInstance().posX - target.posX) <= 50
								&& Math.abs(Char.getInstance().posY - target.posY) <= 50
								&& targets.size() <= BaseAutoTask.leadSprite.maxTargets) {
							targets.addElement(target);
							if (target.gridX > 0 && target.aggression == 3 && Math.abs(Char.getInstance().posX - target.posX) <= 50) {
								Network.getInstance().sendAction(new SyncVector(), targets, 2);
								lastAttackTime = System.currentTimeMillis();
							}
						}
					}
				}
				Game.refresh();
				if (System.currentTimeMillis() - lastChatTime >= 30000L) {
					Game.instance.sendChat("chao e. a dung day tu chieu");
					lastChatTime = System.currentTimeMillis();
				}
			}
		}
	}

	public final String toString() {
		return "Auto đánh pk";
	}

	public final void setup() {
		super.initState();
		if (Game.mapId == -1 || Game.standX == -1 || Game.standY == -1) {
			Game.mapId = 70;
			Game.standX = 1500;
			Game.standY = 528;
		}
		posX = Game.mapId;
		posY = Game.zoneId;
		mapIndex = GameState2.indexOfMap(Game.mapId);
	}

	private static void initConstants() {
		constants = new int[9];
		constants[0] = -1;
		constants[1] = 70;
		constants[2] = 1500;
		constants[3] = 528;
		constants[4] = 1;
		constants[5] = 0;
		constants[6] = 3;
		constants[7] = 50;
		constants[8] = 2;
	}

	public static void _cinitclone() {
		initConstants();
	}

	public static void _clears() {
	}
}
