/**
 * Lazily created singleton holding the chat tabs (entries) with a wrapping cursor and a list of
 * unique names.
 */
public final class ChatTabs {
   public static boolean enabled;
   public static boolean dirty;
   public SyncVector entries = new SyncVector();
   /**
    * Names kept without duplicates by addName; all lookups compare with equals in a linear scan.
    */
   public SyncVector names;
   /**
    * Cursor into entries that current(), next() and previous() use; setIndex stores any value
    * without bounds checks.
    */
   public int index;
   public static boolean initialized;
   /**
    * Built on the first getInstance() and cleared by resetInstance(), so the next call builds a
    * fresh default set.
    */
   private static ChatTabs instance;
   public static boolean loaded;

   static {
      NHQuyet.regClass(122);
      _cinitclone();
   }

   /**
    * A name already present is ignored, so each name appears at most once.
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

   /**
    * Only the first match is removed, which is the only one while names are added through addName.
    */
   public final void removeName(String name) {
      for (int i = 0; i < this.names.size(); ++i) {
         if (((String) this.names.elementAt(i)).equals(name)) {
            this.names.removeElementAt(i);
            return;
         }
      }
   }

   public static ChatTabs getInstance() {
      if (instance == null) {
         instance = new ChatTabs();
      }
      return instance;
   }

   public static void resetInstance() {
      // Tabs added later and names are dropped along with the instance; the next getInstance()
      // recreates only the four default tabs.
      instance = null;
   }

   public ChatTabs() {
      this.index = 0;
      this.names = new SyncVector();
      // Four fixed tabs are created with type codes 0, 1, 3 and 4; addEntry uses 2 for tabs added
      // later.
      this.entries.addElement(new ChatTab(Resources.publicTabTexts[0], 0));
      this.entries.addElement(new ChatTab(Resources.hintsTabTexts[0], 1));
      this.entries.addElement(new ChatTab(Resources.keysTabTexts[0], 3));
      this.entries.addElement(new ChatTab(Resources.systemTabTexts[0], 4));
      // Each tab is found again by its label before its starting text lines are added, each line
      // prefixed with "c8".
      ChatTab tab = this.findEntry(Resources.keysTabTexts[0]);
      tab.appendLines("c8" + Resources.keysTabTexts[1]);
      tab.appendLines("c8" + Resources.keysTabTexts[2]);
      tab.appendLines("c8" + Resources.keysTabTexts[3]);
      tab = this.findEntry(Resources.hintsTabTexts[0]);
      tab.appendLines("c8" + Resources.hintsTabTexts[1]);
      tab = this.findEntry(Resources.systemTabTexts[0]);
      tab.appendLines("c8" + Resources.systemTabTexts[1]);
      tab = this.findEntry(Resources.publicTabTexts[0]);
      tab.appendLines("c8" + Resources.publicTabTexts[1]);
   }

   public final ChatTab current() {
      return (ChatTab) this.entries.elementAt(this.index);
   }

   public final void selectEntry(ChatTab entry) {
      this.index = this.entries.indexOf(entry);
   }

   public final void setIndexToLast() {
      this.index = this.entries.size() - 1;
   }

   public final void next() {
      // The cursor wraps: with four entries, next() from 3 goes to 0 and previous() from 0 goes to
      // 3.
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

   /**
    * Returns the first tab whose label equals the name, or null when none matches.
    */
   public final ChatTab findEntry(String name) {
      for (int i = 0; i < this.entries.size(); ++i) {
         ChatTab tab;
         if ((tab = (ChatTab) this.entries.elementAt(i)).label.equals(name)) {
            return tab;
         }
      }
      return null;
   }

   public final ChatTab addEntry(String label) {
      ChatTab tab = new ChatTab(label, 2);
      // The private-tab text, prefixed with "c2", is added unless ClientState.hidePrivateTabText
      // is set; the new tab always goes at the end of the list.
      if (!ClientState.hidePrivateTabText) {
         tab.appendLines("c2" + Resources.privateTabText);
      }
      this.entries.addElement(tab);
      return tab;
   }

   /**
    * The tab with the given label is created on first use, then messages are appended to it.
    */
   public final void appendToTab(String tabLabel, String sender, String text) {
      ChatTab tab;
      if ((tab = this.findEntry(tabLabel)) == null) {
         tab = this.addEntry(tabLabel);
      }
      tab.appendPrefixed(sender, text);
   }

   public final void setIndex(int index) {
      this.index = index;
   }

   public static void _cinitclone() {
   }

   public static void _clears() {
   }
}
