/**
 * Turns a drag in the lower-left screen area into direction-key presses, like an on-screen
 * joystick, and separately shows a timed status box with a URL or loading text. updatePointer
 * fixes an anchor at the first accepted touch, keeps the target near it, maps the drag angle to
 * one of five keys, and lets movesStraight drop diagonal-looking drags. setPage, loadPage and
 * loadHome arm the box, tick counts it down to reset, and render draws it. All of these read their
 * numbers from gConst, which is filled during class initialization.
 */
public final class Cursor {

	public final void updatePointer()
	{
                
                // With no touch held, or in layer mode, anchor and target go back to the rest
                // point (50, screenHeight - 50), started is cleared so the next touch sets a new
                // anchor, and the keys are released.
                if(!GameState.pointerDown||GameState.layerMode){
                    targetX = anchorX = gConst[14];
                    targetY = anchorY = GameState.screenHeight - gConst[14];
                    started = gConst[1]!=0;
                    releaseKeys();
                    return;
                }
		pointerX = GameState.pressX;
		pointerY = GameState.pressY;
		// Only presses left of screenWidth/2 - 100 and in the lower half count: on a 480x320
		// screen, pressX must be at most 140 and pressY at least 160. Other presses return here
		// and leave the keys as they were.
		if(pointerX > (GameState.screenWidth >> 1) - gConst[7]
		|| pointerY < GameState.screenHeight >> 1){return;}
		
		// The first accepted touch becomes both anchor and target; started then stays true until
		// the branch above clears it.
		if(!started){
			anchorX = targetX = pointerX;
			anchorY = targetY = pointerY;
		}
		started = gConst[0]!=0;
		// The delta uses the current pointer, while the anchor came from the press position.
		deltaX = GameState.pointerX - anchorX;
		deltaY = GameState.pointerY - anchorY;
		distSq = deltaX * deltaX + deltaY * deltaY;
		distance = MathUtil.isqrt(distSq);

		// Dead zone: a drag of at most 4 on both axes changes neither the target nor the keys.
		if(Math.abs(deltaX) <= gConst[5] && Math.abs(deltaY) <= gConst[5])return;

		angle = MathUtil.atan2(deltaX, deltaY);

		// Inside the square of side 2*radius around the anchor, the target follows the pointer.
		// Outside it, the delta is scaled to length radius: delta (60, 80), distance 100 and
		// radius 28 give an offset of (16, 22) after integer division.
		if(GameState.isPointerInRect(anchorX - radius, anchorY - radius, radius << 1, radius << 1)){
			targetX = GameState.pointerX;
			targetY = GameState.pointerY;
			}else if(distance != 0){
				targetY = (deltaY * radius) / distance ;
				targetX = (deltaX * radius) / distance ;
				targetX += anchorX;
				targetY += anchorY;
				// A projected point outside the square falls back to the last good target;
				// otherwise it becomes the new last target.
				if(!MathUtil.rectContains(targetX, targetY, anchorX - radius, anchorY - radius, radius << 1, radius << 1)){
					targetX = lastX; targetY = lastY;
					} else {lastX = targetX; lastY = targetY;    	}
			}else{targetX = lastX; targetY = lastY;	}

		// Clearing first means at most one direction key is held after this step.
		releaseKeys();
                // When movesStraight returns false, direction keys stay released for this step.
                if(!movesStraight()) {
                    releaseKeys();
                    return;
                }
                // Sectors by angle: above 340 up to 360, or from 0 up to 90, set key 6. Above 290
                // up to 340 sets key 3, above 250 up to 290 key 2, above 200 up to 250 key 1, and
                // above 90 up to 200 key 4. No sector sets key 8 (down).
                if(angle<=gConst[8]&&angle>gConst[9]||angle>=0&&angle<=gConst[10])
                {
                    // Each sector sets lastKey to 0 and marks its key as both held and newly
                    // pressed.
                    GameState.lastKey=gConst[1];
                    GameState.keyDown[gConst[6]]=true;
                    GameState.keyPressed[gConst[6]]=true;
                }
                else if( angle>gConst[11] && angle<=gConst[9])
                {
                    GameState.lastKey=gConst[1];
                    GameState.keyDown[gConst[2]]=true;
                    GameState.keyPressed[gConst[2]]=true;
                }
                else if( angle>gConst[12] && angle <= gConst[11])
                {
                    GameState.lastKey=gConst[1];
                    GameState.keyDown[gConst[3]]=true;
                    GameState.keyPressed[gConst[3]]=true;
                }
                else if( angle>gConst[13] && angle <= gConst[12])
                {
                    GameState.lastKey=gConst[1];
                    GameState.keyDown[gConst[4]]=true;
                    GameState.keyPressed[gConst[4]]=true;
                }
                else if( angle>gConst[10] && angle <= gConst[13])
                {
                    GameState.lastKey=gConst[1];
                    GameState.keyDown[gConst[5]]=true;
                    GameState.keyPressed[gConst[5]]=true;
                }
                
	}

	/**
	 * This clears exactly the five keys the sector table sets; keyPressed flags are left as they are.
	 */
	private static void releaseKeys()
	{
		GameState.keyDown[gConst[4]] = gConst[1]!=0;
		GameState.keyDown[gConst[3]] = gConst[1]!=0;
		GameState.keyDown[gConst[2]] = gConst[1]!=0;
		GameState.keyDown[gConst[5]] = gConst[1]!=0;
		GameState.keyDown[gConst[6]] = gConst[1]!=0;
	}


