/*
 * Sends every queued message agent packet over TCP, but only if isTCPConn reports a connection
 * when the call starts. Without one, the packets stay queued for a later call. The connection is
 * not checked again inside the loop.
 */
package com.unicom.android.msg.protocol.thread;

import com.unicom.android.msg.protocol.MessageCommunication;
import com.brariria.msg.protocol.packets.Packet;

import java.util.concurrent.Callable;

public class MsgAgentPacketSendTrigger<T> implements Callable<T>{

	private MessageCommunication mCommunication;
	
	public MsgAgentPacketSendTrigger(MessageCommunication mCommunication) {
		this.mCommunication = mCommunication;
	}
	
	@Override
	public T call() throws Exception {
		if (mCommunication.isTCPConn()) {
			Packet packet = mCommunication.removeMsgAgentPacket();
			while (packet != null) {	
				mCommunication.sendTcpPacket(packet);
				packet = mCommunication.removeMsgAgentPacket();
			}
		}
		return null;
	}

}
