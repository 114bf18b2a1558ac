/*
 * Drives the client's two TCP links. A connection to the stat server sends a register packet, and
 * a successful reply stores the message agent host and port. The client then connects to the
 * agent, sends an encrypted auth packet and runs a 240-second keepalive. Outgoing and incoming
 * packets pass through concurrent queues: each add method enqueues and then schedules a trigger
 * task on one shared scheduled pool. init must succeed before anything is scheduled, because
 * schedule silently does nothing while the executor is null or shut down. stop closes both links
 * and empties every queue.
 */
package com.unicom.android.msg.protocol;

import android.content.Context;
import android.text.TextUtils;

import com.unicom.android.msg.protocol.constant.Const;
import com.unicom.android.msg.protocol.event.PackageSendReceiveEvent;
import com.unicom.android.msg.protocol.event.PackageSendReceiveEventImpl;
import com.unicom.android.msg.protocol.net.MsgDomainHelper;
import com.unicom.android.msg.protocol.net.Porter;
import com.unicom.android.msg.protocol.packets.PacketHelper;
import com.unicom.android.msg.protocol.thread.MsgAgentKeepAliveRunnable;
import com.unicom.android.msg.protocol.thread.MsgAgentKeepAliveTrigger;
import com.unicom.android.msg.protocol.thread.MsgAgentMSGReceiveTrigger;
import com.unicom.android.msg.protocol.thread.MsgAgentPacketSendTrigger;
import com.unicom.android.msg.protocol.thread.MsgProviderKeepAliveTrigger;
import com.unicom.android.msg.protocol.thread.RestartMsgAgentConnection;
import com.unicom.android.msg.protocol.thread.RestartStatSrvConnection;
import com.unicom.android.msg.protocol.thread.StatSrvPacketResendRunnable;
import com.unicom.android.msg.protocol.thread.StatSrvPacketSendTrigger;
import com.unicom.android.msg.protocol.utils.MsgDeviceInfo;
import com.unicom.android.msg.protocol.utils.MsgLogger;
import com.unicom.android.msg.protocol.utils.MsgSharedStore;
import com.unicom.device.extinfo.application.UnicomTrafficStats;
import com.unicom.push.core.CoreReflect;
import com.unicom.push.core.DataFactory;
import com.unicom.push.core.helper.MessageStorageHelper;
import com.unicom.push.core.storage.AppSetting;
import com.unicom.push.core.storage.AppStorage;
import com.unicom.push.core.storage.MessageStorage;
import com.unicom.push.core.utils.Constant;
import com.brariria.msg.airpush.AirpushCodec;
import com.brariria.msg.airpush.AirpushInfo;
import com.brariria.msg.protocol.packets.AuthConnPacket;
import com.brariria.msg.protocol.packets.MessagePacket;
import com.brariria.msg.protocol.packets.MessageSetPacket;
import com.brariria.msg.protocol.packets.OnlineCheckReplyPacket;
import com.brariria.msg.protocol.packets.Packet;
import com.brariria.msg.protocol.packets.PacketCodec;
import com.brariria.msg.protocol.packets.sdk2.RegistPacket;
import com.brariria.msg.protocol.packets.sdk2.RegistReplyPacket;
import com.brariria.msg.protocol.utils.ThriftUtils;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 与统计服务器、消息代理的通信：注册、连接、鉴权、心跳、接收消息与重连。
 * 两条连接共用一个收发事件监听，所有thread/下的任务都在同一个调度线程池中运行。
 */
public class MessageCommunication {
	private static final String TAG = MessageCommunication.class.getName();
	private static final String STORE_NAME = "msg_store_service";
	private static final String MSG_AGENT_HOST = "msg_agent_host";
	private static final String MSG_AGENT_PORT = "msg_agent_port";
	private static final String LAST_REG_TIME = "last_reg_time";

	private Context mContext;
	private Object mBizReceiveEvent;
	private String mExtInfo;
	/**
	 * Interval in seconds. getResendIntervalMillis converts it, so the default 30 gives 30000 ms
	 * for the resend period and for reconnect delays.
	 */
	private double mResendRegIntval = 30;

