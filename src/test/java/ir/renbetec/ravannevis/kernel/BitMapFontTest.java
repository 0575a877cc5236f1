package ir.renbetec.ravannevis.kernel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Emulator;

public class BitMapFontTest {

	private static BitMapFont zar;

	@BeforeClass
	public static void loadFont() {
		Emulator.start();
		BitMapFont.setKey("YOUR_FONT_KEY");
		zar = BitMapFont.getInstance("/Zar.f");
	}

	/** The text laid out width wide with align, painted at x, y into a new (white) image 200 by rows. */
	private static Image paint(String text, int width, int align, int x, int y, int rows) {
		BitMapFontViewer viewer = zar.getViewer(text);
		viewer.layout(width, width, 0, align);
		Image image = Image.createImage(200, rows);
		viewer.paint(x, y, image.getGraphics());
		return image;
	}

	@Test
	public void measuresTheFontsAndGivesMinusOneWithoutThem() {
		assertSame(zar, BitMapFont.getInstance("/Zar.f"));
		assertEquals(24, zar.getFontHeight());
		assertEquals(12, BitMapFont.getInstance("/b_homa").getFontHeight());
		// The widths decoded with the key: an i is narrower than a W.
		assertTrue(0 < zar.charWidth('i') && zar.charWidth('i') < zar.charWidth('W'));
		// A char the font lacks is -1 wide, and adds nothing to a string.
		assertEquals(-1, zar.charWidth('\u20ac'));
		assertEquals(zar.charWidth('i') + zar.charWidth('W'), zar.stringWidth("i\u20acW"));

		BitMapFont none = BitMapFont.getInstance("/none.f");
		assertEquals(-1, none.getFontHeight());
		assertEquals(-1, none.charWidth('a'));
		assertEquals(-1, none.stringWidth("a"));
	}

	@Test
	public void alignsLinesAtTheEdgeOrCentreThatAlignNames() {
		int[] left = Emulator.ink(paint("Wi", 200, 1, 10, 0, 24));
		assertTrue(left[0] >= 10 && left[0] <= 12);
		// A char the font lacks draws nothing and takes no width.
		assertArrayEquals(left, Emulator.ink(paint("W\u20aci", 200, 1, 10, 0, 24)));
		int[] right = Emulator.ink(paint("Wi", 200, 2, 190, 0, 24));
		assertTrue(right[2] < 190 && right[2] >= 186);
		int[] centre = Emulator.ink(paint("Wi", 200, 4, 100, 0, 24));
		assertTrue(Math.abs(centre[0] + centre[2] - 200) <= 4);
	}

	@Test
	public void drawsRightToLeftTextFromTheRightEnd() {
		// The W of a Persian line stands at its left end, where the W alone is drawn.
		int w = zar.charWidth('W');
		int[] alone = new int[w * 24];
		int[] inLine = new int[w * 24];
		paint("W", 200, 1, 0, 0, 24).getRGB(alone, 0, w, 0, 0, w, 24);
		paint("\u0628W", 200, 1, 0, 0, 24).getRGB(inLine, 0, w, 0, 0, w, 24);
		assertArrayEquals(alone, inLine);
	}

	@Test
	public void wrapsAtSpacesNewlinesAndTheWidth() {
		int twoWords = zar.stringWidth("aaa bbb");
		assertEquals(1, lines(paint("aaa bbb ccc", 200, 1, 0, 0, 100)));
		// The first line ends at the space before the word that does not fit.
		int width = zar.stringWidth("aaa bbb c") + 2;
		assertEquals(2, lines(paint("aaa bbb ccc", width, 1, 0, 0, 100)));
		assertTrue(Emulator.ink(paint("aaa bbb ccc", width, 1, 0, 0, 24))[2] < twoWords);
		assertEquals(2, lines(paint("a\nb", 200, 1, 0, 0, 100)));
		// A word wider than the line breaks where it overflows, a glyph a line at the least.
		assertEquals(3, lines(paint("abc", 1, 1, 0, 0, 100)));
	}

	@Test
	public void justifiesAllButAParagraphsLastLine() {
		int width = zar.stringWidth("aa bb cc") + 10;
		int[] box = Emulator.ink(paint("aa bb cc dd", width, 8, 200, 0, 24));
		assertTrue(box[0] <= 200 - width + 2);
		int[] last = Emulator.ink(paint("aa bb cc dd", width, 8, 200, -24, 24));
		assertTrue(last[2] >= 196 && last[0] > 200 - width + 10);
	}

	private static int lines(Image image) {
		return Emulator.ink(image)[3] / 24 + 1;
	}
}
