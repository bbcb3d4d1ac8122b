/**
 * Each instance picks its values through typeIndex, while encodeTable and constants are static and
 * so shared by every instance; changing either table changes lookups for all of them.
 */
public final class ByteTables extends SpriteList {
	private byte flagByte;
	/**
	 * selectConstant matches this against literal case labels, and lookupTableByte subtracts
	 * constants[3] from it to pick an encodeTable row, so both methods depend on it.
	 */
	public int typeIndex;
	private byte stateByte;
	/**
	 * Rows may differ in length; lookupTableByte takes its modulus from the selected row, and an
	 * empty row makes that modulus throw ArithmeticException.
	 */
	private static byte[][] encodeTable;
	private static int[] constants;

	private static boolean isNegative(int value) {
		return (value < 0);
	}

	private static boolean isAtMost(int value, int limit) {
		return (value <= limit);
	}

	private static boolean isGreater(int value, int limit) {
		return (value > limit);
	}

	/**
	 * Fills the constant table used by the lookups in this class.
	 */
	private static void initConstants6() {
		// Every lookup in this class reads this array, so it must run before selectConstant or
		// lookupTableByte; until then constants is null and those calls throw
		// NullPointerException. Indices 0 to 173 are filled, matching the length of 174, and a
		// repeated call replaces the whole array.
		constants = new int[174];
		constants[0] = " ".length();
		constants[1] = (130 + 110 - 49 + 18 ^ 104 + 30 - 0 + 15) & (0x1c ^ 0x4c ^ (0xb9 ^ 0xad) ^ -" ".length());
		constants[2] = -" ".length();
		constants[3] = 57 + 142 - 90 + 59;
		constants[4] = 52 + 146 - 113 + 69 + (0x67 ^ 0x39) - (1 + 168 - -12 + 46) + (105 + 84 - 120 + 89);
		constants[5] = 20 + 98 - 111 + 168;
		constants[6] = (0xe9 ^ 0xb2) + (0x9a ^ 0xbc) - (0xa0 ^ 0x94) + (0x58 ^ 0x3c);
		constants[7] = 140 + 4 - 92 + 150;
		constants[8] = 0xa5 ^ 0xad;
		constants[9] = 0x5c ^ 0x54 ^ (0x76 ^ 0x1a);
		constants[10] = -(~0x2590 & 0x75bf) & (~0x2000 & 0x77fe);
		constants[11] = -(~0xc13 & 0x3e57) & (~0 & 0x3fef);
		constants[12] = "   ".length();
		constants[13] = 0xc3 ^ 0xa1;
		constants[14] = 75 + 73 - 17 + 78 ^ 77 + 68 - -16 + 17;
		constants[15] = 0x1a ^ 0x6a ^ (0x45 ^ 0x7d);
		constants[16] = 0xd8 ^ 0x8d ^ (0x13 ^ 0x4f);
		constants[17] = 6 ^ 0x6b ^ (0xc4 ^ 0xac);
		constants[18] = "  ".length();
		constants[19] = (0x1c ^ 1) + (41 + 139 - 115 + 76) - (0x88 ^ 0x92) + (0xf9 ^ 0xb8);
		constants[20] = 90 + 84 - 54 + 9 + (32 + 21 - 33 + 140) - (137 + 73 - 64 + 26) + (0xde ^ 0x83);
		constants[21] = 96 + 170 - 132 + 37 + (0x44 ^ 0x6d) - (99 + 164 - 259 + 165) + (110 + 128 - 206 + 101);
		constants[22] = 84 + 65 - 59 + 90;
		constants[23] = 129 + 164 - 241 + 139;
		constants[24] = 40 + 99 - 72 + 98 + (0xd2 ^ 0xc7) - (0x84 ^ 0xa5) + (0x3e ^ 0x27);
		constants[25] = (0x10 ^ 0x16) + (0x1e ^ 0xf) - -(41 + 46 - 20 + 80) + (0x70 ^ 0x7b);
		constants[26] = 160 + 117 - 132 + 23 + (0x71 ^ 0x51) - (0x7b ^ 0x24) + (0xd2 ^ 0x9c);
		constants[27] = (0x4f ^ 0x6f) + (0xe5 ^ 0xb7) - (0xe6 ^ 0xbf) + (54 + 21 - -31 + 54);
		constants[28] = 154 + 20 - 79 + 93;
		constants[29] = (0x72 ^ 0x41) + (0xf8 ^ 0xb8) - -(0x9e ^ 0xb7) + (0xa9 ^ 0x8d);
		constants[30] = 92 + 37 - 70 + 122 + (0x2e ^ 0x5c) - (68 + 92 - 42 + 52) + (0xfd ^ 0xb8);
		constants[31] = (0xe ^ 0x7b) + (0xa2 ^ 0x8f) - (0x4f ^ 0x4a) + (0xa3 ^ 0xb3);
		constants[32] = 21 + 57 - 39 + 145;
		constants[33] = (0x43 ^ 0x56) + (0x2b ^ 0x68) - (0xe4 ^ 0xc3) + (0x6a ^ 0x13);
		constants[34] = 18 + 39 - -113 + 25;
		constants[35] = 135 + 83 - 117 + 95;
		constants[36] = 133 + 126 - 239 + 177;
		constants[37] = 18 + 15 - 9 + 138 + (27 + 28 - 9 + 100) - (~0x8c0 & 0x9ef) + (122 + 103 - 208 + 164);
		constants[38] = 108 + 110 - 166 + 137;
		constants[39] = 50 + 109 - 62 + 93;
		constants[40] = (0xa7 ^ 0xc7) + "   ".length() - (0x66 ^ 0x72) + (0x1e ^ 0x72);
		constants[41] = 75 + 150 - 218 + 145 + (0xe2 ^ 0x9f) - (59 + 130 - 168 + 142) + (0xf7 ^ 0xb8);
		constants[42] = 57 + 137 - 135 + 115;
		constants[43] = 0xae ^ 0xa4;
		constants[44] = 0xb4 ^ 0xb2;
		constants[45] = 121 + 52 - 144 + 108 ^ 124 + 68 - 120 + 69;
		constants[46] = 8 ^ 0xf;
		constants[47] = 0x92 ^ 0xb4 ^ (0x84 ^ 0xba);
		constants[48] = -(0x41 ^ 0x44 ^ " ".length());
		constants[49] = 3 ^ 0x2f ^ (0x85 ^ 0xb9);
		constants[50] = 0x79 ^ 0x1c;
		constants[51] = 0xda ^ 0xc3 ^ (0xe9 ^ 0xc0);
		constants[52] = 26 + 152 - 111 + 105 ^ 175 + 83 - 121 + 47;
		constants[53] = 98 + 157 - 147 + 60 ^ 162 + 129 - 220 + 96;
		constants[54] = 0x9e ^ 0x80 ^ (0x4e ^ 0x5c);
		constants[55] = 142 + 73 - 148 + 99;
		constants[56] = 155 + 46 - 77 + 43;
		constants[57] = 28 + 118 - 120 + 116;
		constants[58] = 0xc6 ^ 0xad ^ (0x49 ^ 0x4e);
		constants[59] = 41 + 2 - -102 + 36 ^ 65 + 27 - -36 + 71;
		constants[60] = 0x15 ^ 0x5a;
		constants[61] = 0x69 ^ 0x48 ^ (0x50 ^ 2);
		constants[62] = 0x46 ^ 0x17;
		constants[63] = 0x3d ^ 0x15;
		constants[64] = 153 + 20 - 60 + 142 ^ 132 + 38 - 77 + 46;
		constants[65] = 0x39 ^ 0x15 ^ (0x32 ^ 0x48);
		constants[66] = 4 + 180 - 39 + 102 ^ 8 + 144 - 33 + 56;
		constants[67] = 0xd5 ^ 0x82;
		constants[68] = 44 + 83 - 107 + 118;
		constants[69] = 0xc6 ^ 0x9f;
		constants[70] = 0x47 ^ 0x6a ^ (0x63 ^ 0x14);
		constants[71] = 74 + 124 - 73 + 14;
		constants[72] = " ".length() ^ (0x4f ^ 0x15);
		constants[73] = (0xc4 ^ 0xaa) + (0xaa ^ 0x9a) - (0x69 ^ 0xf) + (0x4c ^ 0x18);
		constants[74] = (0xe4 ^ 0xaf) + (0x73 ^ 1) - (0xff ^ 0xae) + (0x18 ^ 0x2d);
		constants[75] = (0x16 ^ 0x35) + (0x37 ^ 0x3b) - (0xaa ^ 0xa0) + (0x77 ^ 0x1f);
		constants[76] = 85 + 154 - 190 + 113;
		constants[77] = (0x69 ^ 0x7d) + (0xfb ^ 0xb4) - (0xd3 ^ 0x9c) + (0xed ^ 0x91);
		constants[78] = 133 + 152 - 209 + 81 + (0x91 ^ 0x8e) - (0xe ^ 0x79) + (0x34 ^ 0x6a);
		constants[79] = ((0x8e ^ 0x9a) & ~(0x46 ^ 0x52)) + (0x93 ^ 0xa5) - -(0x83 ^ 0x85) + (0x61 ^ 5);
		constants[80] = 0xf9 ^ 0x82;
		constants[81] = (0x55 ^ 0x1a) + (0xbc ^ 0xc1) - (0x28 ^ 0x5b) + (0x8b ^ 0xc0);
		constants[82] = 77 + 28 - 23 + 83;
		constants[83] = 0x6f ^ 0x12;
		constants[84] = 192 + 0 - 142 + 148;
		constants[85] = 32 + 128 - 27 + 10;
		constants[86] = 157 + 85 - 69 + 26;
		constants[87] = 165 + 19 - 129 + 145;
		constants[88] = 94 + 68 - 155 + 194;
		constants[89] = 174 + 11 - 31 + 49;
		constants[90] = (0xbe ^ 0xa3) + (0xa9 ^ 0xb9) - -(0xb8 ^ 0x9f) + (0xdb ^ 0x90);
		constants[91] = 134 + 137 - 129 + 14;
		constants[92] = 146 + 65 - 54 + 47;
		constants[93] = 0xde ^ 0xae;
		constants[94] = 0xf7 ^ 0x9a;
		constants[95] = 0x6a ^ 0x10;
		constants[96] = 0x2a ^ 0x7e;
		constants[97] = 52 + 146 - -15 + 34 ^ 90 + 74 - 9 + 9;
		constants[98] = 105 + 73 - 164 + 116 ^ 45 + 89 - 63 + 85;
		constants[99] = 0x8f ^ 0x97 ^ (1 ^ 0x65);
		constants[100] = 233 + 215 - 401 + 190 ^ 6 + 82 - 64 + 153;
		constants[101] = (0xbd ^ 0x8f) + (0x73 ^ 0x47) - -(0x9a ^ 0x8d) + (0x86 ^ 0x9e);
		constants[102] = 141 + 97 - 98 + 13;
		constants[103] = "  ".length() ^ (0xf8 ^ 0x84);
		constants[104] = 195 + 131 - 203 + 113 ^ 4 + 143 - 14 + 16;
		constants[105] = 0x52 ^ 0x3c;
		constants[106] = 0xeb ^ 0x83;
		constants[107] = 97 + 19 - 29 + 82;
		constants[108] = 94 + 143 - 75 + 9;
		constants[109] = (0x4d ^ 0xf) + (149 + 125 - 252 + 133) - (0xc3 ^ 0xaa) + (0x1c ^ 0x24);
		constants[110] = (0x51 ^ 0x5d) + (0x1e ^ 0x63) - -(0xc1 ^ 0xc4) + (0xe ^ 0x26);
		constants[111] = 0x79 ^ 0x42 ^ (0x9e ^ 0xa8);
		constants[112] = -(0x57 ^ 0x4b ^ (0x23 ^ 0x3a));
		constants[113] = (5 ^ 0x24) + (171 + 139 - 226 + 102) - (23 + 80 - 100 + 175) + (93 + 107 - 189 + 153);
		constants[114] = 125 + 35 - 99 + 90 + (4 + 28 - -94 + 72) - (71 + 100 - 76 + 76) + (0x6c ^ 0x70);
		constants[115] = 24 + 115 - 94 + 158 + (0x5d ^ 0xe) - (~0x1e86 & 0x1f9f) + (103 + 116 - 132 + 115);
		constants[116] = (0x9f ^ 0x9a) + (59 + 79 - 110 + 150) - (0xb0 ^ 0xc0) + (97 + 95 - 105 + 50);
		constants[117] = 66 + 96 - 146 + 203;
		constants[118] = ~0x2e30 & 0x2ff9;
		constants[119] = -(~0x91 & 0x6e97) & (~0x1000 & 0x7fcf);
		constants[120] = -(~0xc70 & 0x3c71) & (~0x10 & 0x31db);
		constants[121] = ~0 & 0xffffff;
		constants[122] = -(~0x350 & 0x7f53) & (~1 & 0x7fdf);
		constants[123] = 58 + 78 - 94 + 87 ^ 26 + 15 - -105 + 14;
		constants[124] = 0x92 ^ 0xb9 ^ (0x55 ^ 0x64);
		constants[125] = ~0x3c00 & 0x3dee;
		constants[126] = 0x4e ^ 0x74 ^ (0x67 ^ 0x41);
		constants[127] = 0x79 ^ 0x6f;
		constants[128] = ~0x5880 & 0x5cba;
		constants[129] = ~0x843 & 0xc7f;
		constants[130] = -(~0x2020 & 0x62bd) & (~0x841 & 0x4bff);
		constants[131] = ~0x1c04 & 0x1fec;
		constants[132] = ~0x10 & 0x3f7;
		constants[133] = ~0x5400 & 0x57e6;
		constants[134] = ~0x3402 & 0x37f7;
		constants[135] = -(~0x28b6 & 0x6cbf) & (~0x2800 & 0x6ffe);
		constants[136] = ~0x800 & 0xbf7;
		constants[137] = -(~0x16f0 & 0x7ef7) & (~0 & 0x6bfe);
		constants[138] = 10 + 37 - 15 + 117 ^ 73 + 43 - 0 + 42;
		constants[139] = 0x2d ^ 0x23;
		constants[140] = ~0x1f00 & 0x9fff;
		constants[141] = ~0x2a04 & 0x71bf67;
		constants[142] = ~0x1833 & 0xff1833;
		constants[143] = 0x21 ^ 0x1a;
		constants[144] = 0xd2 ^ 0xb5;
		constants[145] = 0xe8 ^ 0x81;
		constants[146] = 0 + 122 - 47 + 63 ^ 42 + 31 - -37 + 81;
		constants[147] = 0xa2 ^ 0xb3;
		constants[148] = 0x28 ^ 0x30 ^ (0xbe ^ 0xb4);
		constants[149] = 86 + 56 - 88 + 125 ^ 91 + 112 - 89 + 46;
		constants[150] = 0x16 ^ 3;
		constants[151] = 0x96 ^ 0x81;
		constants[152] = 0xb ^ 0x12;
		constants[153] = 0x63 ^ 0x78;
		constants[154] = 55 + 105 - 3 + 60 ^ 115 + 59 - 125 + 147;
		constants[155] = 0x9a ^ 0x85;
		constants[156] = 0x94 ^ 0xb4;
		constants[157] = 0x7c ^ 0x5e;
		constants[158] = 0x29 ^ 0x33 ^ (0xa ^ 0x33);
		constants[159] = 0xb9 ^ 0x9d;
		constants[160] = 0 ^ 0x25;
		constants[161] = 0x4a ^ 0x72 ^ (0x5a ^ 0x44);
		constants[162] = 77 + 75 - -19 + 17 ^ 141 + 133 - 232 + 113;
		constants[163] = 0xf ^ 0x55 ^ (0x38 ^ 0x4b);
		constants[164] = 0x99 ^ 0xb3;
		constants[165] = 0x27 ^ 0xc;
		constants[166] = 30 + 58 - 30 + 122 ^ 69 + 89 - 64 + 58;
		constants[167] = 60 + 12 - 61 + 116 ^ (0x54 ^ 6);
		constants[168] = 0x9c ^ 0xb2;
		constants[169] = 0xe0 ^ 0x85 ^ (0x19 ^ 0x53);
		constants[170] = 0x88 ^ 0xb9;
		constants[171] = 0x6f ^ 0x51 ^ (0x97 ^ 0x9b);
		constants[172] = 0xca ^ 0xa7 ^ (0x7f ^ 0x21);
		constants[173] = 0x47 ^ 0x73;
	}
	
