/*
 * Tracks pushed messages through the undisplayed, displayed and expired records kept by
 * MessageStorageHelper, and decides when each one is shown by setting a delay through CoreReflect.
 * addMessage records a new message and writes its content. displayMessage either shows it now
 * (delay 0), reschedules it with a computed delay and a stored "show" time, or expires it (delay
 * -1). saveDisplayMessage then moves a shown message into the displayed record and drops it from
 * the undisplayed one. isDisplayedMessage and isReceivedMessage match a message's pushid against
 * these records, and most methods are static synchronized, so they serialize on the class lock.
 */
package com.unicom.push.core.storage;

import android.content.Context;
import android.text.TextUtils;

import com.unicom.android.msg.protocol.utils.MsgLogger;
import com.unicom.push.core.CoreReflect;
import com.unicom.push.core.helper.AppStorageHelper;
import com.unicom.push.core.helper.MessageStorageHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageStorage {
	private static final String TAG = MessageStorage.class.getName();

	/**
	 * 获取未显示的消息
	 * 
	 * @param context
	 * @return 所要求的消息列表
	 */
	public synchronized static JSONArray getNotShownMessage(Context context) {
		// Returns null rather than an empty array when nothing is pending, so callers must check
		// for null.
		List<JSONObject> unDisplayMessages = MessageStorageHelper.getInstance(context).getUnDisMes();
		if (unDisplayMessages != null && unDisplayMessages.size() > 0) {
			JSONArray jsonArray = new JSONArray();
			for (int i=0;i<unDisplayMessages.size();i++) {
				jsonArray.put(unDisplayMessages.get(i));
			}
			return jsonArray;
		}
		return null;
	}

	/**
	 * 添加新消息
	 * 
	 * @param context
	 * @param jsonObject
	 */
	public synchronized static void addMessage(Context context, JSONObject jsonObject) {
		JSONArray mesRecord = MessageStorageHelper.getInstance(context).getUnDisplayRecord();
		// A non-empty record is updated with the add flag set; otherwise a fresh record is
		// started. The content is written in both cases.
		if (mesRecord != null && mesRecord.length() > 0) {
			MessageStorageHelper.getInstance(context).unDisRecordOperation(mesRecord, jsonObject, true);
		}
		else {
			MessageStorageHelper.getInstance(context).createNewUnDisRec(jsonObject);
		}
		MessageStorageHelper.getInstance(context).writeMesContent(jsonObject);
	}

	/**
	 * 显示消息通知
	 * 
	 * @param context
	 * @param message
	 *            消息
	 * @param appInfo
	 *            消息对应的AppInfo
	 */
	public synchronized static void displayMessage(Context context, JSONObject message, Object appInfo) {
		// Checks run in order: expiry, force flag, install window, then display interval and
		// priority; each branch sets a delay for appInfo.
		try {
			boolean isAvailable = MessageStorageHelper.isMessageAvailable(context, message); // 是否有效
			boolean forceToDisplay = MessageStorageHelper.isForce2Display(context, message); // 消息是否强制显示

			long now = System.currentTimeMillis();
			// Every time compared below, and every stored show or last-display time, uses this
			// collated value.
			now = MessageStorageHelper.collater(now);

			if (isAvailable) {
				if (forceToDisplay) { // 如果有强制显示标志，直接显示
					MsgLogger.e(TAG, "强制显示消息..." + message.getLong("pushid") + "    " + message.getString("appkey"));
					// Recording the show time makes the interval rule count from this display.
					CoreReflect.setDelay(context, appInfo, 0);
					MessageStorageHelper.getInstance(context).saveLastestDisplayTime(now);
				}
				else { // 初始显示延迟时间段: 不能在应用安装后指定时间段内显示
					long init_install = AppStorageHelper.getInstance(context).getInstallTime();
					long initTime = AppSetting.getInitSetupDelay(context);
					long mesReceivedTime = MessageStorageHelper.getMesReceived(message);
					MsgLogger.e(TAG, "install=  " + init_install+"   initSetupDelay=  "+initTime
							+"   now=  "+now+"install + initSetupDelay >= now?  "+((init_install + initTime) >= now)+"   pushid= "+message.getLong("pushid")+message.getString("appkey"));
					// Inside the window after install, unless the message's delay is -1, the delay
					// runs to the window's end measured from receipt. Example: install 1000,
					// initSetupDelay 5000, received 2000 and now 3000 give delay 4000 and show
					// 6000.
					if ((init_install + initTime) > now && MessageStorageHelper.getDelay(message) != -1) {
						CoreReflect.setDelay(context, appInfo, (init_install + initTime - mesReceivedTime));
						message.put("show", (init_install + initTime));
						MsgLogger.e(TAG,"display message install delay  show: "
								+new SimpleDateFormat("yyyyMMddHHmmssSSS",Locale.CHINA).format(new Date((init_install + initTime)))+"    "+message.getLong("pushid"));
						MessageStorageHelper.getInstance(context).writeMesContent(message);
					}
					else { /** 消息展示间隔:消息与消息之间不能小于特定的时间间隔 **/
						long lasttime = MessageStorageHelper.getInstance(context).getLastestDisplayTime();
						// 获取展示结果
						boolean display = MessageStorageHelper.isDisplayAvailable(context, message);

						long apartTime = AppSetting.getApartTimeDelay(context);

						MsgLogger.e(TAG,"lasttime=  "+lasttime+"  display= "+display+"  apartTime= "+apartTime+"  now - lasttime > apartTimeDelay? "+((now - lasttime >= apartTime))+"   pushid="+message.getLong("pushid")+"    "+message.getString("appkey"));
						// Both the interval and the helper's approval are needed. Example: last
						// display 10000, apartTime 60000 and now 50000 give 40000, below the
						// interval, so the message is rescheduled.
						if (now - lasttime >= apartTime && display) {// 距上次显示已超过展示间隔
							if (MessageStorageHelper.getInstance(context).hasHighestPriority(message)) {
								MsgLogger.e(TAG,"满足显示条件..." + message.getLong("pushid")
												+ "    "
												+ message.getString("appkey")
												+ "    "
												+ message.getString("message_priority"));
								CoreReflect.setDelay(context, appInfo, 0);
								MessageStorageHelper.getInstance(context).saveLastestDisplayTime(now);
								// Returning here skips the rescheduling below; a failed priority
								// check falls through to it.
								return;
							}
							else {
								MsgLogger.e(TAG,"failed to get show priority "
												+ message.getLong("pushid") + "    " + message.getString("appkey"));
							}
						}
						// Instant messages move to the next free slot, now plus apartTime, with
						// the delay measured from receipt; other messages have five minutes
						// (300000 ms) added to their current delay.
						if (MessageStorageHelper.isInstance(message)) {
							MsgLogger.e(TAG,
									"即时消息，设置下一次显示时间...   " + message.getLong("pushid") + "    " + message.getString("appkey"));
							CoreReflect.setDelay(context, appInfo, (now + apartTime - mesReceivedTime));
							message.put("show", (now + apartTime));
							MsgLogger.e(TAG,
									"立即设置下一次  show: " + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA)
											.format(new Date(now + apartTime)) + "    " + message.getLong("pushid"));
							MessageStorageHelper.getInstance(context).writeMesContent(message);
						}
						else {
							MsgLogger.e(TAG, "addDelay -- " + message.getLong("pushid"));
							// 延迟设置
							CoreReflect.addDelay(context, appInfo, 5 * 60 * 1000);
							// The show time is read back from the updated delay, so it is receipt
							// time plus the accumulated delay.
							message.put("show", (CoreReflect.getDelay(context, appInfo) + mesReceivedTime));
							MsgLogger
									.e(TAG, "延迟设置下一次  show: "
											+ new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date(
													CoreReflect.getDelay(context, appInfo) + mesReceivedTime))
											+ "    " + message.getLong("pushid"));
							MessageStorageHelper.getInstance(context).writeMesContent(message);
						}
					}
				}
			}
			else {
				MsgLogger.e(TAG, "消息过期。。。");
				// Delay -1 marks the message as not to be shown; it is recorded as expired and
				// reported at once.
				CoreReflect.setDelay(context, appInfo, -1);
				MessageStorageHelper.getInstance(context).addExpiredRecord(message);
				//过期直接上报
				CoreReflect.sendAddExpired(context, message);
			}
		}
		catch (JSONException e) {
			// A JSONException ends the method; any delay or record already written stays in
			// effect.
			e.printStackTrace();
		}
	}

	/**
	 * 保存已显示的消息记录(只能更新已显示消息记录，剔除未显示的消息)
	 * 
	 * @param context
	 * @param jsonObject
	 *            已显示的消息
	 */
	public synchronized static void saveDisplayMessage(Context context, JSONObject jsonObject) {
		// The message is first merged into the displayed record, or starts it, and only then
		// removed from the undisplayed record and content.
		JSONArray mesRecord = MessageStorageHelper.getInstance(context).getDisplayRecord();
		MsgLogger.e(TAG, "saveDisplayMessage-- getDisplayRecord =  " + mesRecord);

		if (mesRecord != null && mesRecord.length() > 0) {
			MessageStorageHelper.getInstance(context).disRecordOperation(mesRecord, jsonObject);
		}
		else {
			MessageStorageHelper.getInstance(context).createNewDisRec(jsonObject);
		}
		removeUnDisRec(context, jsonObject);
	}

	/**
	 * 移除未展示的消息记录
	 * 
	 * @param context
	 * @param jsonObject
	 *            移除的消息
	 */
	public synchronized static void removeUnDisRec(Context context, JSONObject jsonObject) {
		JSONArray unDisRecord = MessageStorageHelper.getInstance(context).getUnDisplayRecord();

		if (unDisRecord != null && unDisRecord.length() > 0) {
			// Passing false removes the message from the record, the counterpart of the true used
			// by addMessage.
			MessageStorageHelper.getInstance(context).unDisRecordOperation(unDisRecord, jsonObject, false);
		}
		// Stored content is removed even when no undisplayed record exists.
		MessageStorageHelper.getInstance(context).removeMes(jsonObject);
	}

	/**
	 * 转变消息类型
	 * 
	 * @param context
	 * @param message
	 * @param appInfo
	 */
	public static void convert(Context context, JSONObject message, Object appInfo) {
		CoreReflect.convertJSON2Message(context, message, appInfo);
	}

	public static void clearRecord(Context context) {
		CoreReflect.clearRecord(context);
	}

	/**
	 * 清除表中显示或者过期的消息
	 * 
	 * @param context
	 */
	public synchronized static void clearRecordTogether(Context context) {
		MessageStorageHelper.getInstance(context).clearDisplayOrExpired();
	}

	/**
	 * 
	 * 描 述: 添加过期的消息 入 参: @param context @param messageString 已过期的消息 返 回:
	 * void @throws
	 */
	public synchronized static void addExpiredTogether(Context context, String messageString) {
		JSONObject jsonObject;
		try {
			// Empty or unparseable strings are ignored, and nothing is recorded for them.
			if (!TextUtils.isEmpty(messageString)) {
				jsonObject = new JSONObject(messageString);
				if (jsonObject != null) {
					MessageStorageHelper.getInstance(context).addExpiredRecord(jsonObject);
				}
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * 判断消息是否显示过[已接收并显示过]
	 * 
	 * @param remoteMessage
	 *            : 判断是收到的消息
	 * @return: 如果已显示过,返回true,如果没有显示过,返回false
	 */
	public synchronized static boolean isDisplayedMessage(Context context, JSONObject remoteMessage) {
		// Answers true, meaning treat as already shown, on the first of these hits: empty message,
		// pushid in the expired list, the deleted-expired list or the deleted-displayed list,
		// pushid absent from the undisplayed list, no undisplayed content, or pushid present in
		// the displayed list. It returns false only for a pending message not yet displayed; a
		// JSONException returns true.
		boolean boo = true;
		try {

			if (remoteMessage == null || remoteMessage.length() <= 0) {
				return true;
			}

			JSONArray array = MessageStorageHelper.getInstance(context).getSelectionExpPushids(remoteMessage); // 过期的消息
			if (array != null && array.length() > 0) {
				for (int j = 0; j < array.length(); j++) {
					long messagePushId = array.getLong(j);
					// 过期的消息记录中有这条消息id,视为已显示
					if (messagePushId == remoteMessage.getLong("pushid")) {
						return true;
					}
				}
			}

			array = MessageStorageHelper.getInstance(context).getSelectionDeleteExpPushids(remoteMessage); // 已从过期表中删除的消息
			if (array != null && array.length() > 0) {
				for (int j = 0; j < array.length(); j++) {
					long messagePushId = array.getLong(j);
					// 已从过期表中删除的消息记录中有这条消息id,视为已显示
					if (messagePushId == remoteMessage.getLong("pushid")) {
						return true;
					}
				}
			}

			array = MessageStorageHelper.getInstance(context).getSelectionDeleteDisPushids(remoteMessage); // 已从显示表中删除的消息
			if (array != null && array.length() > 0) {
				for (int j = 0; j < array.length(); j++) {
					long messagePushId = array.getLong(j);
					// 已从显示表中删除的消息记录中有这条消息id,视为已显示
					if (messagePushId == remoteMessage.getLong("pushid")) {
						return true;
					}
				}
			}

			array = MessageStorageHelper.getInstance(context).getSelectionUnDisPushids(remoteMessage); // 未显示表中的消息
			if (array != null && array.length() > 0) {
				for (int j = 0; j < array.length(); j++) {
					long messagePushId = array.getLong(j);
					// 未显示表中没有这条消息id,视为已显示
					if (messagePushId != remoteMessage.getLong("pushid") && array.length() - 1 == j) {
						return true;
					}
					else if (messagePushId == remoteMessage.getLong("pushid")) {
						// 消息id在未显示表中,继续判断
						break;
					}
				}
			}
			else {
				// An empty or missing undisplayed list also means the message is not pending.
				return true;
			}

			// 消息不在未显示表中时视为已显示
			boolean isInUnDisPutTable =  MessageStorageHelper.getInstance(context).hasUnDisMes(remoteMessage);
			if(!isInUnDisPutTable) {
				return true;
			}

			// 循环日志表,查看这条消息有没有在表中
			array = MessageStorageHelper.getInstance(context).getSelectionDisPushids(remoteMessage); // 已显示表中的消息
			if (array != null && array.length() > 0) {
				for (int j = 0; j < array.length(); j++) {
					long messagePushId = array.getLong(j);
					// 在已显示表中的消息记录中有消息id和这条消息id一致的,这条消息已经接收过,不能显示
					if (messagePushId == remoteMessage.getLong("pushid")) {
						return true;
					}
					else if (array.length() - 1 == j) {
						return false;
					}
				}
			}
			else {
				// No displayed list at all also gives false.
				boo = false;
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return boo;
	}

	/**
	 * 
	 * 描 述: 判断消息是否之前已经接收过 入 参: @param remoteMessage : 收到的消息 返 回: boolean false
	 * 没有接收过 true 接收过 @throws
	 */
	public synchronized static boolean isReceivedMessage(Context context, JSONObject remoteMessage) {
		// True, meaning received before, when the message is null or empty, its pushid is in the
		// expired or displayed list, or it still has undisplayed content; false only when none of
		// these holds. A JSONException returns true.
		boolean boo = true;
		try {
			if (remoteMessage != null && remoteMessage.length() > 0) {
				JSONArray array = MessageStorageHelper.getInstance(context).getSelectionExpPushids(remoteMessage); // 过期的消息
				if (array != null && array.length() > 0) {
					for (int j = 0; j < array.length(); j++) {
						long messagePushId = array.getLong(j);
						// 过期的消息记录中有消息id和这条消息id一致的,这条消息已经接收过,不能再显示
						if (messagePushId == remoteMessage.getLong("pushid")) {
							return true;
						}
					}
				}
				// 循环日志表,查看这条消息有没有在表中
				array = MessageStorageHelper.getInstance(context).getSelectionDisPushids(remoteMessage); // 已显示表中的消息
				if (array != null && array.length() > 0) {
					for (int j = 0; j < array.length(); j++) {
						long messagePushId = array.getLong(j);
						// 已显示表中的消息记录中有消息id和这条消息id一致的,这条消息已经接收过,不能显示
						if (messagePushId == remoteMessage.getLong("pushid")) {
							return true;
						}
						else if (array.length() - 1 == j) {
							// Stops at the last entry; the undisplayed check below decides the
							// result.
							break;
						}
					}
				}
				// 不在未显示表中则视为没有接收过
				if (!MessageStorageHelper.getInstance(context).hasUnDisMes(remoteMessage)) {
					boo = false;
				}
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return boo;
	}

}
