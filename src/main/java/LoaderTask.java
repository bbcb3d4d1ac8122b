/**
 * When run, loads decoration for the given map, then calls the garbage collector, reloads the
 * current screen if the connection is up, finishes game-state loading and sets the loading flag
 * from a stored constant. If decoration loading throws, the trace is printed and the conditional
 * early return is skipped, so the closing steps still run.
 */
public final class LoaderTask implements Runnable {
	private static int[] constants;
	private final int mapId;

	static {
		NHQuyet.regClass(52);
		_cinitclone();
	}

	private static void initConstants() {
		constants = new int[1];
		constants[0] = (0x53 ^ 0x78) & ~(0x2a ^ 1);
	}

	public LoaderTask(int mapId) {
		this.mapId = mapId;
	}

	public static void _cinitclone() {
		initConstants();
	}

	public final void run() {
		load: {
			try {
				CurrentMap.loadDecoration(mapId);
				"".length();
			} catch (Exception e) {
				e.printStackTrace();
				break load;
			}
			"".length();
			if (((0xd4 ^ 0xc4 ^ (0xba ^ 0xac) & ~(0x73 ^ 0x65))
					& (0x6d ^ 0x16 ^ (0x45 ^ 0x2e) ^ -" ".length())) != 0) {
				return;
			}
		}
		System.gc();
		if (isNonZero(Connection.getInstance().connected ? 1 : 0)) {
			World.currentScreen().reload();
		}
		GameState.finishLoading();
		GameState.isLoading = constants[0] != 0;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	public static void _clears() {
	}
}
