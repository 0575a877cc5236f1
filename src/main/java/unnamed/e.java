package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A right to left run: glyphs stand from the line's right end leftwards.
 */
public class e extends d {

	public e(Image image, int[] indices, short[] offsets, byte[] widths, int height, byte style) {
		super(image, indices, offsets, widths, height, style);
	}

	protected int glyphX(int pos, int adv, int span) {
		return span - pos - adv;
	}
}
