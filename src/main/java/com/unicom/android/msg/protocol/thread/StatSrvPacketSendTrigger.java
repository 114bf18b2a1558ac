/*
 * Drains the stat server send queue, passing each packet to sendPacket until removeStatSrvPacket
 * returns null. StatSrvPacketResendRunnable adds packets that are still awaiting replies to this
 * queue. Unlike MsgAgentPacketSendTrigger, no connection check comes before sending.
 */
package com.unicom.android.msg.protocol.thread;

import com.unicom.android.msg.protocol.MessageCommunication;
import com.brariria.msg.protocol.packets.Packet;

import java.util.concurrent.Callable;

public class StatSrvPacketSendTrigger<T> implements Callable<T> {

	private MessageCommunication mCommunication;

	public StatSrvPacketSendTrigger(MessageCommunication mCommunication) {
		this.mCommunication = mCommunication;
	}

	@Override
	public T call() throws Exception {
		Packet packet = mCommunication.removeStatSrvPacket();
		while (packet != null) {
			mCommunication.sendPacket(packet);
			packet = mCommunication.removeStatSrvPacket();
		}
		return null;
	}

}
