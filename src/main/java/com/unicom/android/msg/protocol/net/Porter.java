/*
 * A daemon thread that owns one connection. The constructor builds and starts a TCPConnect for the
 * given host and port, so a failed connect throws from the constructor. run then blocks in the
 * connection's receive loop. send and the listener setter delegate to the connection. stopConnect
 * disposes it.
 */
package com.unicom.android.msg.protocol.net;

import com.unicom.android.msg.protocol.constant.Const;
import com.unicom.android.msg.protocol.event.PackageSendReceiveEvent;
import com.unicom.android.msg.protocol.utils.MsgLogger;
import com.brariria.msg.protocol.packets.Packet;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeoutException;

public class Porter extends Thread {
	private static final String TAG = Porter.class.getName() ;
	private String mRemoteIp;
	private int mRemotePort;
	private byte mConnectType = 2; 
	private AbstractConnect mAbstractConnect;
	private PackageSendReceiveEvent mPackageSendReceiveEvent;

	public Porter(final String remoteIp, final int remotePort, final byte connectType, PackageSendReceiveEvent event) throws Exception {
		this.mRemoteIp = remoteIp;
		this.mRemotePort = remotePort;
		this.mConnectType = connectType;
		this.mPackageSendReceiveEvent = event;
		init();
	}

	private void init() throws Exception {
		
		// A daemon thread does not keep the process alive on its own.
		this.setDaemon(true);
		InetSocketAddress isa = new InetSocketAddress( mRemoteIp, mRemotePort );
		// 连接类型 1 为 TCP
		if(mConnectType == Const.CONNECT_TYPE_TCP){
			MsgLogger.i( TAG ,"conntect type :"+ "TCP");
			mAbstractConnect = new TCPConnect( isa );
		}else{
			assert( false );
		}
		mAbstractConnect.setReceivePacketEvent( mPackageSendReceiveEvent );
		// TCPConnect.start opens the socket before the thread runs, so connection errors come out
		// of the constructor rather than out of run.
		mAbstractConnect.start();
	}

	public void run() {
		try {
			// Blocks until the connection exits; an unchecked error disposes the connection, so its
			// listener hears that it is gone.
			mAbstractConnect.receive();
		} catch (TimeoutException e) {
			e.printStackTrace();
		}catch (Throwable e){
			e.printStackTrace();
			mAbstractConnect.dispose();
		}
	}

	public void send( final Packet pkt ) {
		mAbstractConnect.send( pkt );
	}
	/**
	 * The new listener is stored on this thread and also passed to the live connection.
	 */
	public void setPackageSendReceiveEvent(PackageSendReceiveEvent event) {
		this.mPackageSendReceiveEvent = event;
		if (mAbstractConnect != null) {
			mAbstractConnect.setReceivePacketEvent(event);
		}
	}

	public void stopConnect() {
		if (mAbstractConnect != null) {
			// Disposal notifies the listener with "TCPConn" before the channel closes.
			mAbstractConnect.dispose();
		}
	}
}
