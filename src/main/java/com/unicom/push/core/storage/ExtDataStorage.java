/*
 * Keeps a user-data JSON object and a channel id in a MsgSharedStore named "msg_ext_data", behind
 * one lazily created instance. Each user-data change reads the stored JSON, edits one key and
 * writes the whole object back as a string, committing at once. Reads treat a missing, unparsable
 * or empty object alike as null.
 */
package com.unicom.push.core.storage;

import android.content.Context;
import android.text.TextUtils;

import com.unicom.android.msg.protocol.utils.MsgSharedStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户扩展数据（JSON对象）和设置的渠道号
 */
public class ExtDataStorage {
	private static final String USER_DATA = "user_data";
	private static final String CHANNEL_ID = "channel_id";
	/**
	 * Built from the Context passed on the first getInstance call; contexts passed later are
	 * ignored.
	 */
	private static ExtDataStorage instance;

	private MsgSharedStore mSharedStore;

	private ExtDataStorage(Context context) {
		mSharedStore = new MsgSharedStore(context, "msg_ext_data");
	}

	/**
	 * Synchronized so that concurrent first calls still build only one instance.
	 */
	public static synchronized ExtDataStorage getInstance(Context context) {
		if (instance == null) {
			instance = new ExtDataStorage(context);
		}
		return instance;
	}

	/** 没有用户数据时返回null */
	public JSONObject getUserData() {
		// Null default, so a missing key falls into the isEmpty branch below.
		String data = mSharedStore.getString(USER_DATA, null);
		try {
			JSONObject userData = TextUtils.isEmpty(data) ? null : new JSONObject(data);
			// An object with no keys, such as "{}" left behind by removing the last key, is
			// reported as null too.
			return userData == null || userData.length() == 0 ? null : userData;
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * Never returns null, so setUserData and removeUserData can edit the result directly.
	 */
	private JSONObject readUserData() {
		JSONObject userData = getUserData();
		return userData == null ? new JSONObject() : userData;
	}

	private void saveUserData(JSONObject userData) {
		mSharedStore.putString(USER_DATA, userData.toString());
		mSharedStore.commit();
	}

	public void setUserData(String name, String value) {
		try {
			// If put throws, the catch below runs before saveUserData, so nothing is stored.
			saveUserData(readUserData().put(name, value));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void removeUserData(String name) {
		JSONObject userData = readUserData();
		userData.remove(name);
		// Removing the last key stores "{}", which getUserData then reports as null.
		saveUserData(userData);
	}

	public void clearUserData() {
		// Deletes the key itself instead of storing an empty object.
		mSharedStore.remove(USER_DATA);
		mSharedStore.commit();
	}

	public String getChannelId() {
		return mSharedStore.getString(CHANNEL_ID, null);
	}

	public void setChannelId(String channelId) {
		mSharedStore.putString(CHANNEL_ID, channelId);
		mSharedStore.commit();
	}
}
