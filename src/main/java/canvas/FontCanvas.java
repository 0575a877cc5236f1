/*
 * Shows one page of a text in a bitmap font. SetValue stores the whole text and positions in
 * static fields that every instance shares. It then cuts one page from that text, either the page
 * after LastIndex (NextPage) or the page around IndexPos (SetStringFind), shapes it with
 * EJStringConvertor and lays it out. A page holds getWidth()/8 characters per line times
 * getHeight()/12 lines, so a 240 by 320 canvas takes 30 times 26 = 780. paint needs SetValue to
 * have run first, because SetValue builds the viewer that paint draws.
 */
package canvas;

import SylaNex.Convertor.EJStringConvertor;

import ir.renbetec.ravannevis.kernel.BitMapFont;
import ir.renbetec.ravannevis.kernel.BitMapFontViewer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class FontCanvas extends Canvas {
    private static final int MARGIN = 5;
    static BitMapFont font;
    static BitMapFontViewer fontViewer;
    public static int IndexPos = 0;
    public static int VarLen = 0;
    public static int LastIndex = 0;
    public static  String PRINT_ME = "1التنلاتلبزبليبلايبلايبjjjjjjjjjjjj";
    
    public void SetValue(String s1, int indexp, int vl, int flagMark)
    {
        PRINT_ME = s1;
        IndexPos = indexp;
        VarLen = vl;
        String tempstr = "";
        // A flagMark of 0 continues from LastIndex, and any other value jumps to the page around
        // IndexPos.
        if (flagMark == 0)
        {
            tempstr = NextPage();
        }
        else
        {
            tempstr = SetStringFind();
        }

        // The key has to be set before the font is first loaded, because loading decodes the width
        // table with it.
        BitMapFont.setKey(KEY);
        font = BitMapFont.getInstance("/b_homa");
        String shapedString = EJStringConvertor.getShapedUTF(tempstr);
        fontViewer = font.getViewer(shapedString);
        fontViewer.layout(getWidth(),  getWidth(), 0, 8);
    }
    public void paint(Graphics g) {

        int w = getWidth();
        int h = getHeight();

        g.setGrayScale(255);
        g.setColor(0x000FFF00);

        g.fillRect(0, 0,  w,  h); //back ground

        g.setColor(0x00FFFF00);
        g.fillRect(0, h/20, w, h/20); // draw a yellow band


        fontViewer.paint(getWidth(), 0, g);
        
    }

    public String SetStringFind()
    {
        int charsPerLine= getWidth()/8;
        int SL = 0;
        String tempS ="";

        // Within the first two lines the page starts at 0; otherwise it starts two lines before
        // IndexPos, e.g. 30 chars per line and IndexPos 100 start it at 40.
        if(IndexPos<=charsPerLine*2)
        {
            // The page end is the page capacity or the text length, whichever is smaller.
            if(PRINT_ME.length()>(getWidth()/8*(getHeight()/12)))
            {
                SL= (getWidth()/8*(getHeight()/12));
            }
            else
            {
                SL= PRINT_ME.length();
            }
            tempS = PRINT_ME.substring(0, SL);
        }
        else
        {
            if((PRINT_ME.length()-(IndexPos-charsPerLine*2))>(getWidth()/8*(getHeight()/12)))
            {
                SL=  (IndexPos-charsPerLine*2) + (getWidth()/8*(getHeight()/12));
            }
            else
            {
               SL= PRINT_ME.length();
            }
            tempS=PRINT_ME.substring(IndexPos-charsPerLine*2, SL)  ;
        }
        // Both branches store the page end here, so a following NextPage starts right after it.
        LastIndex= SL;
        return tempS;        
    }


   public String NextPage()
   {
        int SL=0;
       String TempPRINT_ME="";
       // If a full page would reach the end of the text, the rest of the text is taken. Otherwise
       // the end is placed one page past LastIndex and, while it is still inside the text, moved
       // one character further.
       if(LastIndex +getWidth()/8*(getHeight()/12)>=PRINT_ME.length())
       {
           SL= PRINT_ME.length();

       }
       else
       {
           SL=LastIndex +getWidth()/8*(getHeight()/12);
           while(SL<PRINT_ME.length() && PRINT_ME.substring(SL,SL+1)==" ")
           {   
            SL= SL+1;            
           }
           if(SL<PRINT_ME.length())
           {
            SL = SL + 1;
           }
       }
       TempPRINT_ME = PRINT_ME.substring(LastIndex,SL);
       LastIndex=SL;
       return TempPRINT_ME;
   }

    private final static String KEY = "YOUR_FONT_KEY";
}
