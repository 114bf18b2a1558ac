/*
 * Tests CoreReflect, which forwards events to a host ReceiveEvent and converts push JSON into host
 * messages. A recording ReceiveEvent shows that each trigger method reaches the matching callback
 * with its arguments, in call order. Triggers on an object that is not a ReceiveEvent, or on null,
 * must return without throwing. Other cases check the delay and show fields filled from a message
 * JSON, and the two broadcasts sent for clearing records and adding an expired message.
 */
package com.unicom.push.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.unicom.push.TestSupport;
import com.unicom.push.shell.PushReceiver;
import com.unicom.push.shell.ReceiveEvent;
import com.unicom.push.shell.model.UnicomMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreReflectTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Keeps one string per callback, built from its name and arguments, so a single list
	 * comparison checks both order and values.
	 */
	static class Recorder extends ReceiveEvent {
		final List<String> calls = new ArrayList<>();

		@Override public void onConnectSuccess() { calls.add("success"); }
		@Override public void onConnectError(int type, String msg) { calls.add("connectError " + type + " " + msg); }
		@Override public void onError(int code) { calls.add("error " + code); }
		@Override public void onReceive(JSONObject params) { calls.add("receive " + params); }
		@Override public void onReceiveAppSetting(JSONObject params) { calls.add("setting " + params); }
		@Override public void onUpdateAvailable(String url, String md5) { calls.add("update " + url + " " + md5); }
	}

	@Before
	public void setUp() throws Exception {
		TestSupport.resetSingletons();
	}

	@Test
	public void callbacksReachTheHostReceiveEvent() throws Exception {
		Recorder host = new Recorder();
		JSONObject obj = new JSONObject().put("k", "v");
		CoreReflect.triggerCallbackOnConnectSuccess(app, host);
		CoreReflect.triggerCallbackOnConnectError(app, host, 1, "refused");
		CoreReflect.triggerCallbackOnError(app, host, 3);
		CoreReflect.triggerCallbackOnReceive(app, host, obj);
		CoreReflect.triggerCallbackOnReceiveAppSetting(app, host, obj);
		CoreReflect.triggerCallbackOnUpdateAvailable(app, host, "http://u", "md5");

		assertEquals(Arrays.asList("success", "connectError 1 refused", "error 3", "receive {\"k\":\"v\"}",
				"setting {\"k\":\"v\"}", "update http://u md5"), host.calls);
	}

	@Test
	public void callbackOnAnotherObjectIsSwallowed() {
		// The test passes as long as neither call throws; there is nothing else to assert.
		CoreReflect.triggerCallbackOnError(app, new Object(), 3);
		CoreReflect.triggerCallbackOnConnectSuccess(app, null);
	}

	@Test
	public void messageJsonFillsHostMessageDelay() throws Exception {
		JSONObject obj = new JSONObject().put("pushid", 5L).put("appkey", "k").put("received", 1000L)
				.put("delay", 60000L);
		UnicomMessage message = new UnicomMessage();

		CoreReflect.convertJSON2Message(app, obj, message);

		assertEquals(60000L, message.getDelay());
		// convertJSON2Message also writes "show" into the JSON as received plus delay: 1000 +
		// 60000 = 61000.
		assertEquals(61000L, obj.getLong("show"));
		// addDelay adds to the existing delay, so 60000 + 5 = 60005 is read back.
		CoreReflect.addDelay(app, message, 5L);
		assertEquals(60005L, CoreReflect.getDelay(app, message));
	}

	@Test
	public void clearRecordAndAddExpiredBroadcast() throws Exception {
		CoreReflect.clearRecord(app);
		CoreReflect.sendAddExpired(app, new JSONObject().put("pushid", 5));

		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// The clear broadcast is sent first and the expired one second, with the JSON carried as
		// its "message" string extra.
		assertEquals(PushReceiver.ACTION_CLEAR_SYNC, sent.get(0).getAction());
		assertEquals(PushReceiver.ACTION_ADD_EXPIRED, sent.get(1).getAction());
		assertEquals("{\"pushid\":5}", sent.get(1).getStringExtra("message"));
	}
}
