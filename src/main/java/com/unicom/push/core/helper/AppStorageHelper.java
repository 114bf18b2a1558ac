/*
 * Keeps an SDK time, an install time and app-info lists for a lazily created singleton that shares
 * the "msg_store" shared store. Each time getter treats a stored 0 as unset, creates a value on
 * first read and persists it, so later calls return the same number. App info is kept in two
 * places. saveAppInfos and getAppInfos use a JSON string in the shared store, while saveAllAppInfo
 * and readAllAppInfo use a private file through FileOperation. Each read reports absent or
 * unparsable data as null.
 */
package com.unicom.push.core.helper;

import android.content.Context;
import android.text.TextUtils;

import com.unicom.android.msg.protocol.utils.FileOperation;
import com.unicom.android.msg.protocol.utils.MsgSharedStore;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

public class AppStorageHelper {

    private static AppStorageHelper instance;

    private Context mContext;
    private MsgSharedStore mSharedStore;
    private static final String STORE_INSTALL_TIME = "install_time";
    private static final String STORE_SDK_TIME = "sdk_time";
    private static final String STORE_ALL_APP_INFO = "all_app_info";


    private AppStorageHelper(Context context) {
        mContext = context;
        mSharedStore = new MsgSharedStore(mContext, "msg_store");
    }

    /**
     * Not synchronized; only the first context passed is kept.
     */
    public static AppStorageHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AppStorageHelper(context);
        }
        return instance;
    }


    private long readTime() {
        return mSharedStore.getLong(STORE_SDK_TIME, 0);
    }

    private long readInstallTime() {
        return mSharedStore.getLong(STORE_INSTALL_TIME, 0);
    }

    private long searchSdkTime() {
        return readTime();
    }

    private long searchInstallTime() {
        return readInstallTime();
    }

    public void writeSdkTime(long sdkTime){
        mSharedStore.putLong(STORE_SDK_TIME, sdkTime);
        mSharedStore.commit();
    }

    public void writeInstallTime(long installTime){
        mSharedStore.putLong(STORE_INSTALL_TIME, installTime);
        mSharedStore.commit();
    }

    /**
     * If nothing is stored (0), the current epoch milliseconds are written and returned. A value
     * genuinely stored as 0 would also be replaced this way.
     */
    public long getSdkTime() {
        long sdkTime = searchSdkTime();
        if(sdkTime == 0){
            sdkTime = new Date().getTime();
            writeSdkTime(sdkTime);
        }
        return sdkTime;
    }

    public long getInstallTime() {
        long installTime = searchInstallTime();
        if(installTime == 0){
            // Unlike the SDK time, the install time is the current milliseconds passed through
            // MessageStorageHelper.collater before it is stored, so the two times can differ even
            // on the same first call.
            installTime = MessageStorageHelper.collater(System.currentTimeMillis());
            writeInstallTime(installTime);
        }
        return installTime;
    }

    public void saveAppInfos(JSONArray jsonArray){
        // A null or empty array is ignored, so the previously stored string is kept.
        if(jsonArray!=null && jsonArray.length() > 0){
            mSharedStore.putString(STORE_ALL_APP_INFO,jsonArray.toString());
            mSharedStore.commit();
        }
    }

    public JSONArray getAppInfos(){
        JSONArray appArray = null;
        String appInfo = mSharedStore.getString(STORE_ALL_APP_INFO, null);
        // A missing or empty string gives null, and malformed JSON is printed and also gives null.
        if(!TextUtils.isEmpty(appInfo)){
            try {
                appArray = new JSONArray(appInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return appArray;
    }

    public void saveAllAppInfo(JSONArray jsonArray) {
        // The package name is joined to the key with no separator, e.g. "com.example.app" gives
        // "com.example.appall_app_info.txt"; readAllAppInfo builds the same name, so the two must
        // stay in step.
        String fileName =  mContext.getPackageName() + STORE_ALL_APP_INFO + ".txt";
        try {
            // A null jsonArray throws NullPointerException here, which is caught and printed, so
            // nothing is saved.
            FileOperation.save(mContext,fileName,jsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public JSONArray readAllAppInfo() {
        JSONArray info = null;
        String fileName =  mContext.getPackageName() + STORE_ALL_APP_INFO + ".txt";
        try {
            // Any read or parse failure is printed and returns null, and so does a file that does
            // not exist yet.
            info = new JSONArray(FileOperation.read(mContext,fileName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }
}
