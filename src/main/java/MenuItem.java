/*
 * A tappable menu entry that holds its position, size, label or icon, and the action to run when
 * tapped. activate asks updateHover whether a release landed inside the item, then calls
 * fireAction, which sends the action id and data to the item's own Callback or, if it has none, to
 * the GameState singleton. The same shared GameState pointer flags drive both hit testing and the
 * hover highlight that paint uses to choose a background image.
 */
import javax.microedition.lcdui.Image;

public final class MenuItem {
   public int height;
   public String text;
   public int actionId;
   public Object actionData;
   public Callback actionHandler;
   public Image icon;
   public int x;
   public int y;
   public int width;
   // Set while the pointer is held down over the item.
   private boolean hovered;
   public String[] labels;

   public final void activate() {
      // Items left at the constructors' default position of 0 are never activated, and updateHover
      // is not called for them, so their hover flag is not refreshed.
      if (this.x <= 0 || this.y <= 0 || !this.updateHover()) {
         return;
      }

      // Clearing the press and release flags afterwards stops the same tap from also triggering
      // items checked later.
      this.fireAction();
      GameState.pointerDown = false;
      GameState.pointerReleased = false;
      this.hovered = false;
   }

   public MenuItem(String text, int actionId, Object actionData) {
      this(text, actionId);
      this.actionData = actionData;
   }

   /**
    * An actionId of 0 or less means the item does nothing, as with the label-only constructor that
    * sets it to 0.
    */
   public final void fireAction() {
      if (this.actionId > 0) {
         if (this.actionHandler != null) {
            this.actionHandler.handle(this.actionId, this.actionData);
         } else {
            GameState.getInstance().handle(this.actionId, this.actionData);
         }
      }
   }

   /**
    * The hit box grows by 3 on every side: an item at (10,20) sized 100x30 tests the rectangle
    * (7,17,106,36). Hover follows a held pointer, but the method returns true only on a release
    * while the pointer is active.
    */
   public final boolean updateHover() {
      this.hovered = false;
      if (GameState.isPointerInRect(this.x - 3, this.y - 3, this.width + 6, this.height + 6)) {
         if (GameState.pointerDown) {
            this.hovered = true;
         }

         if (GameState.pointerReleased && GameState.pointerActive) {
            return true;
         }
      }

      return false;
   }

   /**
    * Width and height are read from GameScreen when the item is built, so later changes to the
    * item size there do not resize existing items.
    */
   public MenuItem(String text, Callback actionHandler, int actionId, int x, int y) {
      super();
      this.height = GameScreen.itemHeight;
      this.x = 0;
      this.y = 0;
      this.initDefaults();
      this.text = text;
      this.actionId = actionId;
      this.actionHandler = actionHandler;
      this.actionData = null;
      this.x = x;
      this.y = y;
      this.width = GameScreen.itemWidth;
      this.height = GameScreen.itemHeight;
   }

   private void initDefaults() {
      this.width = GameScreen.itemWidth;
      this.hovered = false;
   }

   public MenuItem(String text, Callback actionHandler, int actionId, Object actionData) {
      super();
      this.height = GameScreen.itemHeight;
      this.x = 0;
      this.y = 0;
      this.width = GameScreen.itemWidth;
      this.hovered = false;
      this.text = text;
      this.actionId = actionId;
      this.actionHandler = actionHandler;
      this.actionData = actionData;
   }

   /**
    * With no handler set, fireAction sends this item's action to GameState.
    */
   public MenuItem(String text, int actionId) {
      super();
      this.height = GameScreen.itemHeight;
      this.x = 0;
      this.y = 0;
      this.width = GameScreen.itemWidth;
      this.hovered = false;
      this.text = text;
      this.actionId = actionId;
   }

   /**
    * Action id 0 makes this a positioned label that never fires.
    */
   public MenuItem(String text, int x, int y) {
      super();
      this.height = GameScreen.itemHeight;
      this.x = 0;
      this.y = 0;
      this.width = GameScreen.itemWidth;
      this.hovered = false;
      this.text = text;
      this.actionId = 0;
      this.x = x;
      this.y = y;
   }

   /**
    * An icon replaces both the background and the text and is offset by half its scaled size.
    * Otherwise the text is drawn 36 right and 6 down from the item's corner.
    */
   public final void paint(ScaledGraphics graphics) {
      if (this.icon != null) {
         graphics.drawImageScaled(this.icon, this.x + ScaledGraphics.getScaledWidth(this.icon) / 2, this.y + ScaledGraphics.getScaledHeight(this.icon) / 2, 3);
      } else {
         if (this.text != "") {
            if (!this.hovered) {
               graphics.drawImageScaled(GameState.itemImage, this.x, this.y, 0);
            } else {
               graphics.drawImageScaled(GameState.itemHoverImage, this.x, this.y, 0);
            }
         }

         Font.regular.drawString(graphics, this.text, this.x + 36, this.y + 6, 2);
      }
   }
}
