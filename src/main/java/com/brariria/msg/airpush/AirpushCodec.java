/*
 * Converts AirpushInfo objects to and from Thrift bytes and moves them in and out of a
 * MessagePacket's data field. decodeAirpushFromMessage checks the message type, reverses the
 * packet's encryption and compression through PacketCodec when an encoding is set, then
 * deserializes. encodeAirpushToMessage runs the reverse order: serialize, set the type, apply
 * encryption and compression, store. Thrift failures are rethrown as PacketParseException, and
 * each call builds its own serializer or deserializer.
 */
package com.brariria.msg.airpush;

import com.brariria.msg.protocol.packets.MessagePacket;
import com.brariria.msg.protocol.packets.PacketCodec;
import com.brariria.msg.protocol.packets.PacketParseException;
import com.brariria.msg.protocol.utils.ThriftUtils;

import java.nio.ByteBuffer;

import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;

public class AirpushCodec {

    /**
     * Deserializes into a new AirpushInfo; any exception, not only TException, is wrapped, so
     * callers only ever handle PacketParseException.
     */
    public static AirpushInfo decode(byte[] data) throws PacketParseException {
        TDeserializer tDeserializer = ThriftUtils.createDeserializer();
        AirpushInfo airpush = new AirpushInfo();

        try {
            tDeserializer.deserialize(airpush, data);
        } catch (Exception e) {
            throw new PacketParseException("解析Airpush数据包体发生错误", e);
        }
        return airpush;
    }

    /**
     * Serializes like encodeAirpushInfo, but wraps the resulting array in a ByteBuffer that shares
     * it, and catches only TException, adding the object's text to the message.
     */
    protected static ByteBuffer encode(AirpushInfo airpush) throws PacketParseException {
        TSerializer tSerializer = ThriftUtils.createSerializer();

        byte[] bytes;
        try {
            bytes = tSerializer.serialize(airpush);
        } catch (TException e) {
            throw new PacketParseException("序列化airpush对象发生错误"+airpush.toString(), e);
        }

        return ByteBuffer.wrap(bytes);
    }
    
    public static byte[] encodeAirpushInfo(AirpushInfo airpush) throws PacketParseException {
        TSerializer tSerializer = ThriftUtils.createSerializer();

        try {
            return tSerializer.serialize(airpush);
        } catch (Exception e) {
            throw new PacketParseException("encode AirpushInfo对象发生错误", e);
        }
    }

    // message type 0 marks an airpush payload
    public static boolean isAirpush(MessagePacket messagePacket) {
        return (messagePacket.getMessageType() == 0);
    }
    
    /**
     * Returns null when the packet is not an airpush or carries no data, so callers must check for
     * null.
     */
    public static AirpushInfo decodeAirpushFromMessage(MessagePacket messagePacket) throws PacketParseException {
        AirpushInfo airpush = null;
        if (isAirpush(messagePacket) && messagePacket.isSetData()) {
            byte[] data = messagePacket.getData();
            // The stored bytes are in their transformed form, so they must be decrypted and
            // decompressed before Thrift can parse them.
            if(messagePacket.isSetEncryptCompressionEncode()) {
                data = PacketCodec.doDecryptUnCompression(data, messagePacket.getEncryptCompressionEncode());
            }
            airpush = AirpushCodec.decode(data);
        }

        return airpush;
    }

    public static void encodeAirpushToMessage(MessagePacket messagePacket, AirpushInfo airpush) throws PacketParseException {
        byte[] data = encodeAirpushInfo(airpush);
        messagePacket.setMessageType((byte) 0);
        // The encoding is read from the packet, so the caller must set it beforehand; without it
        // the plain serialized bytes are stored.
        if(messagePacket.isSetEncryptCompressionEncode()) {
            data = PacketCodec.doEncryptCompression(data, messagePacket.getEncryptCompressionEncode());
        }
        messagePacket.setData(data);
    }
}