    public final static void render(ScaledGraphics g)
    {
        String url = currentUrl;
        // When overrideText is set, it replaces the stored URL in every layout below.
        if(Status.overrideText!=null) url = Status.overrideText; 
        // While a load is pending, the box also waits for countdown to drop to 4990, so after
        // loadPage's 5000 it stays hidden for the first 10 tick calls.
        if(visible && (pendingLoad==false||countdown<=gConst[16])&& GameState.menu.open==false )
        {
            WidgetPainter.drawBox(GameState.centerX-gConst[17], gConst[18], gConst[19],gConst[20],g);
            if(pendingLoad)
            {
                GameState.drawIcon(GameState.centerX-Font.mainFont.stringWidth(url)/gConst[3]-gConst[18],gConst[21],g);
                Font.mainFont.drawString(g,url,GameState.centerX+gConst[22],gConst[23],gConst[3]);
            }
            else if(currentTitle!=null)
            {
                // With a title, the URL moves up to y 18 and the title is drawn below it at y 32
                // in the default font.
                Font.mainFont.drawString(g,url,GameState.centerX,gConst[24],gConst[3]);
                Font.defaultFont.drawString(g,currentTitle,GameState.centerX,gConst[25],gConst[3]);
            }else{
                Font.mainFont.drawString(g,url,GameState.centerX,gConst[23],gConst[3]);
            }
        }
    }

    private int radius = gConst[0];   // bán kính blink.
    private int angle;          // Goc giua 2 điem l, currPos
    private int distance;
    private int distSq;
    public  int targetX, targetY;
    private int lastX,  lastY;
    public int anchorX    , anchorY    ; // toa do diem dau tiên
    private int pointerX  , pointerY  ; // toa do hien tai
    private int deltaX    , deltaY    ;
    private boolean started  = gConst[1]!= 0;

    public static boolean pendingLoad = false;
    private static int countdown = 0;
    private static String currentUrl;
    private static String currentTitle = null;
    public static boolean visible = false;
    private static int[] gConst;

    // false when one of the last touch steps moved clearly in both directions
    private static boolean movesStraight() {
        // With controlMode 3 the trail is not checked, and every drag counts as straight.
        if(Options.getInstance().controlMode != gConst[2]){
            for(int i = gConst[3]; i > 0; i--){
                try
                {
                    // Pairs trail points 2-1 and 1-0. A step counts as diagonal only when both
                    // axes change by more than 2.
                    if(MathUtil.abs(GameState.touchTrail[i].x - GameState.touchTrail[i-gConst[4]].x) > gConst[3]
                        && MathUtil.abs(GameState.touchTrail[i].y - GameState.touchTrail[i-gConst[4]].y) > gConst[3])
                    return false;

                }
                catch (Exception ex)
                { ex.printStackTrace();
                    // If the trail cannot be read, the drag is treated as straight, so the keys
                    // still apply.
                    return true;
                }

            }
        }
        return true;
    }


    public static void setPage(String url, String title, int showMsec)
    {
        // A null url leaves the box unchanged. pendingLoad is never touched here, so it keeps its
        // earlier value.
        if(url==null) return;
        visible = true;
        currentUrl = url;
        currentTitle = title;
        countdown = showMsec;
    }
    
    public static void loadPage(String url) {
        setPage(url, null, gConst[15]);
        pendingLoad = true;
    }

    public static void loadHome() {
        setPage(Resources.loadingText, null, gConst[15]);
        pendingLoad = true;
    }

    public static void reset()
    {
        currentUrl = "";
        currentTitle = null;
        pendingLoad = false;
        countdown = 0;
        visible = false;
    }
    public static void tick()
    {
        // Only a positive countdown runs down, one step per call. A box armed with 0 stays shown
        // until reset is called.
        if(countdown>0){
            countdown--;
            if(countdown==0)
                reset();
        }
    }

    static {
        NHQuyet.regClass(28);
        // Runs during class initialization, so gConst is filled before any constructor reads
        // radius and started from it.
        _cinitclone();
    }

    public static void _cinitclone() {
        Cursor.initConstants();
    }

    public final static void _clears() {
    }

 private static final void initConstants() {
  // Indices 2 to 6 serve as both key indices and small thresholds or counts across the methods, so
  // changing one value changes all of its uses.
  gConst = new int[0x1a];
  gConst[0] = 28;
  gConst[1] = 0;
  gConst[2] = 3;
  gConst[3] = 2;
  gConst[4] = 1;
  gConst[5] = 4;
  gConst[6] = 6;
  gConst[7] = 100;
  gConst[8] = 360;
  gConst[9] = 340;
  gConst[10] = 90;
  gConst[11] = 290;
  gConst[12] = 250;
  gConst[13] = 200;
  gConst[14] = 50;
  gConst[15] = 5000;
  gConst[16] = 4990;
  gConst[17] = 64;
  gConst[18] = 10;
  gConst[19] = 128;
  gConst[20] = 40;
  gConst[21] = 30;
  gConst[22] = 5;
  gConst[23] = 23;
  gConst[24] = 18;
  gConst[25] = 32;
 }
}
