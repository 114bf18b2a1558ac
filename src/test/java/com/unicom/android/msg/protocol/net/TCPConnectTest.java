/*
 * Drives TCPConnect and Porter against a loopback ServerSocket. The listener puts received frame
 * bodies, packets that failed to send and disposed connection types into one queue that the tests
 * read with a 5-second limit. Frames are a 4-byte big-endian length followed by the body; the
 * tests cover split reads, frames that are too large, listener failures, partial writes and failed
 * writes.
 */
package com.unicom.android.msg.protocol.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.unicom.android.msg.protocol.event.PackageSendReceiveEvent;
import com.brariria.msg.protocol.packets.CustomEncryptPacket;
import com.brariria.msg.protocol.packets.Packet;
import com.brariria.msg.protocol.packets.PacketCodec;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.StandardSocketOptions;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Framing over a real loopback socket, the far end played by a plain Socket. */
public class TCPConnectTest {
	private final BlockingQueue<Object> events = new LinkedBlockingQueue<Object>();
	/**
	 * When set, the listener throws instead of recording, to test a failure during delivery.
	 */
	private boolean throwOnReceive;
	private final PackageSendReceiveEvent listener = new PackageSendReceiveEvent() {
		public void onReceive(SocketAddress remoteAddress, ByteBuffer buffer) {
			if (throwOnReceive)
				throw new IllegalStateException("listener failed");
			// Copies only the remaining bytes, so the queue holds the frame body without its
			// length prefix.
			byte[] bytes = new byte[buffer.remaining()];
			buffer.get(bytes);
			events.add(bytes);
		}

		public void onSendFinished(Packet packet) {
		}

		public void onSendError(Packet packet) {
			events.add(packet);
		}

		public void onDispose(String connType) {
			events.add(connType);
		}
	};
	private ServerSocket server;
	private Socket peer;
	private TCPConnect connect;

	@Before
	public void open() throws Exception {
		server = new ServerSocket();
		// Set before bind so that the accepted socket uses the small buffer.
		server.setReceiveBufferSize(4096);
		// Port 0 lets the system pick a free port, which is then passed to TCPConnect.
		server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
		connect = new TCPConnect(new InetSocketAddress("127.0.0.1", server.getLocalPort()));
		connect.setReceivePacketEvent(listener);
		connect.start();
		// Accept comes after start because start opens the client side of the connection.
		peer = server.accept();
		peer.setTcpNoDelay(true);
		// A 5-second read limit makes assertFrame fail instead of hanging.
		peer.setSoTimeout(5000);
	}

	@After
	public void close() throws Exception {
		connect.dispose();
		peer.close();
		server.close();
	}

	private void receiveInBackground() {
		// receive blocks, so it runs on its own thread; anything it throws is queued so the test
		// can see it.
		new Thread(() -> {
			try {
				connect.receive();
			} catch (Throwable e) {
				events.add(e);
			}
		}).start();
	}

	private void write(byte[] bytes) throws Exception {
		OutputStream out = peer.getOutputStream();
		out.write(bytes);
		out.flush();
		// The pause lets each write arrive on the receiving side as a separate read.
		Thread.sleep(300);
	}

	private Object next() throws InterruptedException {
		// Returns null after 5 s, and the assertion that follows then fails.
		return events.poll(5, TimeUnit.SECONDS);
	}

	private static Packet packet(int seq, int dataLength) {
		// An order-16 encrypted wrapper around order 12; dataLength sets the body size, such as
		// 60000 or 70000 in the tests below.
		CustomEncryptPacket content = new CustomEncryptPacket().setUid(new byte[] { 1 }).setEncryptType((byte) 3)
				.setOrder((byte) 12).setEncryptData(new byte[dataLength]);
		return new Packet((byte) 1, (byte) 16, seq).setContent(content);
	}

	/** Reads one frame off the peer's side and checks that it holds the packet's encoding. */
	private void assertFrame(Packet expected) throws Exception {
		DataInputStream in = new DataInputStream(peer.getInputStream());
		// readInt reads the 4-byte big-endian length, which sets how many body bytes readFully
		// must get.
		byte[] frame = new byte[in.readInt()];
		in.readFully(frame);
		assertEquals(PacketCodec.encode(expected), ByteBuffer.wrap(frame));
	}

	@Test
	public void lengthPrefixSplitOverReadsStillFrames() throws Exception {
		receiveInBackground();
		// Only 2 of the 4 length bytes; the next write completes the length, 3, and adds the body
		// "abc".
		write(new byte[] { 0, 0 });
		write(new byte[] { 0, 3, 'a', 'b', 'c' });
		assertArrayEquals("abc".getBytes(), (byte[]) next());
	}

	@Test
	public void frameOverTheReceiveBufferDisposesTheConnection() throws Exception {
		receiveInBackground();
		// Declares a 200000-byte body, more than TCPConnect accepts, so the connection is disposed
		// and reports "TCPConn".
		write(ByteBuffer.allocate(4).putInt(200000).array());
		write(new byte[40000]);
		write(new byte[40000]);
		assertEquals("TCPConn", next());
	}

	@Test
	public void unexpectedErrorWhileReceivingDisposesThePorter() throws Exception {
		// Disposes the connection from open() and clears its events, so only the porter's events
		// are counted.
		connect.dispose();
		events.clear();
		throwOnReceive = true;
		Porter porter = new Porter("127.0.0.1", server.getLocalPort(), (byte) 1, listener);
		peer.close();
		// The porter connects afresh, so its socket is the next one accepted.
		peer = server.accept();
		porter.start();
		// A one-byte frame reaches the throwing listener, and the porter must then dispose.
		write(new byte[] { 0, 0, 0, 1, 'x' });
		assertEquals("TCPConn", next());
	}

	@Test
	public void frameLargerThanTheSocketBuffersIsWrittenWhole() throws Exception {
		// A 4096-byte send buffer forces the 60000-byte frame to go out in several writes.
		connect.mSocketChannel.setOption(StandardSocketOptions.SO_SNDBUF, 4096);
		Packet big = packet(1, 60000);
		// Sent on its own thread because the writes can block until the peer reads on this thread.
		new Thread(() -> connect.send(big)).start();
		assertFrame(big);
	}

	@Test
	public void packetTooLargeToSendLeavesTheNextFrameIntact() throws Exception {
		// The 70000-byte packet must put no bytes on the wire, so the small packet's frame is the
		// first one the peer reads.
		connect.send(packet(1, 70000));
		Packet small = packet(2, 10);
		connect.send(small);
		assertFrame(small);
	}

	@Test
	public void failedWriteHandsThePacketOnForResend() throws Exception {
		// With the channel closed, the write fails and the same packet instance must come back
		// through onSendError.
		connect.mSocketChannel.close();
		Packet packet = packet(3, 10);
		connect.send(packet);
		assertSame(packet, next());
	}
}
