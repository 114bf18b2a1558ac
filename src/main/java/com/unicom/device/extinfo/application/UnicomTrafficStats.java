/*
 * Keeps a running count of the bytes each installed app has used, split by network type, in the
 * text file unicom_net.txt under Android/data/com.unicom.push on external storage. updateData
 * takes the current network type from getCurrentNetType and a per-app rx+tx snapshot from
 * getCurrentData, then loads the file through readFileData. It charges each app's growth since the
 * last recorded total to the type saved at the previous update, then saves the new totals and the
 * current type with writeFile. Each line reads label:2g;3g;4g;wifi;total, plus one net_type:type
 * line.
 */
package com.unicom.device.extinfo.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.unicom.android.msg.protocol.utils.MsgLogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class UnicomTrafficStats {

    private static String TAG = UnicomTrafficStats.class.getName();
    public static String TYPE_WIFI = "wifi";
    public static String TYPE_MOBILE2G = "mobile2g";
    public static String TYPE_MOBILE3G = "mobile3g";
    public static String TYPE_MOBILE4G = "mobile4g";
    public static String TYPE_DISCONNECT = "disconnect";

    private static String KEY_NET_TYPE = "net_type";
    /**
     * Resolved once when the class loads; every read and write uses the file inside Dir.
     */
    private static File sdcardDir = Environment.getExternalStorageDirectory();
    private static File Dir = new File(sdcardDir + "/Android/data/com.unicom.push");

    private UnicomTrafficStats() {

    }

    /**
     * Returns wifi whenever wifi is connected, disconnect when both networks are reported and
     * neither is connected, and a generation name when mobile is connected and wifi is not. Any
     * other case, including a mobile subtype outside the lists below, leaves the empty string.
     */
    public static String getCurrentNetType(Context context) {
        //------------------------------------网络类型判断------------------------------------------------
        String net_type = "";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi_Info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo cgprs_Info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State wifi_State = wifi_Info == null ? null : wifi_Info.getState();
        NetworkInfo.State cgprs_State = cgprs_Info == null ? null : cgprs_Info.getState();

        if (null != wifi_State && null != cgprs_State &&
                NetworkInfo.State.CONNECTED != wifi_State && NetworkInfo.State.CONNECTED == cgprs_State) {
            //cgprs 已连接
            int network_type = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getSubtype();
            // Only LTE counts as 4G; for example, subtype HSPAP maps to mobile3g and EDGE maps to
            // mobile2g.
            switch (network_type) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GPRS: {
                    net_type = TYPE_MOBILE2G;
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSPAP: {
                    net_type = TYPE_MOBILE3G;
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_LTE: {
                    net_type = TYPE_MOBILE4G;
                    break;
                }
            }
        } else if (null != wifi_State && null != cgprs_State &&
                NetworkInfo.State.CONNECTED != wifi_State && NetworkInfo.State.CONNECTED != cgprs_State) {
            //wifi和cpgrs都未连接
            net_type = TYPE_DISCONNECT;
        } else if (null != wifi_State && NetworkInfo.State.CONNECTED == wifi_State) {
            //wifi 已连接
            net_type = TYPE_WIFI;
        }

        return net_type;
    }

    /**
     * 更新流量数据
     *
     * @param context
     */
    public static void updateData(Context context) {
        //获取当前网络类型
        String net_type = getCurrentNetType(context);


        //获取最新流量数据
        HashMap<String, Long> current_traffic_map = getCurrentData(context);

        //获取本地文件数据
        HashMap<String, String> file_traffic_map = readFileData(context, net_type);

        // An app missing from the file starts from zeros with a recorded total of 0, so its whole
        // current counter is charged as growth. Apps that are in the file but absent from the
        // snapshot keep their old line.
        for (String k : current_traffic_map.keySet()) {
            long data2g = 0L;
            long data3g = 0L;
            long data4g = 0L;
            long datawifi = 0L;
            long datatotal = 0L;
            long currenttotal = current_traffic_map.get(k);

            if (file_traffic_map.containsKey(k)) {
                String[] value = file_traffic_map.get(k).split(";");
                // A malformed value stops parsing at the bad field; fields parsed before it keep
                // their values and the rest stay 0.
                try {
                    data2g = Long.parseLong(value[0]);
                    data3g = Long.parseLong(value[1]);
                    data4g = Long.parseLong(value[2]);
                    datawifi = Long.parseLong(value[3]);
                    datatotal = Long.parseLong(value[4]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Example: a stored Foo:0;0;0;0;1000 with net_type:wifi and a current total of 1500
            // gives a delta of 500 and is saved as Foo:0;0;0;500;1500. If the counter later drops
            // to 200, the delta is negative, nothing is added, and only the total resets to 200.
            long delta = currenttotal - datatotal;
            // This is the type saved by the previous update, so traffic since then is charged to
            // the network that was active at that time. A value of disconnect, an empty type or a
            // missing net_type line charges no bucket.
            String file_nettype = file_traffic_map.get(KEY_NET_TYPE);

            if (delta > 0) {
                if (TYPE_MOBILE2G.equals(file_nettype)) {
                    data2g += delta;
                } else if (TYPE_MOBILE3G.equals(file_nettype)) {
                    data3g += delta;
                } else if (TYPE_MOBILE4G.equals(file_nettype)) {
                    data4g += delta;
                } else if (TYPE_WIFI.equals(file_nettype)) {
                    datawifi += delta;
                }
            }
            // The latest counter becomes the new baseline even when the delta was not positive.
            datatotal = currenttotal;

            String value = String.format("%d;%d;%d;%d;%d", data2g, data3g, data4g, datawifi, datatotal);
            file_traffic_map.put(k, value);
        }
        // Stored after the loop, so the next update charges its delta to the type that is current
        // now.
        file_traffic_map.put(KEY_NET_TYPE, net_type);

        //将累计流量数据写入文件
        writeFile(file_traffic_map);

        MsgLogger.i(TAG, "traffic file " + readFileData(context, net_type).toString());
    }

    /**
     * 获取当前流量数值
     *
     * @param context
     * @return
     */
    public static HashMap<String, Long> getCurrentData(Context context) {

        // Keys are app labels from loadLabel, so apps with the same label share one key and the
        // later one overwrites the earlier. A negative rx+tx, which TrafficStats gives for
        // unsupported counters, is skipped, and below API 8 the map stays empty.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfos = pm.getInstalledPackages(0);
        HashMap<String, Long> current_traffic_map = new HashMap<String, Long>();

        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.FROYO) {
            for (PackageInfo info : pinfos) {
                int uId = info.applicationInfo.uid;
                long rx = TrafficStats.getUidRxBytes(uId);
                long tx = TrafficStats.getUidTxBytes(uId);
                long total = rx + tx;
                if (total >= 0) {
                    current_traffic_map.put(info.applicationInfo.loadLabel(pm).toString(), total);
                }
            }
        }

        return current_traffic_map;
    }

    /**
     * 读取文件流量数据
     *
     * @param context
     * @return
     */
    public synchronized static HashMap<String, String> readFileData(Context context, String net_type) {

        // When the file does not exist yet, it is created and seeded with each app's current total
        // as the baseline and zeroed buckets, for example Foo:0;0;0;0;1000, so the first
        // updateData charges only traffic after this moment. That seeded map is written and
        // returned without reading the file.
        HashMap<String, String> trafficHashMap = new HashMap<String, String>();
        String PATH = Dir + "/unicom_net.txt";

        try {
            if (!Dir.exists()) {
                Dir.mkdirs();
            }
            File file = new File(PATH);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                    HashMap<String, String> map = new HashMap<String, String>();
                    PackageManager pm = context.getPackageManager();
                    List<PackageInfo> pinfos = pm.getInstalledPackages(0);
                    int currentapiVersion = Build.VERSION.SDK_INT;
                    if (currentapiVersion >= Build.VERSION_CODES.FROYO) {
                        for (PackageInfo info : pinfos) {
                            int uId = info.applicationInfo.uid;
                            long rx = TrafficStats.getUidRxBytes(uId);
                            long tx = TrafficStats.getUidTxBytes(uId);
                            long total = rx + tx;

                            // Unlike getCurrentData, this keeps only totals above zero, so apps
                            // with no traffic yet are not seeded.
                            if (total > 0) {

                                map.put(info.applicationInfo.loadLabel(context.getPackageManager()).toString(),
                                        "0;0;0;0;" + total);
                            }
                        }
                    }

                    // An empty type from the caller is replaced by a fresh getCurrentNetType
                    // result, which may itself be empty.
                    if (net_type.equals("")) {
                        net_type = getCurrentNetType(context);
                    }
                    map.put(KEY_NET_TYPE, net_type);
                    writeFile(map);

                    return map;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            BufferedReader in = new BufferedReader(new FileReader(file));
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    // Split at the last colon: a label may hold one, and an empty net type leaves
                    // an empty value.
                    String[] segs = line.trim().split(":(?=[^:]*$)", -1);
                    // A line with no colon throws here, and the outer catch then returns the
                    // entries read before it.
                    trafficHashMap.put(segs[0], segs[1]);
                }
            } finally {
                in.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return trafficHashMap;
    }

    /**
     * 将流量数据写入文件
     *
     * @param hashMap
     */
    public synchronized static void writeFile(HashMap<String, String> hashMap) {
        // The FileWriter is opened without append, so each call replaces the whole file. Lines
        // come out in HashMap iteration order, and readFileData does not depend on that order.
        // Errors are printed and nothing is reported to the caller.
        String PATH = Dir + "/unicom_net.txt";

        try {
            if (!Dir.exists()) {
                Dir.mkdirs();
            }
            File file = new File(PATH);
            if (!file.exists()) {
                try {
                    file.createNewFile();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            BufferedWriter out = new BufferedWriter(new FileWriter(file));
            try {
                for (String key : hashMap.keySet()) {
                    out.write(key + ":" + hashMap.get(key));
                    out.newLine();
                }
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
