/*
 * Contract for a connection: start it, send packets, run a receive loop that may time out, and
 * dispose it.
 */
package com.unicom.android.msg.protocol.net;

import com.brariria.msg.protocol.packets.Packet;

import java.util.concurrent.TimeoutException;

public abstract class INOHandler {

	protected abstract void send( final Packet packet) ;

	protected abstract void receive() throws TimeoutException ;

	protected abstract void dispose() ;

	protected abstract void start() throws Exception ;

}
