/*
 * Static helpers for the download task: a network check, lowercase hex MD5 of a byte array or a
 * file, recursive delete, file-name extraction from a path or URL, opening a random-access file at
 * an offset, quiet closing and file copy. Methods that take a Context catch their own failures and
 * send the exception text and the file:line of the catch block to ReportHelper. They then return a
 * fallback (false or null) instead of throwing, so callers check the return value rather than
 * catching.
 */
package com.ixlavan.shuowen.download.kgdown;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DownloadUtils {
    // 检查网络是否可用
    public static boolean isNetworkConnected(Context context) {
        // False when there is no connectivity service or no active network; any exception raised
        // by the lookup is reported and also yields false.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) return false;
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (null == networkInfo) return false;
            return networkInfo.isConnected();
        } catch (Exception ex) {
            // Element 0 of a fresh Throwable's stack trace is this method at this point, so the
            // report carries the file name and line of the catch block itself.
            StackTraceElement element = new Throwable().getStackTrace()[0];
            String elementLine = element.getFileName()+":"+element.getLineNumber();
            String exception = ex.toString();
            ReportHelper.report(context, elementLine, exception, "kkdown_error", "error_key");
            return false;
        }
    }

    // 计算内容MD5
    public static String md5(Context context, byte[] buffer) {
        final char hexChars[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        String s = null;
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(buffer);
            byte[] md = mdTemp.digest();
            // An MD5 digest is 16 bytes, so the hex text is 32 characters.
            char strs[] = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte b = md[i];
                // b is sign-extended to int, but masking after the shift keeps only the high
                // nibble: for b = (byte) 0xAB the two characters are 'a' then 'b'.
                strs[k++] = hexChars[b >>> 4 & 0xf];
                strs[k++] = hexChars[b & 0xf];
            }
            s = new String(strs);
        } catch (NoSuchAlgorithmException ex) {
            StackTraceElement element = new Throwable().getStackTrace()[0];
            String elementLine = element.getFileName()+":"+element.getLineNumber();
            String exception = ex.toString();
            ReportHelper.report(context, elementLine, exception, "kkdown_error", "error_key");
        }
        return s;
    }

    // 计算文件MD5
    public static String fileMd5(Context context, String path) {
        final char hexChars[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        String s = null;
        // The file is read in 32 KB chunks, so large files are hashed without being loaded whole;
        // try-with-resources closes the stream even on failure.
        try (FileInputStream fis = new FileInputStream(path)) {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");

            byte[] buffer = new byte[32 * 1024];
            int n;
            while ((n = fis.read(buffer, 0, buffer.length)) != -1) {
                mdTemp.update(buffer, 0, n);
            }
            byte[] md = mdTemp.digest();

            char strs[] = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte b = md[i];
                strs[k++] = hexChars[b >>> 4 & 0xf];
                strs[k++] = hexChars[b & 0xf];
            }
            s = new String(strs);
        } catch (Exception ex) {
            StackTraceElement element = new Throwable().getStackTrace()[0];
            String elementLine = element.getFileName()+":"+element.getLineNumber();
            String exception = ex.toString();
            ReportHelper.report(context, elementLine, exception, "kkdown_error", "error_key");
        }
        return s;
    }

    // 删除文件夹
    public static boolean deleteRecursively(File file) {
        // A missing file counts as already deleted.
        if (!file.exists()) return true;
        if (file.isFile()) {
            return file.delete();
        }
        // listFiles returns null when the directory cannot be listed; that case returns true
        // without deleting anything.
        File[] files = file.listFiles();
        if (files == null) {
            return true;
        }
        // Results of deleting children are ignored; if any child remains, the final delete of the
        // non-empty directory fails and false is returned.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                deleteRecursively(files[i]);
            } else {
                files[i].delete();
            }
        }
        return file.delete();
    }

    // 取得文件名
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf("/") + 1, path.length());
    }

    // 打开随机访问文件
    public static RandomAccessFile openRandomAccess(Context context, String filePath, long seek) {
        RandomAccessFile file = null;
        try {
            // Mode "rw" creates the file if it is absent; writes start at the seek position and
            // overwrite from there.
            file = new RandomAccessFile(new File(filePath), "rw");
            file.seek(seek);
        } catch (FileNotFoundException ex) {
            StackTraceElement element = new Throwable().getStackTrace()[0];
            String elementLine = element.getFileName()+":"+element.getLineNumber();
            String exception = ex.toString();
            ReportHelper.report(context, elementLine, exception, "kkdown_error", "error_key");
        } catch (IOException ex) {
            StackTraceElement element = new Throwable().getStackTrace()[0];
            String elementLine = element.getFileName()+":"+element.getLineNumber();
            String exception = ex.toString();
            ReportHelper.report(context, elementLine, exception, "kkdown_error", "error_key");
            file = null;
        }
        return file;
    }

    // 关闭流, 忽略关闭时的异常
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            // Null entries are skipped, and an IOException from one close does not stop the rest
            // from being closed.
            if (closeable == null) continue;
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    // 复制文件
    public static boolean copyFile(Context context, File fromFile, File toFile) {
        // Resources close in reverse order, so the buffered output is flushed before the file
        // streams close; any exception is reported and returns false.
        try (FileInputStream ins = new FileInputStream(fromFile);
             BufferedInputStream bis = new BufferedInputStream(ins);
             FileOutputStream out = new FileOutputStream(toFile);
             BufferedOutputStream bos = new BufferedOutputStream(out)) {
            byte[] buf = new byte[32 * 1024];
            int n;
            while ((n = bis.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            bos.flush();
        } catch (Exception ex) {
            StackTraceElement element = new Throwable().getStackTrace()[0];
            String elementLine = element.getFileName()+":"+element.getLineNumber();
            String exception = ex.toString();
            ReportHelper.report(context, elementLine, exception, "kkdown_error", "error_key");
            return false;
        }
        return true;
    }
}
