/**
 * Lazily created singleton holding a list of log entries with a wrapping cursor and a list of
 * unique names.
 */
public final class SettingsStore {
   public static boolean enabled;
   public static boolean dirty;
   public SyncVector entries = new SyncVector();
   public SyncVector names;
   public int index;
   public static boolean initialized;
   private static SettingsStore instance;
   public static boolean loaded;

   static {
      NHQuyet.regClass(122);
      _cinitclone();
   }

   /**
    * Duplicates are ignored, so each name is stored at most once.
    */
   public final void addName(String name) {
      for (int i = 0; i < this.names.size(); ++i) {
         if (((String) this.names.elementAt(i)).equals(name)) {
            return;
         }
      }
      this.names.addElement(name);
   }

   public final boolean hasName(String name) {
      for (int i = 0; i < this.names.size(); ++i) {
         if (((String) this.names.elementAt(i)).equals(name)) {
            return true;
         }
      }
      return false;
   }

   public final void removeName(String name) {
      for (int i = 0; i < this.names.size(); ++i) {
         if (((String) this.names.elementAt(i)).equals(name)) {
            this.names.removeElementAt(i);
            return;
         }
      }
   }

   /**
    * Built on first call; after resetInstance the next call builds a new one.
    */
   public static SettingsStore getInstance() {
      if (instance == null) {
         instance = new SettingsStore();
      }
      return instance;
   }

   public static void resetInstance() {
      instance = null;
   }

   public SettingsStore() {
      this.index = 0;
      this.names = new SyncVector();
      // The four fixed entries get types 0, 1, 3 and 4; entries from addEntry get type 2.
      this.entries.addElement(new BubbleLog(Resources.titles[0], 0));
      this.entries.addElement(new BubbleLog(Resources.hints[0], 1));
      this.entries.addElement(new BubbleLog(Resources.keys[0], 3));
      this.entries.addElement(new BubbleLog(Resources.defaults[0], 4));
      BubbleLog lpentry = this.findEntry(Resources.keys[0]);
      lpentry.appendLines("c8" + Resources.keys[1]);
      lpentry.appendLines("c8" + Resources.keys[2]);
      lpentry.appendLines("c8" + Resources.keys[3]);
      lpentry = this.findEntry(Resources.hints[0]);
      lpentry.appendLines("c8" + Resources.hints[1]);
      lpentry = this.findEntry(Resources.defaults[0]);
      lpentry.appendLines("c8" + Resources.defaults[1]);
      lpentry = this.findEntry(Resources.titles[0]);
      lpentry.appendLines("c8" + Resources.titles[1]);
   }

   public final BubbleLog current() {
      // The index must be in range; selectEntry with an unknown entry sets it to -1.
      return (BubbleLog) this.entries.elementAt(this.index);
   }

   public final void selectEntry(BubbleLog entry) {
      this.index = this.entries.indexOf(entry);
   }

   public final void setIndexToLast() {
      this.index = this.entries.size() - 1;
   }

   /**
    * Going past the last entry wraps to the first, and previous wraps the other way.
    */
   public final void next() {
      ++this.index;
      if (this.index > this.entries.size() - 1) {
         this.index = 0;
      }
   }

   public final void previous() {
      --this.index;
      if (this.index < 0) {
         this.index = this.entries.size() - 1;
      }
   }

   public final BubbleLog findEntry(String name) {
      for (int i = 0; i < this.entries.size(); ++i) {
         BubbleLog lpentry;
         if ((lpentry = (BubbleLog) this.entries.elementAt(i)).label.equals(name)) {
            return lpentry;
         }
      }
      return null;
   }

   public final BubbleLog addEntry(String label) {
      BubbleLog lpentry = new BubbleLog(label, 2);
      if (!ClientState.hideFallback) {
         lpentry.appendLines("c2" + Resources.fallback);
      }
      this.entries.addElement(lpentry);
      return lpentry;
   }

   /**
    * The entry for a key is created on first use, then values are appended to it.
    */
   public final void setEntryValue(String key, String label, String value) {
      BubbleLog lpentry;
      if ((lpentry = this.findEntry(key)) == null) {
         lpentry = this.addEntry(key);
      }
      lpentry.appendPrefixed(label, value);
   }

   public final void setIndex(int index) {
      this.index = index;
   }

   public static void _cinitclone() {
   }

   public static void _clears() {
   }
}
