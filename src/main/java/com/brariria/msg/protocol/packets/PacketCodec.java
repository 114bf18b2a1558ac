/*
 * Turns Packet objects into byte buffers and back: a six-byte head (version byte, order byte,
 * four-byte int sequence) followed by the Thrift-serialized body. The body class is chosen by
 * looking up the order in MessageProtocalConstants.ORDER_PACKET_DICT. doEncryptPacket wraps a body
 * inside a CustomEncryptPacket whose payload is compressed and encrypted as a two-bit code
 * selects. doDecryptPacket undoes this by rebuilding the plain head and bytes and handing them to
 * decode. CodecContext turns that code into its compress and encrypt flags.
 */
package com.brariria.msg.protocol.packets;

import com.brariria.msg.protocol.utils.Compression;
import com.brariria.msg.protocol.utils.Crypter;
import com.brariria.msg.protocol.utils.ThriftUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;

/**
 * 数据包编解码器
 */
public class PacketCodec {

  /**
   * 数据包头的长度
   */
  public static final int HEAD_LENGTH = 6;

  protected static final Crypter mCrypter = new Crypter();


  /**
   * 注册数据包类，目前只输出注册日志
   */
  public static void registerPacketClass(Class<? extends Packet> clazz) {
    // A failure inside doregister is printed and rethrown unchecked, so the success log line below
    // is reached only when registration completes.
    try {
      doregister(clazz);
    } catch (Exception e) {
      System.out
          .println("注册数据包类:" + clazz.getName() + "出错，错误信息：" + e.getMessage());
      e.printStackTrace();
      throw new RuntimeException("注册数据包类:" + clazz.getName() + "出错，错误信息："
          + e.getMessage(), e);
    }
    System.out.println("注册Packet类：" + clazz.getName());
  }

  private static void doregister(Class<? extends Packet> clazz) throws NoSuchMethodException, SecurityException {
  }


  /**
   * 从网络字节流中解析数据包，请保证buf中是完全的一个数据包
   * 
   * @throws PacketParseException
   */
  public static Packet decode(ByteBuffer buf) throws PacketParseException {
    TDeserializer desc = ThriftUtils.createDeserializer();
    
    //解析数据包头
    Packet packet = new Packet();
    PacketHead head = parseHeader(buf, desc);
    packet.setHead(head);
    
    //解析数据包的具体内容
    try {
      // If the order has no dictionary entry, the PacketParseException thrown next is caught by
      // the catch below and becomes the cause of the body-parsing exception.
      Class<? extends TBase> clazz = getTBaseClazz(head.getOrder());
      if (clazz == null)
        throw new PacketParseException("无法识别的命令字， cmd："+head.getOrder());
      TBase content = clazz.newInstance();
      // Every byte left after the head is taken as the body, so buf must end where the packet
      // ends; the buffer's position finishes at its limit.
      byte[] getcontent = new byte[buf.remaining()];
      buf.get(getcontent);
      desc.deserialize(content, getcontent);
      packet.setContent(content);
    } catch (Exception e) {
      throw new PacketParseException("解析数据包体发生错误， cmd："+head.getOrder(),e);
    }
    return packet;
  }
  private static Class<? extends TBase> getTBaseClazz(byte order)
      throws ClassNotFoundException {
    Class result;
    if (!MessageProtocalConstants.ORDER_PACKET_DICT.containsKey(order)) {
      result = null;
    } 
    else {
      String clazz = MessageProtocalConstants.ORDER_PACKET_DICT.get(order);
      // The dictionary holds class names that are resolved by prefixing this package's name.
      result = Class.forName("com.brariria.msg.protocol.packets." + clazz);
    }
    return result;
  }
  
  
  /**
   * 将Packet编码为网络字节流
   * 
   * @throws PacketParseException
   */
  public static ByteBuffer encode(Packet packet)
      throws PacketParseException {
    TSerializer serializer = ThriftUtils.createSerializer();
    try {
      byte[] content = serializer.serialize(packet.content);
      // Room for exactly the head and the serialized body: e.g. a 10-byte body gives a 16-byte
      // buffer.
      ByteBuffer buf = ByteBuffer
          .allocate(content.length + HEAD_LENGTH);
      serializeHead(buf, packet.head);
      buf.put(content);
      ((Buffer) buf).flip();
      // After the flip, position is 0 and limit is the byte count written, so the returned buffer
      // is ready to read or send.
      return buf;
    } catch (Exception e) {
      throw new PacketParseException(
          "encode object error, head:" + packet.head.toString(), e);
    }
  }

  /**
   * 获取当前的协议版本
   */
  public static int getCurrentVersion() {
    return 1;
  }

  /**
   * 将数据包头编码为字节流网络字节流
   */
  private static void serializeHead(ByteBuffer buf, PacketHead head) {
    // Writes 1 + 1 + 4 bytes, matching HEAD_LENGTH and the read order in parseHeader; changing one
    // side alone breaks decoding.
    buf.put(head.version)
        .put(head.getOrder())
        .putInt(head.getSeq());
  }

