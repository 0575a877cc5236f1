package unnamed;

/**
 * A run for BitMapFont.a: its chars and its direction (0 left to right, otherwise right to left).
 */
public class f {

	public char[] a;
	public int a_2;

	f(char[] chars, int direction) {
		a = chars;
		a_2 = direction;
	}
}
