/*
 * Small helpers: a close that ignores IOException, a JSON-to-map conversion that goes through the
 * protocol package's string parser, and a builder for the update URL.
 */
package com.unicom.push.core.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.unicom.android.msg.protocol.utils.MsgDeviceInfo;
import com.unicom.push.core.DataFactory;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

public class Constant {

	public static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// 关闭失败不影响调用者
			}
		}
	}

	public static HashMap<String, String> convertJSONObject2Map(JSONObject jsonObject) {
		// Serializes the object and parses the text again, so the values come back as strings.
		return com.unicom.android.msg.protocol.constant.Constant.convertJSONStrToMap(jsonObject.toString());
	}

	/**
	 * 更新地址：base为空时使用统计服务器主域名下的/update，附带appkey、channelid和sdkversion参数
	 */
	public static String buildUpdateUrl(Context context, String base) {
		// A null or empty base falls back to the stat server's main domain over plain http.
		if (TextUtils.isEmpty(base)) {
			base = "http://" + MsgDeviceInfo.getStatMainDomain(context) + "/update";
		}
		return Uri.parse(base).buildUpon()
				.appendQueryParameter("appkey", MsgDeviceInfo.getCurrentAppKeyFromAssets(context))
				.appendQueryParameter("channelid", MsgDeviceInfo.getCurrentChannelID(context))
				.appendQueryParameter("sdkversion", String.valueOf(DataFactory.getSDKVersion()))
				.build().toString();
	}
}
