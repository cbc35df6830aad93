package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public final class WordView extends BaseScreen implements Runnable,PlayerListener{
    public String word;
    public int pos;
    public int len;
    public int soundId=-1;
    public boolean soundPlaying           =   false;    
    private Player player;    
    // Item collections
    private static Vector antonyms     = new Vector();
    private static Vector synonyms    = new Vector();
    private static Vector definitions  = new Vector();
    private static Vector tags         = new Vector();
    public volatile int scrollOffset   =   0;
    
    private int activeTab               = 0;
    public  int initialTab             =   0;
    private Font font                   = Font.getDefaultFont();
    private int lineHeight              = font.getHeight()+1;
     
    // Scroll position (vertical offset)
    private int scrollIndex                = 0;
    private int visibleRows             = 9;
    private int lockTab                 =0;//0-can change tab,1-locked
    
    private int padding                 = 4;
     
    /**
     * Constructs a new WordView with the specified title.
     */
    public WordView(String title, Navigator navigator) {
        super(title,navigator);
    } 
    

     
   /**
     * Sets the current card content from the specified word entry.
     * @param word     The input word (title).
     * @param defs     The definitions (separated by ';').
     * @param syns     The synonyms (separated by ',').
     * @param ants     The antonyms (separated by ',').
     */
    public final void setEntry(int initialTab,int pos,int len,String word,String defs, String syns, String ants) {
        this.title    = word.replace('_',' ');
        this.activeTab    = initialTab;
        this.initialTab    = initialTab;
        this.word = word;
        this.pos = pos;
        this.len = len;
        scrollIndex  = 0;
        this.soundId =-1;
        this.soundPlaying           =   false;
        wrapDefinitions(defs);   
        splitSynonyms(syns);
        splitAntonyms(ants);
        if(titleFont.stringWidth(this.title)>=width-padding*4)scrollOffset = -1;
        else scrollOffset = 0;
        lockTab = initialTab;
    }
 
    /**
     * Wraps the given raw definition text into lines that fit within the available width.
     * Handles embedded newline characters and word wrapping.
     * @param text  The raw definition text.
     * @return      The number of lines produced.
     */
    private int wrapDefinitions(String text) {
        definitions.removeAllElements();
        if (text == null || text.length() == 0) return 0;
        text = text.replace('_',' ');
         if(this.initialTab==0){
              parseTags(text);
              int startPtr = text.lastIndexOf(soundId<=0?']':'@');
              if (startPtr < 0) startPtr = 0; else startPtr++;
              text = text.substring(startPtr);
              wrapText(text, width - padding*2);
              return definitions.size();
          }else{
              tags.removeAllElements();
              int startPtr = 0, endPtr;
              // Find last semicolon (';') in text
              int lastIndex = text.lastIndexOf(';');
              if (lastIndex <= 0) {
                  // No semicolon: wrap entire text as a single string
                  wrapText(text, width - padding);
                  return definitions.size();
              }
              // Process definitions separated by each ';'
              while ((endPtr = text.indexOf(';', startPtr)) <= lastIndex && endPtr >= 0) {
                  // Wrap the substring [startPtr, endPtr)
                  wrapText(text.substring(startPtr, endPtr), width - padding*2);
                  startPtr = endPtr+1;
              }
              // Wrap remaining text after last semicolon
              wrapText(text.substring(lastIndex+1), width - padding*2);
              return definitions.size();
          }
    }
    
    private int parseTags(String text){
        tags.removeAllElements();
        int p1=text.indexOf('[');
        if(p1<0)return 0;
        int p2=text.indexOf(']',p1+1);
        if(p2<0)return 0;
        String inner=text.substring(p1+1,p2);
        if(inner.length()==0)return 0;
        String t;
        int startPtr=0,endPtr,lastPtr;
        while(true){
            endPtr=inner.indexOf(';',startPtr);
            if(endPtr<=0)break;
            t=inner.substring(startPtr,endPtr);
            if(t!=null && t.length()>0)tags.addElement("["+t+"]");
            startPtr=endPtr+1;
        }
        lastPtr=inner.lastIndexOf(';');
        if(lastPtr<0)lastPtr=0;
        else lastPtr++;
        t=inner.substring(lastPtr);
        if(t!=null && t.length()>0)tags.addElement("["+t+"]");
        // The sound id is looked up in the whole text, not only inside the brackets
        parseSoundId(text);
        return tags.size();
    }
    
    /**
     * Splits the raw synonyms string into individual items.
     * Items are separated by ','.
     * @param text  The raw synonyms text.
     */
    private static void splitSynonyms(String text) {
        synonyms.removeAllElements();
        if (text == null || text.length() == 0) return;
        text = text.replace('_',' ');
        int startPtr = 0, endPtr;
        int lastIndex = text.lastIndexOf(',');
        if (lastIndex <= 0) {
            // No comma: treat entire string as one synonym
            synonyms.addElement(text);
            return;
        }
        // Gather items split by ','
        while ((endPtr = text.indexOf(',', startPtr)) <= lastIndex && endPtr >= 0) {
            synonyms.addElement(text.substring(startPtr, endPtr));
            startPtr = endPtr+1;
        }
        // Add the remaining substring (after last comma)
        synonyms.addElement(text.substring(lastIndex+1));
    }
    
    /**
     * Splits the raw antonyms string into individual items.
     * Items are separated by ','.
     * @param text  The raw antonyms text.
     */
    private static void splitAntonyms(String text) {
        antonyms.removeAllElements();
        if (text == null || text.length() == 0) return;
        text = text.replace('_',' ');
        int startPtr = 0, endPtr;
        int lastIndex = text.lastIndexOf(',');
        if (lastIndex <= 0) {
            // No comma: treat entire string as one antonym
            antonyms.addElement(text);
            return;
        }
        // Gather items split by ','
        while ((endPtr = text.indexOf(',', startPtr)) <= lastIndex && endPtr >= 0) {
            antonyms.addElement(text.substring(startPtr, endPtr));
            startPtr = endPtr+1;
        }
        // Add the remaining substring (after last comma)
        antonyms.addElement(text.substring(lastIndex+1));
    }
    
    private int parseSoundId(String text){
        int p1,p2;
        p1=text.indexOf('@');
        if(p1<0)return 0;
        p2=text.indexOf('@',p1+1);
        if(p2<0)return 0;
        String t;
        t=text.substring(p1+1,p2);
        if(t.length()==0)return 0;
        this.soundId=Integer.parseInt(t);
        return this.soundId;
    }
    
    /**
     * Splits the given text into lines that fit within specified width.
     * Handles embedded newline characters and word-wrapping.
     * @param text       The entire string to wrap.
     * @param width      Maximum width for each line.
     */
    private void wrapText(String text, int width) {
        // Continue splitting until the entire string is processed
        while (true) {
            // Measure next line, allowing wrapping within specified width
            int lineLength = measureLine(text, font, width, true);
            if (lineLength == 0) {
                // Entire remaining text fits on one line
                definitions.addElement(text);
                return;
            }
            // Determine line text to add
            String lineToAdd;
            if (text.charAt(lineLength-1) == '\n') {
                // Explicit newline terminates this line
                lineToAdd = text.substring(0, lineLength-1);
            } else {
                // Reached width limit; wrap line
                lineToAdd = text.substring(0, lineLength);
            }
            // Add the measured line to definitions
            definitions.addElement(lineToAdd);
            // Remove the processed part from text
            text = text.substring(lineLength, text.length());
        }
    }
 
    /**
     * Helper method to measure a single line given a Font and maximum width.
     * A newline character always ends the line.
     * @param text      The text to measure.
     * @param font      Font used for measuring.
     * @param maxWidth  Maximum width allowed for the line.
     * @param breakAtWord If true, a line that is too wide is broken after the last
     *                    character below '0' or outside ASCII.
     * @return          The index position where the line should wrap (length to include),
     *                  or 0 if the whole text fits.
     */
    private static int measureLine(String text, Font font, int maxWidth, boolean breakAtWord) {
        int currentWidth = 0;
        int lastBreak = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // If character is newline, determine line break position
            if (ch == '\n') {
                if (i == 0) {
                    return lastBreak+1; // Empty line
                } else {
                    return lastBreak+2; // Break at before newline char
                }
            }
            // Accumulate width of current character
            currentWidth += font.charWidth(ch);
            if (currentWidth > maxWidth) {
                // When exceeding allowed width, revert to last breakable position
                int idx = lastBreak;
                if (breakAtWord) {
                    // Search backwards for a character below '0' or outside ASCII
                    for (int j = lastBreak; j >= 0; j--) {
                        char c = text.charAt(j);
                        if (c < '0' || c >= 128) {
                            idx = j;
                            break;
                        }
                    }
                }
                return idx+1;
            }
            // Record position as potential last break point
            lastBreak = i;
        }
        // Reached end of string without exceeding width
        return 0;
    }
 
    /**
     * Paints the title area by clearing background and drawing the text.
     */
   public final void paintTitle(Graphics g) {
      if(title==null || title.length()==0) return;
 
      
      if (scrollOffset==-1){
                scrollOffset = 0;
                Thread t=new Thread(this);
                t.start();
      }
      
      int oldColor = g.getColor();
      Font oldFont = g.getFont();
      g.setColor(bgColor);
      g.fillRect(0, 0, width,titleHeight);
      g.setFont(titleFont);
      g.setColor(textColor);
      TextRenderer.drawText(g, titleFont, this.title.substring(this.scrollOffset),padding, 0);
      g.setColor(oldColor);
      g.setFont(oldFont);
   }
    
   
 
    /**
     * Paints the tab card content, including tab headers and the current list.
     */
    public final void paint(Graphics g) {
        super.paint(g);
        int tabY = titleHeight+2;    // Top coordinate of tabs 
        int x0 = padding;          // Left padding for tab headers and list items
        paintTabs(g, x0, tabY);
        int listY = tabY + (titleHeight+4);
        if (activeTab==1) {
            paintDefinitions(g, x0, listY);
        } else if (activeTab==0) {
            paintDefinitions(g, x0, listY);
        } else if (activeTab==2) {
            paintSynonyms(g, x0, listY);
        } else if (activeTab==3) {
            paintAntonyms(g, x0, listY);
        }
    }
  
    /**
     * Paints the three tab headers at positions startX, centerX, and endX.
     */
    private void paintTabs(Graphics g, int startX, int tabY) {
        int oldColor = g.getColor();
        int activeColor = 0xF00000;
        int inactiveColor = 0x286BF0;
        int textColor = 0xC8C8C8;
        Font oldFont = g.getFont();
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_SMALL));
        // Draw "definitions" label
        g.setColor(activeColor);
        g.setColor((activeTab==0 || activeTab==1)? activeColor : inactiveColor);
        g.drawString("解释", startX, tabY, Graphics.TOP | Graphics.LEFT);
        // Draw "synonyms" (Chinese) label
        g.setColor(textColor);
        if (synonyms.size() > 0){
            g.setColor(activeTab==2 ? activeColor : inactiveColor);
        }
        g.drawString("同义词", width/2, tabY, Graphics.TOP | Graphics.HCENTER);
        // Draw "antonyms" (Chinese) label
        g.setColor(textColor);
        if (antonyms.size() > 0){
            g.setColor(activeTab==3 ? activeColor : inactiveColor);
        }
        g.drawString("反义词",width-startX, tabY, Graphics.TOP | Graphics.RIGHT);
        // Restore original colors and font
        g.setColor(oldColor);
        g.setFont(oldFont);
    }
 
    /**
     * Paints the tags and definitions list starting at x=startX, y=startY.
     */
    private void paintDefinitions(Graphics g, int startX, int startY) {
        int start,end,rows;
        int yPtr;
        int i;
        
        start = scrollIndex;
        rows = visibleRows;
        end   = start+rows;
        yPtr = startY;
        int idx=-1;
        for (i = 0; i < tags.size(); i++) {
            idx++;
            if (idx<start) continue;
            if (idx>start+rows) break;
            TextRenderer.draw(g,tags.elementAt(i).toString(), startX, yPtr, soundId);
            yPtr += lineHeight;
        }
        if (i==0){
            yPtr+=lineHeight;
            end--;
            rows--;
        }
        for (i = 0; i < definitions.size(); i++) {
            idx++;
            if (idx<start) continue;
            if (idx>=end) break;
            g.drawString(definitions.elementAt(i).toString(), startX, yPtr, Graphics.TOP | Graphics.LEFT);
            yPtr += lineHeight;
        }
        // Draw scrollbar if needed
        int totalLines = tags.size() + definitions.size();
        if (totalLines <= rows) return;
        int sbHeight  = areaHeight- startY;
        int barHeight = (sbHeight * rows) / totalLines;
        int barPos    = startY +scrollIndex*3;
        barPos = Math.min(barPos, areaHeight-barHeight-2);
        if (totalLines-scrollIndex<=rows) barPos=areaHeight - barHeight;
        int oldColor = g.getColor();
        g.setColor(0x243A90); 
        g.fillRect(width-4, startY, 4 , sbHeight);
        g.setColor(0xB0BDF1);
        g.fillRect(width-4+1, barPos, 2, barHeight);
        g.setColor(oldColor);
    }
 
    /**
     * Paints the synonyms list starting at x=startX, y=startY.
     */
    private void paintSynonyms(Graphics g, int startX, int startY) {
        int start,end,rows;
        int yPtr;
        int i;
        
        start = scrollIndex;
        rows = visibleRows;
        end   = start+rows;
        yPtr = startY;
        int idx=-1;
        for (i = 0; i < synonyms.size(); i++) {
            idx++;
            if (idx<start) continue;
            if (idx>=end) break;
            g.drawString(synonyms.elementAt(i).toString(), startX, yPtr, Graphics.TOP | Graphics.LEFT);
            yPtr += lineHeight;
        }
        // Draw scrollbar if needed
        int totalLines = synonyms.size();
        if (totalLines <= rows) return;
        int sbHeight  = areaHeight- startY;
        int barHeight = (sbHeight * rows) / totalLines;
        int barPos    = startY +scrollIndex*3;
        barPos = Math.min(barPos, areaHeight-barHeight-2);
        if (totalLines-scrollIndex<=rows) barPos=areaHeight - barHeight;
        int oldColor = g.getColor();
        g.setColor(0x243A90); 
        g.fillRect(width-4, startY, 4 , sbHeight);
        g.setColor(0xB0BDF1);
        g.fillRect(width-4+1, barPos, 2, barHeight);
        g.setColor(oldColor);
    }
 
    /**
     * Paints the antonyms list starting at x=startX, y=startY.
     */
    private void paintAntonyms(Graphics g, int startX, int startY) {
        int start,end,rows;
        int yPtr;
        int i;
        
        start = scrollIndex;
        rows = visibleRows;
        end   = start+rows;
        yPtr = startY;
        int idx=-1;
        for (i = 0; i < antonyms.size(); i++) {
             idx++;
            if (idx<start) continue;
            if (idx>=end) break;
            g.drawString(antonyms.elementAt(i).toString(), startX, yPtr, Graphics.TOP | Graphics.LEFT);
            yPtr += lineHeight;
        }
        // Draw scrollbar if needed
        int totalLines = antonyms.size();
        if (totalLines <= rows) return;
        int sbHeight  = areaHeight- startY;
        int barHeight = (sbHeight * rows) / totalLines;
        int barPos    = startY +scrollIndex*3;
        barPos = Math.min(barPos, areaHeight-barHeight-2);
        if (totalLines-scrollIndex<=rows) barPos=areaHeight - barHeight;
        int oldColor = g.getColor();
        g.setColor(0x243A90); 
        g.fillRect(width-4, startY, 4 , sbHeight);
        g.setColor(0xB0BDF1);
        g.fillRect(width-4+1, barPos, 2, barHeight);
        g.setColor(oldColor);
    }   
    
    public final boolean handleKey(int code) {
        int itemCount;
        switch(this.activeTab){
            case 0: itemCount = tags.size()+definitions.size();break;
            case 1: itemCount = definitions.size();break;
            case 2: itemCount = synonyms.size();break;
            case 3: itemCount = antonyms.size();break;
            default: itemCount = definitions.size();break;
        }
        switch (code){
            case Canvas.UP:
                if (scrollIndex ==0) break;
                scrollIndex --;
                if (scrollIndex<0) {
                    scrollIndex =0;
                    break;
                }
                navigator.refresh();
                break;
            case Canvas.DOWN:
                int rows = visibleRows;
                if (lockTab==1) {rows--;}
                else if (lockTab==0 && tags.size()==0) {rows--;}
                if (scrollIndex +itemCount<=rows) {
                    break;
                }
                    scrollIndex ++;
                    if (rows+scrollIndex >itemCount){
                        scrollIndex--;
                        break;
                    }
                navigator.refresh();
                break;
            case Canvas.LEFT:
                if (lockTab==1) return false;
                if (activeTab == 0){
                   if (antonyms.size() > 0){
                       activeTab=3;
                   }else if (synonyms.size() > 0){
                        activeTab=2;
                   }else{
                        break;
                   }
                }else if (activeTab ==2 || synonyms.size()<=0){
                    activeTab=0;
                }else{
                    activeTab=2;
                }
                scrollIndex=0;
                navigator.refresh();
                break;
            case Canvas.RIGHT:
                if (lockTab==1) return false;
                if (activeTab == 0){
                   if (synonyms.size() > 0){
                       activeTab=2;
                   }else if (antonyms.size() > 0){
                        activeTab=3;
                   }else{
                        return false;
                   }
                   
                }else if (activeTab==2){
                    if (antonyms.size() > 0){
                        activeTab=3;
                   }else{
                        activeTab=0;
                   }
                }else{
                    activeTab=0;
                }
                scrollIndex=0;
                navigator.refresh();
                break;
            case Canvas.FIRE:
                playSound();
                break;
            default:
                break;
        }
        return true;
   }
    
    
 /**
     * Play word sound.
     * The word will be played once.
     */
    private void playSound() {        
         if (this.soundId<0) return;
         if (this.soundPlaying) return;
         this.soundPlaying = true;
         StringBuffer sb=new StringBuffer(256);
        
        int folder = soundId/200;
        sb.append("/sound/");
        //Append path
        if(folder>=10){
            sb.append("0");
        }else if(folder<10){
            sb.append("00");
        }
        sb.append(folder);
        sb.append("/");
        if(soundId<10000){
            if(soundId>=1000){ 
                sb.append("0");
            } else if(soundId>=100)     {
                sb.append("00");
            }else if(soundId>=10)     {
                sb.append("000");
            }else {
                sb.append("0000");
            }
        }
        sb.append(soundId);
        sb.append(".amr");
        //Append file extension 
        String amrURL=sb.toString();
        System.out.println(amrURL);
        String fileType = "audio/amr";
        if (amrURL == null) {
            return;
        }
        System.out.println(amrURL);
        try {
            if (player != null)
                player.close();
            player = Manager.createPlayer(getClass().
            getResourceAsStream(amrURL), fileType);
            player.addPlayerListener(this);
            if (player == null) {
            } else {
                try {
                    player.realize();
                    player.prefetch();
                    player.start();
                }catch (Exception e) {
                }
            }
        } catch (Exception e) {
            if (player != null) {
                player.close();
                player = null;
            }
            System.out.println("异常");
        }
        
    }
 
 
 /**
  * This method should be called when the state of a source player associated
  * with this listener has been updated.
  * This method is called when any of the following actions occur:
  * <UL>
  * <LI> a player device becomes unavailable;
  * <LI> media data is transferred from the source player to the player device;
  * <LI> media-specific events occur;
  * <LI> a player's error status changes.
  * </UL>
  * See {@link Player#realize Player.realize},
  * {@link Player#prefetch Player.prefetch}.
  *
  * @param player The media player.
  * @param event A string describing the nature of the event. It may be
  * any of the strings returned by <code>Player.getSupportedEventTypes()</code>.
  * However a Player implementation must use only those strings applicable to
  * its present implementation state.
  * @param eventData Data relevant to the event.
  */
 public void playerUpdate(Player player, String event, Object eventData) {
  if (player == this.player) {
            onMediaEnd(event);
  }
 }
 
    
    private void onMediaEnd(String event) {       
        if (event.equals(PlayerListener.END_OF_MEDIA)) {
            if (player == null)
                return;
            player.close();
            player = null;
            this.soundPlaying = false;
        }
  
    }    
    
    public final void run() {
        while(titleFont.stringWidth(word) >= width){
            if (!navigator.shouldContinue(this)) break;
            try{
                Thread.sleep(500);
                scrollOffset++;
                if(scrollOffset>=word.length()-2)scrollOffset=0;
                navigator.refresh(); 
            }catch(Exception e){}
        }
   }
 
}
