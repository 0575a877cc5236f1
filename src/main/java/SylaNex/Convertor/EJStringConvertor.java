package SylaNex.Convertor;

/**
 * This class is for converting Persian chars from Unicode to a char similar to
 * the original char.
 */
public class EJStringConvertor {

	private static final int ISOLATED = 0;
	private static final int FINAL = 1;
	private static final int INITIAL = 2;
	private static final int MEDIAL = 3;
	private static final int DIGIT = 4;
	private static final int SYMBOL = 5;
	/**
	 * Each row holds the four shapes of the letter at the same index in letters, in ISOLATED,
	 * FINAL, INITIAL, MEDIAL order, because those constants are used directly as column indexes.
	 * Letters that never join forward repeat their isolated and final shapes in the other two
	 * columns.
	 */
	private static final String[][] letterUnicodes = {
		{"ﭖ", "ﭗ", "ﭘ", "ﭙ"}, 
		{"ﭺ", "ﭻ", "ﭼ", "ﭽ"}, 
		{"ﮊ", "ﮋ", "ﮊ", "ﮋ"}, 
		{"ﮒ", "ﮓ", "ﮔ", "ﮕ"}, 
		{"ﺍ", "ﺎ", "ﺍ", "ﺎ"},
		{"ﺏ", "ﺐ", "ﺑ", "ﺒ"}, 
		{"ﺕ", "ﺖ", "ﺗ", "ﺘ"}, 
		{"ﺙ", "ﺚ", "ﺛ", "ﺜ"}, 
		{"ﺝ", "ﺞ", "ﺟ", "ﺠ"}, 
		{"ﺡ", "ﺢ", "ﺣ", "ﺤ"}, 
		{"ﺥ", "ﺦ", "ﺧ", "ﺨ"}, 
		{"ﺩ", "ﺪ", "ﺩ", "ﺪ"}, 
		{"ﺫ", "ﺬ", "ﺫ", "ﺬ"}, 
		{"ﺭ", "ﺮ", "ﺭ", "ﺮ"}, 
		{"ﺯ", "ﺰ", "ﺯ", "ﺰ"},
		{"ﺱ", "ﺲ", "ﺳ", "ﺴ"}, 
		{"ﺵ", "ﺶ", "ﺷ", "ﺸ"}, 
		{"ﺹ", "ﺺ", "ﺻ", "ﺼ"}, 
		{"ﺽ", "ﺾ", "ﺿ", "ﻀ"}, 
		{"ﻁ", "ﻂ", "ﻃ", "ﻄ"}, 
		{"ﻅ", "ﻆ", "ﻇ", "ﻈ"}, 
		{"ﻉ", "ﻊ", "ﻋ", "ﻌ"}, 
		{"ﻍ", "ﻎ", "ﻏ", "ﻐ"},
		{"ﻑ", "ﻒ", "ﻓ", "ﻔ"}, 
		{"ﻕ", "ﻖ", "ﻗ", "ﻘ"}, 
		{"ﻙ", "ﻚ", "ﻛ", "ﻜ"}, 
		{"ﻝ", "ﻞ", "ﻟ", "ﻠ"}, 
		{"\ufee1", "\ufee2", "\ufee3", "\ufee4"}, 
		{"ﻥ", "ﻦ", "ﻧ", "ﻨ"}, 
		{"ﻩ", "ﻪ", "ﻫ", "ﻬ"}, 
		{"ﻭ", "ﻮ", "ﻭ", "ﻮ"},
		{"ﻱ", "ﻲ", "ﻳ", "ﻴ"}, 
		{"ﻱ", "ﻲ", "ﻳ", "ﻴ"},
		{"ﺁ", "ﺂ", "ﺁ", "ﺂ"},};
	private static final String[] symbolUnicodes = {" ", "!", "؟", "(",
		")", ":", ".", "،", "/"};
	private static final String[] digitUnicodes = {"\u0660", "\u0661", "\u0662", "\u0663",
		"\u0664", "\u0665", "\u0666", "\u0667", "\u0668", "\u0669", "\u0660", "\u0661", "\u0662", "\u0663", "\u0664", "\u0665",
		"\u0666", "\u0667", "\u0668", "\u0669"}; //for Latin and Arabic-Indic digits
	private static final char[] letters = {'پ', 'چ', 'ژ', 'گ', 'ا',
		'ب', 'ت', 'ث', 'ج', 'ح', 'خ', 'د', 'ذ', 'ر', 'ز',
		'س', 'ش', 'ص', 'ض', 'ط', 'ظ', 'ع', 'غ', 'ف', 'ق', 'ک',
		'ل', 'م', 'ن', 'ه', 'و', 'ی', 'ي', 'آ'};
	/**
	 * Matched by index with symbolUnicodes, where '(' and ')' sit in swapped places, so each
	 * parenthesis comes out as its mirror.
	 */
	private static final char[] symbols = {' ', '!', '؟', ')', '(',
		':', '.', '،', '/'};
	private static final char[] digits = {'0', '1', '2', '3',
		'4', '5', '6', '7', '8', '9', '\u0660', '\u0661', '\u0662',
		'\u0663', '\u0664', '\u0665', '\u0666', '\u0667', '\u0668', '\u0669'};

