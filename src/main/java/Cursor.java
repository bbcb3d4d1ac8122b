public final class Cursor {

	public final void updatePointer()
	{
                
                boolean inLayerMode =  (MainCanvas.layerMode);             
                if(!MainCanvas.touching||inLayerMode){
                    targetX = anchorX = gConst[14];
                    targetY = anchorY = MainCanvas.h - gConst[14];
                    started = gConst[1]!=0;
                    releaseKeys();
                    return;
                }
		pointerX = MainCanvas.pressX;
		pointerY = MainCanvas.pressY;
		// Only presses in the lower half and left of width/2 - 100 drive the stick; other presses
		// return with keys unchanged.
		if(pointerX > (MainCanvas.width >> 1) - gConst[7]
		|| pointerY < MainCanvas.h >> 1){return;}
		
		// The first qualifying press fixes the anchor until the touch ends or layer mode puts it
		// back at (50, h - 50).
		if(!started){
			anchorX = targetX = pointerX;
			anchorY = targetY = pointerY;
		}
		started = gConst[0]!=0;
		deltaX = MainCanvas.touchX - anchorX;
		deltaY = MainCanvas.touchY - anchorY;
		distSq = deltaX * deltaX + deltaY * deltaY;
		distance = MathUtil.sqrt(distSq);

		// Dead zone: a move of 4 px or less on both axes changes neither the target nor the keys.
		if(Math.abs(deltaX) <= gConst[5] && Math.abs(deltaY) <= gConst[5])return;

		angle = MathUtil.angle(deltaX, deltaY);

		// Inside the 56 px square around the anchor, the knob follows the finger. Outside it, the
		// knob goes on the circle of radius 28 in the same direction; for example, delta (60, 80)
		// at distance 100 gives offset (16, 22).
		if(MainCanvas.isTouchInside(anchorX - radius, anchorY - radius, radius << 1, radius << 1)){
			targetX = MainCanvas.touchX;
			targetY = MainCanvas.touchY;
			}else if(distance != 0){
				targetY = (deltaY * radius) / distance ;
				targetX = (deltaX * radius) / distance ;
				targetX += anchorX;
				targetY += anchorY;
				if(!MathUtil.rectContains(anchorX - radius, anchorY - radius, radius << 1, radius << 1, targetX, targetY)){
					targetX = lastX; targetY = lastY;
					} else {lastX = targetX; lastY = targetY;    	}
			}else{targetX = lastX; targetY = lastY;	}

		releaseKeys();
                // When isShaking returns false, direction keys stay released for this step.
                if(!isShaking()) {
                    releaseKeys();
                    return;
                }
                // Sectors by angle: above 340 up to 360, or above 0 up to 90, set key 6. Above 290
                // up to 340 sets key 3, above 250 up to 290 key 2, above 200 up to 250 key 1, and
                // above 90 up to 200 key 4. An angle of exactly 0 sets none.
                if(angle<=gConst[8]&&angle>gConst[9]||angle>0&&angle<=gConst[10])
                {
                    Controller.lastKey=gConst[1];
                    MainCanvas.keyDown[gConst[6]]=true;
                    MainCanvas.keyHit[gConst[6]]=true;
                }
                else if( angle>gConst[11] && angle<=gConst[9])
                {
                    Controller.lastKey=gConst[1];
                    MainCanvas.keyDown[gConst[2]]=true;
                    MainCanvas.keyHit[gConst[2]]=true;
                }
                else if( angle>gConst[12] && angle <= gConst[11])
                {
                    Controller.lastKey=gConst[1];
                    MainCanvas.keyDown[gConst[3]]=true;
                    MainCanvas.keyHit[gConst[3]]=true;
                }
                else if( angle>gConst[13] && angle <= gConst[12])
                {
                    Controller.lastKey=gConst[1];
                    MainCanvas.keyDown[gConst[4]]=true;
                    MainCanvas.keyHit[gConst[4]]=true;
                }
                else if( angle>gConst[10] && angle <= gConst[13])
                {
                    Controller.lastKey=gConst[1];
                    MainCanvas.keyDown[gConst[5]]=true;
                    MainCanvas.keyHit[gConst[5]]=true;
                }
                
	}

	/**
	 * This clears exactly the five keys the sector table sets; keyHit flags are left as they are.
	 */
	private static void releaseKeys()
	{
		MainCanvas.keyDown[gConst[4]] = gConst[1]!=0;
		MainCanvas.keyDown[gConst[3]] = gConst[1]!=0;
		MainCanvas.keyDown[gConst[2]] = gConst[1]!=0;
		MainCanvas.keyDown[gConst[5]] = gConst[1]!=0;
		MainCanvas.keyDown[gConst[6]] = gConst[1]!=0;
	}


    public final static void render(Gfx g)
    {
        String url = currentUrl;
        if(Status.overrideText!=null) url = Status.overrideText; 
        // While loading, the panel appears only once countdown drops to 4990, which is 10 ticks
        // after loadPage or loadHome set it to 5000.
        if(visible && (pendingLoad==false||countdown<=gConst[16])&& Controller.menuVisible==false )
        {
            // The panel is 128 by 40 at y 10, centered on centerX.
            Skin.drawPanel(MainCanvas.centerX-gConst[17], gConst[18], gConst[19],gConst[20],g);
            if(pendingLoad)
            {
                MainCanvas.drawIcon(MainCanvas.centerX-TextFont.mainFont.stringWidth(url)/gConst[3]-gConst[18],gConst[21],g);
                TextFont.mainFont.drawString(g,url,MainCanvas.centerX+gConst[22],gConst[23],gConst[3]);
            }
            else if(currentTitle!=null)
            {
                TextFont.mainFont.drawString(g,url,MainCanvas.centerX,gConst[24],gConst[3]);
                TextFont.defaultFont.drawString(g,currentTitle,MainCanvas.centerX,gConst[25],gConst[3]);
            }else{
                TextFont.mainFont.drawString(g,url,MainCanvas.centerX,gConst[23],gConst[3]);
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
    private static boolean isShaking() {
        if(Options.getInstance().controlMode != gConst[2]){
            // The loop compares trail point 2 with 1, then 1 with 0. Under control mode 3 the
            // check is skipped and the result is true; a failed access to the trail also gives
            // true.
            for(int i = gConst[3]; i > 0; i--){
                try
                {
                    if(MathUtil.abs(MainCanvas.touchTrail[i].x - MainCanvas.touchTrail[i-gConst[4]].x) > gConst[3]
                        && MathUtil.abs(MainCanvas.touchTrail[i].y - MainCanvas.touchTrail[i-gConst[4]].y) > gConst[3])
                    return false;

                }
                catch (Exception ex)
                { ex.printStackTrace();
                    return true;
                }

            }
        }
        return true;
    }


    public static void setPage(String url, String title, int showMsec)
    {
        // A null url is ignored and the previous page stays shown.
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
        setPage(Config.homeUrl, null, gConst[15]);
        pendingLoad = true;
    }

    public static void reset()
    {
        // currentUrl becomes empty, not null.
        currentUrl = "";
        currentTitle = null;
        pendingLoad = false;
        countdown = 0;
        visible = false;
    }
    public static void tick()
    {
        // A countdown of 0 or less never resets, so such a page stays shown until reset is called.
        if(countdown>0){
            countdown--;
            if(countdown==0)
                reset();
        }
    }

    static {
        NHQuyet.regClass(28);
        _cinitclone();
    }

    public static void _cinitclone() {
        Cursor.initConstants();
    }

    public final static void _clears() {
    }

 private static final void initConstants() {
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
