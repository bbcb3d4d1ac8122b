/**
 * Task that moves the last 20 type-454 cards into a disassembly request for item.
 */
public final class DisassembleTask implements Runnable {
    private final ItemInstance item;
    static {NHQuyet.regClass(13);_cinitclone();}

    public static void _cinitclone() {
        // no static state to initialise
    }

    @Override
    public final void run() {
    	try {
             World.currentScreen().resetItemPanel();
             // Cards are taken from the end of this vector, so the last 20 go first and earlier
             // cards stay.
             SyncVector cards = Char.itemsOfTemplate(454);
             int count = cards.size();
             World.selectedItem = item;
             // With fewer than 20 cards, only the resetItemPanel call and the selectedItem assignment happen.
             if(count >= 20) {
                 World.disassembling = true;
                 // There are 24 slots for 20 cards, so slots 20 to 23 stay null in the packet.
                 World.selectedCards = new ItemInstance[24];
                 int slot = 0;
                 int taken = 0;
                 while(taken < 20) {
                     ItemInstance card = (ItemInstance)cards.elementAt(cards.size() - 1);
                     World.selectedCards[slot++] = card;
                     // Each card's character slot, indexed by its rank, is emptied before the
                     // packet is sent.
                     Char.getInstance().bag[card.position] = null;
                     // Removing each card after reading it keeps cards.size() - 1 pointing at the
                     // next one.
                     cards.removeElementAt(cards.size() - 1);
                     ++taken;
                 }
                 // The requests go out only after all 20 bag slots have been emptied.
                 Network.getInstance().disassemble(World.selectedItem, World.selectedCards);
                 Network.getInstance().requestCharInfo(Char.getInstance().focusChar.displayName);
                 // Waits 2000 ms after the requests before the task ends.
                 BaseAutoTask.pause(2000L);
             }
             return;
         } catch(Exception e) {
             World.showMessage("Xong or L\u1ed7i !!");
    	}
    }

    DisassembleTask(ItemInstance item) {
        this.item = item;
    }

    public static void _clears() {
        // no static state to clear
    }
}
