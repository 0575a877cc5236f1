package SylaNex.Convertor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EJStringConvertorTest {

	@Test
	public void shapesLettersIntoTheirJoinedForms() {
		// initial, medial, the final-only alef, isolated after it; initial and final; آ does not
		// join forward, so the ب after it stands isolated.
		assertEquals("\ufeb3\ufee0\ufe8e\ufee1 \ufee3\ufee6 \ufe81\ufe8f",
				EJStringConvertor.getShapedUTF("سلام من آب"));
		// Symbols end and start a word as a space does; the parentheses come out mirrored.
		assertEquals(")\ufee3\ufee6(.", EJStringConvertor.getShapedUTF("(من)."));
	}

	@Test
	public void shapesDigitsAndSymbolsAndLeavesTheRest() {
		assertEquals("\u0661\u0662\u0663", EJStringConvertor.getShapedUTF("12\u0663"));
		assertEquals(")x(", EJStringConvertor.getShapedUTF("(x)"));
		assertEquals("", EJStringConvertor.getShapedUTF(null));
	}

	@Test
	public void reversesTheNumberWhereverItStands() {
		assertEquals("page 321", EJStringConvertor.reverseNumberInString("page 123", 123));
		assertEquals("21 pages", EJStringConvertor.reverseNumberInString("12 pages", 12));
		assertEquals("a 54 b", EJStringConvertor.reverseNumberInString("a 45 b", 45));
	}
}
