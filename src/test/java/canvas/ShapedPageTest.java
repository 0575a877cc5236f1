/*
 * Drives FontCanvas over record 2 on the headless device: two continued pages reach the record's
 * end, and a hit in the second line opens the first page.
 */
package canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import unnamed.Emulator;
import unnamed.TextRecords;

public class ShapedPageTest {

	@Test
	public void showsTheShapedTextPageByPage() {
		Emulator.start();
		String text = new TextRecords().get(2);
		FontCanvas page = new FontCanvas();
		// LastIndex is static, so it is reset to 0 here; otherwise paging would resume from an
		// earlier test's value.
		FontCanvas.LastIndex = 0;
		page.SetValue(text, 0, 0, 0);
		int end = FontCanvas.LastIndex;
		assertTrue(end > 0 && end < text.length());
		Image image = Image.createImage(page.getWidth(), page.getHeight());
		page.paint(image.getGraphics());
		// Justified from the right edge.
		int[] box = Emulator.ink(image);
		assertTrue(box[0] < 5 && box[2] > page.getWidth() - 5);
		// Continues from the first page's end, and the assertion expects it to reach the record's
		// end.
		page.SetValue(text, 0, 0, 0);
		assertEquals(text.length(), FontCanvas.LastIndex);

		// A hit in the second line opens the first page.
		int line = page.getWidth() / 8;
		// The expected LastIndex implies 8 by 12 pixel cells: width / 8 chars a line, height / 12
		// lines.
		page.SetValue(text, line + 5, 3, 1);
		assertEquals(line * (page.getHeight() / 12), FontCanvas.LastIndex);
	}
}
