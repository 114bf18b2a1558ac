/*
 * Gathers device facts and app settings. Settings come from a properties file in the host app's
 * assets, and the channel id stored by the app, when present, takes precedence over that file.
 */
package com.unicom.android.msg.protocol.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.unicom.push.core.storage.ExtDataStorage;

import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

/**
 * 设备与应用信息，应用配置来自宿主应用assets下的unicom_push.properties
 */
public class MsgDeviceInfo {
	private static final String TAG = MsgDeviceInfo.class.getName();
	private static final String ASSETS_FILE = "unicom_push.properties";

	private static String getAssetsValue(Context context, String key) {
		// The properties file is reloaded on every call. A missing or unreadable file is logged
		// and leaves the properties empty.
		Properties properties = new Properties();
		try (InputStream in = context.getAssets().open(ASSETS_FILE)) {
			properties.load(in);
		} catch (Exception e) {
			MsgLogger.e(TAG, "read " + ASSETS_FILE + " error", e);
		}
		// A missing key gives an empty string, and surrounding whitespace is always trimmed.
		return properties.getProperty(key, "").trim();
	}

	public static String getCurrentAppKeyFromAssets(Context context) {
		return getAssetsValue(context, "appkey");
	}

	public static String getCurrentChannelID(Context context) {
		// A non-empty stored channel id wins; otherwise the value comes from assets.
		String channelId = ExtDataStorage.getInstance(context).getChannelId();
		if (TextUtils.isEmpty(channelId)) {
			channelId = getAssetsValue(context, "channelid");
		}
		return channelId;
	}

	public static String getStatMainDomain(Context context) {
		return getAssetsValue(context, "stat_main_domain");
	}

	public static String getStatAssistantDomain(Context context) {
		return getAssetsValue(context, "stat_assistant_domain");
	}

	public static int getStatPort(Context context) {
		try {
			// An empty or non-numeric stat_port gives 0.
			return Integer.parseInt(getAssetsValue(context, "stat_port"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static int getAppVersionCode(Context context) {
		try {
			// Returns 0 when the package manager cannot find this app's package.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getPlatform() {
		return "android";
	}

	public static String getScreen(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Formatted as width x height in pixels, for example 1080x1920.
		return dm.widthPixels + "x" + dm.heightPixels;
	}
}
