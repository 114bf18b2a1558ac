/*
 * Forces a message agent reconnect: it stops the current connection and then calls connect(true),
 * so the old connection is closed before the new one is opened. The log line is written on every
 * call.
 */
package com.unicom.android.msg.protocol.thread;

import com.unicom.android.msg.protocol.MessageCommunication;
import com.unicom.android.msg.protocol.utils.MsgLogger;

import java.util.concurrent.Callable;

public class MsgProviderKeepAliveTrigger<T> implements Callable<T>{

	private MessageCommunication mcommunication;
	
	public MsgProviderKeepAliveTrigger(MessageCommunication mcommunication) {
		this.mcommunication = mcommunication;
	}

	@Override
	public T call() throws Exception {
		MsgLogger.i("MsgProviderKeepAliveTrigger", "do not receive TCP keepalive");
		mcommunication.stopMsgAgentConn();
		mcommunication.connect(true);
		return null;
	}

}
