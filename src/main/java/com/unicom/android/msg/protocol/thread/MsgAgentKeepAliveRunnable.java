/*
 * Builds a keepalive packet with order 0 and a fresh seq, queues it for the message agent
 * connection, records that seq as unanswered, and then starts the keepalive detection. When a
 * reply with order 0 arrives, PacketHelper.receiveTCPKeepAlive records the seq as true.
 */
package com.unicom.android.msg.protocol.thread;

import com.unicom.android.msg.protocol.MessageCommunication;
import com.unicom.android.msg.protocol.constant.Const;
import com.unicom.android.msg.protocol.utils.MsgLogger;
import com.brariria.msg.protocol.packets.Packet;
import com.brariria.msg.protocol.packets.TCPKeepAlivePacket;

public class MsgAgentKeepAliveRunnable implements Runnable{
	
	private static final String TAG = MsgAgentKeepAliveRunnable.class.getName();
	private MessageCommunication mCommunication;
	
	public MsgAgentKeepAliveRunnable(MessageCommunication mCommunication) {
		this.mCommunication = mCommunication;
	}
	
	@Override
	public void run() {
		int seq = Const.getSeq();
		Packet msg = new Packet(Const.getVersion(), (byte) 0, seq);
		TCPKeepAlivePacket content = new TCPKeepAlivePacket();
		MsgLogger.e(TAG, "kepp alive rquest");
		msg.setContent(content);
		mCommunication.addMsgAgentPacket(msg);
		// The seq is recorded as false before detection starts, so the check finds a pending entry
		// to test.
		mCommunication.addMsgAgentKeepAliveSeq(seq, false);
		mCommunication.startDetectMsgAgentKeepalive();
		MsgLogger.i(TAG, "send tcp keepalive msg.");
	}
}
