/*
 * Loads every line of the UTF-8 resource into an array once, at construction, so get is then a
 * plain array lookup. The whole stream is gathered into bytes before decoding, so a multi-byte
 * character split across two 512-byte reads still decodes whole.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * The reader's records: one a line of the UTF-8 resource /records.txt.
 */
public class TextRecords {

	public String[] records;

	public TextRecords() {
		Vector lines = new Vector();
		try {
			InputStream stream = getClass().getResourceAsStream("/records.txt");
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[512];
			int count;
			while ((count = stream.read(buffer)) != -1) {
				bytes.write(buffer, 0, count);
			}
			stream.close();
			String text = new String(bytes.toByteArray(), "UTF-8");
			int start = 0;
			int end;
			// Splits on '\n' only: a '\r' before it stays in the record, and a final newline adds
			// no empty record.
			while ((end = text.indexOf('\n', start)) != -1) {
				lines.addElement(text.substring(start, end));
				start = end + 1;
			}
			if (start < text.length()) {
				lines.addElement(text.substring(start));
			}
		} catch (IOException ex) {
			System.out.println("Unable to read the records " + ex);
		}
		// Lines are added only after the full read, so a failed read leaves records an empty
		// array.
		records = new String[lines.size()];
		lines.copyInto(records);
	}

	public String get(int i) {
		return records[i];
	}
}
