/*
 * Checks the packet wire format: a six-byte head (byte, order byte, int sequence) followed by the
 * content. It also checks the encrypted wrapper, which carries the inner content under order 16,
 * and that unknown orders or short heads raise PacketParseException.
 */
package com.brariria.msg.protocol.packets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.brariria.msg.protocol.utils.ThriftUtils;

import java.nio.ByteBuffer;
import java.util.Collections;

import org.junit.Test;

public class PacketCodecTest {

	@Test
	public void encodeThenDecodeKeepsHeadAndContent() throws Exception {
		AuthConnReplyPacket reply = new AuthConnReplyPacket(0, Collections.singletonMap("F1", "1"));
		// Order 13 carries an AuthConnReplyPacket, so decode can rebuild the content type from the
		// head alone.
		Packet packet = new Packet((byte) 1, (byte) 13, 42).setContent(reply);

		ByteBuffer buf = PacketCodec.encode(packet);
		assertEquals(1, buf.get(0));
		assertEquals(13, buf.get(1));
		// The int sequence sits right after the two leading bytes, at offset 2.
		assertEquals(42, buf.getInt(2));

		Packet decoded = PacketCodec.decode(buf);
		assertEquals(packet.getHead(), decoded.getHead());
		assertEquals(reply, decoded.getContent());
	}

	@Test
	public void encryptedPacketRoundTrip() throws Exception {
		byte[] uid = "user-1".getBytes();
		AuthConnPacket auth = new AuthConnPacket(ByteBuffer.wrap(uid), "key", "chan", 7);

		// The wrapper moves to order 16 and keeps the inner order 12 and the uid in the
		// CustomEncryptPacket.
		Packet wrapped = PacketCodec.doEncryptPacket((byte) 1, (byte) 12, 5, auth, uid);
		assertEquals(16, wrapped.getHead().getOrder());
		CustomEncryptPacket cep = (CustomEncryptPacket) wrapped.getContent();
		assertEquals(12, cep.getOrder());
		assertArrayEquals(uid, cep.getUid());
		byte[] plain = ThriftUtils.createSerializer().serialize(auth);
		// The encrypted bytes must differ from the plain Thrift serialization of the same content.
		assertFalse(ByteBuffer.wrap(plain).equals(ByteBuffer.wrap(cep.getEncryptData())));

		// Goes through the wire format before decrypting, so the CustomEncryptPacket must survive
		// encode and decode as well.
		Packet received = PacketCodec.decode(PacketCodec.encode(wrapped));
		Packet opened = PacketCodec.doDecryptPacket(received);
		// Decryption restores the inner head, with version, order and sequence taken from before
		// wrapping.
		assertEquals(new PacketHead((byte) 1, (byte) 12, 5), opened.getHead());
		assertEquals(auth, opened.getContent());
	}

	@Test
	public void unknownOrderOrShortHeadFailsToDecode() {
		// A full six-byte head whose order, 99, is unknown.
		ByteBuffer unknown = ByteBuffer.allocate(6).put((byte) 1).put((byte) 99).putInt(1);
		// Flip so decode reads the six bytes just written and not the empty space after them.
		unknown.flip();
		assertThrows(PacketParseException.class, () -> PacketCodec.decode(unknown));
		// Three bytes are fewer than the six a head needs.
		assertThrows(PacketParseException.class, () -> PacketCodec.decode(ByteBuffer.wrap(new byte[] { 1, 0, 0 })));
	}
}
