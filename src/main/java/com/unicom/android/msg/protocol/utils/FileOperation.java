/*
 * Reads and writes UTF-8 text files in a fixed directory on external storage, including the shared
 * store file.
 */
package com.unicom.android.msg.protocol.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 外部存储上共用目录中的文件：MyShareStore的存储文件，以及按名称保存的文件
 */
public class FileOperation {
	private static final String TAG = FileOperation.class.getName();
	static final String STORE_FILE = "msg_share_store.txt";

	static File getDir() {
		// The path is built from the external storage root each time, so it follows the current
		// storage directory.
		return new File(Environment.getExternalStorageDirectory() + "/Android/data/com.unicom.push");
	}

	/** 读取共用存储文件，不存在或为空时返回"" */
	public static String readByBuffered(Context context) {
		// Any IOException, including a missing file, gives an empty string.
		try {
			return read(context, STORE_FILE);
		} catch (IOException e) {
			return "";
		}
	}

	public static void writeSDFile(Context context, String text, boolean append) {
		File dir = getDir();
		dir.mkdirs();
		// append chooses between adding to the file and replacing it. A failure is only logged, so
		// the caller cannot tell that the write did not happen.
		try (Writer out = new FileWriter(new File(dir, STORE_FILE), StandardCharsets.UTF_8, append)) {
			out.write(text);
		} catch (IOException e) {
			MsgLogger.e(TAG, "write share store error", e);
		}
	}

	public static void save(Context context, String fileName, String text) throws IOException {
		File dir = getDir();
		dir.mkdirs();
		// Creates the directory if needed and overwrites any existing file; unlike writeSDFile,
		// failures are thrown.
		Files.write(new File(dir, fileName).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	public static String read(Context context, String fileName) throws IOException {
		// Throws IOException when the file does not exist.
		return new String(Files.readAllBytes(new File(getDir(), fileName).toPath()), StandardCharsets.UTF_8);
	}
}
