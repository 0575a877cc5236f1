/*
 * Shows the text of one record from a TextRecords set a page at a time, drawn with a bitmap font
 * viewer, and moves between records. SetValue or SetValueInternal picks a slice of PRINT_ME based
 * on flagMark: 0 gives the next page, 1 gives the page around a found position, and -1 gives the
 * previous page. Each call builds a new viewer for that slice, lays it out in init and repaints.
 * Page bounds are kept in the static StartIndex and LastIndex, which every instance shares;
 * LastIndex marks the end of the current slice. The key handlers change these bounds and then call
 * SetValueInternal.
 */
package unnamed;

import ir.renbetec.ravannevis.kernel.BitMapFont;
import ir.renbetec.ravannevis.kernel.BitMapFontViewer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class ReaderCanvas extends Canvas {
	final private int PADDING = 5;
	protected BitMapFontViewer textViewer = null;
	public static int IndexPos = 0;
	public static int VarLen = 0;
	public static int StartIndex = 0;
	public static int LastIndex = 0;
	public static int flagMark = 0;
	public static int IndexRecord = 0;
	public static String PRINT_ME = "1\u0627\u0644\u062a\u0646\u0644\u0627\u062a\u0644\u0628\u0632\u0628\u0644\u064a\u0628\u0644\u0627\u064a\u0628\u0644\u0627\u064a\u0628jjjjjjjjjjjj";
	int NumerCharInScreen;
	private TextRecords records;

	public ReaderCanvas() {
		// Page capacity assumes character cells 16 pixels wide and 24 high, so a 240x320 screen
		// holds 15 * 13 = 195 characters.
		NumerCharInScreen = (getWidth() / 16) * (getHeight() / 24);
	}
	public void setViewer(BitMapFontViewer textViewer) {
		this.textViewer = textViewer;
	}
	public void SetValue(String text, int indexPos, int varLen, int flagMark, TextRecords records, int index) {
		this.records = records;
		IndexRecord = index;
		// The layout width leaves PADDING on both sides, and align 2 anchors the text at the right
		// edge when painting.
		lineWidth = getWidth() - 2 * PADDING;
		align = 2;
		this.flagMark = flagMark;
		this.PRINT_ME = text;
		this.IndexPos = indexPos;
		this.VarLen = varLen;
		String tempstr = "";
		// Here any nonzero flagMark is treated as a find; only SetValueInternal handles -1 as the
		// previous page.
		if(flagMark==0)tempstr = NextPage();
		else tempstr = SetStringFind();
		BitMapFont.setKey(KEY);
		BitMapFont font = BitMapFont.getInstance("/" + "Zar.f");
		BitMapFontViewer viewer = font.getViewer(tempstr);
		setViewer(viewer);
		init();
		repaint();
	}
	public void SetValueInternal(String text, int indexPos, int varLen, int flagMark) {
		lineWidth = getWidth() - 2 * PADDING;
		align = 2;
		this.flagMark = flagMark;
		this.PRINT_ME = text;
		this.IndexPos = indexPos;
		this.VarLen = varLen;
		String tempstr = "";
		if(flagMark==0)tempstr = NextPage();
		else if(flagMark==1)tempstr = SetStringFind();
		else if(flagMark==-1) tempstr = PrevPage();
		BitMapFont.setKey(KEY);
		BitMapFont font = BitMapFont.getInstance("/" + "Zar.f");
		BitMapFontViewer viewer = font.getViewer(tempstr);
		setViewer(viewer);
		init();
		repaint();
	}
	/**
	 * A hit within the first two lines opens the first page; a later one starts the page two lines
	 * early. For example, with 15 chars per line and IndexPos 100, the page starts at 70.
	 */
	public String SetStringFind() {
		int charsPerLine = getWidth() / 16;
		int SL = 0;
		String tempS = "";
		if (IndexPos <= charsPerLine * 2) {
			if (PRINT_ME.length() > NumerCharInScreen)SL = (getWidth() / 16) * (getHeight() / 24);
			else SL = PRINT_ME.length();
			StartIndex = 0;
			tempS = PRINT_ME.substring(0, SL);
		} else {
			// page starts two lines before the found position
			if ((PRINT_ME.length() - (IndexPos - charsPerLine * 2)) > NumerCharInScreen) SL = (IndexPos - (charsPerLine * 2)) + NumerCharInScreen;
			else SL = PRINT_ME.length();
			StartIndex = IndexPos - (charsPerLine * 2);
			tempS = PRINT_ME.substring(IndexPos - (charsPerLine * 2), SL);
		}
		LastIndex = SL;
		return tempS;
	}
	public String NextPage() {
		int SL = 0;
		String TempPRINT_ME = "";
		// For example, with 195 characters per screen, LastIndex 195 and a text of 300 characters,
		// the slice is 195..300 and LastIndex becomes 300. keyPressed reads that value as the end
		// of the record.
		if (LastIndex + NumerCharInScreen >= PRINT_ME.length())SL = PRINT_ME.length();
		else  SL = LastIndex + NumerCharInScreen;
		StartIndex = LastIndex;
		TempPRINT_ME = PRINT_ME.substring(LastIndex, SL);
		LastIndex = SL;
		return TempPRINT_ME;
	}
	/**
	 * LastIndex is read as the end of the wanted page and stays there, so NextPage resumes after
	 * this page; the start is clamped at 0.
	 */
	public String PrevPage() {
		int SL = 0;
		String TempPRINT_ME = "";
		if (LastIndex - NumerCharInScreen <= 0) SL = 0;
		else SL = LastIndex - NumerCharInScreen;
		StartIndex = SL;
		TempPRINT_ME = PRINT_ME.substring(SL,LastIndex );
		return TempPRINT_ME;
	}
	public int addIndexRecord(){
		// Stops at the last record.
		if(IndexRecord<records.records.length - 1)IndexRecord++;
		return  IndexRecord;
	}
	public int defIndexRecord(){
		// Stays at the first record.
		if(IndexRecord>0)IndexRecord--;
		return  IndexRecord;
	}

	protected void paint(Graphics g) {

		if (!init) {
			init();
		}
		int x = PADDING;
		int y = PADDING;
		int width = lineWidth;
		int heigth = getHeight() - PADDING * 2;

		g.setColor(0xffffff);
		g.fillRect(0, 0, getWidth(), getHeight());

		// The upper half gets a different tint while a find result is shown (flagMark 1); the
		// lower half always uses the normal colour.
		if(flagMark==1)	{
			g.setColor(0xf4f3ca);
			g.fillRect(x, y, width, heigth>>1);
		} else {
			g.setColor(0xe1ffe7);
			g.fillRect(x, y, width, heigth>>1);
		}
		g.setColor(0xe1ffe7);
		g.fillRect(x, PADDING + (heigth >> 1), width, heigth >> 1);

		if (textViewer != null) {
			// The x passed is the left edge for align 1, the right edge for 2 and the centre for
			// 4, matching the align given to layout.
			if (align == 1) {
				textViewer.paint(x, y, g);
			}
			else if (align == 2) {
				textViewer.paint(x + width, y, g);
			}
			else if (align == 4) {
				textViewer.paint(x + width / 2, y, g);
			}
		}
	}

	protected void keyRepeated(int keyCode) {
		keyPressed(keyCode);
	}
	protected void keyPressed(int keyCode) {
		int action = getGameAction(keyCode);
		// UP and DOWN reset LastIndex to 0, so the chosen record opens at its first page.
		if (action == UP) {
			defIndexRecord();
			LastIndex=0;
			SetValueInternal(this.records.get(IndexRecord), this.IndexPos, this.VarLen, 0);
		} else if (action == RIGHT) {
			// RIGHT moves to the next record only once the page has reached the end of the text;
			// otherwise it shows the next page of the same record.
			if (this.LastIndex == PRINT_ME.length()){ 
				addIndexRecord();
				LastIndex=0 ;
			}
			SetValueInternal(this.records.get(IndexRecord), this.IndexPos, this.VarLen, 0);
		}else if (action == LEFT) {
			// Setting LastIndex to the current page start makes PrevPage end its slice there. At
			// the start of a record, LastIndex becomes the previous record's length, so that
			// record's last page is shown.
			LastIndex = StartIndex;
			if ( LastIndex<=0 ) {
				defIndexRecord();
				LastIndex = records.get(IndexRecord).length();
			}
			SetValueInternal(this.records.get(IndexRecord), this.IndexPos, this.VarLen, -1);
		}else if (action == DOWN) {
			addIndexRecord();
			LastIndex=0;
			SetValueInternal(this.records.get(IndexRecord), this.IndexPos, this.VarLen, 0);
		}else if (action == FIRE) {
			changeAlign();
		}
		init();
		repaint();
	}

	private void changeAlign() {
		// FIRE and taps cycle the alignment from left to centre to right and back to left.
		if (align == 1) {
			align = 4;
		} else if (align == 4) {
			align = 2;
		} else if (align == 2) {
			align = 1;
		}
	}

	protected void pointerPressed(int x, int y) {
		// A tap in the top half changes the alignment, while a tap in the bottom half sets the
		// line width from x. For example, a tap at x 100 gives a width of 95.
		if (y < getHeight() >> 1) {
			changeAlign();
		} else {
			lineWidth = x - PADDING;
		}
		init();
		repaint();
	}
	protected void pointerDragged(int x, int y) {
		if (y > getHeight() >> 1) {
			lineWidth = x - PADDING;
			init();
			repaint();
		}
	}

	private int lineWidth;
	private int documnetDirection;
	private int align;
	private boolean init;

	private void init() {
		// With no viewer, init stays false, so paint tries the layout again.
		if (textViewer == null) {
			return;
		}
		textViewer.layout(lineWidth, lineWidth, documnetDirection, align);
		init = true;
	}

	private final static String KEY = "YOUR_FONT_KEY";
}
