/**
 * Result of one snapshot; cell is -1 while no cell is selected.
 */
public final class ScrollFrame {

   public int cell;
   public boolean tapped;
   public boolean dragging;

   static {
      NHQuyet.regClass(59);
      _cinitclone();
   }

   public ScrollFrame() {
      this.cell = -1;
      this.tapped = false;
   }

   public static void _clears() {}

   public static void _cinitclone() {}
}
