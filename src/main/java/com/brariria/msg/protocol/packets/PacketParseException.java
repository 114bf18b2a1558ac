/*
 * Checked exception carrying a message, and optionally a cause, for a packet that cannot be
 * encoded or decoded.
 */
package com.brariria.msg.protocol.packets;

/**
 * 数据包编解码失败
 */
public class PacketParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public PacketParseException(String message) {
		super(message);
	}

	public PacketParseException(String message, Throwable cause) {
		super(message, cause);
	}
}
