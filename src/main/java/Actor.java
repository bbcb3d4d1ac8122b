/**
 * Screen with three item slots: bodyPart fires on key index 5, rightPart on 12 and leftPart on 13,
 * or on a touch of that item.
 */
public abstract class Actor {
    public MenuItem leftPart;
    public MenuItem rightPart;
    public MenuItem bodyPart;
    static {NHQuyet.regClass(51);_cinitclone();}

    public static void _cinitclone() {
        // no static state to initialise
    }

    public void update() {
      // The press is consumed before fireAction runs. The selection is reset again afterwards, so
      // any selection the action made is discarded.
      if (bodyPart!=null&&(GameCanvas.pressedKeys[5] || TouchHandler.isTouchable(this.bodyPart))) {
         GameCanvas.pressedKeys[5] = false;
         GameCanvas.anyKeyPressed = false;
         TouchHandler.selectedIndex=-1;
         GameCanvas.pointerClicked = false;
         if (this.bodyPart!=null) {
            ((MenuItem)bodyPart).fireAction();
         }
         TouchHandler.selectedIndex=-1;
      }
      if (rightPart!=null&&(GameCanvas.pressedKeys[12] || TouchHandler.isTouchable(this.rightPart))) {
         GameCanvas.pressedKeys[12] = false;
         GameCanvas.anyKeyPressed = false;
         TouchHandler.selectedIndex=-1;
         GameCanvas.pointerClicked = false;
         if (this.rightPart!=null) {
            ((MenuItem)rightPart).fireAction();
         }
         TouchHandler.selectedIndex=-1;
      }
      if (leftPart!=null&&(GameCanvas.pressedKeys[13] || TouchHandler.isTouchable(this.leftPart))) {
         GameCanvas.pressedKeys[13] = false;
         GameCanvas.anyKeyPressed = false;
         GameCanvas.pointerClicked = false;
         TouchHandler.selectedIndex=-1;
         if (this.leftPart!=null) {
            ((MenuItem)leftPart).fireAction();
         }
         TouchHandler.selectedIndex=-1;
      }

      // Key and pointer input not consumed above is dropped on every update.
      GameCanvas.clearKeys();
      GameCanvas.clearPointer();
   }
    public void paint(ScaledGraphics graphics) {
        // Undoes any translation and resets the clip to the full screen, so the menu is drawn at
        // absolute coordinates.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        MenuPainter.drawDividers(graphics);
        MenuPainter.drawItemSlots(graphics, this.rightPart, this.bodyPart, this.leftPart);
    }
    /**
     * Maps two key codes to each key index and sets both held and pressed. Indexes 13, 12 and 5
     * are the ones update consumes; unlisted codes are ignored.
     */
    public void onKey(int keyCode) {
        switch(keyCode) {
            case -2:
            case -39: {
                GameCanvas.heldKeys[8] = true;
                GameCanvas.pressedKeys[8] = true;
                return;
            }
            case -1:
            case -38: {
                GameCanvas.heldKeys[2] = true;
                GameCanvas.pressedKeys[2] = true;
                return;
            }
            case -7:
            case -22: {
                GameCanvas.heldKeys[13] = true;
                GameCanvas.pressedKeys[13] = true;
                return;
            }
            case -6:
            case -21: {
                GameCanvas.heldKeys[12] = true;
                GameCanvas.pressedKeys[12] = true;
                return;
            }
            case -5:
            case 10: {
                GameCanvas.heldKeys[5] = true;
                GameCanvas.pressedKeys[5] = true;
                return;
            }
        }
    }

    public static void _clears() {
        // no static state to clear
    }
}
