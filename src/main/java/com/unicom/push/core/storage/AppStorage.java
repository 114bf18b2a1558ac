/*
 * Builds a JSON record describing this app (app key, channel id, SDK version, package, versions,
 * install and SDK times, user data) and compares such records across apps to decide which one
 * takes the lead. The constructor loads the previously saved list into oldAppInfoArray and starts
 * an empty newAppInfoArray. Callers add records with addAppInfo, compare lists with isUpdated and
 * needSyncCoreLib, pick a winner with hasGotPriority or isBasedOnSelf, and persist the new list
 * with applyAppInfo. resetAppStorage must run before a new round, since both arrays are instance
 * state shared by these methods. The static getters read single fields with empty-string, zero or
 * null defaults.
 */
package com.unicom.push.core.storage;

import android.content.Context;

import com.unicom.android.msg.protocol.utils.MsgDeviceInfo;
import com.unicom.android.msg.protocol.utils.MsgLogger;
import com.unicom.push.core.helper.AppStorageHelper;
import com.unicom.push.core.utils.Constant;
import com.brariria.msg.protocol.packets.AppInfo;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppStorage {
	private static final String TAG = AppStorage.class.getName();

	/**
	 * Keys of each app-info record; isUpdated reads records loaded from storage with these same
	 * keys, so renaming one makes saved records look changed.
	 */
	private static final String APPINFO_IS_RUNNING = "appinfo_is_running";
	private static final String APPINFO_SDK_TIME = "appInfo_sdk_time";
	private static final String APPINFO_APP_KEY = "appInfo_app_key";
	private static final String APPINFO_CHANNEL_ID = "appinfo_channle_id";
	private static final String APPINFO_SDK_VERSION = "appInfo_sdk_version";
	private static final String APPINFO_PACKAGE_NAME = "appInfo_package_name";
	private static final String APPINFO_APP_VERSION_CODE = "appinfo_app_version_code";
	private static final String APPINFO_APP_VERSION_NAME = "appinfo_app_version_name";
	private static final String APPINFO_USER_DATA = "appinfo_user_data";
	private static final String APPINFO_INSTALL_TIME = "appInfo_install_time";

	/**
	 * Loaded by resetAppStorage; isUpdated replaces a null value with an empty array before
	 * comparing.
	 */
	private JSONArray oldAppInfoArray = null;//上一次设定的AppInfos列表
	/**
	 * Holds at most one record per app key and channel id pair, as addAppInfo enforces.
	 */
	private JSONArray newAppInfoArray = null;//更新后的AppInfo列表

	private Context mContext;

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public AppStorage(Context context) {
		this.mContext = context;
		// Loads the saved list here so every comparison method can run straight after
		// construction.
		resetAppStorage(this.mContext);
	}

	/**
	 * 生成当前应用的AppInfo
	 * 
	 * @param context
	 * @param isServiceRunning
	 *            服务是否正在运行
	 * @return
	 */
	public static JSONObject getCurrentAppInfo(Context context, boolean isServiceRunning) {
		// On a JSONException the partly filled object is still returned, so a caller can receive a
		// record missing the later keys.
		JSONObject jsonObject = new JSONObject();
		try {
			// hasGotPriority reads this flag with getBoolean, so a record without it makes that
			// whole check fail.
			jsonObject.put(APPINFO_IS_RUNNING, isServiceRunning);
			jsonObject.put(APPINFO_SDK_TIME, AppStorageHelper.getInstance(context).getSdkTime());
			jsonObject.put(APPINFO_APP_KEY, MsgDeviceInfo.getCurrentAppKeyFromAssets(context));
			jsonObject.put(APPINFO_CHANNEL_ID, MsgDeviceInfo.getCurrentChannelID(context));
			// A fixed SDK version, compared across apps by needSyncCoreLib, isBasedOnSelf and
			// hasGotPriority.
			jsonObject.put(APPINFO_SDK_VERSION, 7);
			jsonObject.put(APPINFO_PACKAGE_NAME, context.getPackageName());
			jsonObject.put(APPINFO_APP_VERSION_CODE, MsgDeviceInfo.getAppVersionCode(context));
			jsonObject.put(APPINFO_APP_VERSION_NAME, MsgDeviceInfo.getAppVersionName(context));
			JSONObject userData = ExtDataStorage.getInstance(context).getUserData();
			jsonObject.put(APPINFO_INSTALL_TIME, AppStorageHelper.getInstance(context).getInstallTime());
			// User data is stored only when present, so getUserData returns null for such records
			// and convert gives an empty user map.
			if (userData != null) {
				jsonObject.put(APPINFO_USER_DATA, userData);
			}
			MsgLogger.i(TAG, "generate success - " + jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * 重置AppStorage：重新获取已保存的appinfos，构造newAppInfoArray用于存放新的appinfos
	 */
	public void resetAppStorage(Context context) {
		// Replaces the previous round's lists; without this call newAppInfoArray keeps records
		// collected in earlier rounds.
		oldAppInfoArray = AppStorageHelper.getInstance(context).getAppInfos();
		newAppInfoArray = new JSONArray();
	}

	/**
	 * 向newAppInfoArray中增加当前appInfo
	 * 
	 * @param currentAppInfo
	 *            当前appInfo
	 */
	public void addAppInfo(Context context, JSONObject currentAppInfo) {
		// Null or empty records are ignored, as they carry no key to compare.
		if (currentAppInfo == null || currentAppInfo.length() <= 0) {
			return;
		}
		try {
			for (int i = 0; i < newAppInfoArray.length(); i++) {
				JSONObject appInfo = newAppInfoArray.getJSONObject(i);
				if (appInfo == null || appInfo.length() <= 0) {
					continue;
				}
				// 已存在相同AppKey和ChannelId的appInfo，不再添加
				if (getAppKey(appInfo).equals(getAppKey(currentAppInfo))
						&& getChannelId(appInfo).equals(getChannelId(currentAppInfo))) {
					return;
				}
			}
			newAppInfoArray.put(currentAppInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断新的AppInfo集中是否包含拥有优先级的
	 * 
	 * @return 是否包含拥有优先级的AppInfo
	 */
	public boolean hasGotPriority() {
		// Picks one record and reports whether it belongs to this app. The first record flagged
		// running wins at once; otherwise the smallest SDK time wins, ties go to the higher SDK
		// version, then to the larger app key, then to the larger channel id, compared as strings.
		// Example: A with time 100 and version 7 and B with time 100 and version 8, neither
		// running, selects B. When this app wins, the new list is saved through applyAppInfo.
		JSONObject jsonObject = null;
		boolean flag = false;
		try {
			for (int i = 0; i < newAppInfoArray.length(); i++) {
				JSONObject appinfo = newAppInfoArray.getJSONObject(i);
				if (appinfo != null) {
					if (appinfo.getBoolean(APPINFO_IS_RUNNING)) {
						jsonObject = appinfo;
						break;
					}
					if (jsonObject == null) {
						jsonObject = appinfo;
					}
					else if (appinfo.getLong(APPINFO_SDK_TIME) < jsonObject.getLong(APPINFO_SDK_TIME)) {
						jsonObject = appinfo;
					}
					else if (appinfo.getLong(APPINFO_SDK_TIME) <= jsonObject.getLong(APPINFO_SDK_TIME)) {
						if (appinfo.getInt(APPINFO_SDK_VERSION) > jsonObject.getInt(APPINFO_SDK_VERSION)) {
							jsonObject = appinfo;
						}
						else if (appinfo.getInt(APPINFO_SDK_VERSION) >= jsonObject.getInt(APPINFO_SDK_VERSION)) {
							if (appinfo.getString(APPINFO_APP_KEY).compareTo(jsonObject.getString(APPINFO_APP_KEY)) > 0) {
								jsonObject = appinfo;
							}
							else if (appinfo.getString(APPINFO_APP_KEY).compareTo(jsonObject.getString(APPINFO_APP_KEY)) >= 0) {
								if (appinfo.getString(APPINFO_CHANNEL_ID).compareTo(
										jsonObject.getString(APPINFO_CHANNEL_ID)) > 0) {
									jsonObject = appinfo;
								}
								else if (appinfo.getString(APPINFO_CHANNEL_ID).compareTo(
										jsonObject.getString(APPINFO_CHANNEL_ID)) < 0) {
								}
							}
						}
					}
				}
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
			// A record missing any compared field ends the whole selection with false, and nothing
			// is saved.
			return flag;
		}
		if (jsonObject == null) {
			return false;
		}
		String appKey = MsgDeviceInfo.getCurrentAppKeyFromAssets(mContext);
		if (appKey.equals(getAppKey(jsonObject))) {
			flag = true;
		}
		MsgLogger.e(TAG, " hasGotPriority -- appKey.equals(getAppKey(selected))?= "+flag);
		if (flag) {
			applyAppInfo();
		}
		return flag;
	}

	/**
	 * 判断是否更新
	 * 
	 * @return
	 */
	public boolean isUpdated() {
		// Returns false only when both lists have the same length and every old record finds a new
		// one with the same app key, channel id and version code. Example: old [A v1] and new [A
		// v2] have equal lengths, but A's version differs, so it returns true at once.
		int count = 0;
		boolean updated = true;

		MsgLogger.e(TAG, "isUpdate --  newAppInfoArray = " + newAppInfoArray + " oldAppInfoArray = " + oldAppInfoArray);

		if (oldAppInfoArray == null) {
			oldAppInfoArray = new JSONArray();
		}
		// Different lengths, including a first run with nothing saved, count as an update without
		// further checks.
		if (newAppInfoArray.length() != oldAppInfoArray.length()) {
			return updated;
		}
		try {
			for (int i = 0; i < oldAppInfoArray.length(); i++) {
				JSONObject jsonObject = oldAppInfoArray.getJSONObject(i);
				if (jsonObject != null) {
					for (int j = 0; j < newAppInfoArray.length(); j++) {
						JSONObject jsonObject2 = newAppInfoArray.getJSONObject(j);
						// Only the first new record with a matching app key is examined; a
						// mismatch on channel or version returns true immediately.
						if (jsonObject2 != null && getAppKey(jsonObject).equals(getAppKey(jsonObject2))) {
							if (getChannelId(jsonObject).equals(getChannelId(jsonObject2))
									&& getAppVersionCode(jsonObject).equals(getAppVersionCode(jsonObject2))) {
								count++;
								break;
							}
							return updated;
						}
					}
				}
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		// An old record whose key is absent from the new list adds nothing to count, so count
		// falls short and the result stays true; after a JSONException the partial count is used.
		if (count == newAppInfoArray.length()) {
			updated = false;
		}
		return updated;
	}

	/**
	 * 判断核心库是否需要更新
	 * 
	 * @return
	 */
	public boolean needSyncCoreLib() {
		// True as soon as two records carry different SDK versions, e.g. [7, 7, 8]; a single
		// record or an empty list gives false. Because 0 means unset here, records whose version
		// reads as 0 before the first non-zero one are skipped.
		int sdkVersionValue = 0;
		try {
			for (int i = 0; i < newAppInfoArray.length(); i++) {
				JSONObject jsonObject = newAppInfoArray.getJSONObject(i);
				if (jsonObject != null) {
					if (sdkVersionValue == 0) {
						sdkVersionValue = getSDKVersion(jsonObject);
					}
					else {
						if (sdkVersionValue != getSDKVersion(jsonObject)) {
							return true;
						}
					}
				}
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 保存更新过的AppInfo的列表
	 */
	public void applyAppInfo() {
		MsgLogger.i(TAG, "保存AppInfos数据    newAppInfoArray=  " + newAppInfoArray);
		// An empty round is not saved, so the previously stored list stays in place.
		if (newAppInfoArray != null && newAppInfoArray.length() > 0) {
			AppStorageHelper.getInstance(mContext).saveAppInfos(newAppInfoArray);
			AppStorageHelper.getInstance(mContext).saveAllAppInfo(newAppInfoArray);
		}
	}

	/**
	 * 判断运行后是否是基于自身的库
	 * 
	 * @return boolean true: 说明AppInfo列表中选中的是自己的AppKey, 即将进入自己的工作模式
	 */
	public boolean isBasedOnSelf() {
		// Selects the record with the highest SDK version, ties going to the lexicographically
		// larger package name, and reports whether its app key is this app's. Unlike
		// hasGotPriority it ignores running state and SDK time and saves nothing; missing versions
		// read as 0 through getSDKVersion.
		JSONObject jsonObject = null;
		boolean isSelf = false;
		try {
			for (int i = 0; i < newAppInfoArray.length(); i++) {
				JSONObject jsonObject2 = newAppInfoArray.getJSONObject(i);
				if (jsonObject2 != null) {
					if (jsonObject == null) {
						jsonObject = jsonObject2;
					}
					else if (getSDKVersion(jsonObject2) > getSDKVersion(jsonObject)) {
						jsonObject = jsonObject2;
					}
					else if (getSDKVersion(jsonObject2) >= getSDKVersion(jsonObject)) {
						if (getPackageName(jsonObject2).compareTo(getPackageName(jsonObject)) > 0) {
							jsonObject = jsonObject2;
						}
						else if (getPackageName(jsonObject2).compareTo(getPackageName(jsonObject)) < 0) {
						}
					}
				}
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
			return isSelf;
		}
		if (jsonObject != null
				&& getAppKey(jsonObject).equals(MsgDeviceInfo.getCurrentAppKeyFromAssets(mContext))) {
			isSelf = true;
		}
		return isSelf;
	}


	/**
	 * 将JSONObject转换为AppInfo
	 * 
	 * @param jsonObject
	 *            JSONObject
	 * @return AppInfo
	 */
	public static AppInfo convert(JSONObject jsonObject) {
		// Maps record fields onto the SDK map under the keys apkid, appkey, versioncode,
		// versionname and sdkversion. Missing fields become empty strings and sdkversion becomes
		// "0", and the user map is never left null.
		if (jsonObject == null) {
			return null;
		}
		AppInfo appInfo = new AppInfo();

		HashMap<String, String> sdkMap = new HashMap<String, String>();
		sdkMap.put("apkid", getChannelId(jsonObject));
		sdkMap.put("appkey", getAppKey(jsonObject));
		sdkMap.put("versioncode", getAppVersionCode(jsonObject));
		sdkMap.put("versionname", getAppVersionName(jsonObject));
		sdkMap.put("sdkversion", String.valueOf(getSDKVersion(jsonObject)));
		appInfo.setSdkMap(sdkMap);

		JSONObject userdata = getUserData(jsonObject);
		if (userdata != null) {
			appInfo.setUserMap(Constant.convertJSONObject2Map(userdata));
		} else {
			appInfo.setUserMap(new HashMap<String, String>());
		}

		MsgLogger.i(TAG, "convert success");
		return appInfo;
	}

	/**
	 * 获取AppKey
	 * 
	 * @param jsonObject
	 *            JSONObject
	 * @return AppKey
	 */
	public static String getAppKey(JSONObject jsonObject) {
		// optString yields an empty string for a missing key, so this getter and the channel id,
		// version code, version name and package name getters below return an empty string rather
		// than null.
		if (jsonObject == null) {
			return "";
		}
		return jsonObject.optString(APPINFO_APP_KEY);
	}

	/**
	 * 获取ChannelId
	 * 
	 * @param jsonObject
	 *            JSONObject
	 * @return ChannelId
	 */
	public static String getChannelId(JSONObject jsonObject) {
		if (jsonObject == null) {
			return "";
		}
		return jsonObject.optString(APPINFO_CHANNEL_ID);
	}

	/**
	 * 获取版本号
	 * 
	 * @param jsonObject
	 *            JSONObject
	 * @return 版本号
	 */
	public static String getAppVersionCode(JSONObject jsonObject) {
		if (jsonObject == null) {
			return "";
		}
		return jsonObject.optString(APPINFO_APP_VERSION_CODE);
	}

	/**
	 * 获取版本名
	 * 
	 * @param jsonObject
	 *            JSONObject
	 * @return 版本名
	 */
	public static String getAppVersionName(JSONObject jsonObject) {
		if (jsonObject == null) {
			return "";
		}
		return jsonObject.optString(APPINFO_APP_VERSION_NAME);
	}

	/**
	 * 获取PackageName
	 * 
	 * @param jsonObject
	 *            JSONObject
	 * @return PackageName
	 */
	public static String getPackageName(JSONObject jsonObject) {
		if (jsonObject == null) {
			return "";
		}
		return jsonObject.optString(APPINFO_PACKAGE_NAME);
	}

	/**
	 * 获取SDKVersion
	 * 
	 * @param jsonObject
	 *            JSONObject
	 * @return SDKVersion
	 */
	public static int getSDKVersion(JSONObject jsonObject) {
		if (jsonObject == null) {
			return 0;
		}
		// Returns 0 for a missing or non-numeric value, which the comparison methods treat like
		// the lowest version.
		return jsonObject.optInt(APPINFO_SDK_VERSION);
	}

	/**
	 * 获取UserData
	 * 
	 * @param jsonObject
	 *            JSONObject
	 * @return UserData
	 */
	public static JSONObject getUserData(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}
		// Returns null when the value is absent or is not a JSON object.
		return jsonObject.optJSONObject(APPINFO_USER_DATA);
	}

}
