/*
 * Runs the MIDlet through its commands on the headless device: startup shows record 0, Find opens
 * the record holding a word, misses change nothing, and Shaped then Back return to the reader.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import canvas.FontCanvas;

import org.junit.Test;

public class AppTest {

	@Test
	public void opensTheReaderAndReachesFindAndTheShapedPage() throws Exception {
		Emulator.start();
		FontMIDlet app = new FontMIDlet();
		app.startApp();
		// setCurrent takes effect later, so shown waits before the display is compared.
		assertSame(app.reader, Emulator.shown(app.display, app.reader));
		assertEquals(app.records.get(0), ReaderCanvas.PRINT_ME);

		app.commandAction(app.findCommand, app.reader);
		assertSame(app.findBox, Emulator.shown(app.display, app.findBox));
		app.findBox.setString("درخشند");
		app.commandAction(app.okCommand, app.findBox);
		assertSame(app.reader, Emulator.shown(app.display, app.reader));
		// Index 2 means neither record 0 nor 1 holds the word, since find takes the first record
		// that does.
		assertEquals(2, ReaderCanvas.IndexRecord);
		assertEquals(1, ReaderCanvas.flagMark);
		// StartIndex is set by every page that opens, so an unchanged value shows the misses
		// opened none.
		int start = ReaderCanvas.StartIndex;
		// An empty word, or one found nowhere, leaves the reader as it was.
		String[] misses = {"", "nowhere"};
		for (int i = 0; i < misses.length; i++) {
			app.findBox.setString(misses[i]);
			app.commandAction(app.okCommand, app.findBox);
			assertEquals(2, ReaderCanvas.IndexRecord);
			assertEquals(start, ReaderCanvas.StartIndex);
		}

		app.commandAction(app.shapedCommand, app.reader);
		assertSame(app.shaped, Emulator.shown(app.display, app.shaped));
		// Shaped hands over the reader's static text, hit position and length.
		assertEquals(app.records.get(2), FontCanvas.PRINT_ME);
		// The page around the hit, near the record's end, runs to it, and Next does nothing.
		assertEquals(FontCanvas.PRINT_ME.length(), FontCanvas.LastIndex);
		// Next opens a page only while LastIndex is short of the length, so here it does nothing.
		app.commandAction(app.nextCommand, app.shaped);
		app.commandAction(app.backCommand, app.shaped);
		assertSame(app.reader, Emulator.shown(app.display, app.reader));
	}
}
