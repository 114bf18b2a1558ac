/*
 * Tests MyShareStore's typed key-value helpers on a Robolectric application context. Values of
 * int, String, long, boolean and float are written and read back, a second write to a key replaces
 * the first, a missing key yields the caller's default, and removing one key leaves the others in
 * place.
 */
package com.unicom.android.msg.protocol.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyShareStoreTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void writesAndReadsEachType() {
		MyShareStore.write(ctx, "i", 7);
		MyShareStore.write(ctx, "s", "text");
		// 1L << 40 needs more than 32 bits, so reading it back intact shows that longs are not
		// narrowed to int.
		MyShareStore.write(ctx, "l", 1L << 40);
		MyShareStore.write(ctx, "b", true);
		MyShareStore.write(ctx, "f", 1.5f);
		MyShareStore.write(ctx, "i", 8);

		assertEquals(8, MyShareStore.getInt(ctx, "i", -1));
		assertEquals("text", MyShareStore.getString(ctx, "s"));
		assertEquals(1L << 40, MyShareStore.getLong(ctx, "l", -1));
		assertTrue(MyShareStore.getBoolean(ctx, "b"));
		assertEquals(1.5f, MyShareStore.getFloat(ctx, "f", -1f), 0f);
		assertEquals(-1, MyShareStore.getInt(ctx, "missing", -1));
	}

	@Test
	public void removeDropsOnlyThatKey() {
		MyShareStore.write(ctx, "a", "1");
		MyShareStore.write(ctx, "b", true);
		MyShareStore.remove(ctx, "b");

		assertFalse(MyShareStore.getBoolean(ctx, "b"));
		assertNull(MyShareStore.getString(ctx, "b"));
		assertEquals("1", MyShareStore.getString(ctx, "a"));
	}
}
