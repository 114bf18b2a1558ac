/*
 * A single shared client that fronts a MessageCommunication instance and hands it a business
 * receive-event object. Whichever getInstance call runs first fixes the instance; later calls
 * return it unchanged. The context-taking overload sets up preferences and builds the
 * communication object. The no-argument overload leaves that object null, so start and stop only
 * log and the setters do nothing. start first stops any earlier session, then passes on the event,
 * initializes, and connects only when initialization succeeds.
 */
package com.unicom.android.msg.protocol;

import android.content.Context;

import com.unicom.android.msg.protocol.utils.MsgLogger;
import com.unicom.android.msg.protocol.utils.PreferenceFile;

public class UUMsgClient {
	private static final String TAG = UUMsgClient.class.getName();
	private Context mContext;
	private MessageCommunication mMessageCommunication = null;
	private static UUMsgClient UUMSG_CLIENT = null;
	private Object mBizReceiveEvent = null;
	public static final int NO_NETWORK = 0; // 无网络
	public static final int NO_MSGKEY = 1;// 无消息KEY

	private UUMsgClient() {
	}

	private UUMsgClient(Context context,Object bizReceiveEvent) {
		this();
		PreferenceFile.init(context);
		mContext = context;
		mBizReceiveEvent = bizReceiveEvent;
		mMessageCommunication = new MessageCommunication(context);
	}

	/**
	 * An instance created here has no context and no MessageCommunication.
	 */
	public static UUMsgClient getInstance() {
		if (UUMSG_CLIENT == null) {
			UUMSG_CLIENT = new UUMsgClient();
		}
		return UUMSG_CLIENT;
	}

	/**
	 * context and bizReceiveEvent take effect only when this call creates the instance; if one
	 * already exists they are ignored.
	 */
	public static UUMsgClient getInstance(Context context,Object bizReceiveEvent) {
		if (UUMSG_CLIENT == null) {
			UUMSG_CLIENT = new UUMsgClient(context,bizReceiveEvent);
		}
		return UUMSG_CLIENT;
	}

	public void setBizReceiveEvent(Object mBizReceiveEvent) {
		this.mBizReceiveEvent = mBizReceiveEvent;
		// The event is kept on this client even when there is no communication object, and start
		// passes it on later.
		if(mMessageCommunication!=null){
			mMessageCommunication.setBizReceiveEvent(this.mBizReceiveEvent);
		}	
	}

	public void start() {
		MsgLogger.i(TAG, "UUMsgClient start ");
		if (mMessageCommunication == null) {
			MsgLogger.i(TAG, "mMessageCommunication is null start sdk failed");
		} else {
			// 保证先前短连接的环境关闭
			mMessageCommunication.stop();
			mMessageCommunication.setBizReceiveEvent(mBizReceiveEvent);
			boolean initSuccess = mMessageCommunication.init();
			MsgLogger.i(TAG, "init success:" + initSuccess);
			// connect(true) is reached only after init reports success; a failed init leaves the
			// session stopped.
			if (initSuccess) {
				mMessageCommunication.connect(true);
			}
		}
	}

	public void setExtInfo(String extInfo) {
		if (mMessageCommunication != null) {
			mMessageCommunication.setmExtInfo(extInfo);
		}
	}

	public String getExtInfo() {
		return mMessageCommunication.getmExtInfo();
	}

	/**
	 * 获取注册的重试间隔时间
	 */
	public double getResendRegIntval() {
		return mMessageCommunication.getResendRegIntval();
	}

	public void setResendRegIntval(double resendRegIntval) {
		if (mMessageCommunication != null) {
			mMessageCommunication.setResendRegIntval(resendRegIntval);
		}
	}
/**
 * 打开关闭日志
 * @param flag 是否打开日志: true false
 * 
 */
	public void openMSGLog(boolean flag) {
		// The logger gets the context stored at construction, which is null for an instance made
		// without arguments.
		MsgLogger.context = mContext;
		MsgLogger.setLogState(flag);
		MsgLogger.d(TAG, "openMSGLog: "+flag);
	}

	public void stop() {
		if (mMessageCommunication != null) {
			mMessageCommunication.stop();
		}else{
			MsgLogger.e(TAG, "mMessageCommunication is null ,close push error!");
		}
	}
}
