/*
 * A Callable that reconnects the message agent with connect(false), unlike
 * MsgProviderKeepAliveTrigger, which stops the connection first and passes true.
 */
package com.unicom.android.msg.protocol.thread;

import com.unicom.android.msg.protocol.MessageCommunication;

import java.util.concurrent.Callable;

public class RestartMsgAgentConnection<T> implements Callable<T> {

	private MessageCommunication mMessageCommunication;
	
	public RestartMsgAgentConnection(MessageCommunication mMessageCommunication) {
		this.mMessageCommunication = mMessageCommunication;
	}
	
	@Override
	public T call() throws Exception {
		mMessageCommunication.connect(false);
		return null;
	}
	
	

}
