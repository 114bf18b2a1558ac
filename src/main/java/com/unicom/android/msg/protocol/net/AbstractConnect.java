/*
 * Base for connections, adding to the INOHandler contract a remote address, a selector, two direct
 * buffers and one listener. Subclasses report receives, sent or failed packets and disposal
 * through the protected hooks. Each hook does nothing while no listener is set.
 */
package com.unicom.android.msg.protocol.net;

import com.unicom.android.msg.protocol.event.PackageSendReceiveEvent;
import com.unicom.android.msg.protocol.utils.MsgLogger;
import com.brariria.msg.protocol.packets.Packet;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.Selector;

public abstract class AbstractConnect extends INOHandler {

	private static final String TAG = AbstractConnect.class.getName() ;
	protected PackageSendReceiveEvent mPackageSendReceiveEvent;

	protected InetSocketAddress mRemoteAddress; //目的地址
	protected Selector mSelector = null;

	/**
	 * TCPConnect.send builds each outgoing length-prefixed frame in this 65507-byte buffer.
	 */
	protected ByteBuffer mSendBuf = ByteBuffer.allocateDirect(65507);
	
	protected ByteBuffer mReceiveBuf = ByteBuffer.allocateDirect(65507);

	public void setReceivePacketEvent(PackageSendReceiveEvent packageSendReceiveEvent) {
		this.mPackageSendReceiveEvent = packageSendReceiveEvent;
	}
	protected void onReceive(SocketAddress socketAddress, ByteBuffer buf) {
		if (mPackageSendReceiveEvent != null)
		{
			mPackageSendReceiveEvent.onReceive(socketAddress, buf);
		}
	}

	protected void onSendFinished(Packet packet){
		MsgLogger.e(TAG, "onSendFinished..");
		if (mPackageSendReceiveEvent != null)
		{
			mPackageSendReceiveEvent.onSendFinished(packet);
		}
	}
	
	protected void onSendError(Packet packet){
		if (mPackageSendReceiveEvent != null)
		{
			mPackageSendReceiveEvent.onSendError(packet);
		}
	}

	/**
	 * The remote address is cleared before the listener hears of the disposal.
	 */
	protected  void dispose( String connType ) {
		mRemoteAddress = null;
		if( mPackageSendReceiveEvent != null )
			mPackageSendReceiveEvent.onDispose( connType );
	}
}
