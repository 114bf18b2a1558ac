// Stand-in for the push servers: the stat server and the message agent, both on one port of 127.0.0.1.
package com.unicom.push.server;

import com.brariria.msg.airpush.AirpushCodec;
import com.brariria.msg.airpush.AirpushInfo;
import com.brariria.msg.protocol.packets.AuthConnPacket;
import com.brariria.msg.protocol.packets.AuthConnReplyPacket;
import com.brariria.msg.protocol.packets.MessagePacket;
import com.brariria.msg.protocol.packets.MessageSetPacket;
import com.brariria.msg.protocol.packets.Packet;
import com.brariria.msg.protocol.packets.PacketCodec;
import com.brariria.msg.protocol.packets.PacketParseException;
import com.brariria.msg.protocol.packets.TCPKeepAlivePacket;
import com.brariria.msg.protocol.packets.sdk2.RegistReplyPacket;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.thrift.TBase;

/**
 * Answers registration (14 with 15, the agent being itself), decrypts 16, answers authentication
 * (12 with 13 and this app's F1/R1 settings), echoes keep-alives (0) and prints online checks (18).
 * push() sends a line to every authenticated client. Frames are a 4-byte big-endian length and
 * then PacketCodec.encode output; replies keep the request's seq.
 */
public class PushServer {
	private static final String HOST = "127.0.0.1";
	private static final int DEFAULT_PORT = 18280;
	private static final String SHELL_PROPERTIES = "stubs/shell/assets/unicom_push.properties";
	/** Same bound as the client's reader. */
	private static final int MAX_FRAME = 1048576;
	private static final byte VERSION = (byte) PacketCodec.getCurrentVersion();

	/** Every decoded inbound packet, after decryption, in arrival order. */
	public final List<Packet> received = new CopyOnWriteArrayList<Packet>();

	private final int port;
	private final long f1;
	private final long r1;
	private volatile int authState = 0;
	private final AtomicLong pushId = new AtomicLong(1);
	private final AtomicInteger seq = new AtomicInteger(1);
	private final List<Client> clients = new CopyOnWriteArrayList<Client>();
	private volatile ServerSocket serverSocket;

	public PushServer(int port, long f1, long r1) {
		this.port = port;
		this.f1 = f1;
		this.r1 = r1;
	}

