package com.unicom.push;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Robolectric keeps static fields between tests while it gives each test a fresh application, so
 * the library's singletons are dropped before each test.
 */
public class TestSupport {
	private static final String[] SINGLETONS = {
			"com.unicom.android.msg.protocol.UUMsgClient",
			"com.unicom.android.msg.protocol.utils.SessionTool",
			"com.unicom.push.core.helper.AppSettingHelper",
			"com.unicom.push.core.helper.AppStorageHelper",
			"com.unicom.push.core.helper.MessageStorageHelper",
			"com.unicom.push.core.storage.ExtDataStorage" };

	public static void resetSingletons() throws Exception {
		for (String name : SINGLETONS) {
			Class<?> clazz;
			try {
				clazz = Class.forName(name);
			} catch (ClassNotFoundException e) {
				// A class that is not on the classpath is skipped.
				continue;
			}
			for (Field field : clazz.getDeclaredFields()) {
				int mod = field.getModifiers();
				// Only static, non-final fields of the class's own type count as the singleton;
				// other fields are left as they are.
				if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && field.getType() == clazz) {
					field.setAccessible(true);
					field.set(null, null);
				}
			}
		}
	}
}
