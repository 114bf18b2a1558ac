/*
 * A Callable that reopens the stat server connection with the URL from getStatSrvUrl(true) and the
 * current port. These are the same three steps PacketHelper takes when an auth reply reports a
 * non-zero state.
 */
package com.unicom.android.msg.protocol.thread;

import com.unicom.android.msg.protocol.MessageCommunication;

import java.util.concurrent.Callable;

public class RestartStatSrvConnection<T> implements Callable<T> {

	private MessageCommunication mMessageCommunication;

	public RestartStatSrvConnection(MessageCommunication mMessageCommunication) {
		this.mMessageCommunication = mMessageCommunication;
	}

	@Override
	public T call() throws Exception {
		String url = mMessageCommunication.getStatSrvUrl(true);
		int port = mMessageCommunication.getStatSrvPort();
		mMessageCommunication.startStatSrvConnect(url, port, true);
		return null;
	}

}
