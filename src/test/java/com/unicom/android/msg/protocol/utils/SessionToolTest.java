/*
 * Tests that SessionTool hands out a 16-character session id that stays the same across calls and
 * even after the singleton is dropped, so the id must live outside the instance.
 */
package com.unicom.android.msg.protocol.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.unicom.push.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionToolTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.resetSingletons();
	}

	@Test
	public void sessionIdIsMadeOnceAndKept() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		String id = SessionTool.getInstance(ctx).fetchSessionId();
		assertEquals(16, id.length());
		assertEquals(id, SessionTool.getInstance(ctx).fetchSessionId());

		// Clearing the singletons forces getInstance to build a new object, which must still
		// return the first id.
		TestSupport.resetSingletons();
		assertEquals(id, SessionTool.getInstance(ctx).fetchSessionId());
	}
}
