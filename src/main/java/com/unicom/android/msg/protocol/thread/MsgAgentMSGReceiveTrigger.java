/*
 * Drains the TCP message queue, passing each packet to handlerTCPMSG in the order
 * removeTCPMSGPacket returns them, until it returns null. Packets added while the loop runs are
 * handled in the same call.
 */
package com.unicom.android.msg.protocol.thread;

import com.unicom.android.msg.protocol.MessageCommunication;
import com.brariria.msg.protocol.packets.Packet;

import java.util.concurrent.Callable;

public class MsgAgentMSGReceiveTrigger<T> implements Callable<T>{

	private MessageCommunication mCommunication;
	
	public MsgAgentMSGReceiveTrigger(MessageCommunication mCommunication) {
		this.mCommunication = mCommunication;
	}
	
	@Override
	public T call() throws Exception {
		Packet packet = mCommunication.removeTCPMSGPacket();
		while (packet != null) {
			mCommunication.handlerTCPMSG(packet);
			packet = mCommunication.removeTCPMSGPacket();
		}
		return null;
	}

}
