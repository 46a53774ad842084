package com.ixlavan.shuowen.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

/**
 * CRC32 checksum of a file, used to identify the installed dictionary databases.
 */
public class FileCrc32Util {

    /**
     * Reads the whole file; returns 0 when it cannot be read.
     */
    public static long crc32OfFile(String filePath) {
        CRC32 crc32 = new CRC32();
        try (InputStream in = new FileInputStream(filePath)) {
            byte[] buffer = new byte[32 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                crc32.update(buffer, 0, n);
            }
        } catch (IOException e) {
            return 0;
        }
        return crc32.getValue();
    }
}
