package unnamed;

import canvas.FontCanvas;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Opens the reader on the first record. Find opens the page around a word, Shaped shows the
 * reader's record shaped into joined letters, page by page.
 */
public class FontMIDlet extends MIDlet implements CommandListener {

	final Command findCommand = new Command("Find", Command.SCREEN, 1);
	final Command shapedCommand = new Command("Shaped", Command.SCREEN, 2);
	final Command exitCommand = new Command("Exit", Command.EXIT, 3);
	final Command okCommand = new Command("OK", Command.OK, 1);
	final Command nextCommand = new Command("Next", Command.SCREEN, 1);
	final Command backCommand = new Command("Back", Command.BACK, 2);
	Display display;
	TextRecords records;
	ReaderCanvas reader;
	TextBox findBox;
	FontCanvas shaped;

	protected void startApp() {
		if (reader == null) {
			display = Display.getDisplay(this);
			records = new TextRecords();
			reader = new ReaderCanvas();
			reader.addCommand(findCommand);
			reader.addCommand(shapedCommand);
			reader.addCommand(exitCommand);
			reader.setCommandListener(this);
			findBox = new TextBox("Find", "", 40, TextField.ANY);
			findBox.addCommand(okCommand);
			findBox.addCommand(backCommand);
			findBox.setCommandListener(this);
			shaped = new FontCanvas();
			shaped.addCommand(nextCommand);
			shaped.addCommand(backCommand);
			shaped.setCommandListener(this);
			reader.SetValue(records.get(0), 0, 0, 0, records, 0);
		}
		display.setCurrent(reader);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == findCommand) {
			display.setCurrent(findBox);
		} else if (command == okCommand) {
			find(findBox.getString());
			display.setCurrent(reader);
		} else if (command == shapedCommand) {
			// After a find the page around the hit, otherwise the record's first page.
			FontCanvas.LastIndex = 0;
			shaped.SetValue(ReaderCanvas.PRINT_ME, ReaderCanvas.IndexPos, ReaderCanvas.VarLen,
					ReaderCanvas.flagMark == 1 ? 1 : 0);
			display.setCurrent(shaped);
		} else if (command == nextCommand) {
			// Past the record's end NextPage gives "", which getViewer cannot take.
			if (FontCanvas.LastIndex < FontCanvas.PRINT_ME.length()) {
				shaped.SetValue(FontCanvas.PRINT_ME, 0, 0, 0);
				shaped.repaint();
			}
		} else if (command == backCommand) {
			display.setCurrent(reader);
		} else if (command == exitCommand) {
			notifyDestroyed();
		}
	}

	/**
	 * Opens the first record that holds word on the page around it; an empty word, or one found
	 * nowhere, leaves the reader as it was.
	 */
	void find(String word) {
		for (int i = 0; word.length() > 0 && i < records.records.length; i++) {
			int pos = records.get(i).indexOf(word);
			if (pos >= 0) {
				reader.SetValue(records.get(i), pos, word.length(), 1, records, i);
				return;
			}
		}
	}
}
