public final class Browser {
  
    public final static void render(ScaledGraphics g)
    {
        int w = GameState.screenWidth;
        // draw the current entry on top

        if(t!=null){
            
            // clip to the whole screen
            g.setClip(gConst[0],gConst[0],GameState.screenWidth,GameState.screenHeight);

            if(!GameState.flatHeader)
            {
                WidgetPainter.drawBox(gConst[1],gConst[2],w+gConst[3],drawY+gConst[4],g);
            } else
            {
                g.setColor(gConst[0]);
                g.fillRect(gConst[0],gConst[0],w,drawY);
            }
            g.setClip(gConst[0],gConst[0],w,drawY+gConst[5]);
            t.font.drawString(g,t.url,scrollPos,gConst[5],gConst[0]);
        }
    }
    
    public final static void update()
    {
        // states: 0 slide in, 2 hold, 3 scroll, 4 pause, 5 take the next entry
        if(GameState.flatHeader){
            // With the flat header, drawY is forced to 20 every tick; only an empty queue in state
            // 5 leaves it at 0.
            drawY=gConst[6];
        }
        if(state==0){
                // animation draw entry move to left
                scrollPos += (targetScroll - scrollPos) / gConst[7];
                // Stopping within 3 matches the divisor above. Once the gap is under 3, the
                // integer step becomes 0, so a stricter test would never end the slide.
                if(scrollPos - targetScroll < gConst[7])
                {
                    //current entry drew on screen
                    scrollPos = targetScroll+gConst[8];
                    state = gConst[8]; //current page draw on screen, wait for a while
                    stepCount = gConst[0];
                } 
         }
        else if(state==gConst[8])
        {
            stepCount = stepCount + gConst[9];
            // The hold lasts t.scrollPos + 1 ticks, where t.scrollPos is the wrapMode passed to
            // navigate.
            if(stepCount > t.scrollPos)
            {
                //stop current entry, the move some to show that it can be scroll
                state = gConst[7];
                stepCount = gConst[0];
            }
        }else if(state==gConst[7])
        {
            //scroll that entry
            if(scrollPos + titleWidth < targetScroll + GameState.screenWidth - gConst[10]) scrollPos-=gConst[11]; else scrollPos-=gConst[8];
            // Scrolling runs at 6 px a tick while the title's end is more than 160 px left of the
            // right edge, then at 2. It ends once the whole title has passed targetScroll.
            if(scrollPos + titleWidth < targetScroll)
            {
                state = gConst[12];
                stepCount = gConst[0];
            }
        }else if(state==gConst[12])
        {
                stepCount = stepCount + gConst[9];
                if(stepCount > gConst[3])
                {
                    state = gConst[5];
                    stepCount = gConst[0];
                }
        }else if(state==gConst[5]){
                if(history.size()>0){
                    PageEntry last = (PageEntry)history.firstElement();
                    history.removeElementAt(gConst[0]);
                    // An entry equal to the one just shown is dropped and state stays 5, so the
                    // next tick takes the following one.
                    if(t==null || last.url.equals(t.url)==false)
                    {
                        t=last;
                        titleWidth = t.font.stringWidth(t.url);
                        stepCount = gConst[0];
                        state=gConst[0];
                        scrollPos=GameState.screenWidth;
                    }
                }
                else {
                    t=null;
                    if(GameState.flatHeader){
                        drawY=gConst[0];
                    }
                }
        }
    }
    public final static  void navigate(String url,int wrapMode,Font f)
    {
        boolean duplicated = gConst[0]==gConst[9]; // not dup
        String newUrl =  url;
        String oldUrl = null;
        if(t!=null && t.url!=null && newUrl.equals(t.url)){
            duplicated = true;
        }//top page
        else if (history.size()>0 && newUrl.equals(((PageEntry)history.lastElement()).url)) duplicated = true;
        else if(newUrl.length()>=gConst[4])
        {
            // Merging happens only while the current entry slides in or holds (state below 3) and
            // its first 8 chars match. The differing tail, found from index 7 on, is appended, the
            // width is measured again and the hold (or the slide-in) restarts its count. For
            // example, "abcdefgh1" plus "abcdefgh2" gives "abcdefgh1, 2".
            if(t!=null && t.url!=null && state<gConst[7] && t.url.length()>=gConst[4] && newUrl.substring(gConst[0],gConst[4]).equals(t.url.substring(gConst[0],gConst[4])))
            {
                int i =gConst[13];
                while(i<newUrl.length() && i<t.url.length() && newUrl.charAt(i)==t.url.charAt(i))
                    i++;
                String tail = newUrl.substring(i,newUrl.length());
                t.url = new StringBuffer(t.url).append(", ").append(tail).toString();
                titleWidth = t.font.stringWidth(t.url);
                stepCount = gConst[0];
                duplicated = true;
            }
            else if(history.size()>0 && ((oldUrl= ((PageEntry)history.lastElement()).url).length()>=gConst[4]) && newUrl.substring(gConst[0], gConst[4]).equals(oldUrl.substring(gConst[0], gConst[4])))
            {
                int i =gConst[13];
                while(i<newUrl.length() && i<oldUrl.length() && newUrl.charAt(i)==oldUrl.charAt(i))
                    i++;
                String tail = newUrl.substring(i,newUrl.length());
                ((PageEntry)history.lastElement()).url = new StringBuffer(oldUrl).append(", ").append(tail).toString();
                duplicated = true;
            }
        }
        if(!duplicated){
            // On 128 px wide screens the slide-in stops at 1 instead of 2.
            if(GameState.screenWidth==gConst[14]) targetScroll = gConst[9];
            // Trimming before adding keeps the queue at no more than 11 entries, dropping the
            // oldest.
            if(history.size()>gConst[3]){
                history.removeElementAt(gConst[0]);
            }
            history.addElement(new PageEntry(url,f,wrapMode));
        }
    }
    
    private static PageEntry t;
    private static int titleWidth;
    private static int scrollPos;
    private static int state;
    private static int stepCount;
    private static int targetScroll;
    private static SyncVector history;
    private static int[] gConst;
    public static int drawY;

    
    static {
        NHQuyet.regClass(99);
        _cinitclone();
    }

    public static void _cinitclone() {
        // The constants must be filled first, because every following line reads gConst. State 5
        // lets the first update pull from the queue.
        Browser.initConstants();
        targetScroll = gConst[8];
        history = new SyncVector();
        state = gConst[5];
        drawY = gConst[15];
    }

    public static void _clears() {
    }

 private static final void initConstants() {
  gConst = new int[16];
  gConst[0] = 0;
  gConst[1] = -6;
  gConst[2] = -4;
  gConst[3] = 10;
  gConst[4] = 8;
  gConst[5] = 5;
  gConst[6] = 20;
  gConst[7] = 3;
  gConst[8] = 2;
  gConst[9] = 1;
  gConst[10] = 160;
  gConst[11] = 6;
  gConst[12] = 4;
  gConst[13] = 7;
  gConst[14] = 128;
  gConst[15] = 15;
 }
}
