/*
 * Persists per-message records, message bodies and clock data in one preferences file, as JSON
 * text under fixed keys. Record tables hold {pushid, appkey} entries, and two entries match only
 * when both fields are equal. Bodies are keyed by pushid alone, and reads of a body check its
 * appkey against the entry. Each write method commits at once and is synchronized on the
 * singleton; the static display checks correct the local clock through collater.
 */
package com.unicom.push.core.helper;

import android.content.Context;
import android.text.TextUtils;

import com.unicom.android.msg.protocol.utils.MsgLogger;
import com.unicom.android.msg.protocol.utils.MsgSharedStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息记录存储: 单例, 使用一个MsgSharedStore "msg_message_store"。
 * 记录表是{pushid, appkey}的JSON数组(未显示、已显示、过期、已删除的过期、已删除的显示),
 * 消息内容按pushid保存, 另存最近一次显示时间和服务器与本机的时钟差。
 */
public class MessageStorageHelper {
	private static final String TAG = MessageStorageHelper.class.getName();

	private static final String STORE_NAME = "msg_message_store";
	private static final String UNDISPLAY_RECORD = "undisplay_record";
	private static final String DISPLAY_RECORD = "display_record";
	private static final String EXPIRED_RECORD = "expired_record";
	private static final String DELETE_EXPIRED_RECORD = "delete_expired_record";
	private static final String DELETE_DISPLAY_RECORD = "delete_display_record";
	private static final String MESSAGE_CONTENTS = "message_contents";
	private static final String LASTEST_DISPLAY_TIME = "lastest_display_time";
	private static final String TIME_OFFSET = "time_offset";

	/** 随getSyncAllData同步的记录表 */
	private static final String[] TABLES = { UNDISPLAY_RECORD, DISPLAY_RECORD, EXPIRED_RECORD,
			DELETE_EXPIRED_RECORD, DELETE_DISPLAY_RECORD };

	/**
	 * Created once from the first context passed to getInstance; later contexts are ignored.
	 */
	private static MessageStorageHelper instance;

	private MsgSharedStore mSharedStore;
	/** 服务器时钟减本机时钟, collater读取 */
	private volatile long mTimeOffset;

	private MessageStorageHelper(Context context) {
		mSharedStore = new MsgSharedStore(context, STORE_NAME);
		// The saved offset is loaded at creation, so corrected times stay in effect after a
		// restart.
		mTimeOffset = mSharedStore.getLong(TIME_OFFSET, 0);
	}

	public static synchronized MessageStorageHelper getInstance(Context context) {
		if (instance == null) {
			instance = new MessageStorageHelper(context);
		}
		return instance;
	}

	/* ---------------- 消息字段 ---------------- */

	public static int getMessageId(JSONObject obj) {
		// The stored long is narrowed to int, so pushids beyond the int range wrap.
		return (int) obj.optLong("pushid");
	}

	public static int getSDKVersion(JSONObject obj) {
		return obj.optInt("sdkversion");
	}

	public static long getMesReceived(JSONObject obj) {
		return obj.optLong("received");
	}

	public static String getAppkey(JSONObject obj) {
		return obj.optString("appkey");
	}

	public static String getChannelId(JSONObject obj) {
		return obj.optString("channelid");
	}

	public static String getPushInfo(JSONObject obj) {
		return obj.optString("pushinfo");
	}

	public static long getDelay(JSONObject obj) {
		return obj.optLong("delay");
	}

