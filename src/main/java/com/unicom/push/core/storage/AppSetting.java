/*
 * Keeps per-app timing settings: updateAppSetting takes the entry named by this app's key, parses
 * it as JSON and passes its F1 and R1 longs (-1 when absent) to AppSettingHelper, whose stored
 * delays the two getters read back.
 */
package com.unicom.push.core.storage;

import android.content.Context;
import android.text.TextUtils;

import com.unicom.android.msg.protocol.utils.MsgDeviceInfo;
import com.unicom.push.core.helper.AppSettingHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class AppSetting {
	
	/** 更新设置 **/
	public static void updateAppSetting(Context context, JSONObject appSettings) {
		String appKey = MsgDeviceInfo.getCurrentAppKeyFromAssets(context);
		try {
			// A missing entry gives an empty string, so the stored settings stay as they are.
			String appKeySetting = appSettings.optString(appKey);
			if (!TextUtils.isEmpty(appKeySetting)) {
				JSONObject jb = new JSONObject(appKeySetting);
				AppSettingHelper.getInstance(context).writeSetting(jb.optLong("F1", -1), jb.optLong("R1", -1));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/** 获取设置时间 **/
	public static long getInitSetupDelay(Context context){
		return AppSettingHelper.getInstance(context).readInitSetupDelay();
	}
	
	/** 获取设置时间 **/
	public static long getApartTimeDelay(Context context){
		return AppSettingHelper.getInstance(context).readApartTimeDelay();
	}
	
	
}
