/*
 * Wraps one owned item: its shared ItemDef, a SyncVector of ItemOption entries, counters such as
 * level and kind, and a millisecond date. Predicates compare either kind or item.tier with fixed
 * values, and isValid folds five kind checks into one answer, while getTier turns item.rarity into
 * a tier that isAtLevel compares with level. The option scans return on the first entry with a
 * given template.code. copy and withLevel build new instances with rebuilt option entries, so
 * their numbers can change without touching the source. The predicates, scans and level logic all
 * read the static constants table, which the static block fills once at class load.
 */
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Image;

public final class ItemInstance {
   /**
    * Shared definition that copy passes on by reference. getTier and every item.tier predicate
    * read it with no null check, so it must be set before they are called.
    */
   public ItemDef item;
   /**
    * Holds ItemOption entries that hasEffect, getAmount, copy and withLevel walk in index order;
    * null means the item has no options.
    */
   public SyncVector options;
   public int amount;
   public int position;
   public int slot;
   public long lastUpdate;
   /**
    * Zero or negative means no date. formatDate renders it as a calendar time in GMT+7, while
    * formatElapsed splits it into months, weeks, days, hours or minutes.
    */
   public long dateMillis;
   /**
    * copy carries this over unchanged, and withLevel always sets it on the instance it returns.
    */
   public boolean dirty;
   public FrameSet info;
   public int count;
   public Image icon;
   /**
    * Raised or lowered by withLevel, which scales option numbers by the change, and compared with
    * getTier by isAtLevel.
    */
   public int level;
   public int index;
   public int score;
   public int total;
   public int quantity;
   /**
    * Category value tested by isBlocked, isDone, isFull, isClosed, isPending, isPaused and
    * isHidden.
    */
   public int kind;
   public boolean enabled;
   public boolean locked;
   /**
    * Filled by initConstants. Entries 0 and 1 serve as false and true through the != 0 tests used
    * for every boolean result.
    */
   private static int[] constants = null;
   public int mode;
   public int state;
   public boolean ready;

   static {
      NHQuyet.regClass(114);
      // Fills the constants table; until this runs, constants is null and any method indexing it
      // would throw NullPointerException.
      _cinitclone();
   }

   /**
    * True when kind is 3, 4, 5 or 39; any other kind gives false.
    */
   public boolean isBlocked() {
      return isNotEqual(this.kind, constants[25])
              && isNotEqual(this.kind, constants[23])
              && isNotEqual(this.kind, constants[30])
              && !isEqual(this.kind, constants[31])
         ? constants[0] != 0
         : constants[1] != 0;
   }

   /**
    * Maps item.rarity to a tier: 1 to 19 gives 4, 20 to 39 gives 8, 40 to 49 gives 12, and 50 to
    * 59 gives 14. Everything else gives 16, including zero, negatives and 60 or more.
    */
   public int getTier() {
      // A rarity of 45 fails the first two ranges and lands in 40 to 49, giving 12; a rarity of 0
      // fails isPositive and falls through to 16.
      return isPositive(this.item.rarity) && isLess(this.item.rarity, constants[15])
         ? constants[30]
         : isAtLeast(this.item.rarity, constants[15]) && isLess(this.item.rarity, constants[35])
            ? constants[4]
            : isAtLeast(this.item.rarity, constants[35]) && isLess(this.item.rarity, constants[36])
               ? constants[9]
               : isAtLeast(this.item.rarity, constants[36]) && isLess(this.item.rarity, constants[37])
                  ? constants[11]
                  : constants[22];
   }

   /**
    * True when some non-null entry has template.code 155. Null options are skipped, and a null
    * options list gives false.
    */
   public boolean hasEffect() {
      if (isNotNull(this.options)) {
         for (int i = constants[0]; isLess(i, this.options.size()); i++) {
            ItemOption slot = (ItemOption)this.options.elementAt(i);
            if (isNotNull(slot) && isEqual(slot.template.code, constants[40])) {
               return constants[1] != 0;
            }
         }
      }

      return constants[0] != 0;
   }

   /**
    * Builds a day/month/year hour and minute label from dateMillis, or noDateLabel when there is
    * no date.
    */
   public String formatDate() {
      // isNotPositive on the comparator result means dateMillis is 0 or negative.
      if (isNotPositive(compareLongs(this.dateMillis, 0L))) {
         return Resources.noDateLabel;
      } else {
         Calendar cal = Calendar.getInstance();
         // The zone is fixed, so the shown time does not follow the device's own zone.
         cal.setTimeZone(TimeZone.getTimeZone("GMT+7"));
         cal.setTime(new Date(this.dateMillis));
         // Field numbers 11, 12, 5, 2 and 1 are Calendar's HOUR_OF_DAY, MINUTE, DAY_OF_MONTH,
         // MONTH and YEAR.
         int hour = cal.get(constants[8]);
         int minute = cal.get(constants[9]);
         int day = cal.get(constants[25]);
         // Calendar months are zero-based
         int month = cal.get(constants[29]) + constants[1];
         int year = cal.get(constants[1]);
         // Nothing is zero padded: day 3 of the third month at 9:05 comes out as 3/3/ followed by
         // the year, then 9h5'.
         return day + "/" + month + "/" + year + " " + hour + "h" + minute + "'";
      }
   }

