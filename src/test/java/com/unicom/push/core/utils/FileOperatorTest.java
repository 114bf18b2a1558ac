/*
 * Tests FileOperator's create, copy and remove on a JUnit temporary folder. Create and copy make
 * missing parent directories, and both refuse to touch an existing file unless the replace flag is
 * true. Copy fails on a missing source, and remove returns false when nothing is there.
 */
package com.unicom.push.core.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileOperatorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static byte[] bytes(File f) throws Exception {
		return Files.readAllBytes(f.toPath());
	}

	@Test
	public void createCopyAndRemove() throws Exception {
		File source = new File(tmp.getRoot(), "a/b/source.bin");
		assertTrue(FileOperator.create(source.getPath(), false));
		// (byte) i wraps every 256, so the 10000 bytes hold a repeating pattern that exposes any
		// dropped, reordered or truncated chunk in the copy.
		byte[] data = new byte[10000];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) i;
		}
		Files.write(source.toPath(), data);

		File target = new File(tmp.getRoot(), "c/target.bin");
		assertTrue(FileOperator.copy(source.getPath(), target.getPath(), false));
		assertArrayEquals(data, bytes(target));

		assertTrue(FileOperator.remove(target.getPath()));
		assertFalse(target.exists());
		assertFalse(FileOperator.remove(target.getPath()));
	}

	@Test
	public void createOnExistingFileNeedsReplace() throws Exception {
		File file = tmp.newFile("old.txt");
		Files.write(file.toPath(), "old".getBytes());

		// Without replace, create returns false and the old contents stay; with replace, the file
		// is recreated empty.
		assertFalse(FileOperator.create(file, false));
		assertEquals("old", new String(bytes(file)));
		assertTrue(FileOperator.create(file, true));
		assertEquals(0, file.length());
	}

	@Test
	public void copyRefusesExistingTargetOrMissingSource() throws Exception {
		File source = tmp.newFile("source.txt");
		Files.write(source.toPath(), "new".getBytes());
		File target = tmp.newFile("target.txt");
		Files.write(target.toPath(), "old".getBytes());

		assertFalse(FileOperator.copy(source, target, false));
		assertEquals("old", new String(bytes(target)));
		assertTrue(FileOperator.copy(source, target, true));
		assertEquals("new", new String(bytes(target)));

		// A missing source fails even with replace set.
		assertFalse(FileOperator.copy(new File(tmp.getRoot(), "none"), target, true));
	}
}
