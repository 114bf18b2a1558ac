/*
 * Checks the string helpers: comma joining, splitting, and turning a JSON string into a map of
 * strings.
 */
package com.unicom.android.msg.protocol.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ConstantTest {

	@Test
	public void combineAppendsWithComma() {
		// An empty first part gives the second alone, and a null second part gives the first
		// alone.
		assertEquals("a,b", Constant.combine("a", "b"));
		assertEquals("b", Constant.combine("", "b"));
		assertEquals("a", Constant.combine("a", null));
	}

	@Test
	public void divideSplitsAndDropsTrailingEmpties() {
		// A trailing comma adds no empty item, and null gives an empty list.
		assertEquals(Arrays.asList("a", "b"), Constant.divide("a,b,"));
		assertTrue(Constant.divide(null).isEmpty());
	}

	@Test
	public void jsonStringBecomesStringMap() {
		Map<String, String> expected = new HashMap<>();
		expected.put("n", "1");
		expected.put("s", "x");
		// The number 1 comes back as the string "1".
		assertEquals(expected, Constant.convertJSONStrToMap("{\"n\":1,\"s\":\"x\"}"));
		assertTrue(Constant.convertJSONStrToMap(null).isEmpty());
		// Bad or null input gives an empty map, not an exception.
		assertTrue(Constant.convertJSONStrToMap("not json").isEmpty());
	}
}
