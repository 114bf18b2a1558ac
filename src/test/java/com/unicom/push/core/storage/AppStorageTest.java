/*
 * Tests AppStorage, which gathers the JSON app info of every app sharing the push SDK, together
 * with AppStorageHelper. Priority goes to a running app first, then to the oldest SDK time, then
 * to the higher SDK version, then to the larger appkey. Other cases cover when the list differs
 * from the saved one, when differing SDK versions call for a core library sync, and whether the
 * current app ranks first by version and package name. The rest check conversion to an AppInfo
 * packet and how the helper stores times and lists. Each test starts from reset singletons.
 */
package com.unicom.push.core.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brariria.msg.protocol.packets.AppInfo;
import com.unicom.push.TestSupport;
import com.unicom.push.core.DataFactory;
import com.unicom.push.core.helper.AppStorageHelper;
import com.unicom.push.core.helper.MessageStorageHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStorageTest {
	private static final long HOUR = 60 * 60 * 1000L;

	private Application context;
	/** this app's info, not running */
	private JSONObject own;

	@Before
	public void setUp() throws Exception {
		TestSupport.resetSingletons();
		context = RuntimeEnvironment.getApplication();
		// own is this app's info with the not-running flag; other() copies it so that only the
		// fields under test differ.
		own = AppStorage.getCurrentAppInfo(context, false);
	}

	/** Another app's info, like own but with the given values. */
	private JSONObject other(String appkey, boolean running, long sdkTime, int sdkVersion) throws Exception {
		return new JSONObject(own.toString()).put("appInfo_app_key", appkey).put("appinfo_is_running", running)
				.put("appInfo_sdk_time", sdkTime).put("appInfo_sdk_version", sdkVersion)
				.put("appInfo_package_name", "com." + appkey);
	}

	private AppStorage storage(JSONObject... infos) {
		AppStorage storage = new AppStorage(context);
		for (JSONObject info : infos) {
			storage.addAppInfo(context, info);
		}
		return storage;
	}

	private long sdkTime() {
		return own.optLong("appInfo_sdk_time");
	}

	// ---- hasGotPriority ----

	@Test
	public void runningAppWinsPriorityAtOnce() throws Exception {
		// ccc is running, so this app loses priority even though its SDK time is the oldest, and
		// no list is saved.
		AppStorage storage = storage(own, other("bbb", false, sdkTime() + 1, 7), other("ccc", true, sdkTime() + 2, 7));

		assertFalse(storage.hasGotPriority());
		assertNull(AppStorageHelper.getInstance(context).getAppInfos());
	}

	@Test
	public void oldestSdkTimeWinsPriorityAndSavesTheList() throws Exception {
		// own's SDK time is one ms older than bbb's, so own wins despite bbb's higher version 8;
		// winning saves both entries to the saved list and to the file.
		AppStorage storage = storage(other("bbb", false, sdkTime() + 1, 8), own);

		assertTrue(storage.hasGotPriority());
		assertEquals(2, AppStorageHelper.getInstance(context).getAppInfos().length());
		assertEquals(2, AppStorageHelper.getInstance(context).readAllAppInfo().length());
	}

	@Test
	public void sameSdkTimeGoesToHigherVersionThenLargerAppkey() throws Exception {
		// "zzz" has the larger key but an older version; "aaa" has the same version, smaller key
		AppStorage storage = storage(other("zzz", false, sdkTime(), 6), other("aaa", false, sdkTime(), 7), own);

		// All three share the SDK time. zzz drops out on version 6, and between aaa and own at
		// version 7, own must rank higher by appkey to win.
		assertTrue(storage.hasGotPriority());
	}

	// ---- comparing lists ----

	@Test
	public void updatedWhenListDiffersFromSavedOne() throws Exception {
		JSONObject bbb = other("bbb", false, sdkTime() + 1, 7);
		AppStorageHelper.getInstance(context).saveAppInfos(new JSONArray().put(own).put(bbb));

		// The same entries in another order count as unchanged; a changed version code or an extra
		// app counts as an update.
		assertFalse(storage(bbb, own).isUpdated());
		assertTrue(storage(own, new JSONObject(bbb.toString()).put("appinfo_app_version_code", "2")).isUpdated());
		assertTrue(storage(own, bbb, other("ccc", false, 0, 7)).isUpdated());
	}

	@Test
	public void coreLibSyncNeededWhenSdkVersionsDiffer() throws Exception {
		// own reports SDK version 7, so two apps at 7 need no sync, while adding one at 8 does.
		assertFalse(storage(own, other("bbb", false, 0, 7)).needSyncCoreLib());
		assertTrue(storage(own, other("bbb", false, 0, 7), other("ccc", false, 0, 8)).needSyncCoreLib());
	}

	/**
	 * In the first storage, bbb's version 8 beats own's 7 despite bbb's later SDK time. In the
	 * second, the versions tie at 7 and bbb is running with time 0, yet own still wins on package
	 * name.
	 */
	@Test
	public void basedOnSelfPicksHighestVersionThenLargerPackage() throws Exception {
		// running and sdk time do not count here
		assertFalse(storage(own, other("bbb", false, sdkTime() + 1, 8)).isBasedOnSelf());
		// "com.unicom.push.shell" is larger than "com.bbb"
		assertTrue(storage(other("bbb", true, 0, 7), own).isBasedOnSelf());
	}

	@Test
	public void convertFillsSdkAndUserMaps() throws Exception {
		DataFactory.addExtInfo(context, "name", "value");

		// The current app's info, taken with the running flag, becomes an AppInfo. Its sdk map
		// holds the channel, appkey, version code, version name and SDK version, and its user map
		// holds the extra info added above.
		AppInfo info = AppStorage.convert(AppStorage.getCurrentAppInfo(context, true));

		Map<String, String> sdk = new HashMap<String, String>();
		sdk.put("apkid", "shellchannel");
		sdk.put("appkey", DataFactory.getCurrentAppKey(context));
		sdk.put("versioncode", "1");
		sdk.put("versionname", "1.0");
		sdk.put("sdkversion", "7");
		assertEquals(sdk, info.getSdkMap());
		assertEquals(Collections.singletonMap("name", "value"), info.getUserMap());
		// missing fields: "" and "0", no user data: empty map
		AppInfo empty = AppStorage.convert(new JSONObject());
		assertEquals("0", empty.getSdkMap().get("sdkversion"));
		assertEquals("", empty.getSdkMap().get("appkey"));
		assertTrue(empty.getUserMap().isEmpty());
	}

	// ---- AppStorageHelper ----

	@Test
	public void timesAreStoredOnFirstUseAndInstallTimeIsCollated() throws Exception {
		long sdkTime = sdkTime();
		TestSupport.resetSingletons();
		assertEquals(sdkTime, AppStorageHelper.getInstance(context).getSdkTime());

		context.getSharedPreferences("msg_store", 0).edit().remove("install_time").commit();
		TestSupport.resetSingletons();
		// With install_time removed and the server clock an hour ahead, the next getInstallTime
		// stores the collated time, about now plus one hour; the bounds allow for the clock moving
		// between calls.
		MessageStorageHelper.getInstance(context).saveTimeOffset(System.currentTimeMillis() + HOUR);
		long before = System.currentTimeMillis() + HOUR;
		long install = AppStorageHelper.getInstance(context).getInstallTime();
		assertTrue(install >= before - 5000 && install <= System.currentTimeMillis() + HOUR);
		assertEquals(install, AppStorageHelper.getInstance(context).getInstallTime());
	}

	@Test
	public void appInfosKeepLastNonEmptyListAndFileRoundTrips() throws Exception {
		AppStorageHelper helper = AppStorageHelper.getInstance(context);
		JSONArray infos = new JSONArray().put(own);
		helper.saveAppInfos(infos);
		// Saving an empty list does not replace the last non-empty one.
		helper.saveAppInfos(new JSONArray());
		assertEquals(infos.toString(), helper.getAppInfos().toString());

		helper.saveAllAppInfo(infos);
		assertEquals(infos.toString(), helper.readAllAppInfo().toString());
	}
}
