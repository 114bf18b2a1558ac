/*
 * Tests DataFactory's entry points on a Robolectric context. Extra user info is added, removed and
 * cleared in ExtDataStorage, setChannelId overrides the channel that MsgDeviceInfo reports, and
 * updateSuccess drops the cached agent fields from the "msg_store_service" preferences while
 * leaving other keys.
 */
package com.unicom.push.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.unicom.android.msg.protocol.utils.MsgDeviceInfo;
import com.unicom.push.TestSupport;
import com.unicom.push.core.storage.ExtDataStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataFactoryTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		TestSupport.resetSingletons();
	}

	@Test
	public void extInfoIsAddedRemovedAndCleared() {
		DataFactory.addExtInfo(ctx, "a", "1");
		DataFactory.addExtInfo(ctx, "b", "2");
		DataFactory.removeExtInfo(ctx, "a");
		assertEquals("{\"b\":\"2\"}", ExtDataStorage.getInstance(ctx).getUserData().toString());

		DataFactory.clearExtInfo(ctx);
		// After clearExtInfo the stored user data is null, not an empty object.
		assertNull(ExtDataStorage.getInstance(ctx).getUserData());
	}

	@Test
	public void setChannelIdOverridesAssetsChannel() {
		// Without an override, the channel read is "shellchannel".
		assertEquals("shellchannel", MsgDeviceInfo.getCurrentChannelID(ctx));
		DataFactory.setChannelId(ctx, "market9");
		assertEquals("market9", MsgDeviceInfo.getCurrentChannelID(ctx));
	}

	@Test
	public void updateSuccessDropsCachedAgent() {
		SharedPreferences sp = ctx.getSharedPreferences("msg_store_service", Context.MODE_PRIVATE);
		sp.edit().putString("msg_agent_host", "h").putString("msg_agent_port", "1").putLong("last_reg_time", 9)
				.putString("other", "kept").commit();

		DataFactory.updateSuccess(ctx);

		// Only the host, port and last registration time are removed, so exactly one key remains.
		assertEquals(1, sp.getAll().size());
		assertEquals("kept", sp.getString("other", null));
	}
}
