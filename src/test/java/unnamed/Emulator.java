package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Brings MicroEmulator's headless device up once, and reads what was painted.
 */
public class Emulator {

	private static boolean started;

	public static synchronized void start() {
		if (!started) {
			Headless.main(new String[] {"--appclassloader", "system"});
			started = true;
		}
	}

	/** The box {left, top, right, bottom} of the dark pixels, or null when there are none. */
	public static int[] ink(Image image) {
		int w = image.getWidth(), h = image.getHeight();
		int[] rgb = new int[w * h];
		image.getRGB(rgb, 0, w, 0, 0, w, h);
		int[] box = null;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int p = rgb[y * w + x];
				if (((p >> 16) & 0xff) + ((p >> 8) & 0xff) + (p & 0xff) < 200) {
					if (box == null) {
						box = new int[] {x, y, x, y};
					}
					box[0] = Math.min(box[0], x);
					box[1] = Math.min(box[1], y);
					box[2] = Math.max(box[2], x);
					box[3] = Math.max(box[3], y);
				}
			}
		}
		return box;
	}

	/** Waits a little for the display to show d, as setCurrent takes effect on the event thread. */
	public static Displayable shown(Display display, Displayable d) throws InterruptedException {
		for (int i = 0; i < 50 && display.getCurrent() != d; i++) {
			Thread.sleep(50);
		}
		return display.getCurrent();
	}
}
