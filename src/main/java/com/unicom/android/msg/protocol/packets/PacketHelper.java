/*
 * Decodes incoming buffers into packets and routes each one, by the order byte in its header, to a
 * handler on the shared MessageCommunication, which holds every queue, connection and setting this
 * class touches. Encrypted packets (order 16) are decrypted and passed back through the same
 * dispatch, so each decrypted packet is routed by its own order. A regist reply removes its
 * sequence number from the resend queue, and an auth reply either applies the server settings or
 * reconnects to the stat server. The outgoing helpers schedule a randomized stat server restart
 * and register packets for resending, keyed by sequence number.
 */
package com.unicom.android.msg.protocol.packets;

import android.content.Context;

import com.unicom.android.msg.protocol.MessageCommunication;
import com.unicom.android.msg.protocol.utils.MsgLogger;
import com.unicom.push.core.CoreReflect;
import com.unicom.push.core.storage.MessageStorage;
import com.brariria.msg.protocol.packets.AuthConnReplyPacket;
import com.brariria.msg.protocol.packets.Packet;
import com.brariria.msg.protocol.packets.PacketCodec;
import com.brariria.msg.protocol.packets.PacketParseException;
import com.brariria.msg.protocol.packets.sdk2.RegistReplyPacket;

import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.Random;

public class PacketHelper {

	private static final String TAG = PacketHelper.class.getName();
	private MessageCommunication mCommunication;

	public PacketHelper(MessageCommunication mCommunication) {
		this.mCommunication = mCommunication;
	}

	/**
	 * The address argument is not used; a decode failure throws PacketParseException before any
	 * handler runs.
	 */
	public void parseIn(Context context, ByteBuffer byteBuffer, SocketAddress address) throws PacketParseException {
		Packet packet = PacketCodec.decode(byteBuffer);
		receivePacket(context, packet);
	}

	/**
	 * 解密或者明文的协议处理
	 * 
	 * @param context
	 * @param packet
	 * @throws PacketParseException
	 */
	private void receivePacket(Context context, Packet packet) throws PacketParseException {
		byte order = packet.getHead().getOrder();
		MsgLogger.i(TAG, "parseIn packet  command :" + order);
		// Orders not listed here are dropped without logging beyond the line above; for example
		// order 7 goes to the message-set queue and order 9 to the custom message handler.
		switch (order) {
		case 0:
			receiveTCPKeepAlive(packet);
			break;
		case 7:
			receiveMessageSetPacket(packet);
			break;
		case 9:
			receiveCustomMsg(packet);
			break;
		case 13:
			receiveAuthConnReply(context, packet);
			break;
		case 15:
			// The seq is removed first, so StatSrvPacketResendRunnable stops re-queuing the
			// request once its reply has arrived.
			removeResendQueuePacket(packet.getHead().getSeq());
			mCommunication.handlerStatSrvRegistReply((RegistReplyPacket) packet.getContent());
			break;
		case 16: // 接收到加密的PUSH消息后进行解密处理，处理成功后对解密后的内容进行再适合类型处理
			receiveEncryptedPacket(context, packet);
			break;
		default:
			break;
		}
	}

	private void receiveEncryptedPacket(Context context, Packet packet) throws PacketParseException {
		// The decrypted packet's own order picks its handler; if it also carries order 16, it is
		// decrypted again.
		receivePacket(context, PacketCodec.doDecryptPacket(packet));
	}

	private void removeResendQueuePacket(int seq) {
		MsgLogger.i(TAG, "resend queue remove key:" + seq);
		mCommunication.removeFromResendQueue(seq);
	}

	private void receiveCustomMsg(Packet packet) {
		mCommunication.handlerCustomMessage(packet);
	}

	private void receiveMessageSetPacket(Packet packet) {
		mCommunication.addMessageSetPacket(packet);
	}

	// Authentication reponse
	private void receiveAuthConnReply(Context context, Packet packet) {
		try {
			AuthConnReplyPacket content = (AuthConnReplyPacket) packet.getContent();
			MsgLogger.e(TAG, "Authrization reponse");
			if (content.extMap != null) {
				MsgLogger.i(TAG, "push global configuration extMap:" + content.extMap.toString() + " Auth_STATE " + content.getState());
			} else {
				MsgLogger.i(TAG, "push global configuration extMap:" + content.extMap + " Auth_STATE " + content.getState());
			}

			// State 0 means success: the server extMap is applied, both record stores are cleared,
			// and then extra data is sent. Any other state reconnects to the stat server using
			// getStatSrvUrl(true).
			if (content.getState() == 0) {
				MsgLogger.i(TAG, "Auth success");
				mCommunication.updateAppSetting(content.getExtMap());
				MessageStorage.clearRecordTogether(context);
				CoreReflect.clearRecord(context);
				mCommunication.sendExtraData();
			} else {
				String url = mCommunication.getStatSrvUrl(true);
				int port = mCommunication.getStatSrvPort();
				mCommunication.startStatSrvConnect(url, port, true);
			}
		} catch (Exception e) {
			// Any exception, including a ClassCastException from content of another type, is
			// logged and swallowed, so a bad auth reply never reaches parseIn's caller.
			MsgLogger.e(TAG, "", e);
		}
	}

	private void receiveTCPKeepAlive(Packet packet) {
		mCommunication.addMsgAgentKeepAliveSeq(packet.getHead().getSeq(), true);
	}

	public int getLength(ByteBuffer byteBuffer) {
		// Counts the bytes left between position and limit; for example, position 4 and limit 20
		// give 16.
		return byteBuffer.limit() - byteBuffer.position();
	}
	
	public void callReconnTCP() {
		mCommunication.stopMsgAgentConn();
		// nextInt(10) yields 0 to 9, so the delay is 1 to 10 whole minutes in milliseconds; for
		// example, 3 gives 4 * 60 * 1000 = 240000.
		int random = (new Random().nextInt(10) + 1) * 60 * 1000;
		mCommunication.setRestartStatSrvConnection(random);
	}

	public void addResendQueue(Packet packet) {
		// The key is the header seq, so the reply with the same seq can remove the packet through
		// removeResendQueuePacket.
		int key = packet.getHead().getSeq();
		MsgLogger.i(TAG, "add resend queue key :" + key);
		mCommunication.addResndQueue(key, packet);
	}
}
