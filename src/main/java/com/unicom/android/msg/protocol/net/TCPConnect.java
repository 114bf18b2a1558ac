/*
 * Carries length-prefixed frames over one non-blocking SocketChannel. send encodes a packet,
 * prefixes its 4-byte length and writes the whole frame. receive polls a Selector, and read
 * rebuilds each incoming frame across as many reads as it takes. Between calls, read keeps its
 * progress in fields, and reset clears it after each delivered message. start must run before send
 * or receive. dispose notifies the listener, closes everything and ends the receive loop.
 */
package com.unicom.android.msg.protocol.net;

import com.unicom.android.msg.protocol.utils.MsgLogger;
import com.brariria.msg.protocol.packets.Packet;
import com.brariria.msg.protocol.packets.PacketCodec;
import com.brariria.msg.protocol.packets.PacketParseException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public class TCPConnect extends AbstractConnect{
	private static final String TAG = TCPConnect.class.getName();
	/**
	 * Payload length taken from the current frame's prefix; it is valid only while
	 * mMSGLengthReadFlag is true.
	 */
	protected int mMSGLength = 0;
	protected boolean mMSGLengthReadFlag = false;
	//读取报文头部4个字节（int值）报文的长度
	protected ByteBuffer mMSGLengthBuffer = ByteBuffer.allocate(4);
	/**
	 * Payload bytes counted so far for the current frame. It is static, so every TCPConnect shares
	 * it.
	 */
	protected static int mTempReceiveLength = 0;
	protected SocketChannel mSocketChannel;
	protected ByteBuffer mReceiveBuffer ;
	/**
	 * Set by dispose, and checked by the receive loop on each pass.
	 */
	private AtomicBoolean isExit = new AtomicBoolean( false );
	/**
	 * Selector wait in milliseconds, so an exit request is seen within about half a second.
	 */
	protected final static int TIMEOUT = 500 ;
	//分段读取TCP数据缓存
	protected ByteBuffer mTCPReceiveBuffer = ByteBuffer.allocateDirect(65507);
	public TCPConnect( InetSocketAddress remoteAddress ) {
		mRemoteAddress = remoteAddress; 
	}

	/**
	 * SocketChannel.open blocks until connected, and only then is the channel made non-blocking
	 * and registered for reads. IOException is not caught here and reaches the caller.
	 */
	protected void start() throws Exception {
		try {
			mSocketChannel = SocketChannel.open(mRemoteAddress );
			mSocketChannel.configureBlocking(false);
			mSelector = Selector.open() ;
			mSocketChannel.register(mSelector, SelectionKey.OP_READ);
		}catch(Error e){
			MsgLogger.e(TAG, "TCP Start Exception:"+e.toString());
		}
	}


	protected void send(Packet packet) {
		try {
			ByteBuffer tempBuffer = PacketCodec.encode(packet);
			int tebufferlen = tempBuffer.limit();
			MsgLogger.i(TAG, "TempBuffer length:" + tebufferlen);
			// An empty encoding sends nothing and reports neither success nor failure.
			if(tebufferlen > 0){
				byte[] bytes = new byte[tebufferlen];
				tempBuffer.get(bytes);				
				// Frame is a 4-byte big-endian length followed by the encoded packet, e.g. 20
				// bytes of packet go out as 24. Clearing first drops what a failed send left behind.
				mSendBuf.clear();
				mSendBuf.putInt(tebufferlen).put(bytes);
				mSendBuf.flip();
				MsgLogger.i( TAG , "send data lenth:" + bytes.length);
				// A non-blocking write may take only part of the frame, so it is written until
				// none is left.
				while (mSendBuf.hasRemaining())
					mSocketChannel.write(mSendBuf);
				mSendBuf.clear();
				// Success is reported with null, so the sent packet is not handed on. Only the
				// IOException path passes the packet to onSendError.
				onSendFinished( null );	
				MsgLogger.i( TAG ,"TCP already send!" );
			}	
		} catch (IOException e) {
			onSendError(packet);
			MsgLogger.e(TAG, "TCP Send IOException:"+e.toString() , e);
		} catch (PacketParseException e) {
			MsgLogger.e(TAG, "TCP Send PacketParseException:"+e.toString(), e);
		}catch(Exception e){
			MsgLogger.e(TAG, "TCP Send Exception:"+e.toString(), e);
		}
	}

	protected void receive() throws TimeoutException {
		try {
			// The loop ends when dispose sets isExit or the selector is closed or nulled.
			while( !isExit.get() && mSelector != null && mSelector.isOpen() ) {
				if(mSelector.select( TIMEOUT ) > 0){
					read();
					// If read disposed the connection, close runs again; with channel and selector
					// already null it only resets state.
					if( isExit.get() )
					{
						close();
					}
				}
			}
		}catch (IOException e) {
			dispose();
			MsgLogger.e(TAG, "TCP receive error:"+e.toString() );
			return ;
		}
	}
	private void read() throws IOException{
		for(SelectionKey sk : mSelector.selectedKeys()){
			if(!sk.isReadable()){
				mSelector.selectedKeys().remove(sk);
				continue;
			}
			SocketChannel sc = (SocketChannel)sk.channel();
			if(!mMSGLengthReadFlag){
				// The 4 length bytes may arrive over several reads; the length is decoded once all
				// are in.
				int msgLengthResult = sc.read(mMSGLengthBuffer);
				// -1 means the peer closed the stream.
				if(msgLengthResult == -1){
					this.dispose();
					break;
				}else if(mMSGLengthBuffer.hasRemaining()){
					mSelector.selectedKeys().remove(sk);
					continue;
				}else{
					mMSGLengthBuffer.flip();
					mMSGLength = mMSGLengthBuffer.getInt();
					mMSGLengthBuffer.clear();
					MsgLogger.i(TAG, "result:" + msgLengthResult + "msg length :" + mMSGLength);
					// Lengths below zero or above 1048576 end the connection, since no message can
					// be framed from them.
					if(mMSGLength < 0){
						MsgLogger.i(TAG, "MSG length is negative!");
						this.dispose();
						break;
					}
					if(1048576 < mMSGLength){
						MsgLogger.i(TAG, "MSG length is much larger than MAX_PACKET_LENGTH!");
						this.dispose();
						break;
					}
					mMSGLengthReadFlag = true;
					// The message buffer is always 65507 bytes. The chunk buffer is sized to the
					// smaller of that and the length, so 100 gives a 100-byte chunk buffer.
					mReceiveBuffer = ByteBuffer.allocate(65507);	
					if(65507 < mMSGLength){
						mTCPReceiveBuffer = ByteBuffer.allocateDirect(65507);
					}else{
						mTCPReceiveBuffer = ByteBuffer.allocateDirect(mMSGLength);
					}
				}
			}
			// With a length of 0 the chunk buffer has no room. The read returns 0, remaining comes
			// out 0, and an empty message is delivered.
			int result = sc.read(mTCPReceiveBuffer);

			MsgLogger.i(TAG, "result:" + result);

			if(result == -1){
				this.dispose(); 
				break;
			}
			mTempReceiveLength +=result;

			// A payload longer than the 65507-byte message buffer ends here with a dispose, once
			// the copied bytes no longer fit.
			if(mReceiveBuffer.remaining() < mTCPReceiveBuffer.position()){
				MsgLogger.i(TAG, "receive data error!");
				this.dispose();
				break;
			}
			mTCPReceiveBuffer.flip();
			mReceiveBuffer.put(mTCPReceiveBuffer);
			mTCPReceiveBuffer.clear();

			// 按剩余未读长度重新分配分段缓存
			int remaining = mMSGLength - mTempReceiveLength;
			MsgLogger.i(TAG, "remaining:" + remaining);			
			if(65507 < remaining ) {
				mTCPReceiveBuffer = ByteBuffer.allocateDirect(65507);
			}else if(remaining > 0 && remaining <(65507)){
				mTCPReceiveBuffer = ByteBuffer.allocateDirect(remaining);
			}			
			// The message buffer is flipped for the listener and cleared by reset right after, so
			// the listener must consume it during onReceive.
			if( remaining == 0){
				mReceiveBuffer.flip();
				MsgLogger.i("", "receive tcp packet");
				onReceive(sc.socket().getRemoteSocketAddress(), mReceiveBuffer);	
				reset();
			}
			sk.interestOps(SelectionKey.OP_READ);
			// Removing the key from the selected set lets the next select report it afresh.
			mSelector.selectedKeys().remove(sk);
		}		
	}

	private void reset(){
		if(mReceiveBuffer != null){
			mReceiveBuffer.clear();
		}
		mTempReceiveLength = 0 ;
		mMSGLengthReadFlag = false ;
	}
	protected void dispose() {
		// The listener hears of the dispose before close drops it; isExit then ends the receive
		// loop.
		super.dispose("TCPConn");
		close();
		isExit.set(true);
	}
	/**
	 * The finally block repeats the closes for anything the try left open. It also drops the
	 * listener, so a later dispose notifies no one.
	 */
	private void close(){
		reset();
		try {
			if(mSocketChannel != null)
				mSocketChannel.close();
			mSocketChannel = null;
			if(mSelector != null)
				mSelector.close();
			mSelector = null;
		}catch( Exception e ){
			e.printStackTrace();
		}
		finally{
			mPackageSendReceiveEvent = null;
			try {
				if(mSocketChannel != null)
					mSocketChannel.close();
				mSocketChannel = null;
				if(mSelector != null)
					mSelector.close();
				mSelector = null;
			}catch( Exception e ){
				e.printStackTrace();
			}
		}
	}	
}