	private final MsgDomainHelper mDomainHelper;
	private final MsgSharedStore mStore;
	private final PackageSendReceiveEvent mEvent;
	private Porter mStatSrvPorter;
	private Porter mMsgAgentPorter;
	private ScheduledExecutorService mExecutor;
	/**
	 * Handle of the fixed-rate keepalive task, kept so stopMsgAgentConn can cancel it when the
	 * agent link goes down.
	 */
	private ScheduledFuture<?> mKeepAliveFuture;

	/**
	 * Outgoing packets for the stat server; addStatSrvPacket fills it and removeStatSrvPacket
	 * polls it.
	 */
	private final Queue<Packet> mStatSrvQueue = new ConcurrentLinkedQueue<Packet>();
	/**
	 * Outgoing packets for the message agent, including the auth and extra-data packets.
	 */
	private final Queue<Packet> mMsgAgentQueue = new ConcurrentLinkedQueue<Packet>();
	/**
	 * Incoming message packets waiting for handlerTCPMSG; one MsgAgentMSGReceiveTrigger is
	 * scheduled per added packet.
	 */
	private final Queue<Packet> mTCPMSGQueue = new ConcurrentLinkedQueue<Packet>();
	/**
	 * Sent packets keyed by header sequence number. They stay until removeFromResendQueue is
	 * called for that key or stop clears the map.
	 */
	private final Map<Integer, Packet> mResendQueue = new ConcurrentHashMap<Integer, Packet>();
	/**
	 * Keepalive sequence number mapped to whether its reply has been recorded; emptied whenever
	 * the agent link stops.
	 */
	private final Map<Integer, Boolean> mKeepAliveSeqMap = new ConcurrentHashMap<Integer, Boolean>();

	public MessageCommunication(Context context) {
		mContext = context;
		mDomainHelper = new MsgDomainHelper(context, "stat_srv", MsgDeviceInfo.getStatMainDomain(context),
				MsgDeviceInfo.getStatAssistantDomain(context));
		mStore = new MsgSharedStore(context, STORE_NAME);
		// One event listener is built here and handed to every Porter, so both connections report
		// to the same PacketHelper bound to this object.
		mEvent = new PackageSendReceiveEventImpl(new PacketHelper(this)).getEvent(context);
	}

	public void setBizReceiveEvent(Object bizReceiveEvent) {
		mBizReceiveEvent = bizReceiveEvent;
	}

	public boolean init() {
		// On either failed check, the method returns before creating the executor, so later
		// schedule calls are no-ops.
		if (TextUtils.isEmpty(MsgDeviceInfo.getCurrentAppKeyFromAssets(mContext))) {
			CoreReflect.triggerCallbackOnError(mContext, mBizReceiveEvent, UUMsgClient.NO_MSGKEY);
			return false;
		}
		if (UnicomTrafficStats.TYPE_DISCONNECT.equals(UnicomTrafficStats.getCurrentNetType(mContext))) {
			CoreReflect.triggerCallbackOnError(mContext, mBizReceiveEvent, UUMsgClient.NO_NETWORK);
			return false;
		}
		// 心跳检测任务会休眠五分钟，线程池需要为其它任务留出线程
		mExecutor = Executors.newScheduledThreadPool(4);
		// With the default 30 s, the resend runnable first runs after 30000 ms and then every
		// 30000 ms.
		long interval = getResendIntervalMillis();
		mExecutor.scheduleAtFixedRate(new StatSrvPacketResendRunnable(this), interval, interval, TimeUnit.MILLISECONDS);
		return true;
	}

	public void stop() {
		// The links are closed before the pool. shutdownNow interrupts running tasks and drops
		// pending ones, and the queues are emptied, so nothing from this session survives.
		closeStatSrvConn();
		stopMsgAgentConn();
		if (mExecutor != null) {
			mExecutor.shutdownNow();
			mExecutor = null;
		}
		mStatSrvQueue.clear();
		mMsgAgentQueue.clear();
		mTCPMSGQueue.clear();
		mResendQueue.clear();
	}

