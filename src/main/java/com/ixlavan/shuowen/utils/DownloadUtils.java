package com.ixlavan.shuowen.utils;

import java.nio.charset.StandardCharsets;

/**
 * Turns the content blobs of the downloaded dictionary databases into text.
 */
public class DownloadUtils {

    /**
     * The blobs are stored in an encoding that is not known here, so the first len bytes are
     * handed back as they are, one char per byte (ISO-8859-1), without decoding them.
     */
    public static String decodeBytes(byte[] data, int len) {
        return new String(data, 0, len, StandardCharsets.ISO_8859_1);
    }
}
