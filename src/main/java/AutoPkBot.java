public final class AutoPkBot extends BaseAutoTask {
	private long lastChatTime;
	private static long lastAttackTime;

	private static int[] constants;

	static {
		NHQuyet.regClass(133);
		_cinitclone();
	}

	public final void update() {
		if (BaseAutoTask.needsRevive()) {
			BaseAutoTask.revive(true);
			try {
				Thread.sleep(1500L);
			} catch (InterruptedException ignored) {
				// interruption only ends this pass early
			}
		} else {
			if (targetMap != CurrentMap.mapId || targetZone != CurrentMap.zoneId) {
				travelTo(targetMap, targetZone, targetX, targetY);
			} else {
				if (Char.getInstance().posX != AutoManager.targetX || Char.getInstance().posY != AutoManager.targetY) {
					if (AutoManager.targetX != -1 && AutoManager.targetY != -1) {
						Char.walkTo(AutoManager.targetX, AutoManager.targetY);
					} else {
						AutoManager.targetX = Char.getInstance().posX;
						AutoManager.targetY = Char.getInstance().posY;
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
					for (int i = 0; i < World.players.size(); ++i) {
						final Char target = (Char) World.players.elementAt(i);
						if (target.hp > 0 && target.pkType == 3 && Math.abs(Char.getInstance().posX - target.posX) <= 50
								&& Math.abs(Char.getInstance().posY - target.posY) <= 50
								&& targets.size() < BaseAutoTask.attackSkill.maxTargets) {
							targets.addElement(target);
						}
					}
					if (targets.size() > 0) {
						Network.getInstance().sendAttack(new SyncVector(), targets, 2);
						lastAttackTime = System.currentTimeMillis();
					}
				}
				AutoManager.sendPosition();
				if (System.currentTimeMillis() - lastChatTime >= 30000L) {
					World.currentScreen().chat("chao e. a dung day tu chieu");
					lastChatTime = System.currentTimeMillis();
				}
			}
		}
	}

	public final String toString() {
		return "Auto đánh pk";
	}

	public final void start() {
		super.prepare();
		if (AutoManager.targetMapId == -1 || AutoManager.targetX == -1 || AutoManager.targetY == -1) {
			AutoManager.targetMapId = 70;
			AutoManager.targetX = 1500;
			AutoManager.targetY = 528;
		}
		targetMap = AutoManager.targetMapId;
		targetZone = AutoManager.firstZoneId;
		targetMapName = CurrentMap.getMapName(AutoManager.targetMapId);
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
