package com.ixlavan.shuowen.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps returned byte buffers for reuse, up to sizeLimit bytes in all, so that repeated
 * decompression does not allocate a new buffer each time.
 */
public class ByteArrayPool {
    private final List<byte[]> buffers = new ArrayList<>();
    private final int sizeLimit;
    private int currentSize;

    public ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /** Returns a pooled buffer of at least len bytes, or a new one when none fits. */
    public synchronized byte[] getBuffer(int len) {
        for (int i = 0; i < buffers.size(); i++) {
            byte[] buffer = buffers.get(i);
            if (buffer.length >= len) {
                currentSize -= buffer.length;
                buffers.remove(i);
                return buffer;
            }
        }
        return new byte[len];
    }

    /** Takes a buffer back while the pool has room; null is ignored. */
    public synchronized void returnBuffer(byte[] buffer) {
        if (buffer == null || currentSize + buffer.length > sizeLimit) {
            return;
        }
        buffers.add(buffer);
        currentSize += buffer.length;
    }
}