   /**
    * True only when kind is 32.
    */
   public boolean isDone() {
      return isEqual(this.kind, constants[34]) ? constants[1] != 0 : constants[0] != 0;
   }

   /**
    * The result is true when any of isFull, isHidden, isPaused, isDone or isClosed holds, and
    * false only when all five are false. So kind 2, 6, 8, 14, 15, 16 to 29, 32 or 34 gives true,
    * while kind 30 gives false.
    */
   public boolean isValid() {
      return isZero(this.isFull() ? 1 : 0)
            && isZero(this.isHidden() ? 1 : 0)
            && isZero(this.isPaused() ? 1 : 0)
            && isZero(this.isDone() ? 1 : 0)
            && !isNonZero(this.isClosed() ? 1 : 0)
         ? constants[0] != 0
         : constants[1] != 0;
   }

   /**
    * Returns number from the first non-null entry with template.code 85, or -1 when there is
    * none or options is null. A stored number of -1 looks the same as no entry.
    */
   public int getAmount() {
      if (isNotNull(this.options)) {
         for (int i = constants[0]; isLess(i, this.options.size()); i++) {
            ItemOption slot = (ItemOption)this.options.elementAt(i);
            if (isNotNull(slot) && isEqual(slot.template.code, constants[38])) {
               return slot.number;
            }
         }
      }

      return constants[39];
   }

   /**
    * True when the tier from getTier equals level.
    */
   public boolean isAtLevel() {
      return isEqual(this.getTier(), this.level) ? constants[1] != 0 : constants[0] != 0;
   }

