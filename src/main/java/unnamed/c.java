package unnamed;

/**
 * Collects a viewer's text and hands it on as a run of chars.
 */
public class c {

	private StringBuffer text = new StringBuffer();

	void append(String s) {
		text.append(s);
	}

	f toRun(int direction) {
		return new f(text.toString().toCharArray(), direction);
	}
}
