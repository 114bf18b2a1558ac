/*
 * Wrapper around Android Log whose methods do nothing until setLogState(true) is called.
 */
package com.unicom.android.msg.protocol.utils;

import android.content.Context;
import android.util.Log;

/**
 * 日志输出，默认关闭，由UUMsgClient.openMSGLog打开
 */
public class MsgLogger {
	public static Context context;
	/**
	 * Static and off by default, so one call switches logging for the whole process.
	 */
	private static boolean logState = false;

	public static void setLogState(boolean state) {
		logState = state;
	}

	public static void i(String tag, String msg) {
		if (logState) {
			Log.i(tag, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (logState) {
			Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (logState) {
			Log.e(tag, msg);
		}
	}

	public static void e(String tag, String msg, Throwable tr) {
		if (logState) {
			Log.e(tag, msg, tr);
		}
	}
}
