/*
 * Static facade with no state of its own that forwards to other helpers. Sync data and extra user
 * info go to MessageStorageHelper and ExtDataStorage, the app key and session id come from
 * MsgDeviceInfo and SessionTool, and update values come from Constant or are cleared in the
 * "msg_store_service" shared store.
 */
package com.unicom.push.core;

import android.content.Context;

import com.unicom.android.msg.protocol.utils.MsgDeviceInfo;
import com.unicom.android.msg.protocol.utils.MsgSharedStore;
import com.unicom.android.msg.protocol.utils.SessionTool;
import com.unicom.push.core.helper.MessageStorageHelper;
import com.unicom.push.core.storage.ExtDataStorage;
import com.unicom.push.core.utils.Constant;

import org.json.JSONObject;

public class DataFactory {
	
	public static JSONObject getAllSyncData(Context context){
		return MessageStorageHelper.getInstance(context).getSyncAllData();
	}
	
	public static void setAllSyncData(Context context,JSONObject settingObject){
		// A null or empty object is ignored, so syncAllData is only ever called with at least one
		// key.
		if(settingObject!=null && settingObject.length() > 0){
			MessageStorageHelper.getInstance(context).syncAllData(settingObject);
		}
	}
	
	public static String getCurrentAppKey(Context context){
		return  MsgDeviceInfo.getCurrentAppKeyFromAssets(context);		
	}
	
	public static String getUserId(Context context){
		return SessionTool.getInstance(context).fetchSessionId();
	}
	
	public static void addExtInfo(Context context,String name,String value){
		ExtDataStorage.getInstance(context).setUserData(name, value);
	}
	
	public static void removeExtInfo(Context context,String name){
		ExtDataStorage.getInstance(context).removeUserData(name);
	}
	
	public static void clearExtInfo(Context context){
		ExtDataStorage.getInstance(context).clearUserData();
	}
	
	public static int getSDKVersion(){
		// Returned as a constant; it is not read from storage or from the message data.
		return 7;
	}
	
	public static String getDefaultUpdateURL(Context ctx){
		return Constant.buildUpdateUrl(ctx, null);
	}
	
	public static void updateSuccess(Context ctx){
		// Removes the cached agent and provider host and port plus last_reg_time; the removals are
		// not written until commit, so commit must stay last.
		MsgSharedStore mss = new MsgSharedStore(ctx, "msg_store_service");
		mss.remove("msg_agent_host");
		mss.remove("msg_agent_port");
		mss.remove("msg_provider_host");
		mss.remove("msg_provider_port");
		mss.remove("last_reg_time");
		mss.commit();
	}
	
	public static void setChannelId(Context ctx,String channelId){
		ExtDataStorage.getInstance(ctx).setChannelId(channelId);
	}
}
