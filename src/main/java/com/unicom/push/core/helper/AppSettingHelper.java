/*
 * Persists two long delay settings in the "msg_store" shared store through a lazily created
 * singleton. The value -1 is a sentinel. writeSetting skips any argument equal to -1 and leaves
 * that stored value unchanged, and the readers return -1 for a key that was never written.
 */
package com.unicom.push.core.helper;

import android.content.Context;

import com.unicom.android.msg.protocol.utils.MsgLogger;
import com.unicom.android.msg.protocol.utils.MsgSharedStore;

public class AppSettingHelper {

    private static final String TAG = AppSettingHelper.class.getName();
    private static AppSettingHelper mHelper;

    private Context mContext;
    private MsgSharedStore mSharedStore;

    private final static String INIT_SETUP_DELAY = "init_setup_delay";
    private final static String APART_TIME_DELAY = "apart_time_delay";

    private AppSettingHelper(Context context){
        mContext = context;
        mSharedStore = new MsgSharedStore(mContext, "msg_store");
    }

    /**
     * Not synchronized, and the first context passed is kept for the life of the process; later
     * context arguments are ignored.
     */
    public static AppSettingHelper getInstance(Context context) {
        if (mHelper == null) {
            mHelper = new AppSettingHelper(context);
        }
        return mHelper;
    }

    public void writeSetting(long initSetupDelay,long apartTimeDelay){
        MsgLogger.i(TAG, "save app setting, initSetupDelay - "+initSetupDelay+", apartTimeDelay - "+apartTimeDelay);
        // For example, writeSetting(5000, -1) stores only init_setup_delay = 5000 and keeps the
        // old apart_time_delay. commit still runs even when both values are skipped.
        if(initSetupDelay != -1) {
            mSharedStore.putLong(INIT_SETUP_DELAY, initSetupDelay);
        }
        if(apartTimeDelay != -1) {
            mSharedStore.putLong(APART_TIME_DELAY, apartTimeDelay);
        }
        mSharedStore.commit();
    }

    public long readInitSetupDelay(){
        return mSharedStore.getLong(INIT_SETUP_DELAY, -1);
    }

    public long readApartTimeDelay(){
        return mSharedStore.getLong(APART_TIME_DELAY, -1);
    }
}
