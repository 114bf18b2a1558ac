/*
 * Tests MessageStorage and MessageStorageHelper, which keep push messages per appkey in
 * undisplayed, displayed and expired records, decide when each is shown and carry the records
 * between stores. Messages are built as received one second ago, and times go through collater so
 * they follow the saved server clock offset. Forced messages show at once, and messages inside the
 * F1 install window wait for its end. Inside the R1 gap after the last display, a message waits
 * for the gap end or gets five more minutes. Higher-priority waiting messages hold lower ones
 * back, and expired ones return -1 and are broadcast.
 */
package com.unicom.push.core.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.unicom.push.TestSupport;
import com.unicom.push.core.DataFactory;
import com.unicom.push.core.helper.AppStorageHelper;
import com.unicom.push.core.helper.MessageStorageHelper;
import com.unicom.push.shell.PushReceiver;
import com.unicom.push.shell.model.UnicomMessage;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MessageStorageTest {
	private static final long HOUR = 60 * 60 * 1000L;

	private Application context;
	private String appkey;

	@Before
	public void setUp() throws Exception {
		TestSupport.resetSingletons();
		context = RuntimeEnvironment.getApplication();
		appkey = DataFactory.getCurrentAppKey(context);
	}

	/** A message as MessageCommunication builds it (DESIGN 6), received 1 s ago. */
	private JSONObject message(long pushid) throws Exception {
		// Zero delay and expire, with force and instance false, give the plain path through
		// displayMessage; tests override single fields.
		return new JSONObject().put("pushid", pushid).put("appkey", appkey).put("channelid", "shellchannel")
				.put("sdkversion", DataFactory.getSDKVersion()).put("pushinfo", "info " + pushid)
				.put("message_priority", 0).put("delay", 0L).put("expire", 0L).put("force", false)
				.put("instance", false).put("received", now() - 1000);
	}

	private long now() {
		return MessageStorageHelper.collater(System.currentTimeMillis());
	}

	private MessageStorageHelper helper() {
		return MessageStorageHelper.getInstance(context);
	}

	/** F1 install window, R1 gap; the app was installed a day ago unless a test says otherwise. */
	private void settings(long f1, long r1) throws Exception {
		// The setting is a JSON string stored under this appkey, in milliseconds; an install time
		// a day ago puts any F1 window used here in the past.
		AppSetting.updateAppSetting(context, new JSONObject().put(appkey, "{\"F1\":" + f1 + ",\"R1\":" + r1 + "}"));
		AppStorageHelper.getInstance(context).writeInstallTime(now() - 24 * HOUR);
	}

	/** The host's part: convert, then displayMessage; gives the delay the UnicomMessage ends with. */
	private long display(JSONObject message) {
		UnicomMessage unicomMessage = new UnicomMessage();
		// The returned delay is the UnicomMessage's wait from received: 0 means shown now, -1
		// expired.
		MessageStorage.convert(context, message, unicomMessage);
		MessageStorage.displayMessage(context, message, unicomMessage);
		return unicomMessage.getDelay();
	}

	// ---- jobs ----

	@Test
	public void addMessageIsListedAndReceived() throws Exception {
		JSONObject message = message(1);
		assertFalse(MessageStorage.isReceivedMessage(context, message));
		// With nothing stored, the not-shown list is null rather than an empty array.
		assertNull(MessageStorage.getNotShownMessage(context));

		MessageStorage.addMessage(context, message);

		JSONArray notShown = MessageStorage.getNotShownMessage(context);
		assertEquals(1, notShown.length());
		assertEquals("info 1", notShown.getJSONObject(0).getString("pushinfo"));
		assertTrue(MessageStorage.isReceivedMessage(context, message));
	}

	@Test
	public void saveDisplayMessageMovesItToDisplayed() throws Exception {
		JSONObject message = message(1);
		// unknown counts as displayed; once waiting in the undisplayed table it is not
		assertTrue(MessageStorage.isDisplayedMessage(context, message));
		MessageStorage.addMessage(context, message);
		assertFalse(MessageStorage.isDisplayedMessage(context, message));

		// saveDisplayMessage takes the message out of the undisplayed table, leaving the not-shown
		// list null, while the message stays known as received.
		MessageStorage.saveDisplayMessage(context, message);

		assertTrue(MessageStorage.isDisplayedMessage(context, message));
		assertTrue(MessageStorage.isReceivedMessage(context, message));
		assertNull(MessageStorage.getNotShownMessage(context));
		assertEquals(1, helper().getSelectionDisPushids(message).getLong(0));
	}

	@Test
	public void expiredAndClearedStayKnownAsShown() throws Exception {
		JSONObject expired = message(1);
		JSONObject shown = message(2);
		MessageStorage.addMessage(context, expired);
		MessageStorage.addMessage(context, shown);
		// The expired message is passed as JSON text and from then on counts as displayed.
		MessageStorage.addExpiredTogether(context, expired.toString());
		MessageStorage.saveDisplayMessage(context, shown);
		assertTrue(MessageStorage.isDisplayedMessage(context, expired));

		// Clearing drops the displayed record and the stored content of message 1. Both pushids
		// move into the delete selections, so they still count as displayed.
		MessageStorage.clearRecordTogether(context);

		assertTrue(MessageStorage.isDisplayedMessage(context, expired));
		assertTrue(MessageStorage.isDisplayedMessage(context, shown));
		assertNull(helper().getDisplayRecord());
		assertEquals(1, helper().getSelectionDeleteExpPushids(expired).getLong(0));
		assertEquals(2, helper().getSelectionDeleteDisPushids(shown).getLong(0));
		assertFalse(helper().getSyncAllData().getJSONObject("message_contents").has("1"));
	}

	// ---- displayMessage, one branch each ----

	@Test
	public void forcedMessageShowsAtOnceEvenInsideInstallWindow() throws Exception {
		settings(HOUR, HOUR);
		// Installed just now, the one-hour F1 window is still open; force skips it, shows the
		// message at once and records a display time.
		AppStorageHelper.getInstance(context).writeInstallTime(now());
		JSONObject message = message(1).put("force", true);
		MessageStorage.addMessage(context, message);

		assertEquals(0, display(message));
		assertTrue(helper().getLastestDisplayTime() > 0);
	}

	@Test
	public void insideInstallWindowWaitsForItsEnd() throws Exception {
		settings(HOUR, 0);
		long install = now() - 5000;
		AppStorageHelper.getInstance(context).writeInstallTime(install);
		JSONObject message = message(1);
		MessageStorage.addMessage(context, message);

		// Install is now - 5000 and received is now - 1000, so show = install + HOUR and the delay
		// is about HOUR - 4000 from received.
		assertEquals(install + HOUR - message.getLong("received"), display(message));
		assertEquals(install + HOUR, helper().getUnDisMes().get(0).getLong("show"));
	}

	@Test
	public void pastGapWithHighestPriorityShowsAndSavesDisplayTime() throws Exception {
		// With F1 at zero and no earlier display, the gap is already past, and the only waiting
		// message has the highest priority.
		settings(0, HOUR);
		JSONObject message = message(1);
		MessageStorage.addMessage(context, message);
		long before = now();

		assertEquals(0, display(message));
		assertTrue(helper().getLastestDisplayTime() >= before);
		assertTrue(helper().getLastestDisplayTime() <= now());
	}

	@Test
	public void instantMessageInsideGapWaitsForGapEnd() throws Exception {
		settings(0, HOUR);
		// The last display was just now, so the one-hour R1 gap is open; an instance message is
		// scheduled at its end, about last display + HOUR.
		helper().saveLastestDisplayTime(now());
		JSONObject message = message(1).put("instance", true);
		MessageStorage.addMessage(context, message);
		long before = now();

		long delay = display(message);

		long show = message.getLong("received") + delay;
		assertTrue(show >= before + HOUR && show <= now() + HOUR);
		assertEquals(show, helper().getUnDisMes().get(0).getLong("show"));
	}

	@Test
	public void delayedMessageInsideGapGetsFiveMoreMinutes() throws Exception {
		settings(0, HOUR);
		helper().saveLastestDisplayTime(now());
		JSONObject message = message(1).put("delay", 1000L);
		MessageStorage.addMessage(context, message);

		// A delayed message inside the gap keeps its own 1000 ms and gets 300000 more, so show =
		// received + 301000.
		assertEquals(1000 + 5 * 60 * 1000, display(message));
		assertEquals(message.getLong("received") + 301000, helper().getUnDisMes().get(0).getLong("show"));
	}

	@Test
	public void expiredMessageIsRecordedAndReported() throws Exception {
		settings(0, 0);
		// The message expired a second ago. display returns -1, the pushid goes to the expired
		// record, the message leaves the not-shown list, and ACTION_ADD_EXPIRED carries its JSON.
		JSONObject message = message(1).put("expire", now() - 1000);
		MessageStorage.addMessage(context, message);

		assertEquals(-1, display(message));
		assertEquals(1, helper().getSelectionExpPushids(message).getLong(0));
		assertNull(MessageStorage.getNotShownMessage(context));
		List<Intent> sent = Shadows.shadowOf(context).getBroadcastIntents();
		assertEquals(PushReceiver.ACTION_ADD_EXPIRED, sent.get(0).getAction());
		assertEquals(1, new JSONObject(sent.get(0).getStringExtra("message")).getLong("pushid"));
	}

	// ---- rules ----

	@Test
	public void tablesAreSelectedByAppkey() throws Exception {
		JSONObject own = message(1);
		JSONObject other = message(2).put("appkey", "otherappkey");
		MessageStorage.addMessage(context, own);
		MessageStorage.addMessage(context, other);

		// Each pushid is listed only under its own appkey.
		assertEquals("[1]", helper().getSelectionUnDisPushids(own).toString());
		assertEquals("[2]", helper().getSelectionUnDisPushids(other).toString());
		// same pushid under another appkey is a different message
		assertFalse(MessageStorage.isReceivedMessage(context, message(2)));
	}

	@Test
	public void clearingLeavesUndisplayedMessages() throws Exception {
		JSONObject waiting = message(1);
		JSONObject shown = message(2);
		MessageStorage.addMessage(context, waiting);
		MessageStorage.addMessage(context, shown);
		MessageStorage.saveDisplayMessage(context, shown);

		MessageStorage.clearRecordTogether(context);

		// Clearing touches only displayed and expired records; the waiting message keeps its
		// place, and the delete-expired selection stays empty.
		assertEquals(1, MessageStorage.getNotShownMessage(context).length());
		assertFalse(MessageStorage.isDisplayedMessage(context, waiting));
		assertEquals(0, helper().getSelectionDeleteExpPushids(waiting).length());
	}

	@Test
	public void higherPriorityMessageWaitingKeepsLowerOneBack() throws Exception {
		settings(0, HOUR);
		JSONObject low = message(1).put("message_priority", 1);
		JSONObject high = message(2).put("message_priority", 5);
		MessageStorage.addMessage(context, low);
		MessageStorage.addMessage(context, high);

		// low (priority 1) waits five minutes because high (priority 5) is still undisplayed; no
		// display time is saved, so high then shows at once.
		assertEquals(5 * 60 * 1000, display(low));
		assertEquals(0, helper().getLastestDisplayTime());
		assertEquals(0, display(high));
	}

	@Test
	public void collatedTimeFollowsServerClock() throws Exception {
		// With no offset saved, collater returns its argument unchanged.
		assertEquals(1000, MessageStorageHelper.collater(1000));
		// A server time an hour ahead of the local clock sets the offset to about HOUR.
		helper().saveTimeOffset(System.currentTimeMillis() + HOUR);
		helper().saveTimeOffset(0); // no server time: kept

		// the offset is kept in the store for the next instance
		TestSupport.resetSingletons();
		// The expiry is half an hour ahead by the local clock but already past by the server clock
		// read back from storage, so the message is unavailable.
		JSONObject message = message(1).put("expire", System.currentTimeMillis() + HOUR / 2);
		assertFalse(MessageStorageHelper.isMessageAvailable(context, message));
		long offset = MessageStorageHelper.collater(1000) - 1000;
		// The offset is (t0 + HOUR) - t1, with t1 read a little later than t0, so it never exceeds
		// HOUR and falls short only by the time between the two reads.
		assertTrue(offset > HOUR - 5000 && offset <= HOUR);
	}

	// ---- sync ----

	@Test
	public void syncDataCarriesRecordsToAnotherStore() throws Exception {
		JSONObject waiting = message(1);
		JSONObject shown = message(2);
		JSONObject expired = message(3);
		for (JSONObject message : new JSONObject[] { waiting, shown, expired }) {
			MessageStorage.addMessage(context, message);
		}
		MessageStorage.saveDisplayMessage(context, shown);
		MessageStorage.addExpiredTogether(context, expired.toString());
		helper().saveLastestDisplayTime(12345);
		// The sync data holds the undisplayed, displayed and expired records and the last display
		// time.
		String data = DataFactory.getAllSyncData(context).toString();

		// Clearing the message preferences and the singletons leaves an empty store before the
		// snapshot is applied.
		context.getSharedPreferences("msg_message_store", Context.MODE_PRIVATE).edit().clear().commit();
		TestSupport.resetSingletons();
		assertNull(MessageStorage.getNotShownMessage(context));
		DataFactory.setAllSyncData(context, new JSONObject(data));

		assertEquals(1, MessageStorage.getNotShownMessage(context).getJSONObject(0).getLong("pushid"));
		assertTrue(MessageStorage.isReceivedMessage(context, waiting));
		assertTrue(MessageStorage.isDisplayedMessage(context, shown));
		assertTrue(MessageStorage.isDisplayedMessage(context, expired));
		assertEquals(12345, helper().getLastestDisplayTime());
	}
}
