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
		Char mainChar = World.getChar(13);
		if (mainChar != null && mainChar.status != 15) {
			// walk towards the character when it is more than 22 away on either axis
			if (Math.abs(mainChar.posX - Char.getInstance().posX) > 22 || Math.abs(mainChar.posY - Char.getInstance().posY) > 22) {
				Char.walkTo(mainChar.posX, mainChar.posY);
			}
		} else {
			if (GameState2.mapId != 99 && GameState2.mapId != 103 && GameState2.mapId != 134
					&& GameState2.mapId != 135 && GameState2.mapId != 136 && GameState2.mapId != 137) {
				return;
			} else if ((typeAvatar = Char.indexOf(37)) < 0 && (typeAvatar = Char.indexOf(35)) < 0){
				return;
			}
		}
		Network.getInstance().moveItem(this.slot, typeAvatar);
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
