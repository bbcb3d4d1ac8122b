/**
 * Static holder for three jagged byte tables and a shared entity vector. Every field is null until
 * initTables runs, so anything that reads them must run after that call.
 */
public final class ByteTables extends SpriteList {
	/**
	 * One row per id. Built last in initTables, and most of its rows are empty.
	 */
	private static byte[][] altFrames;

	/**
	 * One row per id. Every row but the final one holds the same eight-slot pattern.
	 */
	private static byte[][] animTable;

	/**
	 * Public and replaced on every initTables call. A reference taken before a second call keeps
	 * pointing at the old vector, not the one the class now holds.
	 */
	public static SyncVector entities;

	/**
	 * One row per id. Row lengths vary, and some rows have no entries written.
	 */
	private static byte[][] encodeTable;

	/**
	 * Source of every index, row length and stored value in the tables below. It must be filled
	 * before any table is built.
	 */
	private static int[] constants;

	// Fills the constant pool first, then builds the three byte tables from it.
	public static void initTables() {
		// This must stay first. Every array size and index after it reads constants, so building a
		// table earlier would throw a NullPointerException.
		initConstants();
		// A fresh vector on every call, so entities from an earlier initialisation are dropped
		// along with the old tables.
		entities = new SyncVector();
		// Every slot index written below must be less than constants[146], or the assignment
		// throws ArrayIndexOutOfBoundsException. This table also takes the index constants[173],
		// which is the length of the other two tables, so constants[146] must exceed
		// constants[173]. A slot that no block assigns stays null.
		encodeTable = new byte[constants[146]][];
		{
			// Each block allocates its own row, so rows never share an array and changing one id's
			// bytes leaves the others alone. If two index constants ever held the same value, the
			// later block would silently replace the earlier row.
			int i18 = constants[1];
			// A row's length must exceed every index written into it. This row takes four writes,
			// so constants[45] has to be larger than each of constants[1], [0], [18] and [12].
			encodeTable[i18] = new byte[constants[45]];
			// The (byte) cast keeps only the low eight bits, so a constant outside -128..127
			// wraps. For example, 200 would be stored as -56.
			encodeTable[i18][constants[1]] = (byte) constants[12];
			encodeTable[i18][constants[0]] = (byte) constants[45];
			encodeTable[i18][constants[18]] = (byte) constants[17];
			encodeTable[i18][constants[12]] = (byte) constants[44];
		}
		// This row is allocated but never written, so it holds only Java's default zeros. Its
		// length is whatever constants[0] gives, which may be zero.
		encodeTable[constants[0]] = new byte[constants[0]];
		{
			int i18 = constants[18];
			// An eight-slot row. The first four written slots share constants[18] and the last
			// four share constants[12].
			encodeTable[i18] = new byte[constants[8]];
			encodeTable[i18][constants[1]] = (byte) constants[18];
			encodeTable[i18][constants[0]] = (byte) constants[18];
			encodeTable[i18][constants[18]] = (byte) constants[18];
			encodeTable[i18][constants[12]] = (byte) constants[18];
			encodeTable[i18][constants[45]] = (byte) constants[12];
			encodeTable[i18][constants[17]] = (byte) constants[12];
			encodeTable[i18][constants[44]] = (byte) constants[12];
			encodeTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[12];
			// In this two-slot row each slot holds its own index constant: slot constants[1]
			// stores constants[1] and slot constants[0] stores constants[0]. Several later rows
			// follow the same rule.
			encodeTable[i18] = new byte[constants[18]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[0];
		}
		{
			int i18 = constants[45];
			encodeTable[i18] = new byte[constants[18]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[0];
		}
		{
			int i18 = constants[17];
			// Same three values, constants[12], [45] and [17], as the first three slots of the row
			// built at the top of this method. It is a separate array, though.
			encodeTable[i18] = new byte[constants[12]];
			encodeTable[i18][constants[1]] = (byte) constants[12];
			encodeTable[i18][constants[0]] = (byte) constants[45];
			encodeTable[i18][constants[18]] = (byte) constants[17];
		}
		// Allocated but never written, like the other constants[0]-sized rows here, so it reads as
		// all zeros.
		encodeTable[constants[44]] = new byte[constants[0]];
		{
			int i18 = constants[46];
			// Six slots set in pairs: two take constants[12], two take constants[45] and two take
			// constants[17]. The row at constants[49] repeats this content.
			encodeTable[i18] = new byte[constants[44]];
			encodeTable[i18][constants[1]] = (byte) constants[12];
			encodeTable[i18][constants[0]] = (byte) constants[12];
			encodeTable[i18][constants[18]] = (byte) constants[45];
			encodeTable[i18][constants[12]] = (byte) constants[45];
			encodeTable[i18][constants[45]] = (byte) constants[17];
			encodeTable[i18][constants[17]] = (byte) constants[17];
		}
		encodeTable[constants[8]] = new byte[constants[0]];
		{
			int i18 = constants[16];
			encodeTable[i18] = new byte[constants[12]];
			encodeTable[i18][constants[1]] = (byte) constants[12];
			encodeTable[i18][constants[0]] = (byte) constants[45];
			encodeTable[i18][constants[18]] = (byte) constants[17];
		}
		{
			// Five-slot row in which each slot again stores its own index constant, from
			// constants[1] through constants[45].
			int i18 = constants[43];
			encodeTable[i18] = new byte[constants[17]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[0];
			encodeTable[i18][constants[18]] = (byte) constants[18];
			encodeTable[i18][constants[12]] = (byte) constants[12];
			encodeTable[i18][constants[45]] = (byte) constants[45];
		}
		{
			int i18 = constants[138];
			encodeTable[i18] = new byte[constants[12]];
			encodeTable[i18][constants[1]] = (byte) constants[12];
			encodeTable[i18][constants[0]] = (byte) constants[45];
			encodeTable[i18][constants[18]] = (byte) constants[17];
		}
		{
			int i18 = constants[54];
			encodeTable[i18] = new byte[constants[12]];
			// This row starts one step later than the constants[16] and constants[138] rows. It
			// stores constants[45], [17] and [44] where those rows store [12], [45] and [17].
			encodeTable[i18][constants[1]] = (byte) constants[45];
			encodeTable[i18][constants[0]] = (byte) constants[17];
			encodeTable[i18][constants[18]] = (byte) constants[44];
		}
		// Another zero-filled row with no writes.
		encodeTable[constants[111]] = new byte[constants[0]];
		{
			int i18 = constants[139];
			encodeTable[i18] = new byte[constants[18]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[0];
		}
		{
			int i18 = constants[53];
			encodeTable[i18] = new byte[constants[18]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[0];
		}
		{
			int i18 = constants[49];
			encodeTable[i18] = new byte[constants[44]];
			encodeTable[i18][constants[1]] = (byte) constants[12];
			encodeTable[i18][constants[0]] = (byte) constants[12];
			encodeTable[i18][constants[18]] = (byte) constants[45];
			encodeTable[i18][constants[12]] = (byte) constants[45];
			encodeTable[i18][constants[45]] = (byte) constants[17];
			encodeTable[i18][constants[17]] = (byte) constants[17];
		}
		{
			// Three-slot rows where each slot stores its own index constant. Many of the following
			// ids share this exact content but get separate arrays.
			int i18 = constants[147];
			encodeTable[i18] = new byte[constants[12]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[0];
			encodeTable[i18][constants[18]] = (byte) constants[18];
		}
		{
			int i18 = constants[148];
			encodeTable[i18] = new byte[constants[12]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[0];
			encodeTable[i18][constants[18]] = (byte) constants[18];
		}
		{
			int i18 = constants[149];
			// Four slots holding constants[17], [44], [46] and [8]. No other row in this table
			// starts at constants[17].
			encodeTable[i18] = new byte[constants[45]];
			encodeTable[i18][constants[1]] = (byte) constants[17];
			encodeTable[i18][constants[0]] = (byte) constants[44];
			encodeTable[i18][constants[18]] = (byte) constants[46];
			encodeTable[i18][constants[12]] = (byte) constants[8];
		}
		{
			int i18 = constants[52];
			encodeTable[i18] = new byte[constants[12]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[0];
			encodeTable[i18][constants[18]] = (byte) constants[18];
		}
		{
			int i18 = constants[150];
			encodeTable[i18] = new byte[constants[12]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[0];
			encodeTable[i18][constants[18]] = (byte) constants[18];
		}
		{
			int i18 = constants[127];
			encodeTable[i18] = new byte[constants[12]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[0];
			encodeTable[i18][constants[18]] = (byte) constants[18];
		}
		{
			int i18 = constants[151];
			encodeTable[i18] = new byte[constants[45]];
			encodeTable[i18][constants[1]] = (byte) constants[12];
			encodeTable[i18][constants[0]] = (byte) constants[45];
			encodeTable[i18][constants[18]] = (byte) constants[17];
			encodeTable[i18][constants[12]] = (byte) constants[44];
		}
		{
			int i18 = constants[47];
			encodeTable[i18] = new byte[constants[12]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[0];
			encodeTable[i18][constants[18]] = (byte) constants[18];
		}
		{
			int i18 = constants[152];
			// Four-slot row of the self-index kind. It is sized constants[45], unlike the
			// three-slot rows around it.
			encodeTable[i18] = new byte[constants[45]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[0];
			encodeTable[i18][constants[18]] = (byte) constants[18];
			encodeTable[i18][constants[12]] = (byte) constants[12];
		}
		{
			int i18 = constants[124];
			encodeTable[i18] = new byte[constants[12]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[0];
			encodeTable[i18][constants[18]] = (byte) constants[18];
		}
		{
			int i18 = constants[153];
			encodeTable[i18] = new byte[constants[12]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[0];
			encodeTable[i18][constants[18]] = (byte) constants[18];
		}
		{
			int i18 = constants[126];
			encodeTable[i18] = new byte[constants[12]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[0];
			encodeTable[i18][constants[18]] = (byte) constants[18];
		}
		{
			int i18 = constants[154];
			encodeTable[i18] = new byte[constants[12]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[0];
			encodeTable[i18][constants[18]] = (byte) constants[18];
		}
		// Four consecutive ids that get zero-filled rows with no writes.
		encodeTable[constants[98]] = new byte[constants[0]];
		encodeTable[constants[155]] = new byte[constants[0]];
		encodeTable[constants[156]] = new byte[constants[0]];
		encodeTable[constants[123]] = new byte[constants[0]];
		{
			int i18 = constants[157];
			encodeTable[i18] = new byte[constants[12]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[0];
			encodeTable[i18][constants[18]] = (byte) constants[18];
		}
		// Two more ids that get empty, zero-filled rows.
		encodeTable[constants[158]] = new byte[constants[0]];
		encodeTable[constants[159]] = new byte[constants[0]];
		{
			int i18 = constants[160];
			// Six slots set in pairs: the first two take constants[1], the next two constants[0],
			// and the last two constants[18].
			encodeTable[i18] = new byte[constants[44]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[1];
			encodeTable[i18][constants[18]] = (byte) constants[0];
			encodeTable[i18][constants[12]] = (byte) constants[0];
			encodeTable[i18][constants[45]] = (byte) constants[18];
			encodeTable[i18][constants[17]] = (byte) constants[18];
		}
		{
			int i18 = constants[161];
			// Ten slots that continue the pairing of the row above with two more pairs,
			// constants[12] and constants[45]. The row length constants[43] must therefore exceed
			// index constants[16].
			encodeTable[i18] = new byte[constants[43]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[1];
			encodeTable[i18][constants[18]] = (byte) constants[0];
			encodeTable[i18][constants[12]] = (byte) constants[0];
			encodeTable[i18][constants[45]] = (byte) constants[18];
			encodeTable[i18][constants[17]] = (byte) constants[18];
			encodeTable[i18][constants[44]] = (byte) constants[12];
			encodeTable[i18][constants[46]] = (byte) constants[12];
			encodeTable[i18][constants[8]] = (byte) constants[45];
			encodeTable[i18][constants[16]] = (byte) constants[45];
		}
		{
			int i18 = constants[162];
			// From here through constants[171], each row uses the same eight-slot pairing that
			// fills every row of animTable and the tail of altFrames.
			encodeTable[i18] = new byte[constants[8]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[1];
			encodeTable[i18][constants[18]] = (byte) constants[0];
			encodeTable[i18][constants[12]] = (byte) constants[0];
			encodeTable[i18][constants[45]] = (byte) constants[18];
			encodeTable[i18][constants[17]] = (byte) constants[18];
			encodeTable[i18][constants[44]] = (byte) constants[12];
			encodeTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[63];
			encodeTable[i18] = new byte[constants[8]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[1];
			encodeTable[i18][constants[18]] = (byte) constants[0];
			encodeTable[i18][constants[12]] = (byte) constants[0];
			encodeTable[i18][constants[45]] = (byte) constants[18];
			encodeTable[i18][constants[17]] = (byte) constants[18];
			encodeTable[i18][constants[44]] = (byte) constants[12];
			encodeTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[163];
			encodeTable[i18] = new byte[constants[8]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[1];
			encodeTable[i18][constants[18]] = (byte) constants[0];
			encodeTable[i18][constants[12]] = (byte) constants[0];
			encodeTable[i18][constants[45]] = (byte) constants[18];
			encodeTable[i18][constants[17]] = (byte) constants[18];
			encodeTable[i18][constants[44]] = (byte) constants[12];
			encodeTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[164];
			encodeTable[i18] = new byte[constants[8]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[1];
			encodeTable[i18][constants[18]] = (byte) constants[0];
			encodeTable[i18][constants[12]] = (byte) constants[0];
			encodeTable[i18][constants[45]] = (byte) constants[18];
			encodeTable[i18][constants[17]] = (byte) constants[18];
			encodeTable[i18][constants[44]] = (byte) constants[12];
			encodeTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[165];
			encodeTable[i18] = new byte[constants[8]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[1];
			encodeTable[i18][constants[18]] = (byte) constants[0];
			encodeTable[i18][constants[12]] = (byte) constants[0];
			encodeTable[i18][constants[45]] = (byte) constants[18];
			encodeTable[i18][constants[17]] = (byte) constants[18];
			encodeTable[i18][constants[44]] = (byte) constants[12];
			encodeTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[166];
			encodeTable[i18] = new byte[constants[8]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[1];
			encodeTable[i18][constants[18]] = (byte) constants[0];
			encodeTable[i18][constants[12]] = (byte) constants[0];
			encodeTable[i18][constants[45]] = (byte) constants[18];
			encodeTable[i18][constants[17]] = (byte) constants[18];
			encodeTable[i18][constants[44]] = (byte) constants[12];
			encodeTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[167];
			encodeTable[i18] = new byte[constants[8]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[1];
			encodeTable[i18][constants[18]] = (byte) constants[0];
			encodeTable[i18][constants[12]] = (byte) constants[0];
			encodeTable[i18][constants[45]] = (byte) constants[18];
			encodeTable[i18][constants[17]] = (byte) constants[18];
			encodeTable[i18][constants[44]] = (byte) constants[12];
			encodeTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[168];
			encodeTable[i18] = new byte[constants[8]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[1];
			encodeTable[i18][constants[18]] = (byte) constants[0];
			encodeTable[i18][constants[12]] = (byte) constants[0];
			encodeTable[i18][constants[45]] = (byte) constants[18];
			encodeTable[i18][constants[17]] = (byte) constants[18];
			encodeTable[i18][constants[44]] = (byte) constants[12];
			encodeTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[169];
			encodeTable[i18] = new byte[constants[8]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[1];
			encodeTable[i18][constants[18]] = (byte) constants[0];
			encodeTable[i18][constants[12]] = (byte) constants[0];
			encodeTable[i18][constants[45]] = (byte) constants[18];
			encodeTable[i18][constants[17]] = (byte) constants[18];
			encodeTable[i18][constants[44]] = (byte) constants[12];
			encodeTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[51];
			encodeTable[i18] = new byte[constants[8]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[1];
			encodeTable[i18][constants[18]] = (byte) constants[0];
			encodeTable[i18][constants[12]] = (byte) constants[0];
			encodeTable[i18][constants[45]] = (byte) constants[18];
			encodeTable[i18][constants[17]] = (byte) constants[18];
			encodeTable[i18][constants[44]] = (byte) constants[12];
			encodeTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[170];
			encodeTable[i18] = new byte[constants[8]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[1];
			encodeTable[i18][constants[18]] = (byte) constants[0];
			encodeTable[i18][constants[12]] = (byte) constants[0];
			encodeTable[i18][constants[45]] = (byte) constants[18];
			encodeTable[i18][constants[17]] = (byte) constants[18];
			encodeTable[i18][constants[44]] = (byte) constants[12];
			encodeTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[171];
			encodeTable[i18] = new byte[constants[8]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[1];
			encodeTable[i18][constants[18]] = (byte) constants[0];
			encodeTable[i18][constants[12]] = (byte) constants[0];
			encodeTable[i18][constants[45]] = (byte) constants[18];
			encodeTable[i18][constants[17]] = (byte) constants[18];
			encodeTable[i18][constants[44]] = (byte) constants[12];
			encodeTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[172];
			// The last two ids get two-slot self-index rows. Index constants[173] is used here but
			// is out of range for animTable and altFrames, since those tables are only
			// constants[173] long.
			encodeTable[i18] = new byte[constants[18]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[0];
		}
		{
			int i18 = constants[173];
			encodeTable[i18] = new byte[constants[18]];
			encodeTable[i18][constants[1]] = (byte) constants[1];
			encodeTable[i18][constants[0]] = (byte) constants[0];
		}

		// Sized constants[173], so valid ids run up to constants[172]. The ids are assigned in the
		// same order as in encodeTable, which lets one id address all three tables.
		animTable = new byte[constants[173]][];
		{
			int i18 = constants[1];
			// Every row below, up to but not including constants[172], is a separate eight-slot
			// array with the same pairing. Slots constants[1] and [0] take constants[1], [18] and
			// [12] take constants[0], [45] and [17] take constants[18], and [44] and [46] take
			// constants[12].
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[0];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[18];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[12];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[45];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[17];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[44];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[46];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[8];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[16];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[43];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[138];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[54];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[111];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[139];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[53];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[49];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[147];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[148];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[149];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[52];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[150];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[127];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[151];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[47];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[152];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[124];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[153];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[126];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[154];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[98];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[155];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[156];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[123];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[157];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[158];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[159];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[160];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[161];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[162];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[63];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[163];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[164];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[165];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[166];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[167];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[168];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[169];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[51];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[170];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[171];
			animTable[i18] = new byte[constants[8]];
			animTable[i18][constants[1]] = (byte) constants[1];
			animTable[i18][constants[0]] = (byte) constants[1];
			animTable[i18][constants[18]] = (byte) constants[0];
			animTable[i18][constants[12]] = (byte) constants[0];
			animTable[i18][constants[45]] = (byte) constants[18];
			animTable[i18][constants[17]] = (byte) constants[18];
			animTable[i18][constants[44]] = (byte) constants[12];
			animTable[i18][constants[46]] = (byte) constants[12];
		}
		// The final id gets no pattern, only a zero-filled row of length constants[0].
		animTable[constants[172]] = new byte[constants[0]];

		// Same length as animTable, so it takes the same id range. Ids absent from all the
		// assignments below would be left null.
		altFrames = new byte[constants[173]][];
		{
			int i18 = constants[1];
			// Five-slot rows. Slots constants[1], [0], [18], [12] and [45] store constants[17],
			// [45], [12], [18] and [0] in that order. The ids constants[46], [8], [16] and [138]
			// repeat this content.
			altFrames[i18] = new byte[constants[17]];
			altFrames[i18][constants[1]] = (byte) constants[17];
			altFrames[i18][constants[0]] = (byte) constants[45];
			altFrames[i18][constants[18]] = (byte) constants[12];
			altFrames[i18][constants[12]] = (byte) constants[18];
			altFrames[i18][constants[45]] = (byte) constants[0];
		}
		// These rows get no writes, so they hold only zeros. Their length constants[1] differs
		// from the constants[0] length used for empty rows in the other tables, so readers should
		// check length before indexing.
		altFrames[constants[0]] = new byte[constants[1]];
		altFrames[constants[18]] = new byte[constants[1]];
		altFrames[constants[12]] = new byte[constants[1]];
		altFrames[constants[45]] = new byte[constants[1]];
		altFrames[constants[17]] = new byte[constants[1]];
		altFrames[constants[44]] = new byte[constants[1]];
		{
			int i18 = constants[46];
			altFrames[i18] = new byte[constants[17]];
			altFrames[i18][constants[1]] = (byte) constants[17];
			altFrames[i18][constants[0]] = (byte) constants[45];
			altFrames[i18][constants[18]] = (byte) constants[12];
			altFrames[i18][constants[12]] = (byte) constants[18];
			altFrames[i18][constants[45]] = (byte) constants[0];
		}
		{
			int i18 = constants[8];
			altFrames[i18] = new byte[constants[17]];
			altFrames[i18][constants[1]] = (byte) constants[17];
			altFrames[i18][constants[0]] = (byte) constants[45];
			altFrames[i18][constants[18]] = (byte) constants[12];
			altFrames[i18][constants[12]] = (byte) constants[18];
			altFrames[i18][constants[45]] = (byte) constants[0];
		}
		{
			int i18 = constants[16];
			altFrames[i18] = new byte[constants[17]];
			altFrames[i18][constants[1]] = (byte) constants[17];
			altFrames[i18][constants[0]] = (byte) constants[45];
			altFrames[i18][constants[18]] = (byte) constants[12];
			altFrames[i18][constants[12]] = (byte) constants[18];
			altFrames[i18][constants[45]] = (byte) constants[0];
		}
		// Empty row between the five-slot rows at constants[16] and constants[138].
		altFrames[constants[43]] = new byte[constants[1]];
		{
			int i18 = constants[138];
			altFrames[i18] = new byte[constants[17]];
			altFrames[i18][constants[1]] = (byte) constants[17];
			altFrames[i18][constants[0]] = (byte) constants[45];
			altFrames[i18][constants[18]] = (byte) constants[12];
			altFrames[i18][constants[12]] = (byte) constants[18];
			altFrames[i18][constants[45]] = (byte) constants[0];
		}
		// A long run of ids that all get empty rows of length constants[1]. Only the five-slot and
		// eight-slot rows carry data in this table.
		altFrames[constants[54]] = new byte[constants[1]];
		altFrames[constants[111]] = new byte[constants[1]];
		altFrames[constants[139]] = new byte[constants[1]];
		altFrames[constants[53]] = new byte[constants[1]];
		altFrames[constants[49]] = new byte[constants[1]];
		altFrames[constants[147]] = new byte[constants[1]];
		altFrames[constants[148]] = new byte[constants[1]];
		altFrames[constants[149]] = new byte[constants[1]];
		altFrames[constants[52]] = new byte[constants[1]];
		altFrames[constants[150]] = new byte[constants[1]];
		altFrames[constants[127]] = new byte[constants[1]];
		altFrames[constants[151]] = new byte[constants[1]];
		altFrames[constants[47]] = new byte[constants[1]];
		altFrames[constants[152]] = new byte[constants[1]];
		altFrames[constants[124]] = new byte[constants[1]];
		altFrames[constants[153]] = new byte[constants[1]];
		altFrames[constants[126]] = new byte[constants[1]];
		altFrames[constants[154]] = new byte[constants[1]];
		altFrames[constants[98]] = new byte[constants[1]];
		altFrames[constants[155]] = new byte[constants[1]];
		altFrames[constants[156]] = new byte[constants[1]];
		altFrames[constants[123]] = new byte[constants[1]];
		altFrames[constants[157]] = new byte[constants[1]];
		altFrames[constants[158]] = new byte[constants[1]];
		altFrames[constants[159]] = new byte[constants[1]];
		altFrames[constants[160]] = new byte[constants[1]];
		altFrames[constants[161]] = new byte[constants[1]];
		altFrames[constants[162]] = new byte[constants[1]];
		altFrames[constants[63]] = new byte[constants[1]];
		{
			int i18 = constants[163];
			// From constants[163] through constants[171], rows use the same eight-slot pairing as
			// animTable. Each is still its own array.
			altFrames[i18] = new byte[constants[8]];
			altFrames[i18][constants[1]] = (byte) constants[1];
			altFrames[i18][constants[0]] = (byte) constants[1];
			altFrames[i18][constants[18]] = (byte) constants[0];
			altFrames[i18][constants[12]] = (byte) constants[0];
			altFrames[i18][constants[45]] = (byte) constants[18];
			altFrames[i18][constants[17]] = (byte) constants[18];
			altFrames[i18][constants[44]] = (byte) constants[12];
			altFrames[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[164];
			altFrames[i18] = new byte[constants[8]];
			altFrames[i18][constants[1]] = (byte) constants[1];
			altFrames[i18][constants[0]] = (byte) constants[1];
			altFrames[i18][constants[18]] = (byte) constants[0];
			altFrames[i18][constants[12]] = (byte) constants[0];
			altFrames[i18][constants[45]] = (byte) constants[18];
			altFrames[i18][constants[17]] = (byte) constants[18];
			altFrames[i18][constants[44]] = (byte) constants[12];
			altFrames[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[165];
			altFrames[i18] = new byte[constants[8]];
			altFrames[i18][constants[1]] = (byte) constants[1];
			altFrames[i18][constants[0]] = (byte) constants[1];
			altFrames[i18][constants[18]] = (byte) constants[0];
			altFrames[i18][constants[12]] = (byte) constants[0];
			altFrames[i18][constants[45]] = (byte) constants[18];
			altFrames[i18][constants[17]] = (byte) constants[18];
			altFrames[i18][constants[44]] = (byte) constants[12];
			altFrames[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[166];
			altFrames[i18] = new byte[constants[8]];
			altFrames[i18][constants[1]] = (byte) constants[1];
			altFrames[i18][constants[0]] = (byte) constants[1];
			altFrames[i18][constants[18]] = (byte) constants[0];
			altFrames[i18][constants[12]] = (byte) constants[0];
			altFrames[i18][constants[45]] = (byte) constants[18];
			altFrames[i18][constants[17]] = (byte) constants[18];
			altFrames[i18][constants[44]] = (byte) constants[12];
			altFrames[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[167];
			altFrames[i18] = new byte[constants[8]];
			altFrames[i18][constants[1]] = (byte) constants[1];
			altFrames[i18][constants[0]] = (byte) constants[1];
			altFrames[i18][constants[18]] = (byte) constants[0];
			altFrames[i18][constants[12]] = (byte) constants[0];
			altFrames[i18][constants[45]] = (byte) constants[18];
			altFrames[i18][constants[17]] = (byte) constants[18];
			altFrames[i18][constants[44]] = (byte) constants[12];
			altFrames[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[168];
			altFrames[i18] = new byte[constants[8]];
			altFrames[i18][constants[1]] = (byte) constants[1];
			altFrames[i18][constants[0]] = (byte) constants[1];
			altFrames[i18][constants[18]] = (byte) constants[0];
			altFrames[i18][constants[12]] = (byte) constants[0];
			altFrames[i18][constants[45]] = (byte) constants[18];
			altFrames[i18][constants[17]] = (byte) constants[18];
			altFrames[i18][constants[44]] = (byte) constants[12];
			altFrames[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[169];
			altFrames[i18] = new byte[constants[8]];
			altFrames[i18][constants[1]] = (byte) constants[1];
			altFrames[i18][constants[0]] = (byte) constants[1];
			altFrames[i18][constants[18]] = (byte) constants[0];
			altFrames[i18][constants[12]] = (byte) constants[0];
			altFrames[i18][constants[45]] = (byte) constants[18];
			altFrames[i18][constants[17]] = (byte) constants[18];
			altFrames[i18][constants[44]] = (byte) constants[12];
			altFrames[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[51];
			altFrames[i18] = new byte[constants[8]];
			altFrames[i18][constants[1]] = (byte) constants[1];
			altFrames[i18][constants[0]] = (byte) constants[1];
			altFrames[i18][constants[18]] = (byte) constants[0];
			altFrames[i18][constants[12]] = (byte) constants[0];
			altFrames[i18][constants[45]] = (byte) constants[18];
			altFrames[i18][constants[17]] = (byte) constants[18];
			altFrames[i18][constants[44]] = (byte) constants[12];
			altFrames[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[170];
			altFrames[i18] = new byte[constants[8]];
			altFrames[i18][constants[1]] = (byte) constants[1];
			altFrames[i18][constants[0]] = (byte) constants[1];
			altFrames[i18][constants[18]] = (byte) constants[0];
			altFrames[i18][constants[12]] = (byte) constants[0];
			altFrames[i18][constants[45]] = (byte) constants[18];
			altFrames[i18][constants[17]] = (byte) constants[18];
			altFrames[i18][constants[44]] = (byte) constants[12];
			altFrames[i18][constants[46]] = (byte) constants[12];
		}
		{
			int i18 = constants[171];
			altFrames[i18] = new byte[constants[8]];
			altFrames[i18][constants[1]] = (byte) constants[1];
			altFrames[i18][constants[0]] = (byte) constants[1];
			altFrames[i18][constants[18]] = (byte) constants[0];
			altFrames[i18][constants[12]] = (byte) constants[0];
			altFrames[i18][constants[45]] = (byte) constants[18];
			altFrames[i18][constants[17]] = (byte) constants[18];
			altFrames[i18][constants[44]] = (byte) constants[12];
			altFrames[i18][constants[46]] = (byte) constants[12];
		}
		// The final id's row is sized constants[0], matching the last row of animTable rather than
		// the constants[1]-sized empty rows above.
		altFrames[constants[172]] = new byte[constants[0]];
	}
}
