// Stand-in for the host app's receiver class, whose static senders CoreReflect calls by name.
package com.unicom.push.shell;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

/**
 * Broadcasts what the core asks for, so the host's other apps would hear it.
 */
public class PushReceiver {
	public static final String ACTION_CLEAR_SYNC = "com.unicom.push.shell.CLEAR_SYNC";
	public static final String ACTION_ADD_EXPIRED = "com.unicom.push.shell.ADD_EXPIRED";

	public static void sendClearSync(Context context) {
		context.sendBroadcast(new Intent(ACTION_CLEAR_SYNC));
	}

	public static void sendAddExpired(Context context, JSONObject obj) {
		Intent intent = new Intent(ACTION_ADD_EXPIRED);
		intent.putExtra("message", obj.toString());
		context.sendBroadcast(intent);
	}
}