	/**
	 * @param regist true 或没有缓存的消息代理地址时向统计服务器注册，否则直接连接缓存的消息代理
	 */
	public void connect(boolean regist) {
		// The port is stored as a long and narrowed here. A default of 0, like a missing host,
		// means no agent address is cached, so the client registers first.
		String host = mStore.getString(MSG_AGENT_HOST, null);
		int port = (int) mStore.getLong(MSG_AGENT_PORT, 0);
		if (regist || TextUtils.isEmpty(host) || port == 0) {
			startStatSrvConnect(getStatSrvUrl(false), getStatSrvPort(), true);
		} else {
			startMsgAgentConnect(host, port);
		}
	}

	public String getStatSrvUrl(boolean exchange) {
		if (exchange) {
			mDomainHelper.exchangeDomain();
		}
		return mDomainHelper.getMainDomain();
	}

	public int getStatSrvPort() {
		return MsgDeviceInfo.getStatPort(mContext);
	}

	public void startStatSrvConnect(String url, int port, boolean regist) {
		// Any previous stat connection is closed first, so at most one stat Porter exists.
		closeStatSrvConn();
		try {
			mStatSrvPorter = new Porter(url, port, Const.CONNECT_TYPE_TCP, mEvent);
			mStatSrvPorter.start();
		} catch (Exception e) {
			MsgLogger.e(TAG, "stat server connect error: " + url + ":" + port, e);
			mStatSrvPorter = null;
			CoreReflect.triggerCallbackOnConnectError(mContext, mBizReceiveEvent, 1, e.toString());
			setRestartStatSrvConnection(getResendIntervalMillis());
			return;
		}
		if (regist) {
			RegistPacket content = new RegistPacket();
			content.setUid(DataFactory.getUserId(mContext).getBytes(StandardCharsets.UTF_8));
			content.setLanguage(MsgDeviceInfo.getLanguage());
			content.setModel(MsgDeviceInfo.getModel());
			content.setPlatform(MsgDeviceInfo.getPlatform());
			content.setScreen(MsgDeviceInfo.getScreen(mContext));
			Map<String, String> extMap = new HashMap<String, String>();
			extMap.put("appkey", MsgDeviceInfo.getCurrentAppKeyFromAssets(mContext));
			extMap.put("channelid", MsgDeviceInfo.getCurrentChannelID(mContext));
			extMap.put("sdkversion", String.valueOf(DataFactory.getSDKVersion()));
			// extinfo is sent only when set and non-empty; appkey, channelid and sdkversion are
			// always present.
			if (!TextUtils.isEmpty(mExtInfo)) {
				extMap.put("extinfo", mExtInfo);
			}
			content.setExtMap(extMap);
			// Packet type 14 takes a fresh process-wide sequence number, which also serves as its
			// key in the resend map.
			Packet packet = new Packet(Const.getVersion(), (byte) 14, Const.getSeq());
			packet.setContent(content);
			packet.setmResendTimes(Const.REGIST_RESEND_TIMES);
			// The packet goes into the resend map before it is queued for sending, so it is
			// already tracked by the time it can be sent.
			addResndQueue(packet.getHead().getSeq(), packet);
			addStatSrvPacket(packet);
		}
	}

	public void handlerStatSrvRegistReply(RegistReplyPacket reply) {
		MsgLogger.i(TAG, "regist reply: " + reply);
		// State 0 is success. The host, port and registration time go into the store as pending
		// edits and are written together by the single commit.
		if (reply.getState() == 0) {
			mStore.putString(MSG_AGENT_HOST, reply.getAgentHost());
			mStore.putLong(MSG_AGENT_PORT, reply.getAgentPort());
			mStore.putLong(LAST_REG_TIME, System.currentTimeMillis());
			mStore.commit();
			// 在线程池中切换连接，统计服务器连接不在它自己的接收线程中关闭
			setRestartMsgAgentConnection(0);
		} else {
			// Any other state reports connect error code 1 with the state in the text; nothing is
			// stored and no agent connection starts.
			CoreReflect.triggerCallbackOnConnectError(mContext, mBizReceiveEvent, 1, "regist state " + reply.getState());
		}
	}

