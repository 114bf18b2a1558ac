/*
 * Process-wide protocol constants plus a shared packet sequence counter and the current packet
 * version.
 */
package com.unicom.android.msg.protocol.constant;

import com.brariria.msg.protocol.packets.PacketCodec;

import java.util.concurrent.atomic.AtomicInteger;

public class Const {
	/**
	 * Starts at 0, so the first getSeq returns 1; every packet type in the process shares this
	 * counter, which wraps to negative values after Integer.MAX_VALUE.
	 */
	private static final AtomicInteger SEQ = new AtomicInteger(0);

	/** 连接类型: TCP */
	public static final byte CONNECT_TYPE_TCP = 1;
	/** 注册包的重发次数 */
	public static final int REGIST_RESEND_TIMES = 3;
	/** 消息代理的心跳间隔(秒) */
	public static final long KEEP_ALIVE_INTERVAL = 240;

	public static int getSeq() {
		return SEQ.incrementAndGet();
	}

	public static byte getVersion() {
		// The codec's current version is narrowed to a byte for the packet header.
		return (byte) PacketCodec.getCurrentVersion();
	}
}
