package unnamed;

public class h {

	/**
	 * True for a right to left char: the Arabic block and its presentation forms.
	 */
	public static boolean a(char c) {
		return (c >= '\u0600' && c <= '\u06ff') || (c >= '\ufb50' && c <= '\ufdff')
				|| (c >= '\ufe70' && c <= '\ufefc');
	}
}
