/*
 * Factory for Thrift serializers and deserializers, all using TCompactProtocol, so both ends of a
 * packet body agree on the encoding.
 */
package com.brariria.msg.protocol.utils;

import org.apache.thrift.TDeserializer;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TTransportException;

/**
 * 数据包内容统一使用TCompactProtocol编解码
 */
public class ThriftUtils {

	public static TSerializer createSerializer() {
		// Each call builds a new instance. The TTransportException the constructor declares is
		// rethrown unchecked as IllegalStateException.
		try {
			return new TSerializer(new TCompactProtocol.Factory());
		} catch (TTransportException e) {
			throw new IllegalStateException(e);
		}
	}

	public static TDeserializer createDeserializer() {
		try {
			return new TDeserializer(new TCompactProtocol.Factory());
		} catch (TTransportException e) {
			throw new IllegalStateException(e);
		}
	}
}
