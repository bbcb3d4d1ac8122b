/**
 * Result of one snapshot; step is -1 while no cell is selected.
 */
public final class ScrollFrame {

   public int step;
   public boolean reversed;
   public boolean active;

   static {
      NHQuyet.regClass(59);
      _cinitclone();
   }

   public ScrollFrame() {
      this.step = -1;
      this.reversed = false;
   }

   public static void _clears() {}

   public static void _cinitclone() {}
}
