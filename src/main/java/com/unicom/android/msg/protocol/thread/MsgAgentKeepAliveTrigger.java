/*
 * Checks whether the pending keepalive has been answered. If it has, the pending seqs are cleared;
 * if not, it waits five minutes and checks again, then asks for a message agent restart with no
 * delay if there is still no answer. The seq map it reads is filled with false by
 * MsgAgentKeepAliveRunnable and set to true by PacketHelper.
 */
package com.unicom.android.msg.protocol.thread;

import com.unicom.android.msg.protocol.MessageCommunication;
import com.unicom.android.msg.protocol.utils.MsgLogger;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;

public class MsgAgentKeepAliveTrigger<T> implements Callable<T>{

	private MessageCommunication mcommunication;
	
	public MsgAgentKeepAliveTrigger(MessageCommunication mcommunication) {
		this.mcommunication = mcommunication;
	}
	
	@Override
	public T call() throws Exception {
		boolean receive = hasReceivedKeepAlive();
		if(receive) {
			mcommunication.clearMsgAgentKeepAliveSeq();
		} else {
			// 300000 ms is five minutes; the calling thread is blocked for the whole wait.
			Thread.sleep(300000);
			boolean receiveKeepAlive = hasReceivedKeepAlive();
			if(!receiveKeepAlive) {
				MsgLogger.i("MsgAgentKeepAliveTrigger", "do not receive TCP keepalive");
				// On this path the seq map is not cleared; only the received path clears it.
				mcommunication.setRestartMsgAgentConnection(0);
			}
		}
		return null;
	}
	
	// Only the first pending entry is checked; an empty map counts as received
	private boolean hasReceivedKeepAlive() {
		boolean keepAlive = true;
		Map<Integer, Boolean> keepAliveSeqMap = mcommunication.getMsgAgentKeepaliveSeqMap();
		Iterator<Map.Entry<Integer, Boolean>> keepAliveSeqIt = keepAliveSeqMap.entrySet().iterator();
		if(keepAliveSeqIt.hasNext()) {
			Map.Entry<Integer, Boolean> keepAliveSeqEntry = keepAliveSeqIt.next();
			keepAlive = keepAliveSeqEntry.getValue();
		}
		return keepAlive;
	}
}