   /**
    * item is shared, but options are rebuilt as new ItemOption objects, so the copy's numbers can
    * change without touching this instance. lastUpdate,
    * info, icon, state, mode and ready are not copied, and mode and ready keep the constructor
    * defaults.
    */
   public ItemInstance copy() {
      ItemInstance inst = new ItemInstance();
      inst.item = this.item;
      if (isNotNull(this.options)) {
         inst.options = new SyncVector();

         for (int i = constants[0]; isLess(i, this.options.size()); i++) {
            ItemOption slot = (ItemOption)this.options.elementAt(i);
            // Each entry is rebuilt from its template.code and number in the same order, so
            // indices in the copy match the source list.
            inst.options.addElement(new ItemOption(slot.template.code, slot.number));
         }
      }

      inst.amount = this.amount;
      inst.position = this.position;
      inst.slot = this.slot;
      inst.dateMillis = this.dateMillis;
      inst.dirty = this.dirty;
      inst.count = this.count;
      inst.level = this.level;
      inst.index = this.index;
      inst.score = this.score;
      inst.total = this.total;
      inst.quantity = this.quantity;
      inst.kind = this.kind;
      inst.enabled = this.enabled;
      return inst;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   /**
    * True when kind is 2, 6, 8, any value from 16 to 29, or 34. The constants are tested out of
    * index order but cover exactly that set.
    */
   public boolean isFull() {
      return isNotEqual(this.kind, constants[15])
              && isNotEqual(this.kind, constants[16])
              && isNotEqual(this.kind, constants[17])
              && isNotEqual(this.kind, constants[18])
              && isNotEqual(this.kind, constants[19])
              && isNotEqual(this.kind, constants[20])
              && isNotEqual(this.kind, constants[21])
              && isNotEqual(this.kind, constants[32])
              && isNotEqual(this.kind, constants[33])
              && isNotEqual(this.kind, constants[26])
              && isNotEqual(this.kind, constants[22])
              && isNotEqual(this.kind, constants[13])
              && isNotEqual(this.kind, constants[14])
              && isNotEqual(this.kind, constants[6])
              && isNotEqual(this.kind, constants[29])
              && isNotEqual(this.kind, constants[2])
              && isNotEqual(this.kind, constants[4])
              && !isEqual(this.kind, constants[28])
         ? constants[0] != 0
         : constants[1] != 0;
   }

   /**
    * ready starts false, and mode and lastUpdate start at 0. Other fields keep Java defaults, so
    * item and options start null.
    */
   public ItemInstance() {
      this.ready = constants[0] != 0;
      this.mode = constants[0];
      this.lastUpdate = 0L;
   }

   /**
    * After clearing, formatDate and formatElapsed both return noDateLabel, since both treat 0 as
    * no date.
    */
   public void resetDate() {
      // The date is cleared only when item.tier is outside 29 to 33.
      if (isZero(this.isExpired() ? 1 : 0)) {
         this.dateMillis = 0L;
      }
   }

   /**
    * Returns -1, 0 or 1 like a comparator; callers only test the sign.
    */
   private static int compareLongs(long left, long right) {
      return left < right ? -1 : (left == right ? 0 : 1);
   }

   private static boolean isLess(int left, int right) {
      return left < right;
   }

   private static boolean isNotEqual(int left, int right) {
      return left != right;
   }

   /**
    * True only when item.tier is 34.
    */
   public boolean isMax() {
      return isEqual(this.item.tier, constants[28]) ? constants[1] != 0 : constants[0] != 0;
   }

   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   private static int compareTimes(long left, long right) {
      return left < right ? -1 : (left == right ? 0 : 1);
   }

   /**
    * True when item.tier is between 0 and 15 inclusive.
    */
   public boolean isSpecial() {
      return isNonNegative(this.item.tier) && isAtMost(this.item.tier, constants[12])
         ? constants[1] != 0
         : constants[0] != 0;
   }

   /**
    * Treats dateMillis as a length of time and reports it in the largest whole unit that fits,
    * truncating the rest.
    */
   public String formatElapsed() {
      if (isNotPositive(compareTimes(this.dateMillis, 0L))) {
         return Resources.noDateLabel;
      } else if (isNonNegative(compareTimes(this.dateMillis / 1000L, 2592000L))) {
         return this.dateMillis / 1000L / 2592000L + " " + Resources.monthsLabel;
      } else if (isNonNegative(compareTimes(this.dateMillis / 1000L, 604800L))) {
         // Ten days is 864000 seconds, below the 30-day mark but at least a week, so it prints 1
         // followed by weeksLabel.
         return this.dateMillis / 1000L / 604800L + " " + Resources.weeksLabel;
      } else if (isNonNegative(compareTimes(this.dateMillis / 1000L, 86400L))) {
         return this.dateMillis / 1000L / 86400L + " " + Resources.daysLabel;
      } else if (isNonNegative(compareTimes(this.dateMillis / 1000L, 3600L))) {
         return this.dateMillis / 1000L / 3600L + " " + Resources.hoursLabel;
      } else {
         // Under 60 seconds gives an empty string rather than noDateLabel.
         return isNonNegative(compareTimes(this.dateMillis / 1000L, 60L))
            ? this.dateMillis / 1000L / 60L + " " + Resources.minutesLabel
            : "";
      }
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isAtMost(int left, int right) {
      return left <= right;
   }

   // Returns a copy at the given level, scaling each entry's number by a per-id step
   public ItemInstance withLevel(int level) {
      // copy rebuilds every option entry, so the number changes below never reach this instance's
      // options.
      ItemInstance inst = this.copy();
      // The copy is marked dirty even when level is the item's level already.
      inst.dirty = constants[1] != 0;
      int delta;
      // delta may be negative, which lowers numbers. Step per code: 6 and 7 add 15 times delta;
      // 8, 9 and 19 add 10 times; 10 to 15, 17, 18 and 20 add 5 times; 21 to 26 add 150 times; 16
      // adds 3 times. Other ids are left alone. Going from item level 3 to level 5 gives delta
      // 2, so an id-21 entry grows by 300.
      if (isZero(delta = level - inst.level)) {
         return inst;
      } else {
         // level changes only on this path, so a zero delta returns the copy unchanged apart from
         // dirty.
         inst.level = level;
         if (isNotNull(inst.options)) {
            for (int i = constants[0]; isLess(i, inst.options.size()); i++) {
               ItemOption entry = (ItemOption)inst.options.elementAt(i);
               if (isNotEqual(entry.template.code, constants[2])
                  && isNotEqual(entry.template.code, constants[3])) {
                  if (isNotEqual(entry.template.code, constants[4])
                     && isNotEqual(entry.template.code, constants[5])
                     && isNotEqual(entry.template.code, constants[6])) {
                     if (isNotEqual(entry.template.code, constants[7])
                        && isNotEqual(entry.template.code, constants[8])
                        && isNotEqual(entry.template.code, constants[9])
                        && isNotEqual(entry.template.code, constants[10])
                        && isNotEqual(entry.template.code, constants[11])
                        && isNotEqual(entry.template.code, constants[12])
                        && isNotEqual(entry.template.code, constants[13])
                        && isNotEqual(entry.template.code, constants[14])
                        && isNotEqual(entry.template.code, constants[15])) {
                        if (isNotEqual(entry.template.code, constants[16])
                           && isNotEqual(entry.template.code, constants[17])
                           && isNotEqual(entry.template.code, constants[18])
                           && isNotEqual(entry.template.code, constants[19])
                           && isNotEqual(entry.template.code, constants[20])
                           && isNotEqual(entry.template.code, constants[21])) {
                           if (isEqual(entry.template.code, constants[22])) {
                              // Code 16 is reached only after every other stepped code has been
                              // ruled out; a delta of -1 takes 3 away.
                              entry.number += delta * constants[23];
                           }
                        } else {
                           entry.number += delta * constants[24];
                        }
                     } else {
                        // Lowering level 5 to 3 makes delta -2, so a code-12 entry holding 40
                        // drops to 30.
                        entry.number += delta * constants[25];
                     }
                  } else {
                     entry.number += delta * constants[7];
                  }
               } else {
                  entry.number += delta * constants[12];
               }
            }
         }

         return inst;
      }
   }

   private static boolean isAtLeast(int left, int right) {
      return left >= right;
   }

   public static void _clears() {
   }

   public static void _cinitclone() {
      initConstants();
   }

   private static boolean isNotNull(Object ref) {
      return ref != null;
   }

   /**
    * True only when item.tier is 3, 5, 7 or 9.
    */
   public boolean isFresh() {
      return isNotEqual(this.item.tier, constants[23])
              && isNotEqual(this.item.tier, constants[25])
              && isNotEqual(this.item.tier, constants[3])
              && !isEqual(this.item.tier, constants[5])
         ? constants[0] != 0
         : constants[1] != 0;
   }

   /**
    * True only when kind is 34, a value for which isFull is also true.
    */
   public boolean isClosed() {
      return isEqual(this.kind, constants[28]) ? constants[1] != 0 : constants[0] != 0;
   }

   /**
    * True only when kind is 7 or 9.
    */
   public boolean isPending() {
      return isNotEqual(this.kind, constants[3]) && !isEqual(this.kind, constants[5])
         ? constants[0] != 0
         : constants[1] != 0;
   }

   /**
    * True when item.tier is 0, 2, 4, 6 or 8.
    */
   public boolean isRepeatable() {
      return isNonZero(this.item.tier)
              && isNotEqual(this.item.tier, constants[29])
              && isNotEqual(this.item.tier, constants[30])
              && isNotEqual(this.item.tier, constants[2])
              && !isEqual(this.item.tier, constants[4])
         ? constants[0] != 0
         : constants[1] != 0;
   }

   /**
    * True only when kind is 15.
    */
   public boolean isPaused() {
      return isEqual(this.kind, constants[12]) ? constants[1] != 0 : constants[0] != 0;
   }

   /**
    * True only when kind is 14.
    */
   public boolean isHidden() {
      return isEqual(this.kind, constants[11]) ? constants[1] != 0 : constants[0] != 0;
   }

   private static boolean isNotPositive(int value) {
      return value <= 0;
   }

   /**
    * True when item.tier is within 29 to 33 inclusive.
    */
   public boolean isExpired() {
      return isAtMost(constants[26], this.item.tier) && isAtMost(this.item.tier, constants[27])
         ? constants[1] != 0
         : constants[0] != 0;
   }

   // Table of numeric constants used throughout the class
   private static void initConstants() {
      // Runs from the static block through _cinitclone. Indexes are not in value order; for
      // example constants[22] holds 16 while constants[15] holds 20, so each read must be matched
      // by index, not position.
      constants = new int[41];
      constants[0] = 0;
      constants[1] = 1;
      constants[2] = 6;
      constants[3] = 7;
      constants[4] = 8;
      constants[5] = 9;
      constants[6] = 19;
      constants[7] = 10;
      constants[8] = 11;
      constants[9] = 12;
      constants[10] = 13;
      constants[11] = 14;
      constants[12] = 15;
      constants[13] = 17;
      constants[14] = 18;
      constants[15] = 20;
      constants[16] = 21;
      constants[17] = 22;
      constants[18] = 23;
      constants[19] = 24;
      constants[20] = 25;
      constants[21] = 26;
      constants[22] = 16;
      constants[23] = 3;
      constants[24] = 150;
      constants[25] = 5;
      constants[26] = 29;
      constants[27] = 33;
      constants[28] = 34;
      constants[29] = 2;
      constants[30] = 4;
      constants[31] = 39;
      constants[32] = 27;
      constants[33] = 28;
      constants[34] = 32;
      constants[35] = 40;
      constants[36] = 50;
      constants[37] = 60;
      constants[38] = 85;
      constants[39] = -1;
      constants[40] = 155;
   }

   /**
    * True only when item.tier is 1.
    */
   public boolean isActive() {
      return isEqual(this.item.tier, constants[1]) ? constants[1] != 0 : constants[0] != 0;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isEqual(int left, int right) {
      return left == right;
   }
}
