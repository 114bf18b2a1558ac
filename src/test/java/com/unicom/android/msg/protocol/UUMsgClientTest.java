/*
 * Runs the client and MessageCommunication under Robolectric against a local PushServer, and
 * records every ReceiveEvent callback in a queue. Each test resets the singletons and starts a new
 * server; tearDown stops the client, every tracked communication and then the server. Tests check
 * traffic by scanning the packets the server received for a given order (14 registration, 12
 * authentication, 18 online-check reply), and they wait for callbacks with a 10-second limit.
 */
package com.unicom.android.msg.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.brariria.msg.airpush.AirpushCodec;
import com.brariria.msg.airpush.AirpushInfo;
import com.brariria.msg.protocol.packets.AuthConnReplyPacket;
import com.brariria.msg.protocol.packets.MessagePacket;
import com.brariria.msg.protocol.packets.MessageSetPacket;
import com.brariria.msg.protocol.packets.OnlineCheckReplyPacket;
import com.brariria.msg.protocol.packets.Packet;
import com.brariria.msg.protocol.packets.PacketCodec;
import com.brariria.msg.protocol.packets.sdk2.RegistPacket;
import com.unicom.android.msg.protocol.packets.PacketHelper;
import com.unicom.android.msg.protocol.thread.MsgAgentKeepAliveRunnable;
import com.unicom.android.msg.protocol.thread.MsgAgentKeepAliveTrigger;
import com.unicom.android.msg.protocol.thread.RestartMsgAgentConnection;
import com.unicom.android.msg.protocol.thread.StatSrvPacketResendRunnable;
import com.unicom.push.TestSupport;
import com.unicom.push.core.DataFactory;
import com.unicom.push.core.storage.AppSetting;
import com.unicom.push.core.storage.MessageStorage;
import com.unicom.push.server.PushServer;
import com.unicom.push.shell.ReceiveEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UUMsgClientTest {
	/**
	 * Must equal the stat port the client reads from the test assets, or the client never reaches
	 * this server.
	 */
	private static final int PORT = 18280; // stat_port of the stand-in host's assets
	/**
	 * The server hands F1 and R1 out in its app setting; the first test expects them back as the
	 * init setup delay and the apart time delay.
	 */
	private static final long F1 = 1234;
	private static final long R1 = 5678;

	/** Records every callback as "name:argument". */
	public static class Events extends ReceiveEvent {
		/**
		 * Unbounded and thread-safe, because callbacks arrive on the client's own threads.
		 */
		final BlockingQueue<String> calls = new LinkedBlockingQueue<String>();

		@Override public void onConnectSuccess() { calls.add("connectSuccess"); }
		@Override public void onConnectError(int type, String msg) { calls.add("connectError:" + type); }
		@Override public void onError(int code) { calls.add("error:" + code); }
		@Override public void onReceive(JSONObject params) { calls.add("receive:" + params); }
		@Override public void onReceiveAppSetting(JSONObject params) { calls.add("appSetting:" + params); }

		/**
		 * Waits up to 10 s for each call and drops calls with other prefixes along the way; it
		 * returns the text after the prefix, so "error:1" read with "error:" gives "1".
		 */
		String next(String prefix) throws InterruptedException {
			String call;
			while ((call = calls.poll(10, TimeUnit.SECONDS)) != null) {
				if (call.startsWith(prefix))
					return call.substring(prefix.length());
			}
			throw new AssertionError("no callback " + prefix);
		}
	}

	private Application context;
	private PushServer server;
	private final Events events = new Events();
	/**
	 * Tracked so tearDown can stop every communication a test opened.
	 */
	private final List<MessageCommunication> communications = new ArrayList<MessageCommunication>();

	@Before
	public void setUp() throws Exception {
		// Without the reset, getInstance would hand back the client from an earlier test.
		TestSupport.resetSingletons();
		context = RuntimeEnvironment.getApplication();
		server = new PushServer(PORT, F1, R1);
		server.start();
	}

	@After
	public void tearDown() {
		UUMsgClient.getInstance().stop();
		for (MessageCommunication communication : communications)
			communication.stop();
		server.stop();
	}

	/**
	 * Counts as connected only once an app setting arrives, which comes after registration and
	 * authentication.
	 */
	private MessageCommunication connected() throws Exception {
		MessageCommunication communication = new MessageCommunication(context);
		communications.add(communication);
		communication.setBizReceiveEvent(events);
		assertTrue(communication.init());
		communication.connect(true);
		events.next("appSetting:");
		return communication;
	}

	/**
	 * Rescans the whole received list every 20 ms and returns the count-th packet of that order,
	 * counting from 1; with count 2 it waits for a second packet.
	 */
	private Packet awaitReceived(byte order, int count) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			List<Packet> found = new ArrayList<Packet>();
			for (Packet packet : server.received)
				if (packet.getHead().getOrder() == order)
					found.add(packet);
			if (found.size() >= count)
				return found.get(count - 1);
			Thread.sleep(20);
		}
		throw new AssertionError("server got no packet " + order + " #" + count);
	}

	/**
	 * Checks the condition before sleeping, so one that already holds returns at once.
	 */
	private static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("condition not met in time", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	@Test
	public void startRegistersAuthenticatesAndReceivesPushes() throws Exception {
		UUMsgClient client = UUMsgClient.getInstance(context, events);
		client.setExtInfo("ext-1");
		client.start();

		// Registration is order 14 and carries the ext info and the app key in its ext map.
		RegistPacket regist = (RegistPacket) awaitReceived((byte) 14, 1).getContent();
		assertEquals("ext-1", regist.getExtMap().get("extinfo"));
		assertEquals(DataFactory.getCurrentAppKey(context), regist.getExtMap().get("appkey"));
		events.next("connectSuccess");
		events.next("appSetting:");
		assertEquals(F1, AppSetting.getInitSetupDelay(context));
		assertEquals(R1, AppSetting.getApartTimeDelay(context));
		// After authentication the client also sends an order-18 online-check reply naming the
		// platform.
		OnlineCheckReplyPacket extra = (OnlineCheckReplyPacket) awaitReceived((byte) 18, 1).getContent();
		assertEquals("android", extra.getPlatform());
		assertTrue(extra.getData().length > 0);

		// Pushes again until server.push reports 1, because the agent link may not be ready on the
		// first try.
		await(() -> server.push("first message") == 1);
		JSONObject message = new JSONObject(events.next("receive:"));
		assertEquals("first message", message.getString("pushinfo"));
		assertEquals(DataFactory.getCurrentAppKey(context), message.getString("appkey"));
		// The delivered message is also stored as not yet shown, under the same pushid.
		assertEquals(message.getLong("pushid"), MessageStorage.getNotShownMessage(context).getJSONObject(0).getLong("pushid"));

		server.push("{\"custom\":7}");
		// A JSON push text reaches the callback as fields, so "custom" arrives as its own key.
		assertEquals(7, new JSONObject(events.next("receive:")).getInt("custom"));
	}

	@Test
	public void samePushidIsHandedOnOnce() throws Exception {
		MessageCommunication communication = new MessageCommunication(context);
		communication.setBizReceiveEvent(events);
		AirpushInfo airpush = new AirpushInfo().setPushid(42).setAppkey(DataFactory.getCurrentAppKey(context))
				.setChannelId("c").setPushInfo("once").setTime(System.currentTimeMillis());
		MessagePacket message = new MessagePacket();
		AirpushCodec.encodeAirpushToMessage(message, airpush);
		// Order 7 carries a message set; the packet is handed in directly, with no socket
		// involved.
		Packet packet = new Packet((byte) 1, (byte) 7, 1).setContent(new MessageSetPacket(Collections.singletonList(message)));

		communication.handlerTCPMSG(packet);
		communication.handlerTCPMSG(packet);

		assertEquals("once", new JSONObject(events.next("receive:")).getString("pushinfo"));
		// handlerTCPMSG ran on this thread, so an immediate poll shows the duplicate queued
		// nothing.
		assertNull(events.calls.poll());
		// Only one copy was stored as not shown.
		assertEquals(1, MessageStorage.getNotShownMessage(context).length());
	}

	@Test
	public void keepAliveEchoIsMarkedReceivedAndClearedByTheTrigger() throws Exception {
		MessageCommunication communication = connected();
		// Sends a keep-alive; the server's echo marks its sequence true in the sequence map.
		new MsgAgentKeepAliveRunnable(communication).run();
		await(() -> communication.getMsgAgentKeepaliveSeqMap().containsValue(true));

		// The trigger clears the map once the echoes have been seen.
		new MsgAgentKeepAliveTrigger<Object>(communication).call();
		assertTrue(communication.getMsgAgentKeepaliveSeqMap().isEmpty());
	}

	@Test
	public void restartOfTheAgentConnectionUsesTheCachedAgent() throws Exception {
		MessageCommunication communication = connected();
		awaitReceived((byte) 12, 1);

		// Reconnects to the agent without registering again.
		new RestartMsgAgentConnection<Object>(communication).call();

		awaitReceived((byte) 12, 2);
		// Still only one order-14 registration, so the second authentication used the cached
		// agent.
		assertEquals(1, server.received.stream().filter(p -> p.getHead().getOrder() == 14).count());
		assertTrue(communication.isTCPConn());
	}

	@Test
	public void linkClosedByServerDropsTheAgentAndStopClosesQuietly() throws Exception {
		MessageCommunication communication = connected();
		// A close from the server side must show up as a lost TCP link.
		server.closeClients();
		await(() -> !communication.isTCPConn());

		MessageCommunication other = connected();
		assertTrue(other.isTCPConn());
		other.stop();
		assertFalse(other.isTCPConn());
		// Stop also empties the resend queue.
		assertTrue(other.getResendQueue().isEmpty());
		events.calls.clear();
		server.push("after stop");
		// After stop no callback may arrive, even when the server pushes.
		assertNull(events.calls.poll(300, TimeUnit.MILLISECONDS));
	}

	@Test
	public void authRefusalRegistersAgainOnTheExchangedDomain() throws Exception {
		MessageCommunication communication = new MessageCommunication(context);
		communications.add(communication);
		assertTrue(communication.init());
		// State 1 in the auth reply is a refusal.
		AuthConnReplyPacket refusal = new AuthConnReplyPacket().setState(1);
		Packet packet = new Packet((byte) 1, (byte) 13, 5).setContent(refusal);

		// Feeds the encoded bytes in as if they had arrived from the network.
		new PacketHelper(communication).parseIn(context, PacketCodec.encode(packet), null);

		// After the refusal the stat server domain becomes "localhost", and a new registration is
		// sent there.
		assertEquals("localhost", communication.getStatSrvUrl(false));
		awaitReceived((byte) 14, 1);
	}

	@Test
	public void registrationLeavesTheResendQueueAfterItsResendTimes() throws Exception {
		MessageCommunication communication = new MessageCommunication(context);
		Packet packet = new Packet((byte) 1, (byte) 14, 9);
		// One resend allowed: the first pass keeps the packet, and the pass after the counter is
		// raised drops it.
		packet.setmResendTimes(1);
		communication.addResndQueue(9, packet);

		new StatSrvPacketResendRunnable(communication).run();
		assertNotNull(communication.getResendQueue().get(9));
		packet.mResendFlagAutoIncreasing();
		new StatSrvPacketResendRunnable(communication).run();
		assertNull(communication.getResendQueue().get(9));
	}

	@Test
	public void startReportsMissingKeyNetworkAndServer() throws Exception {
		ContextWrapper noAssets = new ContextWrapper(context) {
			// The system AssetManager lacks the app's assets, so no app key can be read and init
			// fails with error 1.
			@Override public AssetManager getAssets() { return AssetManager.getSystem(); }
		};
		MessageCommunication noKey = new MessageCommunication(noAssets);
		noKey.setBizReceiveEvent(events);
		assertFalse(noKey.init());
		assertEquals("1", events.next("error:"));

		// With nothing listening on PORT, start ends in a connect error.
		server.stop();
		UUMsgClient client = UUMsgClient.getInstance(context, events);
		client.start();
		events.next("connectError:");

		ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
		// Both Wi-Fi and mobile are marked disconnected, which makes start report error 0 instead
		// of trying to connect.
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE })
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		client.start();
		assertEquals("0", events.next("error:"));
	}

	@Test
	public void openMSGLogSwitchesLogging() {
		UUMsgClient client = UUMsgClient.getInstance(context, events);
		client.openMSGLog(true);
		client.openMSGLog(false);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(UUMsgClient.class.getName());
		// Enabling and then disabling leaves exactly one DEBUG entry under the class name tag.
		assertEquals(1, logs.size());
		assertEquals(Log.DEBUG, logs.get(0).type);
	}
}