	/**
	 * A char missing from the chosen table gives index -1, so the array access throws and the char
	 * is returned unchanged.
	 */
	private static String getUTFEqual(char ch, int charStatus) {
		try {
			if (charStatus == DIGIT) {
				return digitUnicodes[isDigit(ch)];
			}
			if (charStatus == SYMBOL) {
				return symbolUnicodes[isSymbol(ch)];
			}
			return letterUnicodes[isLetter(ch)][charStatus];
		} catch (Exception e) {
			return String.valueOf(ch);
		}
	}

	/**
	 * Digits and symbols are checked before letters, and a space is a symbol, so spaces always get
	 * SYMBOL. Positions before the start or past the end count as a space.
	 */
	private static int getCharStatus(int index, String text) {
		char ch = text.charAt(index); //get the current char
		char prev = ' ';
		char next = ' ';
		if (index > 0) {
			prev = text.charAt(index - 1); //get the prev char
		}
		if (index != text.length() - 1) {
			next = text.charAt(index + 1); //get the next char
		}

		int tmp = isDigit(ch);
		if (tmp > -1) {
			return DIGIT;
		}
		tmp = isSymbol(ch);
		if (tmp > -1) {
			return SYMBOL;
		}

		// A letter at the end of a word, before a space, a symbol or any other char that is not a
		// letter, is isolated if the previous char does not join forward, otherwise final.
		if (index == text.length() - 1 || isLetter(next) == -1) {
			if (isAsPrevSpace(prev)) {
				return ISOLATED;
			}
			return FINAL;
		}
		// After a digit, a symbol or a non-joining letter, the letter starts a new joined run.
		if (Character.isDigit(prev)
			|| isAsPrevSpace(prev)) {
			return INITIAL;
		}
		if (isLetter(prev) != -1) {
			return MEDIAL;
		}
		// Reached after an unknown char.
		return ISOLATED;
	}

	public static String reverseNumberInString(String s, int number) {
		String result = s;
		int i = s.indexOf(String.valueOf(number));
		String reversedNumber = new StringBuffer(String.valueOf(number)).reverse().toString();
		result = new StringBuffer().append(result.substring(0, i)).append(
			reversedNumber).append(result.substring(i + reversedNumber.length(),
			result.length())).toString();
		return result;
	}

	/**
	 * Convert Persian chars in a string to their visual similar equals.
	 * @param text the Persian text to be converted
	 */
	public static String getShapedUTF(String text) {
		// Null gives an empty string rather than an exception.
		if (text == null) {
			return "";
		}
		String result = "";
		// Shapes are chosen from the unshaped neighbours in text, not from output already built.
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			result = result.concat(getUTFEqual(c, getCharStatus(i, text)));
		}
		return result;
	}

	/**
	 * The symbols, space among them, plus the letters that never join to the letter after them.
	 */
	private static boolean isAsPrevSpace(char ch) {
		return isSymbol(ch) > -1
			|| ch == 'ا' || ch == 'د' || ch == 'ذ'
			|| ch == 'ر' || ch == 'ز' || ch == 'و'
			|| ch == 'ژ' || ch == 'آ';
	}

	private static int isLetter(char ch) {
		for (int i = 0; i < letters.length; i++) {
			if ((ch == letters[i])) {
				return i;
			}
		}
		return -1;
	}

	private static int isDigit(char ch) {
		for (int i = 0; i < digits.length; i++) {
			if ((ch == digits[i])) {
				return i;
			}
		}
		return -1;
	}

	private static int isSymbol(char ch) {
		for (int i = 0; i < symbols.length; i++) {
			if ((ch == symbols[i])) {
				return i;
			}
		}
		return -1;
	}
	
}
