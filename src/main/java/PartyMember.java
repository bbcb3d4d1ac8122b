public final class PartyMember {
    // Lookup table for the slot kinds (0-6) and the loop start (7)
    private static int[] constants;
    public short kind;
    public String name;
    public int charId;
    public boolean locked;
    public int index;
    public Char character;
    public int level;

    private static boolean isEqual(int value, int other) {
        return value == other;
    }

    /**
     * Slot codes outside 0-6 match no case, so kind keeps its default of 0.
     */
    public PartyMember(int charId, byte classSlot, String name, boolean locked) {
        this.charId = charId;
        this.locked = locked;
        // The same slot-to-kind mapping is repeated in the other constructor. Both must be changed
        // together.
        switch (classSlot) {
            case 0: {
                this.kind = (short) constants[0];
                break;
            }
            case 1: {
                this.kind = (short) constants[1];
                break;
            }
            case 2: {
                this.kind = (short) constants[2];
                break;
            }
            case 3: {
                this.kind = (short) constants[3];
                break;
            }
            case 4: {
                this.kind = (short) constants[4];
                break;
            }
            case 5: {
                this.kind = (short) constants[5];
                break;
            }
            case 6: {
                this.kind = (short) constants[6];
                break;
            }
        }
        this.name = name;
        // The slot whose id equals the current character's id shares the live instance;
        // any other id is looked up in World.
        if (isEqual(charId, Char.getInstance().id)) {
            this.character = Char.getInstance();
        } else {
            // The character is fetched only once here. refreshSlots fetches it again later.
            this.character = World.getChar(charId);
        }
    }

    private static boolean isLess(int value, int other) {
        return value < other;
    }

    /**
     * This form never sets charId, character or locked, so they stay 0, null and false.
     */
    public PartyMember(byte classSlot, int level, String name, int index) {
        switch (classSlot) {
            case 0: {
                this.kind = (short) constants[0];
                break;
            }
            case 1: {
                this.kind = (short) constants[1];
                break;
            }
            case 2: {
                this.kind = (short) constants[2];
                break;
            }
            case 3: {
                this.kind = (short) constants[3];
                break;
            }
            case 4: {
                this.kind = (short) constants[4];
                break;
            }
            case 5: {
                this.kind = (short) constants[5];
                break;
            }
            case 6: {
                this.kind = (short) constants[6];
                break;
            }
        }
        this.name = name;
        this.level = level;
        this.index = index;
    }

    private static boolean isNotEqual(int value, int other) {
        return value != other;
    }

    /**
     * Slots matching the current id keep the live instance; every other slot reloads its
     * character from World.
     */
    public static void refreshSlots() {
        // Every element of World.party must be a PartyMember, or the cast throws
        // ClassCastException.
        for (int k = constants[7]; isLess(k, World.party.size()); ++k) {
            PartyMember slot = (PartyMember)World.party.elementAt(k);
            if (!isNotEqual(slot.charId, Char.getInstance().id)) continue;
            // Slots made by the second constructor have charId 0. They are reloaded with
            // World.getChar(0) unless the current id is also 0.
            slot.character = World.getChar(slot.charId);
        }
    }

    private static void initTable() {
        constants = new int[8];
        constants[0] = 647;
        constants[1] = 1182;
        constants[2] = 1181;
        constants[3] = 643;
        constants[4] = 645;
        constants[5] = 676;
        constants[6] = 1119;
        constants[7] = 0;
    }

    /**
     * Only the first slot with charId n loses its character; later duplicates keep theirs, and no
     * match changes nothing.
     */
    public static void clearSlot(int n) {
        // With n of 0 this can match a slot made by the second constructor, since that slot's
        // charId stays 0.
        for (int k = constants[7]; isLess(k, World.party.size()); ++k) {
            PartyMember slot = (PartyMember)World.party.elementAt(k);
            if (!isEqual(slot.charId, n)) continue;
            slot.character = null;
            return;
        }
    }

    public static void _clears() {
    }

    public static void _cinitclone() {
        PartyMember.initTable();
    }

    static {
        NHQuyet.regClass(168);
        // The table must be filled here, before any constructor or loop reads constants.
        PartyMember._cinitclone();
    }
}
