/**
 * Counts as a pass only after perform and refresh; an early return skips the 300 ms pause.
 */
public final class RefreshTask implements Runnable {

	private final int slot;

	static {
		NHQuyet.regClass(143);
		_cinitclone();
	}
	
	public RefreshTask(int index) {
		this.slot = index;
	}

	public static void _cinitclone() {
	}
	
	@Override
	public final void run() {
		// Stays -1 when a character is being followed.
		int typeAvatar = -1;
		GameChar mainChar = GameScreen.findChar(13);
		if (mainChar != null && mainChar.status != 15) {
			// walk towards the character when it is more than 22 away on either axis
			if (Math.abs(mainChar.x - GameChar.getMyChar().x) > 22 || Math.abs(mainChar.y - GameChar.getMyChar().y) > 22) {
				GameChar.moveTo(mainChar.x, mainChar.y);
			}
		} else {
			if (World.mapId != 99 && World.mapId != 103 && World.mapId != 134
					&& World.mapId != 135 && World.mapId != 136 && World.mapId != 137) {
				return;
			} else if ((typeAvatar = GameChar.indexOf(37)) < 0 && (typeAvatar = GameChar.indexOf(35)) < 0){
				return;
			}
		}
		Controller.getInstance().perform(this.slot, typeAvatar);
		World.refresh();
		try {
			Thread.sleep(300);
		} catch (InterruptedException exception) {
			exception.printStackTrace();
		}
	}

	public static void _clears() {
	}
}
