/*
 * Decompresses gzip byte arrays and checks a header map for gzip Content-Encoding. decompress
 * reads through a shared ByteArrayPool that is built on first use. clearBufferPool can drop that
 * pool, and the next decompress then builds a new one.
 */
package com.ixlavan.shuowen.utils;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class GzipUtils {
    private static final String TAG="GzipUtil";
    /**
     * Passed to ByteArrayPool when decompress first builds the pool.
     */
    private static int bufferSize = 4096; //解压
    private static volatile ByteArrayPool bufferPool = null;
    private static final Object poolLock = new Object();

    /**
     * 判断响应头中是否是gzip压缩的响应内容
     */
    public static boolean isGzipEncoded(Map<String, String> headers) {
        if(headers!=null && !headers.isEmpty()) {
            // The lookup uses the exact key, so a map that holds "content-encoding" in lower case
            // returns false.
            String contentEncoding = headers.get("Content-Encoding");
            // contains rather than equals, so a value listing several encodings, such as "deflate,
            // gzip", still counts.
            if (!TextUtils.isEmpty(contentEncoding))
                return contentEncoding.contains("gzip");
        }

        return false;
    }

    /**
     * 解压缩，失败返回null。
     */
    public static byte[] decompress(byte[] data) {
        if( (data != null) && (data.length > 0) ) {
            // Double-checked creation; the field is volatile so other threads never see a
            // half-built pool. The pool is kept in a local, since clearBufferPool may drop the
            // field while this call runs.
            ByteArrayPool pool = bufferPool;
            if (pool == null) {
                synchronized (poolLock) {
                    pool = bufferPool;
                    if (pool == null) {
                        pool = new ByteArrayPool(bufferSize);
                        bufferPool = pool;
                    }
                }
            }

            GZIPInputStream gzipIn = null;
            ByteArrayOutputStream out = null;
            byte[] buffer = null;
            byte[] output;
            try {
                gzipIn = new GZIPInputStream(new ByteArrayInputStream(data));
                out = new ByteArrayOutputStream();
                // Each read fills up to the buffer's length, and each chunk is appended to out
                // until read returns -1 at the end of the stream.
                buffer = pool.getBuffer(1024);
                int count;
                while( (count = gzipIn.read(buffer)) != -1 ) {
                    out.write(buffer, 0, count);
                }
                output = out.toByteArray();
            } catch (IOException e) {
                // Corrupt or non-gzip input lands here, so callers get null instead of an
                // exception.
                output = null;
            } finally {
                // Runs in finally, so the buffer is handed back to the pool whether decompression
                // succeeds or fails.
                pool.returnBuffer(buffer);
                if(gzipIn != null) {
                    try {
                        gzipIn.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if(out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return output;
        } else {
            // Null and empty input both give null, the same result as a failure.
            return null;
        }
    }

    /**
     * Clear the buffer pool. 清除压缩池
     */
    public static void clearBufferPool() {
        // Only drops the reference. A decompress already running keeps the pool in its local
        // variable, and the next call builds a fresh pool.
        bufferPool = null;
    }
}
