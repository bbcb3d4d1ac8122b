/**
 * Dialog with three soft keys: centerButton fires on key index 5, leftButton on 12 and
 * rightButton on 13, or on a touch of that item.
 */
public abstract class Dialog {
    public MenuItem rightButton;
    public MenuItem leftButton;
    public MenuItem centerButton;
    static {NHQuyet.regClass(51);_cinitclone();}

    public static void _cinitclone() {
        // no static state to initialise
    }

    /**
     * The buttons are checked centre, then left, then right, and more than one can fire in one
     * update if several presses are pending.
     */
    public void update() {
      // The press is consumed before fireAction runs. The selection is reset again afterwards, so
      // any selection the action made is discarded.
      if (centerButton!=null&&(GameState.keyPressed[5] || GameScreen.isTapped(this.centerButton))) {
         GameState.keyPressed[5] = false;
         GameState.anyKeyPressed = false;
         GameScreen.selectedIndex=-1;
         GameState.pointerReleased = false;
         if (this.centerButton!=null) {
            centerButton.fireAction();
         }
         GameScreen.selectedIndex=-1;
      }
      if (leftButton!=null&&(GameState.keyPressed[12] || GameScreen.isTapped(this.leftButton))) {
         GameState.keyPressed[12] = false;
         GameState.anyKeyPressed = false;
         GameScreen.selectedIndex=-1;
         GameState.pointerReleased = false;
         if (this.leftButton!=null) {
            leftButton.fireAction();
         }
         GameScreen.selectedIndex=-1;
      }
      if (rightButton!=null&&(GameState.keyPressed[13] || GameScreen.isTapped(this.rightButton))) {
         GameState.keyPressed[13] = false;
         GameState.anyKeyPressed = false;
         GameState.pointerReleased = false;
         GameScreen.selectedIndex=-1;
         if (this.rightButton!=null) {
            rightButton.fireAction();
         }
         GameScreen.selectedIndex=-1;
      }

      // Key and pointer input not consumed above is dropped on every update.
      GameState.clearKeys();
      GameState.clearPointer();
   }
    public void paint(ScaledGraphics graphics) {
        // Undoes any translation and resets the clip to the full screen, so the menu is drawn at
        // absolute coordinates.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        // The soft key bar is painted after this reset, over whatever the subclass drew.
        graphics.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
        WidgetPainter.drawSoftKeyBar(graphics);
        WidgetPainter.drawSoftKeys(graphics, this.leftButton, this.centerButton, this.rightButton);
    }
    /**
     * Maps two key codes to each key index and sets both held and pressed. Indexes 13, 12 and 5
     * are the ones update consumes; unlisted codes are ignored.
     */
    public void onKey(int keyCode) {
        // Codes -2 and -39 set index 8, and -1 and -38 set index 2. Update does not consume these
        // indexes, so the clearKeys call at its end drops them.
        switch(keyCode) {
            case -2:
            case -39: {
                GameState.keyDown[8] = true;
                GameState.keyPressed[8] = true;
                return;
            }
            case -1:
            case -38: {
                GameState.keyDown[2] = true;
                GameState.keyPressed[2] = true;
                return;
            }
            case -7:
            case -22: {
                GameState.keyDown[13] = true;
                GameState.keyPressed[13] = true;
                return;
            }
            case -6:
            case -21: {
                GameState.keyDown[12] = true;
                GameState.keyPressed[12] = true;
                return;
            }
            case -5:
            // 10 is the line feed character code, so it fires the centre button like -5.
            case 10: {
                GameState.keyDown[5] = true;
                GameState.keyPressed[5] = true;
                return;
            }
        }
    }

    public static void _clears() {
        // no static state to clear
    }
}
