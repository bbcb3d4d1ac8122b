/**
 * Static ticker that shows queued announcements one at a time at the top of the screen, with the
 * same states as NoticeTicker.
 */
public final class AnnouncementTicker {
  
    /**
     * Draws nothing while no entry is current. The widget box reaches 6 px left of and 4 px above
     * the screen's corner and is 10 px wider and 8 px taller than the visible area. The flat
     * header instead fills color 0 over boxHeight rows. Text is drawn at y 5, clipped 5 px below
     * the box.
     */
    public final static void render(ScaledGraphics g)
    {
        int w = GameState.screenWidth;
        // draw the current entry on top

        if(current!=null){
            
            // clip to the whole screen
            g.setClip(gConst[0],gConst[0],GameState.screenWidth,GameState.screenHeight);

            if(!GameState.flatHeader)
            {
                WidgetPainter.drawBox(gConst[1],gConst[2],w+gConst[3],boxHeight+gConst[4],g);
            } else
            {
                g.setColor(gConst[0]);
                g.fillRect(gConst[0],gConst[0],w,boxHeight);
            }
            g.setClip(gConst[0],gConst[0],w,boxHeight+gConst[5]);
            current.font.drawString(g,current.text,textX,gConst[5],gConst[0]);
        }
    }
    
    public final static void update()
    {
        // states: 0 slide in, 2 hold, 3 scroll, 4 pause, 5 take the next entry
        if(GameState.flatHeader){
            // With the flat header, boxHeight is forced to 20 every tick; only an empty queue in state
            // 5 leaves it at 0.
            boxHeight=gConst[6];
        }
        if(state==0){
                // animation draw entry move to left
                textX += (startX - textX) / gConst[7];
                // Stopping within 3 matches the divisor above. Once the gap is under 3, the
                // integer step becomes 0, so a stricter test would never end the slide.
                if(textX - startX < gConst[7])
                {
                    //current entry drew on screen
                    textX = startX+gConst[8];
                    state = gConst[8]; //current page draw on screen, wait for a while
                    ticks = gConst[0];
                } 
         }
        else if(state==gConst[8])
        {
            ticks = ticks + gConst[9];
            // The hold lasts current.holdTicks + 1 ticks, the holdTicks passed to enqueue.
            if(ticks > current.holdTicks)
            {
                //stop current entry, the move some to show that it can be scroll
                state = gConst[7];
                ticks = gConst[0];
            }
        }else if(state==gConst[7])
        {
            //scroll that entry
            if(textX + textWidth < startX + GameState.screenWidth - gConst[10]) textX-=gConst[11]; else textX-=gConst[8];
            // Scrolling runs at 6 px a tick while the text's end is more than 160 px left of the
            // right edge, then at 2. It ends once the whole text has passed startX.
            if(textX + textWidth < startX)
            {
                state = gConst[12];
                ticks = gConst[0];
            }
        }else if(state==gConst[12])
        {
                ticks = ticks + gConst[9];
                // The pause before the next entry lasts 11 ticks, because ticks rises before the
                // test.
                if(ticks > gConst[3])
                {
                    state = gConst[5];
                    ticks = gConst[0];
                }
        }else if(state==gConst[5]){
                // An empty queue clears current, so render stops drawing until something is
                // queued.
                if(queue.size()>0){
                    TickerEntry next = (TickerEntry)queue.firstElement();
                    queue.removeElementAt(gConst[0]);
                    // An entry equal to the one just shown is dropped and state stays 5, so the
                    // next tick takes the following one.
                    if(current==null || next.text.equals(current.text)==false)
                    {
                        current=next;
                        textWidth = current.font.stringWidth(current.text);
                        ticks = gConst[0];
                        state=gConst[0];
                        // A new entry starts just past the right edge and slides in from there.
                        textX=GameState.screenWidth;
                    }
                }
                else {
                    current=null;
                    if(GameState.flatHeader){
                        boxHeight=gConst[0];
                    }
                }
        }
    }
    public final static  void enqueue(String text,int holdTicks,Font font)
    {
        // Starts false, since 0 never equals 1. Texts equal to the current one or to the last
        // queued one are dropped.
        boolean handled = gConst[0]==gConst[9]; // not dup
        String lastText = null;
        if(current!=null && current.text!=null && text.equals(current.text)){
            handled = true;
        }// the entry shown
        else if (queue.size()>0 && text.equals(((TickerEntry)queue.lastElement()).text)) handled = true;
        else if(text.length()>=gConst[4])
        {
            // Merging happens only while the current entry slides in or holds (state below 3) and
            // its first 8 chars match. The differing tail, found from index 7 on, is appended, the
            // width is measured again and the hold (or the slide-in) restarts its count. For
            // example, "abcdefgh1" plus "abcdefgh2" gives "abcdefgh1, 2".
            if(current!=null && current.text!=null && state<gConst[7] && current.text.length()>=gConst[4] && text.substring(gConst[0],gConst[4]).equals(current.text.substring(gConst[0],gConst[4])))
            {
                int i =gConst[13];
                while(i<text.length() && i<current.text.length() && text.charAt(i)==current.text.charAt(i))
                    i++;
                String tail = text.substring(i,text.length());
                current.text = new StringBuffer(current.text).append(", ").append(tail).toString();
                textWidth = current.font.stringWidth(current.text);
                ticks = gConst[0];
                handled = true;
            }
            else if(queue.size()>0 && ((lastText= ((TickerEntry)queue.lastElement()).text).length()>=gConst[4]) && text.substring(gConst[0], gConst[4]).equals(lastText.substring(gConst[0], gConst[4])))
            {
                int i =gConst[13];
                while(i<text.length() && i<lastText.length() && text.charAt(i)==lastText.charAt(i))
                    i++;
                String tail = text.substring(i,text.length());
                ((TickerEntry)queue.lastElement()).text = new StringBuffer(lastText).append(", ").append(tail).toString();
                handled = true;
            }
        }
        if(!handled){
            // On 128 px wide screens the slide-in stops at 1 instead of 2.
            if(GameState.screenWidth==gConst[14]) startX = gConst[9];
            // Trimming before adding keeps the queue at no more than 11 entries, dropping the
            // oldest.
            if(queue.size()>gConst[3]){
                queue.removeElementAt(gConst[0]);
            }
            // Each entry keeps its own font and hold length.
            queue.addElement(new TickerEntry(text,font,holdTicks));
        }
    }
    
    private static TickerEntry current;
    private static int textWidth;
    private static int textX;
    private static int state;
    private static int ticks;
    private static int startX;
    private static SyncVector queue;
    private static int[] gConst;
    public static int boxHeight;

    
    static {
        NHQuyet.regClass(99);
        _cinitclone();
    }

    public static void _cinitclone() {
        // The constants must be filled first, because every following line reads gConst. State 5
        // lets the first update pull from the queue.
        AnnouncementTicker.initConstants();
        startX = gConst[8];
        queue = new SyncVector();
        state = gConst[5];
        // boxHeight starts at 15, and the flat header sets it to 20 on the first update.
        boxHeight = gConst[15];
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