  /**
   * 从网络流中读取数据包头
   * 
   * @throws PacketParseException
   */
  private static PacketHead parseHeader(ByteBuffer buf, TDeserializer desc)
      throws PacketParseException {
    // Fewer than six remaining bytes cannot hold a head, so such input is rejected before any
    // read.
    if (buf.remaining() < HEAD_LENGTH) {
      throw new PacketParseException("错误的数据包，数据包的长度小于" + HEAD_LENGTH
          + "个字节");
    }
    PacketHead head = new PacketHead();
    head.setVersion(buf.get())
        .setOrder(buf.get())
        .setSeq(buf.getInt());
    return head;
  }

  /**
   * 压缩和加密，加密算法采用TEA,GZip压缩。
   */
  public static byte[] doEncryptCompression(byte[] data,
      byte encryptCompressionEncode) {
    // Code 0 selects neither step and returns the same array.
    if (encryptCompressionEncode == 0)
      return data;
    CodecContext context = new CodecContext()
        .setEncryptCompression(encryptCompressionEncode);
    // Compression runs before encryption, so decoding must decrypt first and then decompress; e.g.
    // code 3 yields the encryption of the gzipped data.
    if (context.isCompress)
      data = Compression.gZip(data);
    if (context.isEncrept)
      data = mCrypter.encryptByTea(data);
    return data;
  }

  /**
   * 解密和解压缩，加密算法采用TEA,GZip解压缩。
   */
  public static byte[] doDecryptUnCompression(byte[] data,
      byte encryptCompressionEncode) {
    if (encryptCompressionEncode == 0)
      return data;
    CodecContext context = new CodecContext()
        .setEncryptCompression(encryptCompressionEncode);

    // Reverses the encoding order: decrypt first, then decompress.
    if (context.isEncrept)
      data = mCrypter.decryptByTea(data);
    if (context.isCompress)
      data = Compression.unGZip(data);

    return data;
  }


  /**
   * 加密数据包
   * 
   * @throws PacketParseException
   */
  public static Packet doEncryptPacket(byte version, byte order, int seq,
      TBase content, byte[] uid) throws PacketParseException {
    // The outer head carries order 16 with the caller's version and seq; the caller's real order
    // travels inside the CustomEncryptPacket and doDecryptPacket restores it.
    Packet encryptedPacket = new Packet(version, (byte) 16,seq);
    CustomEncryptPacket cep = new CustomEncryptPacket();
    cep.setUid(uid);

		// 同时进行TEA加密和GZip压缩
		cep.setEncryptType((byte) 3);
		cep.setOrder(order);
		TSerializer serializer = ThriftUtils.createSerializer();
		try {
			byte[] data = serializer.serialize(content);
			// Code 3 has bits 0 and 1 set, so CodecContext turns on both compression and
			// encryption.
			cep.setEncryptData(doEncryptCompression(data, cep.getEncryptType()));
			encryptedPacket.setContent(cep);
			return encryptedPacket;
		} catch (TException e) {
			throw new PacketParseException("encode packet error, head:"
					+ encryptedPacket.head.toString(), e);
		}
	}

	/**
	 * 将数据包解密 
	 * @throws PacketParseException
	 */
	public static Packet doDecryptPacket(Packet encryptedPacket)
			throws PacketParseException {
		// The content must be a CustomEncryptPacket; any other body type makes this cast throw
		// ClassCastException.
		CustomEncryptPacket cep = (CustomEncryptPacket) encryptedPacket.getContent();
		PacketHead eh = encryptedPacket.getHead();
		PacketHead dh = new PacketHead();
		dh.setVersion(eh.getVersion())
				.setOrder(cep.getOrder())
				.setSeq(eh.getSeq());
		byte[] data = doDecryptUnCompression(cep.getEncryptData(),
				cep.getEncryptType());
		try {
			// The decrypted body is framed again behind a head carrying the inner order, so decode
			// looks up the original body class; version and seq are copied from the outer head.
			ByteBuffer buf = ByteBuffer.allocate(data.length + HEAD_LENGTH);
			serializeHead(buf, dh);
			buf.put(data);
			((Buffer) buf).flip();
			return decode(buf);
		} catch (PacketParseException e) {
			throw new PacketParseException("decode packet error, head:"
					+ eh.toString(), e);
		}
	}

	/**
	 * 轻量级的加密和解密的环境信息
	 */
	public static class CodecContext {
		/**
		 * 指示是否需要进行压缩或是解压缩
		 */
		public boolean isCompress = false;
		/**
		 * 指示是否需要进行加密或是解密
		 */
		public boolean isEncrept = false;

		public CodecContext setIsCompress(boolean isCompress) {
			this.isCompress = isCompress;
			return this;
		}

		public CodecContext setIsEncrept(boolean isEncrept) {
			this.isEncrept = isEncrept;
			return this;
		}

		// 第0位表示压缩，第1位表示加密
		public CodecContext setEncryptCompression(byte encryptCompression) {
			// For example 2 gives isCompress false and isEncrept true, 3 sets both, and higher
			// bits are ignored.
			this.isCompress = (encryptCompression & 1) != 0;
			this.isEncrept = (encryptCompression & 2) != 0;
			return this;
		}

		public byte getEncryptCompression() {
			// Inverse of setEncryptCompression: both flags true gives 1 | 2 = 3.
			byte res = 0;
			if (this.isCompress)
				res = 1;
			if (this.isEncrept)
				res |= 2;
			return res;
		}
	}
}