	/**
	 * Returns an integer from a predefined list, depending on the typeIndex.
	 * @param interval The index into the list; it wraps around the list's length.
	 * @return The selected value.
	 */
	private int selectConstant(int interval) {
		// Java's % keeps the sign of the dividend, so a negative interval gives a negative slot.
		// That slot matches no case and falls through to the default of constants[1] rather than
		// wrapping around.
		int slot = interval % constants[17];
		switch (typeIndex) {
			// Types 168 and 177 share one sequence, and 179 and 175 share another. The two
			// sequences differ only at slot 0, where constants[0] is replaced by constants[1].
			case 168:
			case 177:
				switch (slot) {
					case 0:
						return constants[0];
					case 1:
						return constants[18];
					case 2:
						return constants[12];
					case 3:
						return constants[45];
					case 4:
						return constants[17];
					default:
						return constants[1];
				}
			// This is the 168/177 sequence moved one slot earlier, with constants[44] added at
			// slot 4.
			case 176:
				switch (slot) {
					case 0:
						return constants[18];
					case 1:
						return constants[12];
					case 2:
						return constants[45];
					case 3:
						return constants[17];
					case 4:
						return constants[44];
					default:
						return constants[1];
				}
			// Types 174 and 178 agree on slots 0 to 3. Only 174 has a slot 4 entry, so 178 returns
			// the default there.
			case 174:
				switch (slot) {
					case 0:
						return constants[17];
					case 1:
						return constants[44];
					case 2:
						return constants[46];
					case 3:
						return constants[8];
					case 4:
						return constants[16];
					default:
						return constants[1];
				}
			case 179:
			case 175:
				switch (slot) {
					case 0:
						return constants[1];
					case 1:
						return constants[18];
					case 2:
						return constants[12];
					case 3:
						return constants[45];
					case 4:
						return constants[17];
					default:
						return constants[1];
				}
			case 178:
				switch (slot) {
					case 0:
						return constants[17];
					case 1:
						return constants[44];
					case 2:
						return constants[46];
					case 3:
						return constants[8];
					default:
						return constants[1];
				}
			// Any typeIndex without a case here, including an unset 0, ends at the final return of
			// constants[1].
			default:
				break;
		}
		"".length();
		if (null != null) {
			return (58 + 195 - 139 + 126 ^ 66 + 136 - 89 + 71)
					& (184 + 164 - 193 + 91 ^ 78 + 128 - 138 + 122 ^ -" ".length());
		}
		return constants[1];
	}

	/**
	 * Returns a byte selected from encodeTable, depending on typeIndex and a caller-provided index.
	 * @param index The position in the table row; it wraps around the row's length.
	 * @return The selected byte, or constants[1] for the excluded type indices.
	 */
	private int lookupTableByte(int index) {
		// The row length is the divisor, so the row typeIndex - constants[3] must exist and be
		// non-empty even for the excluded types below. Otherwise this line throws before the
		// exclusion check runs. A negative index stays negative after %, and the array access
		// below then throws ArrayIndexOutOfBoundsException.
		index %= encodeTable[typeIndex - constants[3]].length;

		// The table byte is returned only when all six isNotEqual checks hold; otherwise the
		// result is constants[1]. The byte is widened to int with its sign, so stored values from
		// 0x80 upward come back negative.
		if (isNotEqual(typeIndex, constants[84]) && isNotEqual(typeIndex, constants[86]) && isNotEqual(typeIndex, constants[87]) && isNotEqual(typeIndex, constants[88]) && isNotEqual(typeIndex, constants[89]) && isNotEqual(typeIndex, constants[92])) {
			return encodeTable[typeIndex - constants[3]][index];
		} else {
			return constants[1];
		}
	}

}
