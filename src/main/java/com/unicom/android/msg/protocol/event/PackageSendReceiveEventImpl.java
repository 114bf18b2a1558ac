/*
 * Turns a PacketHelper into the connection's listener: getEvent returns an anonymous
 * PackageSendReceiveEvent bound to a context. Received bytes go to the helper's parser. Packets
 * reported as sent or failed go to its resend queue. A closed TCP channel makes the helper
 * reconnect.
 */
package com.unicom.android.msg.protocol.event;

import android.content.Context;

import com.unicom.android.msg.protocol.packets.PacketHelper;
import com.unicom.android.msg.protocol.utils.MsgLogger;
import com.brariria.msg.protocol.packets.Packet;
import com.brariria.msg.protocol.packets.PacketParseException;

import java.net.SocketAddress;
import java.nio.ByteBuffer;

public class PackageSendReceiveEventImpl {

	private static final String TAG = PackageSendReceiveEventImpl.class
			.getName();
	protected PacketHelper mHelper;

	/**
	 * 实现PackageSendReceiveEvent接口的实现类的构造函数
	 * 
	 * @param helper
	 *            PacketHelper 包的自定义的帮助类
	 */
	public PackageSendReceiveEventImpl(PacketHelper helper) {
		this.mHelper = helper;
	}

	/**
	 * The returned listener captures context and passes it to every parseIn call.
	 */
	public PackageSendReceiveEvent getEvent(final Context context) {
		return new PackageSendReceiveEvent() {
			/**
			 * 继承数据接收接口(PackageSendReceiveEvent),当服务器有数据响应时，由该方法进行处理
			 * 
			 * @param remoteAddress
			 *            服务器地址
			 * @param buffer
			 *            服务器响应数据
			 */
			@Override
			public void onReceive(SocketAddress remoteAddress, ByteBuffer buffer) {
				MsgLogger.e(TAG, "PackageSendReceiveEventImpl receive success!");
				try {
					// Parse failures are logged rather than rethrown, so a bad message does not
					// end the connection's receive loop.
					mHelper.parseIn(context, buffer, remoteAddress);
				} catch (PacketParseException e) {
					MsgLogger.e(TAG, e.getMessage());
				}

			}

			/**
			 * 继承已发送数据处理接口(PackageSendReceiveEvent),成功发送数据后将包加入重发队列
			 * 
			 * @param packet
			 *            成功发送的包
			 */
			@Override
			public void onSendFinished(Packet packet) {
				MsgLogger.e(TAG, "PackageSendReceiveEventImpl send success!");
				// TCPConnect reports a successful send with null, so that path queues nothing
				// here.
				if (packet != null) {
					mHelper.addResendQueue(packet);
				}
			}

			/**
			 * 继承数据接收接口(PackageSendReceiveEvent),当数据未发出时将包加入重发队列
			 * 
			 * @param packet
			 *            待发出的数据报
			 */
			@Override
			public void onSendError(Packet packet) {
				if (packet != null) {
					mHelper.addResendQueue(packet);
					MsgLogger
							.e(TAG,
									"PackageSendReceiveEventImpl send Error! Order : "
											+ (int) packet.getHead().order);
				}

			}

			/**
			 * 当TCP通道被关闭时，通知帮助类处理重连。
			 * 
			 * @param connType
			 */
			@Override
			public void onDispose(String connType) {
				if (connType == null) {
					return;
				}
				// Only the "TCPConn" type, which TCPConnect.dispose passes, triggers a reconnect;
				// other types are ignored.
				if ("TCPConn".equals(connType)) {
					MsgLogger.e(TAG, "connType:" + connType + "  onDispose!");
					mHelper.callReconnTCP();
				} 
			}
		};
	}
}
