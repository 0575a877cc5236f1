package ir.renbetec.ravannevis.kernel;

import javax.microedition.lcdui.Graphics;

/**
 * A text in a BitMapFont: layout breaks it into lines, paint draws them one font height apart.
 */
public abstract class BitMapFontViewer {

	/**
	 * firstWidth is the first line's width and width the other lines'. direction 0 keeps the
	 * text's own direction. align is 1 left, 2 right, 4 centred or 8 justified.
	 */
	public abstract void layout(int firstWidth, int width, int direction, int align);

	/**
	 * x is the left edge for align 1, the centre for 4 and the right edge for 2 and 8; y is the
	 * top of the first line.
	 */
	public abstract void paint(int x, int y, Graphics g);
}