	private void startMsgAgentConnect(String host, int port) {
		// 同一时间只有一个TCPConnect接收数据：它的已接收字节数是静态的
		closeStatSrvConn();
		// stopMsgAgentConn also cancels the old keepalive and clears its sequence map before the
		// new link starts.
		stopMsgAgentConn();
		try {
			mMsgAgentPorter = new Porter(host, port, Const.CONNECT_TYPE_TCP, mEvent);
			mMsgAgentPorter.start();
		} catch (Exception e) {
			MsgLogger.e(TAG, "msg agent connect error: " + host + ":" + port, e);
			mMsgAgentPorter = null;
			// On failure the retry is a MsgProviderKeepAliveTrigger scheduled after the resend
			// interval, not the restart task.
			CoreReflect.triggerCallbackOnConnectError(mContext, mBizReceiveEvent, 1, e.toString());
			schedule(new MsgProviderKeepAliveTrigger<Object>(this), getResendIntervalMillis());
			return;
		}
		// Success is reported once the Porter has started, before the auth packet has been sent.
		CoreReflect.triggerCallbackOnConnectSuccess(mContext, mBizReceiveEvent);
		byte[] uid = DataFactory.getUserId(mContext).getBytes(StandardCharsets.UTF_8);
		AuthConnPacket auth = new AuthConnPacket();
		auth.setUid(uid);
		auth.setAppkey(MsgDeviceInfo.getCurrentAppKeyFromAssets(mContext));
		auth.setChannelId(MsgDeviceInfo.getCurrentChannelID(mContext));
		auth.setSdkVersion(DataFactory.getSDKVersion());
		try {
			// Auth is packet type 12, encrypted with the UTF-8 user id. If encoding fails, the
			// error is only logged and the link stays open without auth.
			addMsgAgentPacket(PacketCodec.doEncryptPacket(Const.getVersion(), (byte) 12, Const.getSeq(), auth, uid));
		} catch (Exception e) {
			MsgLogger.e(TAG, "auth packet error", e);
		}
		// A local copy is taken because stop may null the field from another thread between the
		// check and the call.
		ScheduledExecutorService executor = mExecutor;
		if (executor != null && !executor.isShutdown()) {
			// The first keepalive runs 240 seconds after connecting, then every 240 seconds.
			mKeepAliveFuture = executor.scheduleAtFixedRate(new MsgAgentKeepAliveRunnable(this),
					Const.KEEP_ALIVE_INTERVAL, Const.KEEP_ALIVE_INTERVAL, TimeUnit.SECONDS);
		}
	}

	private void closeStatSrvConn() {
		closeQuietly(mStatSrvPorter);
		mStatSrvPorter = null;
	}

	/** 先解除监听再关闭，关闭后不会触发重连 */
	private static void closeQuietly(Porter porter) {
		if (porter != null) {
			porter.setPackageSendReceiveEvent(null);
			porter.stopConnect();
		}
	}

	public void stopMsgAgentConn() {
		if (mKeepAliveFuture != null) {
			// cancel(false) lets a keepalive that is already running finish, but stops future
			// runs.
			mKeepAliveFuture.cancel(false);
			mKeepAliveFuture = null;
		}
		closeQuietly(mMsgAgentPorter);
		mMsgAgentPorter = null;
		// Sequence numbers from the old link are discarded, so they cannot count toward the next
		// link's keepalive check.
		mKeepAliveSeqMap.clear();
	}

	public boolean isTCPConn() {
		// True only while an agent Porter exists; a failed connect or stopMsgAgentConn sets it to
		// null.
		return mMsgAgentPorter != null;
	}

