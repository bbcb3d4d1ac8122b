/**
 * The follow tool, one pass: walks towards character 13 when it is far; without it, on the maps
 * listed, finds item 37 or 35 in the bag. Then it sends moveItem, refreshes the world and pauses
 * 300 ms; an early return skips the pause.
 */
public final class FollowTask implements Runnable {

	private final int slot;

	static {
		NHQuyet.regClass(143);
		_cinitclone();
	}
	
	public FollowTask(int index) {
		this.slot = index;
	}

	public static void _cinitclone() {
	}
	
	@Override
	public final void run() {
		// Stays -1 when a character is being followed.
		int bagIndex = -1;
		Char mainChar = World.getChar(13);
		// A character with status 15 counts as absent, so the bag search runs instead.
		if (mainChar != null && mainChar.status != 15) {
			// walk towards the character when it is more than 22 away on either axis
			if (Math.abs(mainChar.posX - Char.getInstance().posX) > 22 || Math.abs(mainChar.posY - Char.getInstance().posY) > 22) {
				Char.walkTo(mainChar.posX, mainChar.posY);
			}
		} else {
			// Off these six maps, with nobody to follow, nothing is sent and no pause is taken.
			if (CurrentMap.mapId != 99 && CurrentMap.mapId != 103 && CurrentMap.mapId != 134
					&& CurrentMap.mapId != 135 && CurrentMap.mapId != 136 && CurrentMap.mapId != 137) {
				return;
			} else if ((bagIndex = Char.indexOf(37)) < 0 && (bagIndex = Char.indexOf(35)) < 0){
				return;
			}
		}
		// When following, the -1 in bagIndex is sent unchanged.
		Network.getInstance().moveItem(this.slot, bagIndex);
		World.refresh();
		try {
			Thread.sleep(300);
		} catch (InterruptedException exception) {
			// An interrupt is only printed, and the task then ends normally.
			exception.printStackTrace();
		}
	}

	public static void _clears() {
	}
}
