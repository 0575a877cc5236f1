/*
 * Exercises ReaderCanvas on the headless device by calling keyPressed, pointerPressed and paint
 * directly and reading its static paging fields. Each test starts on record 1's first page, with
 * LastIndex reset because the static fields outlive a canvas.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class ReaderTest {

	private TextRecords records;
	private ReaderCanvas reader;

	@Before
	public void openTheLongRecord() {
		Emulator.start();
		records = new TextRecords();
		reader = new ReaderCanvas();
		ReaderCanvas.LastIndex = 0;
		reader.SetValue(records.get(1), 0, 0, 0, records, 1);
	}

	private void press(int action) {
		// getKeyCode gives a key for the game action, which keyPressed maps back through
		// getGameAction.
		reader.keyPressed(reader.getKeyCode(action));
	}

	private Image painted() {
		Image image = Image.createImage(reader.getWidth(), reader.getHeight());
		// Painting into an offscreen image does not depend on the canvas being shown.
		reader.paint(image.getGraphics());
		return image;
	}

	@Test
	public void pagesThroughTheRecordsAndStopsAtBothEnds() {
		// After the first page LastIndex is its length: NumerCharInScreen, or the record's length
		// if shorter.
		int page = ReaderCanvas.LastIndex;
		int length = records.get(1).length();
		press(Canvas.RIGHT);
		assertEquals(page, ReaderCanvas.StartIndex);
		// Each RIGHT moves one page until the last reaches the end.
		while (ReaderCanvas.LastIndex < length) {
			press(Canvas.RIGHT);
		}
		// Only with LastIndex at the end does RIGHT step to record 2 and restart at 0.
		press(Canvas.RIGHT);
		assertEquals(2, ReaderCanvas.IndexRecord);
		assertEquals(0, ReaderCanvas.StartIndex);
		// LEFT at a record's start shows the previous record's tail, then the page before it.
		press(Canvas.LEFT);
		assertEquals(1, ReaderCanvas.IndexRecord);
		// LEFT at StartIndex 0 steps back to record 1 with LastIndex at its length, so PrevPage
		// shows the span length - page to length.
		assertEquals(length - page, ReaderCanvas.StartIndex);
		press(Canvas.LEFT);
		// This page ends where the previous one started.
		assertEquals(length - 2 * page, ReaderCanvas.StartIndex);

		// More presses than needed, since UP and DOWN stop at the first and last record.
		for (int i = 0; i < records.records.length; i++) {
			press(Canvas.UP);
		}
		assertEquals(0, ReaderCanvas.IndexRecord);
		for (int i = 0; i < records.records.length; i++) {
			press(Canvas.DOWN);
		}
		assertEquals(records.records.length - 1, ReaderCanvas.IndexRecord);
		assertEquals(records.get(records.records.length - 1), ReaderCanvas.PRINT_ME);
	}

	@Test
	public void fireAndTapsCycleTheAlignmentAndSetTheLineWidth() {
		// Right aligned at first: the lines end at the right padding, 5 from the edge.
		assertTrue(Emulator.ink(painted())[2] > reader.getWidth() - 10);
		// FIRE cycles align 2 to 1, left aligned.
		press(Canvas.FIRE);
		assertTrue(Emulator.ink(painted())[0] < 10);
		// A tap at y 10, in the top half, cycles 1 to 4, centred.
		reader.pointerPressed(10, 10);
		int[] centred = Emulator.ink(painted());
		assertTrue(Math.abs(centred[0] + centred[2] - reader.getWidth()) <= 6);
		// A tap on the bottom half makes the lines 55 wide, centred at 5 + 55 / 2.
		reader.pointerPressed(60, reader.getHeight() - 10);
		// lineWidth becomes 60 - 5 = 55, so the text is centred at 5 + 55 / 2 = 32, which makes
		// left plus right near 64.
		int[] narrow = Emulator.ink(painted());
		assertTrue(narrow[2] <= 61 && Math.abs(narrow[0] + narrow[2] - 64) <= 6);
	}

	@Test
	public void findOpensThePageAroundTheHitWithItsBandHighlighted() {
		String text = records.get(1);
		int hit = text.indexOf("RIGHT");
		reader.SetValue(text, hit, 5, 1, records, 1);
		// The hit lies past the first two lines, so the page starts 2 * (width / 16) chars before
		// it.
		assertEquals(hit - 2 * (reader.getWidth() / 16), ReaderCanvas.StartIndex);
		assertTrue(text.substring(ReaderCanvas.StartIndex, ReaderCanvas.LastIndex).indexOf("RIGHT") >= 0);
		Image image = painted();
		int[] rgb = new int[1];
		// Pixel (6, 6) is just inside the 5-pixel padding, in the top band that flagMark 1 fills
		// with 0xf4f3ca.
		image.getRGB(rgb, 0, 1, 6, 6, 1, 1);
		assertEquals(0xf4f3ca, rgb[0] & 0xffffff);
		// A hit in the second line opens the first page.
		reader.SetValue(text, text.indexOf("through"), 7, 1, records, 1);
		// The assertion expects "through" within the first two lines.
		assertEquals(0, ReaderCanvas.StartIndex);
	}
}
