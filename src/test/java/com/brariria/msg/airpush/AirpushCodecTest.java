/*
 * Checks that AirpushCodec writes an AirpushInfo into a MessagePacket and reads back an equal
 * object, whether or not the message carries an encode byte, and that a message whose type is not
 * 0 decodes to null.
 */
package com.brariria.msg.airpush;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.brariria.msg.protocol.packets.MessagePacket;

import java.util.Arrays;

import org.junit.Test;

public class AirpushCodecTest {

	private static AirpushInfo airpush() {
		// A fresh but equal object on each call, so the tests compare by equals and no test can
		// change another's input.
		return new AirpushInfo(11L, "key", "chan", "{\"title\":\"hi\"}", 2, 0L, 0L, false, true, 1000L);
	}

	@Test
	public void encodedMessageWithEncodeByteDecodes() throws Exception {
		// Encode byte 3 makes the stored data differ from the plain encoding while still decoding
		// to an equal object.
		MessagePacket message = new MessagePacket().setEncryptCompressionEncode((byte) 3);
		AirpushCodec.encodeAirpushToMessage(message, airpush());

		// Airpush messages are written with type 0.
		assertEquals(0, message.getMessageType());
		assertFalse(Arrays.equals(AirpushCodec.encodeAirpushInfo(airpush()), message.getData()));
		assertEquals(airpush(), AirpushCodec.decodeAirpushFromMessage(message));
	}

	@Test
	public void encodedMessageWithoutEncodeByteCarriesPlainBytes() throws Exception {
		MessagePacket message = new MessagePacket();
		AirpushCodec.encodeAirpushToMessage(message, airpush());

		// With no encode byte the data is exactly the plain encoding.
		assertArrayEquals(AirpushCodec.encodeAirpushInfo(airpush()), message.getData());
		assertEquals(airpush(), AirpushCodec.decodeAirpushFromMessage(message));
	}

	@Test
	public void otherMessageTypeIsNoAirpush() throws Exception {
		MessagePacket message = new MessagePacket();
		AirpushCodec.encodeAirpushToMessage(message, airpush());
		// The type is changed only after encoding, so the data stays valid and only the type makes
		// decode return null.
		message.setMessageType((byte) 1);

		assertNull(AirpushCodec.decodeAirpushFromMessage(message));
	}
}
