/*
 * Keeps one session id in the SharedPreferences file uid_info under the key uid. fetchSessionId
 * returns the stored id, or creates a 16-character id and saves it when none is stored yet. One
 * lazily created instance holds the Context from the first getInstance call, and later calls
 * ignore their argument.
 */
package com.unicom.android.msg.protocol.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.UUID;

public class SessionTool {
	private Context mContext;
	private static SessionTool mTool;

	private SessionTool(Context context) {
		mContext = context;
	}

	public static SessionTool getInstance(Context context) {
		if (mTool == null) {
			mTool = new SessionTool(context);
		}
		return mTool;
	}

	
	private String searchSessionId() {
		String sessionId = readSid();
		if (!TextUtils.isEmpty(sessionId)) {

		}
		return sessionId;
	}

	
	public String fetchSessionId() {
		String sessionId = searchSessionId();
		if (TextUtils.isEmpty(sessionId)) {
			sessionId = createSessionId();
			// 存储最新的sessionid
			if (!TextUtils.isEmpty(sessionId)) {
				writeSid(sessionId);
			}
		}
		return sessionId;
	}

	
	
	public String createSessionId() {
		
		return getMyUUID(16);
	}
	/**
	 * Draws length characters at random, with repeats allowed, from the 32 hex digits of a random
	 * UUID, so a length of 16 gives 16 characters from 0-9 and a-f.
	 */
	public static String getMyUUID(int length) {  
		SecureRandom random=new SecureRandom();
        String str = UUID.randomUUID().toString().replace("-", "");  
         StringBuilder sb=new StringBuilder();
           for (int i = 0; i <length; i++) {
               	sb.append(str.charAt(random.nextInt(str.length())));
            }
        return sb.toString();
	}
	
	public void writeSid(String sid) {
		SharedPreferences sp = getShareStore();
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("uid", sid);
		// commit writes synchronously, so the id is on disk before fetchSessionId returns it.
		edit.commit();
	}

	public String readSid() {
		SharedPreferences sp = getShareStore();
		return sp.getString("uid", null);
	}

	private SharedPreferences getShareStore() {
		return mContext.getSharedPreferences("uid_info",
				Context.MODE_PRIVATE);
	}
}
