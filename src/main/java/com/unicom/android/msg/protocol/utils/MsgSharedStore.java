/*
 * Wraps one named private SharedPreferences file and a single Editor reused for every change.
 */
package com.unicom.android.msg.protocol.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存储，修改在commit后生效
 */
public class MsgSharedStore {
	private SharedPreferences mPreferences;
	private SharedPreferences.Editor mEditor;

	public MsgSharedStore(Context context, String name) {
		mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		// The editor is created once. Puts and removes stay pending until commit, and reads before
		// then return the old stored values.
		mEditor = mPreferences.edit();
	}

	public void putString(String key, String value) {
		mEditor.putString(key, value);
	}

	public void putLong(String key, long value) {
		mEditor.putLong(key, value);
	}

	public String getString(String key, String def) {
		return mPreferences.getString(key, def);
	}

	public long getLong(String key, long def) {
		return mPreferences.getLong(key, def);
	}

	public void remove(String key) {
		mEditor.remove(key);
	}

	public boolean commit() {
		// A synchronous write that returns whether it succeeded; every pending edit made since the
		// last commit is written together.
		return mEditor.commit();
	}
}
