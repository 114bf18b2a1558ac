// Stand-in for the host app's callback class, which CoreReflect looks up by name and calls.
package com.unicom.push.shell;

import org.json.JSONObject;

/**
 * Prints each callback; tests subclass it to capture the calls.
 */
public class ReceiveEvent {

	public ReceiveEvent() {
	}

	public void onConnectSuccess() {
		System.out.println("ReceiveEvent onConnectSuccess");
	}

	public void onConnectError(int connectType, String msg) {
		System.out.println("ReceiveEvent onConnectError type:" + connectType + " msg:" + msg);
	}

	public void onError(int errorCode) {
		System.out.println("ReceiveEvent onError code:" + errorCode);
	}

	public void onReceive(JSONObject params) {
		System.out.println("ReceiveEvent onReceive:" + params);
	}

	public void onReceiveAppSetting(JSONObject params) {
		System.out.println("ReceiveEvent onReceiveAppSetting:" + params);
	}

	public void onUpdateAvailable(String url, String md5) {
		System.out.println("ReceiveEvent onUpdateAvailable url:" + url + " md5:" + md5);
	}
}
