/*
 * Callback contract that a connection uses to report received data, finished or failed sends, and
 * its own disposal.
 */
package com.unicom.android.msg.protocol.event;

import com.brariria.msg.protocol.packets.Packet;

import java.net.SocketAddress;
import java.nio.ByteBuffer;

/**
 * 连接的收发事件
 */
public interface PackageSendReceiveEvent {

	void onReceive(SocketAddress remoteAddress, ByteBuffer buffer);

	void onSendFinished(Packet packet);

	void onSendError(Packet packet);

	void onDispose(String connType);
}
