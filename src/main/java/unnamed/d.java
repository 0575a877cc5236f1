package unnamed;

import ir.renbetec.ravannevis.kernel.BitMapFontViewer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A run of glyphs cut from one font image, as BitMapFont.a builds it. Breaks the run into lines
 * and draws them; i and e place a line's glyphs left to right and right to left.
 */
public abstract class d extends BitMapFontViewer {

	private Image image;
	private int[] indices;
	private short[] offsets;
	private byte[] widths;
	private int height;
	// Per line: the first index, the index past the last, and the width it takes.
	private int[] starts, ends, spans;
	private int lines;
	private int align;

	protected d(Image image, int[] indices, short[] offsets, byte[] widths, int height, byte style) {
		this.image = image;
		this.indices = indices;
		this.offsets = offsets;
		this.widths = widths;
		this.height = height;
	}

	/**
	 * Where a glyph adv wide, pos from the start of a line span wide, stands from the line's left
	 * end.
	 */
	protected abstract int glyphX(int pos, int adv, int span);

	// A space is a quarter of the height wide; a newline and a char the font lacks take nothing.
	private int advance(int k) {
		if (k == -126) {
			return height / 4;
		}
		return k < 0 ? 0 : Math.abs(widths[k]);
	}

	private int width(int from, int to) {
		int width = 0;
		for (int j = from; j < to; j++) {
			width += advance(indices[j]);
		}
		return width;
	}

	public void layout(int firstWidth, int width, int direction, int align) {
		this.align = align;
		int n = indices.length;
		starts = new int[n];
		ends = new int[n];
		spans = new int[n];
		lines = 0;
		int start = 0;
		while (start < n) {
			int lineWidth = lines == 0 ? firstWidth : width;
			int end = start, used = 0, space = -1;
			// A line ends at a newline, or before the glyph that would pass the width: at the
			// last space if it has one. It always takes at least one glyph.
			while (end < n && indices[end] != -127) {
				if (indices[end] == -126) {
					space = end;
				}
				int adv = advance(indices[end]);
				if (used + adv > lineWidth && end > start) {
					if (space > start) {
						end = space;
					}
					break;
				}
				used += adv;
				end++;
			}
			starts[lines] = start;
			ends[lines] = end;
			// Justified lines fill the width, but for a paragraph's last.
			boolean wrapped = end < n && indices[end] != -127;
			spans[lines++] = align == 8 && wrapped ? lineWidth : width(start, end);
			// The newline or space at the break is not drawn.
			start = end < n && indices[end] < -125 ? end + 1 : end;
		}
	}

	public void paint(int x, int y, Graphics g) {
		for (int l = 0; l < lines; l++) {
			int span = spans[l];
			int left = x;
			if (align == 2 || align == 8) {
				left = x - span;
			} else if (align == 4) {
				left = x - span / 2;
			}
			// What a justified line lacks of its width is shared among its spaces.
			int extra = span - width(starts[l], ends[l]);
			int gaps = 0;
			for (int j = starts[l]; j < ends[l]; j++) {
				if (indices[j] == -126) {
					gaps++;
				}
			}
			int pos = 0;
			for (int j = starts[l]; j < ends[l]; j++) {
				int k = indices[j];
				int adv = advance(k);
				if (k >= 0) {
					g.drawRegion(image, offsets[k], 0, adv, height, 0, left + glyphX(pos, adv, span), y,
							Graphics.TOP | Graphics.LEFT);
				} else if (k == -126 && gaps > 0) {
					int share = extra / gaps--;
					adv += share;
					extra -= share;
				}
				pos += adv;
			}
			y += height;
		}
	}
}
