package unnamed;

/**
 * Collects a viewer's text and hands it on as a run of chars.
 */
public class c {

	private StringBuffer text = new StringBuffer();

	void a(String s) {
		text.append(s);
	}

	f a(int direction) {
		return new f(text.toString().toCharArray(), direction);
	}
}
