/*
 * Static helpers that check, delete, create and copy files. Each String overload returns false for
 * a null or empty path and otherwise delegates to its File overload. Failures come back as a false
 * result rather than an exception, with IOExceptions printed. copy(File, File) prepares the
 * destination through create, so its replace flag decides whether an existing target is
 * overwritten. Both copy methods pass their streams and channels to Constant.close in a finally
 * block.
 */
package com.unicom.push.core.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class FileOperator {

    /**
     * Chunk size in bytes for both copy loops; for example, a 10,000-byte file is read in chunks
     * of 4096, 4096 and 1808.
     */
    private static final int BUFFER_SIZE = 4096;

    public static boolean exists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        return exists(new File(filePath));
    }

    /**
     * Unlike the other File overloads this has no null check, so targetFile must be non-null.
     */
    public static boolean exists(File targetFile) {
        return targetFile.exists();
    }

    public static boolean remove(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        return remove(new File(filePath));
    }

    /**
     * For an existing file, returns File.delete's result, which is false for example for a
     * non-empty directory.
     */
    public static boolean remove(File targetFile) {
        if (targetFile == null || !targetFile.exists()) {
            return false;
        }

        return targetFile.delete();
    }

    public static boolean create(String filePath, boolean replace) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        return create(new File(filePath), replace);
    }

    /**
     * An existing file is deleted first when replace is true because createNewFile returns false
     * if the file is already there.
     */
    public static boolean create(File targetFile, boolean replace) {
        if (targetFile == null) {
            return false;
        }

        if (targetFile.exists()) {
            if (replace) {
                targetFile.delete();
            } else {
                return false;
            }
        }

        // A bare relative name has no parent; it is created in the working directory.
        File parentfile = targetFile.getParentFile();
        if (parentfile != null && !parentfile.exists()) {
            // The mkdirs result is not checked; if the directories cannot be made, createNewFile
            // throws, the error is printed and false is returned.
            parentfile.mkdirs();
        }

        boolean result = false;
        try {
            result = targetFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean copy(String filePathF, String filePathT, boolean replace) {
        if (TextUtils.isEmpty(filePathF) || TextUtils.isEmpty(filePathT)) {
            return false;
        }

        return copy(new File(filePathF), new File(filePathT), replace);
    }

    public static boolean copy(File fileF, File fileT, boolean replace) {
        if (fileF == null || fileT == null) {
            return false;
        }

        if (!fileF.exists()) {
            return false;
        }

        // An existing target with replace false stops the copy before any source bytes are read.
        if (!create(fileT, replace)) {
            return false;
        }

        FileChannel in = null;
        FileChannel out = null;
        FileInputStream inStream = null;
        FileOutputStream outStream = null;

        ByteBuffer buffer = ByteBuffer.allocate(BUFFER_SIZE);

        try {
            inStream = new FileInputStream(fileF);
            outStream = new FileOutputStream(fileT);

            in = inStream.getChannel();
            out = outStream.getChannel();

            while (in.read(buffer) != -1) {
                // flip sets the limit to the bytes just read and the position to 0 so write sends
                // exactly those bytes; clear then readies the buffer for the next read.
                buffer.flip();
                out.write(buffer);
                buffer.clear();
            }

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            Constant.close(in);
            Constant.close(out);
            Constant.close(inStream);
            Constant.close(outStream);
        }

        // Also reached for an empty source, which leaves an empty target file.
        return true;
    }

    /**
     * Both streams are closed in the finally block, on success as well, so callers cannot reuse
     * them afterwards.
     */
    public static boolean copy(InputStream in, OutputStream out) {
        if (in == null || out == null) {
            return false;
        }

        byte[] buffer = new byte[BUFFER_SIZE];

        int bytesRead;
        try {
            while ((bytesRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            Constant.close(in);
            Constant.close(out);
        }

        return true;
    }
}
