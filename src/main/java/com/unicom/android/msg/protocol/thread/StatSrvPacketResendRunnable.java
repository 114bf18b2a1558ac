/*
 * On each run, walks the resend queue and puts every packet back on the stat server send queue,
 * logging how long ago it was sent. A packet is removed from the resend queue once its
 * resend-times limit is no greater than its resend flag. Removal uses the header seq, the same key
 * addResendQueue uses. Otherwise an entry leaves only when PacketHelper receives the matching
 * reply.
 */
package com.unicom.android.msg.protocol.thread;

import com.unicom.android.msg.protocol.MessageCommunication;
import com.unicom.android.msg.protocol.utils.MsgLogger;
import com.brariria.msg.protocol.packets.Packet;

import java.util.Iterator;
import java.util.Map;

public class StatSrvPacketResendRunnable implements Runnable {

	private static final String TAG = StatSrvPacketResendRunnable.class.getName();
	private MessageCommunication mMessageCommunication;

	public StatSrvPacketResendRunnable(MessageCommunication mMessageCommunication) {
		this.mMessageCommunication = mMessageCommunication;
	}

	@Override
	public void run() {
		Iterator<Map.Entry<Integer, Packet>> it = mMessageCommunication.getResendQueue().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Integer, Packet> entry = it.next();
			Packet packet = entry.getValue();
			long currentTime = System.currentTimeMillis();

			// Time elapsed since getmSendTime, used here only for logging.
			long sendTime = currentTime-packet.getmSendTime();
			MsgLogger.i(TAG, "send life time :" + sendTime);
			
			mMessageCommunication.addStatSrvPacket(packet);
			MsgLogger.i(TAG, "come in packet resend runnable--- Order : " + packet.getHead().getOrder() + ", retry times : " + packet.getmResendFlag());

			// The packet is queued again before this check, so a removed packet is still sent once
			// more; for example, limit 3 and flag 3 send one last time and then remove it.
			if (packet.getmResendTimes() <= packet.getmResendFlag()) {
				int key = packet.getHead().getSeq();
				mMessageCommunication.removeFromResendQueue(key);
				MsgLogger.i(TAG, "remove packet from resend queue--- Order : " + packet.getHead().getOrder() + ", retry times : " + packet.getmResendFlag());
			}
		}
	}
}
