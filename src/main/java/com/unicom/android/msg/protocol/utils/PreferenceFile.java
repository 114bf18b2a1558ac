/*
 * Makes sure the shared directory and an empty shared store file exist on external storage.
 */
package com.unicom.android.msg.protocol.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * 创建共用目录和共用存储文件
 */
public class PreferenceFile {

	public static void init(Context context) {
		File dir = FileOperation.getDir();
		dir.mkdirs();
		try {
			// createNewFile leaves an existing file and its contents untouched.
			new File(dir, FileOperation.STORE_FILE).createNewFile();
		} catch (IOException e) {
			MsgLogger.e(PreferenceFile.class.getName(), "create share store error", e);
		}
	}
}
