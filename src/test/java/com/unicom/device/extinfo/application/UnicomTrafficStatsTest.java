/*
 * Tests UnicomTrafficStats with TrafficStats shadowed, so every uid reports chosen byte counts,
 * and with Robolectric's connectivity shadow set to wifi or mobile. Each updateData adds the bytes
 * sent and received since the previous call to one column of the app's record and refreshes the
 * total. The column follows the network type seen on the previous call, not the current one.
 * Further cases cover a device without a mobile network entry and a traffic file whose net_type
 * value is empty.
 */
package com.unicom.device.extinfo.application;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.telephony.TelephonyManager;

import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UnicomTrafficStatsTest.ShadowUidTraffic.class)
public class UnicomTrafficStatsTest {

	/** Every uid has received rx and sent tx bytes. */
	@Implements(TrafficStats.class)
	public static class ShadowUidTraffic {
		static long rx;
		static long tx;

		@Implementation
		protected static long getUidRxBytes(int uid) {
			return rx;
		}

		@Implementation
		protected static long getUidTxBytes(int uid) {
			return tx;
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Marks only the given type connected and the other one of wifi and mobile disconnected; the
	 * subtype is applied only to the connected one.
	 */
	private void network(int type, int subtype) {
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		for (int t : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE }) {
			boolean on = t == type;
			shadowOf(cm).setNetworkInfo(t, ShadowNetworkInfo.newInstance(
					on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, t,
					on ? subtype : 0, true,
					on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
		}
	}

	/** The app's own record "2g;3g;4g;wifi;total" in the traffic file. */
	private String record() {
		String label = app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
		return UnicomTrafficStats.readFileData(app, "").get(label);
	}

	@Test
	public void newTrafficCountsForTheNetworkTypeSeenLastTime() {
		network(ConnectivityManager.TYPE_WIFI, 0);
		assertEquals(UnicomTrafficStats.TYPE_WIFI, UnicomTrafficStats.getCurrentNetType(app));
		ShadowUidTraffic.rx = 100;
		ShadowUidTraffic.tx = 50;
		UnicomTrafficStats.updateData(app);
		// The record after the first update is the baseline for the exact increases checked below;
		// the 2g and 3g columns must not move.
		String[] base = record().split(";");
		String before = base[0] + ";" + base[1] + ";";
		long wifi = Long.parseLong(base[3]);

		ShadowUidTraffic.rx = 300;
		UnicomTrafficStats.updateData(app);
		// rx rose by 200 while on wifi, so the wifi column gains 200 and the total becomes the
		// uid's 300 + 50 bytes.
		assertEquals(before + base[2] + ";" + (wifi + 200) + ";350", record());

		network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
		ShadowUidTraffic.tx = 100;
		UnicomTrafficStats.updateData(app);
		// The device is now on LTE, but the 50 new tx bytes go to wifi because wifi was the type
		// seen last time; the total is 300 + 100.
		assertEquals(before + base[2] + ";" + (wifi + 250) + ";400", record());

		ShadowUidTraffic.rx = 310;
		UnicomTrafficStats.updateData(app);
		// The next 10 bytes land in the third, 4g, column because LTE was seen last; the total is
		// 310 + 100 = 410.
		assertEquals(before + (Long.parseLong(base[2]) + 10) + ";" + (wifi + 250) + ";410", record());
	}

	@Test
	public void deviceWithoutMobileRadioStillHasANetType() {
		network(ConnectivityManager.TYPE_WIFI, 0);
		shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		assertEquals(UnicomTrafficStats.TYPE_WIFI, UnicomTrafficStats.getCurrentNetType(app));
	}

	@Test
	public void emptyNetTypeInTheFileKeepsTheRecordsAfterIt() {
		LinkedHashMap<String, String> file = new LinkedHashMap<String, String>();
		file.put("net_type", "");
		file.put("Maps", "1;2;3;4;5");
		UnicomTrafficStats.writeFile(file);
		assertEquals(file, UnicomTrafficStats.readFileData(app, ""));
	}
}
