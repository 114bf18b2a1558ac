/*
 * In-memory GZip compression and decompression of whole byte arrays; I/O failures are rethrown as
 * UncheckedIOException, so callers need not declare IOException.
 */
package com.brariria.msg.protocol.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZip压缩与解压缩
 */
public class Compression {

	public static byte[] gZip(byte[] data) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Closing the GZIP stream at the end of the try block writes the trailer, so the buffer is
		// read only after that close; reading it inside the block would give incomplete GZip data.
		try (GZIPOutputStream gzip = new GZIPOutputStream(bos)) {
			gzip.write(data);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return bos.toByteArray();
	}

	public static byte[] unGZip(byte[] data) {
		try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data))) {
			// Input that is not valid GZip data makes the stream throw IOException, which surfaces
			// as UncheckedIOException.
			return gzip.readAllBytes();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
