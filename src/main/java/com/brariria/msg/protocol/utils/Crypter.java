/*
 * TEA block cipher over 8-byte blocks with a fixed built-in key, plus a padding scheme that
 * encryptByTea adds and decryptByTea strips. Each block is read as two big-endian ints
 * (ByteBuffer's default order), mixed for 32 rounds and written back in place.
 */
package com.brariria.msg.protocol.utils;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * TEA加密解密（32轮，8字节分组），末尾补齐n个值为n的字节，解密时去掉。
 */
public class Crypter {

	private static final int DELTA = 0x9E3779B9;
	private static final int ROUNDS = 32;
	private static final int[] KEY = { 0x1F2E3D4C, 0x5B6A7988, 0x97A6B5C4, 0xD3E2F100 };

	public byte[] encryptByTea(byte[] data) {
		// At least one pad byte is always added: 13 bytes gives pad 3 and 16 bytes; 8 bytes gives
		// pad 8 and 16 bytes.
		int pad = 8 - data.length % 8;
		byte[] plain = Arrays.copyOf(data, data.length + pad);
		Arrays.fill(plain, data.length, plain.length, (byte) pad);
		ByteBuffer buf = ByteBuffer.wrap(plain);
		for (int i = 0; i < plain.length; i += 8) {
			int v0 = buf.getInt(i), v1 = buf.getInt(i + 4), sum = 0;
			for (int r = 0; r < ROUNDS; r++) {
				// sum grows by DELTA once per round, so decryption starts from DELTA * ROUNDS (int
				// overflow included) and steps back down.
				sum += DELTA;
				v0 += ((v1 << 4) + KEY[0]) ^ (v1 + sum) ^ ((v1 >>> 5) + KEY[1]);
				v1 += ((v0 << 4) + KEY[2]) ^ (v0 + sum) ^ ((v0 >>> 5) + KEY[3]);
			}
			buf.putInt(i, v0).putInt(i + 4, v1);
		}
		return plain;
	}

	public byte[] decryptByTea(byte[] data) {
		// The input is cloned so the caller's array is left untouched. Only whole 8-byte blocks
		// are decrypted; any trailing partial block is copied through unchanged.
		ByteBuffer buf = ByteBuffer.wrap(data.clone());
		for (int i = 0; i + 8 <= data.length; i += 8) {
			int v0 = buf.getInt(i), v1 = buf.getInt(i + 4), sum = DELTA * ROUNDS;
			for (int r = 0; r < ROUNDS; r++) {
				v1 -= ((v0 << 4) + KEY[2]) ^ (v0 + sum) ^ ((v0 >>> 5) + KEY[3]);
				v0 -= ((v1 << 4) + KEY[0]) ^ (v1 + sum) ^ ((v1 >>> 5) + KEY[1]);
				sum -= DELTA;
			}
			buf.putInt(i, v0).putInt(i + 4, v1);
		}
		byte[] plain = buf.array();
		// The last plaintext byte gives the pad length to cut off, so 16 bytes ending in 3 return
		// 13 bytes; empty input returns an empty array.
		int pad = plain.length == 0 ? 0 : plain[plain.length - 1];
		return Arrays.copyOf(plain, plain.length - pad);
	}
}
