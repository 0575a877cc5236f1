package unnamed;

import ir.renbetec.ravannevis.kernel.BitMapFont;
import ir.renbetec.ravannevis.kernel.BitMapFontViewer;

/**
 * Joins a text to a font: a(String) takes the text, and a() lays it out in a_5's glyphs in the
 * given direction (0 left to right, 1 right to left).
 */
public class a {

	public BitMapFont a_5;
	private c text;
	private int direction;

	/**
	 * BitMapFont passes true for the flag; nothing reads it.
	 */
	public a(c text, int direction, boolean flag) {
		this.text = text;
		this.direction = direction;
	}

	public void a(String s) {
		text.append(s);
	}

	/**
	 * Null when the font cannot be loaded.
	 */
	public BitMapFontViewer a() {
		return a_5.a(text.toRun(direction));
	}
}
