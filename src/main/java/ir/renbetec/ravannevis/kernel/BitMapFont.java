package ir.renbetec.ravannevis.kernel;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

import unnamed.a;
import unnamed.c;
import unnamed.d;
import unnamed.e;
import unnamed.f;
import unnamed.h;
import unnamed.i;

/**
 * Loads a bitmap font from a resource and turns text into glyph index arrays for drawing.
 * Instances are cached by resource path and are created unloaded. They load on first use by any
 * measuring or layout call. If the resource is missing, the image stays null, those calls return
 * -1 or null, and the next call tries to load again.
 */
public final class BitMapFont {

	private static Hashtable cache = new Hashtable();
	private String resourcePath;
	private Image image;
	private byte[] widths;
	private short[] offsets;
	private String chars;
	private int height, style;
	private static byte[] key;

	/**
	 * Call this before the first load, because load XORs each width byte with this key.
	 */
	public static void setKey(String s) {
		key = s.getBytes();
	}

	private BitMapFont(String resourcePath) {
		this.resourcePath = resourcePath;
	}

	private void load() {
		InputStream stream = null;

		try {
			stream = getClass().getResourceAsStream(resourcePath);
			if (stream == null) {
				return;
			}
			// The resource holds a style byte, one skipped UTF string, the character set as a UTF
			// string, then one encoded width byte per character, and finally the glyph image.
			DataInputStream data = new DataInputStream(stream);
			style = data.read();
			data.readUTF();
			String charSet = data.readUTF();
			chars = charSet;
			int length = charSet.length();
			widths = new byte[length];
			offsets = new short[length];
			short offset = 0;
			for (int i = 0; i < length; i++) {
				// The key bytes repeat cyclically. Offsets add up absolute widths, so widths 5, -3
				// and 4 give offsets 0, 5 and 8.
				byte decoded = (byte) (data.readByte() ^ key[i % key.length]);
				widths[i] = decoded;
				offsets[i] = offset;
				offset += Math.abs(decoded);
			}
            // The image is read from the bytes left in the same stream.
            image = Image.createImage(stream);
			height = image.getHeight();
		} catch (IOException ex) {
			System.out.println("Unable to load bitmap-font [" + resourcePath + "]" + ex);
			return;
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException ex) {
					System.out.println("Unable to close bitmap-font stream" + ex);
				}
			}
		}
	}

	
	public final BitMapFontViewer getViewer(String s) {
		boolean rtl = h.a(s.charAt(0));
		a viewerBuilder = new a(new c(), rtl ? 1 : 0, true);
		viewerBuilder.a_5 = this;
		viewerBuilder.a(s);
		return viewerBuilder.a();
	}	
	
	public final d a(f layoutData) {
		char[] chars = layoutData.a;
		int mode = layoutData.a_2;

		if (image == null) {
			load();
			if (image == null) {
				return null;
			}
		}

		int[] indices = new int[chars.length];

		// Newline and space get the markers -127 and -126. Any other char gets its position in the
		// character set, or -1 when it is not in it.
		for (int i = chars.length - 1; i >= 0; i--) {
			char c;
			if ((c = chars[i]) == '\n') {
				indices[i] = -127;
			} else if (c == ' ') {
				indices[i] = -126;
			} else {
				indices[i] = this.chars.indexOf(c);
			}
		}

		if (mode == 0) {
			return new i(image, indices, offsets, widths, height, (byte) style);
		} else {
			return new e(image, indices, offsets, widths, height, (byte) style);
		}
	}

	public static BitMapFont getInstance(String s) {
		BitMapFont font = (BitMapFont) cache.get(s);

		if (font == null) {
			font = new BitMapFont(s);
			cache.put(s, font);
		}

		return font;
	}

	public static void removeInstance(String s) {
		cache.remove(s);
	}

	public final int charWidth(char c) {
		if (image == null) {
			load();
			if (image == null) {
				return -1;
			}
		}
		// Returns the signed width of the first matching character, or -1 when the character is
		// not in the set.
		for (int i = 0; i < chars.length(); i++) {
			if (chars.charAt(i) == c) {
				return widths[i];
			}
		}
		return -1;
	}

	public final int stringWidth(String s) {
		if (image == null) {
			load();
			if (image == null) {
				return -1;
			}
		}
		int width = 0;
		// Characters outside the set add nothing, and widths are added with their sign.
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			for (int j = 0; j < chars.length(); j++) {
				if (chars.charAt(j) == c) {
					width += widths[j];
					break;
				}
			}
		}
		return width;
	}

	public final int getFontHeight() {
		if (image == null) {
			load();
			if (image == null) {
				return -1;
			}
		}
		return height;
	}
}