	/** 显示时间 = 接收时间 + 延迟 */
	public static void updateShow(JSONObject obj, long delay) {
		try {
			// For example, received 1000 and delay 500 give show 1500. The stored show value is
			// used instead of recomputing it in isDisplayAvailable.
			obj.put("show", getMesReceived(obj) + delay);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/* ---------------- 时间 ---------------- */

	/**
	 * 校准时间: t加上服务器与本机的时钟差。单例尚未创建时时钟差按0计, 所以带context的判断方法先创建单例。
	 */
	public static long collater(long t) {
		MessageStorageHelper helper = instance;
		// With an offset of 2000, collater(5000) returns 7000.
		return helper == null ? t : t + helper.mTimeOffset;
	}

	/**
	 * 保存时钟差 = 服务器时间(最近一条AirpushInfo.time) - 本机当前时间。serverTime不大于0(未带时间)时不变。
	 */
	public synchronized void saveTimeOffset(long serverTime) {
		if (serverTime <= 0) {
			return;
		}
		// Server time 10000 at local time 9000 gives an offset of 1000, which is used immediately
		// and also persisted.
		mTimeOffset = serverTime - System.currentTimeMillis();
		mSharedStore.putLong(TIME_OFFSET, mTimeOffset);
		mSharedStore.commit();
	}

	public synchronized void saveLastestDisplayTime(long time) {
		mSharedStore.putLong(LASTEST_DISPLAY_TIME, time);
		mSharedStore.commit();
	}

	/** 没有显示过消息时返回0 */
	public long getLastestDisplayTime() {
		return mSharedStore.getLong(LASTEST_DISPLAY_TIME, 0);
	}

	/* ---------------- 显示规则 ---------------- */

	/** 未过期: expire为0或校准后的当前时间不晚于expire */
	public static boolean isMessageAvailable(Context context, JSONObject message) {
		getInstance(context);
		long expire = message.optLong("expire");
		// A missing expire reads as 0, so the message never expires.
		return expire == 0 || collater(System.currentTimeMillis()) <= expire;
	}

	public static boolean isForce2Display(Context context, JSONObject message) {
		return message.optBoolean("force");
	}

	/** 显示时间已到; 没有show时按接收时间加延迟 */
	public static boolean isDisplayAvailable(Context context, JSONObject message) {
		getInstance(context);
		// Without a stored show value, received plus delay is used; for example, received 1000 and
		// delay 0 are displayable once the corrected time reaches 1000.
		long show = message.optLong("show", getMesReceived(message) + getDelay(message));
		return show <= collater(System.currentTimeMillis());
	}

	public static boolean isInstance(JSONObject message) {
		return message.optBoolean("instance");
	}

	/** 其它未显示的消息中没有比它message_priority更高的 */
	public boolean hasHighestPriority(JSONObject message) {
		// A missing priority reads as 0. Ties do not block, so equal priorities all count as
		// highest.
		int priority = message.optInt("message_priority");
		for (JSONObject other : getUnDisMes()) {
			// The message itself is skipped by pushid and appkey, so a stored copy of it never
			// blocks itself.
			if (!isSameMessage(other, message) && other.optInt("message_priority") > priority) {
				MsgLogger.i(TAG, "higher priority message " + other.optLong("pushid"));
				return false;
			}
		}
		return true;
	}

	/* ---------------- 记录表 ---------------- */

	public JSONArray getUnDisplayRecord() {
		return readArray(UNDISPLAY_RECORD);
	}

	public synchronized void createNewUnDisRec(JSONObject message) {
		// Replaces the whole undisplayed table with this single entry.
		saveArray(UNDISPLAY_RECORD, new JSONArray().put(newEntry(message)));
	}

	/**
	 * add为true时把消息加入record(已有则不重复), 为false时从record中移除; 再保存为未显示表。
	 */
	public synchronized void unDisRecordOperation(JSONArray record, JSONObject message, boolean add) {
		// The caller's array is changed in place and then saved as the undisplayed table, whatever
		// table it was read from.
		if (add) {
			addEntry(record, message);
		}
		else {
			removeEntry(record, message);
		}
		saveArray(UNDISPLAY_RECORD, record);
	}

	public JSONArray getDisplayRecord() {
		return readArray(DISPLAY_RECORD);
	}

	public synchronized void createNewDisRec(JSONObject message) {
		saveArray(DISPLAY_RECORD, new JSONArray().put(newEntry(message)));
	}

	/** 把消息加入record(已有则不重复)并保存为已显示表 */
	public synchronized void disRecordOperation(JSONArray record, JSONObject message) {
		addEntry(record, message);
		saveArray(DISPLAY_RECORD, record);
	}

	/** 加入过期表并移出未显示表; 内容保留到clearDisplayOrExpired */
	public synchronized void addExpiredRecord(JSONObject message) {
		// A missing expired table starts empty, and the undisplayed table is rewritten only when
		// an entry was actually removed.
		JSONArray expired = readOrNew(EXPIRED_RECORD);
		addEntry(expired, message);
		saveArray(EXPIRED_RECORD, expired);
		JSONArray unDisplay = readArray(UNDISPLAY_RECORD);
		if (unDisplay != null && removeEntry(unDisplay, message)) {
			saveArray(UNDISPLAY_RECORD, unDisplay);
		}
	}

	/** 已显示和过期的记录移入对应的已删除表, 并删除它们的内容 */
	public synchronized void clearDisplayOrExpired() {
		// Each table is moved in its own pass and its own commit.
		moveToDeleted(DISPLAY_RECORD, DELETE_DISPLAY_RECORD);
		moveToDeleted(EXPIRED_RECORD, DELETE_EXPIRED_RECORD);
	}

	public JSONArray getSelectionExpPushids(JSONObject message) {
		return selectPushids(EXPIRED_RECORD, message);
	}

	public JSONArray getSelectionDeleteExpPushids(JSONObject message) {
		return selectPushids(DELETE_EXPIRED_RECORD, message);
	}

	public JSONArray getSelectionDeleteDisPushids(JSONObject message) {
		return selectPushids(DELETE_DISPLAY_RECORD, message);
	}

	public JSONArray getSelectionUnDisPushids(JSONObject message) {
		return selectPushids(UNDISPLAY_RECORD, message);
	}

	public JSONArray getSelectionDisPushids(JSONObject message) {
		return selectPushids(DISPLAY_RECORD, message);
	}

	/** 消息在未显示表中且内容已保存 */
	public boolean hasUnDisMes(JSONObject message) {
		JSONArray unDisplay = readArray(UNDISPLAY_RECORD);
		// True only when the entry exists and a body with the same pushid and appkey is stored.
		return unDisplay != null && indexOf(unDisplay, message) >= 0 && readContent(readContents(), message) != null;
	}

	/** 未显示表中各消息的内容(无内容的跳过), 没有时为空列表 */
	public List<JSONObject> getUnDisMes() {
		List<JSONObject> messages = new ArrayList<JSONObject>();
		JSONArray unDisplay = readArray(UNDISPLAY_RECORD);
		if (unDisplay == null) {
			return messages;
		}
		JSONObject contents = readContents();
		for (int i = 0; i < unDisplay.length(); i++) {
			// Entries without a body, or whose body has a different appkey, are skipped.
			JSONObject content = readContent(contents, unDisplay.optJSONObject(i));
			if (content != null) {
				messages.add(content);
			}
		}
		return messages;
	}

	/* ---------------- 消息内容 ---------------- */

	public synchronized void writeMesContent(JSONObject message) {
		try {
			JSONObject contents = readContents();
			// Keyed by pushid alone, so a later message with the same pushid replaces the stored
			// body, even for another appkey.
			contents.put(String.valueOf(message.optLong("pushid")), message);
			saveContents(contents);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public synchronized void removeMes(JSONObject message) {
		JSONObject contents = readContents();
		// Removes the body by pushid without checking appkey.
		contents.remove(String.valueOf(message.optLong("pushid")));
		saveContents(contents);
	}

	/* ---------------- 同步 ---------------- */

	/** 全部记录表、消息内容和最近显示时间 */
	public JSONObject getSyncAllData() {
		JSONObject data = new JSONObject();
		try {
			// Missing tables are left out, while contents are always included, as {} when none
			// exist.
			for (String table : TABLES) {
				JSONArray array = readArray(table);
				if (array != null) {
					data.put(table, array);
				}
			}
			data.put(MESSAGE_CONTENTS, readContents());
			data.put(LASTEST_DISPLAY_TIME, getLastestDisplayTime());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/** 保存data中带有的各项, 没有的项不变 */
	public synchronized void syncAllData(JSONObject data) {
		// Only items present in data are overwritten, and all of them go through one commit.
		for (String table : TABLES) {
			JSONArray array = data.optJSONArray(table);
			if (array != null) {
				mSharedStore.putString(table, array.toString());
			}
		}
		JSONObject contents = data.optJSONObject(MESSAGE_CONTENTS);
		if (contents != null) {
			mSharedStore.putString(MESSAGE_CONTENTS, contents.toString());
		}
		if (data.has(LASTEST_DISPLAY_TIME)) {
			mSharedStore.putLong(LASTEST_DISPLAY_TIME, data.optLong(LASTEST_DISPLAY_TIME));
		}
		mSharedStore.commit();
	}

	/* ---------------- 内部 ---------------- */

	/** 没有保存或无法解析时返回null */
	private JSONArray readArray(String key) {
		String text = mSharedStore.getString(key, null);
		// An empty string is treated like a missing value.
		if (TextUtils.isEmpty(text)) {
			return null;
		}
		try {
			return new JSONArray(text);
		} catch (JSONException e) {
			// Unparsable text is logged and treated as missing, so callers such as readOrNew start
			// over with an empty array.
			MsgLogger.e(TAG, "bad record " + key, e);
			return null;
		}
	}

	private JSONArray readOrNew(String key) {
		JSONArray array = readArray(key);
		return array == null ? new JSONArray() : array;
	}

	private void saveArray(String key, JSONArray array) {
		mSharedStore.putString(key, array.toString());
		mSharedStore.commit();
	}

	private JSONObject readContents() {
		String text = mSharedStore.getString(MESSAGE_CONTENTS, null);
		if (!TextUtils.isEmpty(text)) {
			try {
				return new JSONObject(text);
			} catch (JSONException e) {
				// Unparsable contents give an empty object, so the next save replaces the bad
				// text.
				MsgLogger.e(TAG, "bad message contents", e);
			}
		}
		return new JSONObject();
	}

	private void saveContents(JSONObject contents) {
		mSharedStore.putString(MESSAGE_CONTENTS, contents.toString());
		mSharedStore.commit();
	}

	/** 记录项对应的内容(pushid和appkey都相同), 没有时返回null */
	private static JSONObject readContent(JSONObject contents, JSONObject entry) {
		if (entry == null) {
			return null;
		}
		JSONObject content = contents.optJSONObject(String.valueOf(entry.optLong("pushid")));
		// The body is found by pushid, then accepted only if its appkey matches the entry.
		return content != null && isSameMessage(content, entry) ? content : null;
	}

	private static boolean isSameMessage(JSONObject a, JSONObject b) {
		// A missing pushid reads as 0 and a missing appkey as an empty string, so two entries
		// missing both fields match each other.
		return a.optLong("pushid") == b.optLong("pushid") && a.optString("appkey").equals(b.optString("appkey"));
	}

	private static JSONObject newEntry(JSONObject message) {
		JSONObject entry = new JSONObject();
		try {
			entry.put("pushid", message.optLong("pushid"));
			entry.put("appkey", message.optString("appkey"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return entry;
	}

	/**
	 * Returns the first match, or -1; non-object items are ignored.
	 */
	private static int indexOf(JSONArray record, JSONObject message) {
		for (int i = 0; i < record.length(); i++) {
			JSONObject entry = record.optJSONObject(i);
			if (entry != null && isSameMessage(entry, message)) {
				return i;
			}
		}
		return -1;
	}

	private static void addEntry(JSONArray record, JSONObject message) {
		if (indexOf(record, message) < 0) {
			record.put(newEntry(message));
		}
	}

	/** 移除全部匹配项, 有移除时返回true */
	private static boolean removeEntry(JSONArray record, JSONObject message) {
		boolean removed = false;
		// The loop walks backwards, so removing an item shifts only positions that have already
		// been checked.
		for (int i = record.length() - 1; i >= 0; i--) {
			JSONObject entry = record.optJSONObject(i);
			if (entry != null && isSameMessage(entry, message)) {
				record.remove(i);
				removed = true;
			}
		}
		return removed;
	}

	private JSONArray selectPushids(String key, JSONObject message) {
		JSONArray pushids = new JSONArray();
		JSONArray record = readArray(key);
		if (record == null) {
			return pushids;
		}
		// Filters by appkey only and returns pushids in table order; a missing table gives an
		// empty array.
		String appkey = message.optString("appkey");
		for (int i = 0; i < record.length(); i++) {
			JSONObject entry = record.optJSONObject(i);
			if (entry != null && appkey.equals(entry.optString("appkey"))) {
				pushids.put(entry.optLong("pushid"));
			}
		}
		return pushids;
	}

	private void moveToDeleted(String from, String to) {
		JSONArray record = readArray(from);
		if (record == null) {
			return;
		}
		JSONArray deleted = readOrNew(to);
		JSONObject contents = readContents();
		for (int i = 0; i < record.length(); i++) {
			JSONObject entry = record.optJSONObject(i);
			if (entry == null) {
				continue;
			}
			addEntry(deleted, entry);
			// A body is deleted only if its appkey matches the entry, so a body for the same
			// pushid under another appkey is kept.
			if (readContent(contents, entry) != null) {
				contents.remove(String.valueOf(entry.optLong("pushid")));
			}
		}
		mSharedStore.putString(to, deleted.toString());
		mSharedStore.putString(MESSAGE_CONTENTS, contents.toString());
		// The source table key is removed, and all three changes are written by one commit.
		mSharedStore.remove(from);
		mSharedStore.commit();
	}
}