	/** Binds 127.0.0.1:port and accepts in a daemon thread. */
	public void start() throws IOException {
		final ServerSocket ss = new ServerSocket();
		ss.setReuseAddress(true);
		ss.bind(new InetSocketAddress(HOST, port));
		serverSocket = ss;
		Thread acceptor = new Thread(new Runnable() {
			public void run() {
				while (!ss.isClosed()) {
					try {
						Socket socket = ss.accept();
						socket.setTcpNoDelay(true);
						Client client = new Client(socket);
						clients.add(client);
						Thread reader = new Thread(client, "PushServer-client-" + socket.getPort());
						reader.setDaemon(true);
						reader.start();
					} catch (IOException e) {
						if (!ss.isClosed())
							log("accept failed: " + e);
					}
				}
			}
		}, "PushServer-accept");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/** Closes the listening socket and every client connection. */
	public void stop() {
		ServerSocket ss = serverSocket;
		serverSocket = null;
		if (ss != null) {
			try {
				ss.close();
			} catch (IOException e) {
				// already closed
			}
		}
		closeClients();
	}

	/** Closes every client connection, so each client sees its link dropped. */
	public void closeClients() {
		for (Client client : clients)
			client.close();
	}

	/** State for later authentication replies; only state 0 authenticates the connection. */
	public void setAuthState(int state) {
		authState = state;
	}

	/**
	 * Sends the line to every authenticated client: a line starting with "{" as a custom message
	 * (order 9), any other as a new airpush in an encrypted message set. Returns how many clients it
	 * went to.
	 */
	public int push(String line) {
		int count = 0;
		for (Client client : clients) {
			if (!client.authenticated)
				continue;
			try {
				if (line.startsWith("{"))
					client.send(customMessage(line));
				else
					client.send(airpush(client, line));
				count++;
			} catch (Exception e) {
				log("push to " + client.name + " failed: " + e);
			}
		}
		return count;
	}

	private Packet customMessage(String line) {
		MessagePacket message = new MessagePacket();
		message.setMessageType((byte) 1);
		message.setData(line.getBytes(StandardCharsets.UTF_8));
		message.setEncryptCompressionEncode((byte) 0);
		return new Packet(VERSION, (byte) 9, seq.getAndIncrement()).setContent(message);
	}

	private Packet airpush(Client client, String line) throws PacketParseException {
		AirpushInfo info = new AirpushInfo();
		info.setPushid(pushId.getAndIncrement());
		info.setAppkey(client.appkey);
		info.setChannelId(client.channelId);
		info.setPushInfo(line);
		info.setPriority(0);
		info.setDelay(0);
		info.setExpire(0);
		info.setForce(false);
		info.setInstance(false);
		info.setTime(System.currentTimeMillis());
		MessagePacket message = new MessagePacket();
		// Set before encoding, so the data goes compressed and encrypted.
		message.setEncryptCompressionEncode((byte) 3);
		AirpushCodec.encodeAirpushToMessage(message, info);
		List<MessagePacket> messages = new ArrayList<MessagePacket>();
		messages.add(message);
		MessageSetPacket set = new MessageSetPacket();
		set.setMessages(messages);
		return PacketCodec.doEncryptPacket(VERSION, (byte) 7, seq.getAndIncrement(), set, client.uid);
	}

	private static Packet reply(Packet request, byte order, TBase content) {
		return new Packet(VERSION, order, request.getHead().getSeq()).setContent(content);
	}

	private static void log(String msg) {
		System.out.println("PushServer " + msg);
	}

	private class Client implements Runnable {
		private final Socket socket;
		private final String name;
		private volatile boolean authenticated = false;
		private volatile String appkey = "";
		private volatile String channelId = "";
		private volatile byte[] uid = new byte[0];

		Client(Socket socket) {
			this.socket = socket;
			this.name = socket.getRemoteSocketAddress().toString();
		}

		public void run() {
			log("client connected " + name);
			try {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				while (true) {
					int length = in.readInt();
					if (length < PacketCodec.HEAD_LENGTH || length > MAX_FRAME) {
						log("bad frame length " + length + " from " + name);
						break;
					}
					byte[] frame = new byte[length];
					in.readFully(frame);
					try {
						handle(PacketCodec.decode(ByteBuffer.wrap(frame)));
					} catch (PacketParseException e) {
						log("bad packet from " + name + ": " + e);
					}
				}
			} catch (EOFException e) {
				// client closed the link
			} catch (IOException e) {
				if (!socket.isClosed())
					log("read from " + name + " failed: " + e);
			} finally {
				close();
				log("client gone " + name);
			}
		}

		private void handle(Packet packet) throws PacketParseException, IOException {
			byte order = packet.getHead().getOrder();
			if (order == 16) {
				handle(PacketCodec.doDecryptPacket(packet));
				return;
			}
			received.add(packet);
			switch (order) {
			case 14:
				RegistReplyPacket regist = new RegistReplyPacket();
				regist.setState(0);
				regist.setAgentHost(HOST);
				regist.setAgentPort(socket.getLocalPort());
				send(reply(packet, (byte) 15, regist));
				break;
			case 12:
				AuthConnPacket auth = (AuthConnPacket) packet.getContent();
				int state = authState;
				String key = auth.getAppkey() == null ? "" : auth.getAppkey();
				Map<String, String> extMap = new HashMap<String, String>();
				extMap.put(key, "{\"F1\":" + f1 + ",\"R1\":" + r1 + "}");
				AuthConnReplyPacket authReply = new AuthConnReplyPacket();
				authReply.setState(state);
				authReply.setExtMap(extMap);
				if (state == 0) {
					appkey = key;
					channelId = auth.getChannelId() == null ? "" : auth.getChannelId();
					uid = auth.getUid() == null ? new byte[0] : auth.getUid();
					authenticated = true;
				}
				send(reply(packet, (byte) 13, authReply));
				log("auth " + name + " appkey:" + key + " state:" + state);
				break;
			case 0:
				send(reply(packet, (byte) 0, new TCPKeepAlivePacket()));
				break;
			case 18:
				log("online check from " + name + ": " + packet.getContent());
				break;
			default:
				log("order " + order + " from " + name + " ignored");
				break;
			}
		}

		/** One frame in one write, under this connection's lock. */
		synchronized void send(Packet packet) throws PacketParseException, IOException {
			ByteBuffer encoded = PacketCodec.encode(packet);
			ByteBuffer frame = ByteBuffer.allocate(4 + encoded.remaining());
			frame.putInt(encoded.remaining()).put(encoded);
			OutputStream out = socket.getOutputStream();
			out.write(frame.array());
			out.flush();
		}

		void close() {
			authenticated = false;
			clients.remove(this);
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}

	/** The host app's stat_port, when the shell's assets file is at hand. */
	private static int defaultPort() {
		Properties props = new Properties();
		try (InputStream in = new FileInputStream(SHELL_PROPERTIES)) {
			props.load(in);
			return Integer.parseInt(props.getProperty("stat_port", "" + DEFAULT_PORT).trim());
		} catch (Exception e) {
			return DEFAULT_PORT;
		}
	}

	/** PushServer [port [f1 [r1]]]; each non-empty line of standard input is pushed. */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : defaultPort();
		long f1 = args.length > 1 ? Long.parseLong(args[1]) : 0;
		long r1 = args.length > 2 ? Long.parseLong(args[2]) : 60000;
		PushServer server = new PushServer(port, f1, r1);
		server.start();
		System.out.println("listening on " + HOST + ":" + server.serverSocket.getLocalPort());
		BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = stdin.readLine()) != null) {
			if (line.trim().isEmpty())
				continue;
			System.out.println("pushed to " + server.push(line) + " client(s)");
		}
		// Standard input closed: keep serving until the process is stopped.
		System.out.println("standard input closed, still serving");
		Thread.currentThread().join();
	}
}