	public void updateAppSetting(Map<String, String> extMap) {
		if (extMap == null) {
			return;
		}
		// The whole map is stored as app settings and passed to the callback as JSON.
		JSONObject settings = new JSONObject(extMap);
		AppSetting.updateAppSetting(mContext, settings);
		CoreReflect.triggerCallbackOnReceiveAppSetting(mContext, mBizReceiveEvent, settings);
		// The update callback fires only when both update_url and update_md5 are present.
		if (extMap.containsKey("update_url") && extMap.containsKey("update_md5")) {
			CoreReflect.triggerCallbackOnUpdateAvailable(mContext, mBizReceiveEvent,
					Constant.buildUpdateUrl(mContext, extMap.get("update_url")), extMap.get("update_md5"));
		}
	}

	public void sendExtraData() {
		try {
			OnlineCheckReplyPacket content = new OnlineCheckReplyPacket();
			content.setLanguage(MsgDeviceInfo.getLanguage());
			content.setModel(MsgDeviceInfo.getModel());
			content.setPlatform(MsgDeviceInfo.getPlatform());
			content.setScreen(MsgDeviceInfo.getScreen(mContext));
			content.setVersionCode(MsgDeviceInfo.getAppVersionCode(mContext));
			// The data field holds the Thrift compact encoding of the current app info. Any
			// exception while building the packet is logged and nothing is sent.
			content.setData(ThriftUtils.createSerializer().serialize(
					AppStorage.convert(AppStorage.getCurrentAppInfo(mContext, true))));
			// Type 18 goes over the agent link, not the stat link.
			Packet packet = new Packet(Const.getVersion(), (byte) 18, Const.getSeq());
			packet.setContent(content);
			addMsgAgentPacket(packet);
		} catch (Exception e) {
			MsgLogger.e(TAG, "send extra data error", e);
		}
	}

	public void sendPacket(Packet packet) {
		Porter porter = mStatSrvPorter;
		if (porter != null) {
			// Every send stamps the time and bumps the resend flag, including repeat sends of the
			// same packet. With no stat Porter, the packet is dropped, not requeued.
			packet.setmSendTime(System.currentTimeMillis());
			packet.mResendFlagAutoIncreasing();
			porter.send(packet);
		}
	}

	public void sendTcpPacket(Packet packet) {
		Porter porter = mMsgAgentPorter;
		if (porter != null) {
			// Unlike sendPacket, no send time or resend flag is set, and the packet is dropped
			// when no agent link exists.
			porter.send(packet);
		}
	}

	public void addMessageSetPacket(Packet packet) {
		mTCPMSGQueue.add(packet);
		schedule(new MsgAgentMSGReceiveTrigger<Object>(this), 0);
	}

	public void handlerCustomMessage(Packet packet) {
		addMessageSetPacket(packet);
	}

	public Packet removeTCPMSGPacket() {
		return mTCPMSGQueue.poll();
	}

	public void handlerTCPMSG(Packet packet) {
		List<MessagePacket> messages;
		// The content is either a set of messages or a single MessagePacket, which is wrapped as a
		// one-element list.
		if (packet.getContent() instanceof MessageSetPacket) {
			messages = ((MessageSetPacket) packet.getContent()).getMessages();
		} else {
			messages = Collections.singletonList((MessagePacket) packet.getContent());
		}
		if (messages == null) {
			return;
		}
		for (MessagePacket message : messages) {
			// Each message has its own try, so one bad message is logged and the rest are still
			// handled.
			try {
				if (AirpushCodec.isAirpush(message)) {
					AirpushInfo airpush = AirpushCodec.decodeAirpushFromMessage(message);
					if (airpush == null) {
						continue;
					}
					// The time offset is saved first, so the received time stamped below already
					// uses this message's server time.
					MessageStorageHelper.getInstance(mContext).saveTimeOffset(airpush.getTime());
					JSONObject obj = new JSONObject();
					obj.put("pushid", airpush.getPushid());
					obj.put("appkey", airpush.getAppkey());
					obj.put("channelid", airpush.getChannelId());
					obj.put("sdkversion", DataFactory.getSDKVersion());
					obj.put("pushinfo", airpush.getPushInfo());
					obj.put("message_priority", airpush.getPriority());
					obj.put("delay", airpush.getDelay());
					obj.put("expire", airpush.getExpire());
					obj.put("force", airpush.isForce());
					obj.put("instance", airpush.isInstance());
					obj.put("received", MessageStorageHelper.collater(System.currentTimeMillis()));
					// A duplicate is skipped before it is stored or delivered.
					if (MessageStorage.isReceivedMessage(mContext, obj)) {
						MsgLogger.i(TAG, "message already received: " + airpush.getPushid());
						continue;
					}
					MessageStorage.addMessage(mContext, obj);
					CoreReflect.triggerCallbackOnReceive(mContext, mBizReceiveEvent, obj);
				} else {
					// Non-airpush payloads are decrypted and decompressed according to their own
					// flag, parsed as UTF-8 JSON and delivered without being stored.
					byte[] data = PacketCodec.doDecryptUnCompression(message.getData(), message.getEncryptCompressionEncode());
					CoreReflect.triggerCallbackOnReceive(mContext, mBizReceiveEvent,
							new JSONObject(new String(data, StandardCharsets.UTF_8)));
				}
			} catch (Exception e) {
				MsgLogger.e(TAG, "handle message error", e);
			}
		}
	}

