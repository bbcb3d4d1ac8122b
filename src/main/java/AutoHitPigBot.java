public final class AutoHitPigBot extends BaseAutoTask {

	private static int[] constants;

	static {
		NHQuyet.regClass(146);
		_cinitclone();
	}

	public AutoHitPigBot() {
		super.prepare();
	}

	public final void update() {
		Char player = Char.getInstance();
		if (player.hp <= 0) {
			BaseAutoTask.revive(true);
		} else if (player.questIndex == 20 && player.quest.step < player.quest.steps.length - 1) {
			if (CurrentMap.mapId != 74) {
				travelTo(74, -2, -1, -1);
			} else {
				hunt(69, -1);
				pickUpDrops(221);
				if (Char.getInstance().mp < Char.getInstance().maxMp / 2) {
					Char.getInstance().drinkPotion(17);
				}
				if (Char.getInstance().hp < Char.getInstance().maxHp * 3 / 4) {
					final int nowSeconds = (int) (System.currentTimeMillis() / 1000L);
					for (int i = 0; i < Char.getInstance().effects.size(); ++i) {
						final ActiveEffect entry = (ActiveEffect) Char.getInstance().effects.elementAt(i);
						if (entry.template.kind == 21 && entry.duration - (nowSeconds - entry.startTime) >= 2) {
							return;
						}
					}
					Char.getInstance().drinkPotion(16);
				}
			}
		} else {
			AutoManager.stopAll();
		}
	}

	public final String toString() {
		return "Đánh Heo";
	}

	private static void initConstants() {
		constants = new int[14];
		constants[0] = 1;
		constants[1] = 20;
		constants[2] = 74;
		constants[3] = -2;
		constants[4] = -1;
		constants[5] = 69;
		constants[6] = 221;
		constants[7] = 2;
		constants[8] = 17;
		constants[9] = 3;
		constants[10] = 4;
		constants[11] = 0;
		constants[12] = 21;
		constants[13] = 16;
	}

	public static void _cinitclone() {
		initConstants();
	}

	public static void _clears() {
	}
}
