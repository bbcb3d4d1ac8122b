/*
 * Caches effect images and effect groups in two synchronized tables keyed by the id's decimal
 * string, storing a placeholder entry on a miss so that later lookups reuse it. getEffect first
 * tries an image saved in preferences, then a bundled resource, then a network request, and
 * loadEffect turns the received bytes into the entry's image. getEffectGroup hands back an empty
 * group at once and requests its contents. Calling _cinitclone again replaces both tables and
 * drops every cached entry.
 */
import javax.microedition.lcdui.Image;

public final class EffectLoader {
	private static int[] constants;
	public static SyncHashtable effectImages;
	public static SyncHashtable effectGroups;

	static {
		NHQuyet.regClass(174);
		_cinitclone();
	}

	/**
	 * Because the placeholder is stored before the request is sent, repeated calls for the same id
	 * send only one request while the entry stays in the table.
	 */
	public static SkillEffectData getEffectGroup(short id) {
		SkillEffectData group = (SkillEffectData) effectGroups.get(String.valueOf(id));
		if (isNull(group)) {
			group = new SkillEffectData();
			effectGroups.put(String.valueOf(id), group);
			Network.getInstance().requestEffectGroup(id);
		}
		return group;
	}

	private static boolean isNull(Object value) {
		return value == null;
	}

	private static boolean isPositive(int value) {
		return value > 0;
	}

	private static boolean isNonNegative(int value) {
		return value >= 0;
	}

	private static int compareLong(long left, long right) {
		return left < right ? -1 : left == right ? 0 : 1;
	}

	private static boolean isNotPositive(int value) {
		return value <= 0;
	}

	public static ImageHolder getEffect(short id) {
		try {
			ImageHolder entry = (ImageHolder) effectImages.get(String.valueOf(id));
			// Reloads from preferences whenever the entry is missing or has no image, so a later
			// successful save is picked up on the next call.
			if (!isNotNull(entry) || isNotNull(entry) && isNull(entry.icon)) {
				if (isNull(entry)) {
					entry = new ImageHolder();
					effectImages.put(String.valueOf(id), entry);
				}
				entry.icon = DataLoader.loadImage(Preferences.load(
						"effect " + String.valueOf(id)));
				// retry the fallbacks at most once every 10 seconds
				if (isNull(entry.icon) && isPositive(compareLong(
						System.currentTimeMillis() / 1000L - entry.timestamp, 10L))) {
					// The time is stamped before the fallbacks run, so a failed attempt also waits
					// out the interval; for example, a stamp of 100 allows another try only once
					// the clock reads 111 seconds or more.
					entry.timestamp = (int) (System.currentTimeMillis() / 1000L);
					// Negative ids skip the bundled resource and go straight to the network
					// request.
					if (isNonNegative(id)) {
						entry.icon = GameState.loadImage("/eff_auto/" + id + ".png");
					}
					if (isNull(entry.icon) && isNonZero(
							Connection.getInstance().connected ? 1 : 0)) {
						Network.getInstance().requestEffect(id);
						entry.timestamp = (int) (System.currentTimeMillis() / 1000L);
					}
				}
			}
			return entry;
		} catch (Exception e) {
			// Any exception yields null, whereas a normal return gives the entry, whose icon may
			// still be null.
			return null;
		}
	}

	public static void _cinitclone() {
		initConstants();
		effectImages = new SyncHashtable();
		effectGroups = new SyncHashtable();
	}

	/**
	 * The entry is stored even for empty data, so an empty reply only records the time and holds
	 * off getEffect's fallbacks for the interval.
	 */
	public static void loadEffect(short id, byte[] data) {
		try {
			ImageHolder entry;
			if (isNull(entry = (ImageHolder) effectImages.get(
					String.valueOf(id)))) {
				entry = new ImageHolder();
			}
			effectImages.put(String.valueOf(id), entry);
			if (isNotPositive(data.length)) {
				entry.timestamp = (int) (System.currentTimeMillis() / 1000L);
				return;
			}
			// A decoding failure is swallowed by the catch and leaves any earlier icon in place.
			entry.icon = Image.createImage(data, constants[0], data.length);
			return;
		} catch (Exception e) {
			return;
		}
	}

	private static boolean isNotNull(Object value) {
		return value != null;
	}

	private static void initConstants() {
		constants = new int[1];
		constants[0] = (0x37 ^ 0x75 ^ (0xa ^ 0x78)) & (0x2c ^ 0xa ^ (0x6b ^ 0x7d) ^ -" ".length());
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	public static void _clears() {
	}
}
