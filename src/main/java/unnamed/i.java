package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A left to right run: glyphs stand from the line's left end rightwards.
 */
public class i extends d {

	public i(Image image, int[] indices, short[] offsets, byte[] widths, int height, byte style) {
		super(image, indices, offsets, widths, height, style);
	}

	protected int glyphX(int pos, int adv, int span) {
		return pos;
	}
}