	public void setRestartStatSrvConnection(long delay) {
		schedule(new RestartStatSrvConnection<Object>(this), delay);
	}

	public void setRestartMsgAgentConnection(long delay) {
		schedule(new RestartMsgAgentConnection<Object>(this), delay);
	}

	public void startDetectMsgAgentKeepalive() {
		schedule(new MsgAgentKeepAliveTrigger<Object>(this), 0);
	}

	private void schedule(Callable<?> task, long delayMillis) {
		// Tasks are dropped silently when init has not run, init failed or stop has been called;
		// delays are in milliseconds.
		ScheduledExecutorService executor = mExecutor;
		if (executor != null && !executor.isShutdown()) {
			executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * 已收到的心跳回复不会被随后记录的未回复覆盖
	 */
	public void addMsgAgentKeepAliveSeq(int seq, boolean received) {
		// For example, recording seq 5 as received and then as not received leaves it true.
		if (received) {
			mKeepAliveSeqMap.put(seq, true);
		} else {
			mKeepAliveSeqMap.putIfAbsent(seq, false);
		}
	}

	public Map<Integer, Boolean> getMsgAgentKeepaliveSeqMap() {
		// Returns the live concurrent map, so callers see later updates and their changes affect
		// this object.
		return mKeepAliveSeqMap;
	}

	public void clearMsgAgentKeepAliveSeq() {
		mKeepAliveSeqMap.clear();
	}

	public void addStatSrvPacket(Packet packet) {
		mStatSrvQueue.add(packet);
		schedule(new StatSrvPacketSendTrigger<Object>(this), 0);
	}

	public Packet removeStatSrvPacket() {
		return mStatSrvQueue.poll();
	}

	public void addMsgAgentPacket(Packet packet) {
		mMsgAgentQueue.add(packet);
		schedule(new MsgAgentPacketSendTrigger<Object>(this), 0);
	}

	public Packet removeMsgAgentPacket() {
		return mMsgAgentQueue.poll();
	}

	public void addResndQueue(int key, Packet packet) {
		// A second packet with the same sequence number replaces the first.
		mResendQueue.put(key, packet);
	}

	public void removeFromResendQueue(int key) {
		mResendQueue.remove(key);
	}

	public Map<Integer, Packet> getResendQueue() {
		return mResendQueue;
	}

	public String getmExtInfo() {
		return mExtInfo;
	}

	public void setmExtInfo(String extInfo) {
		mExtInfo = extInfo;
	}

	public double getResendRegIntval() {
		return mResendRegIntval;
	}

	public void setResendRegIntval(double resendRegIntval) {
		mResendRegIntval = resendRegIntval;
	}

	private long getResendIntervalMillis() {
		// Fractions of a second are truncated: 0.5 gives 500 ms and 0.0004 gives 0.
		return (long) (mResendRegIntval * 1000);
	}
}
