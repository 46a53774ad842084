/*
 * Computes SHA-1 digests of a file or a byte array and renders them as lowercase hex. hashFile
 * streams the file through digestFile, then converts the result with toHex. sha1Hex hashes an
 * in-memory array through digest. The two differ on failure: hashFile returns an empty string,
 * while sha1Hex throws.
 */
package com.ixlavan.shuowen.download.kgdown;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class FileHashes {
    /** The given string path stands for the content to be computed. */
    static String hashFile(String filePath) {

        // Stays empty when the SHA1 algorithm is missing or the file cannot be read, so callers
        // get "" rather than null.
        String sha1Text = "";
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA1");
            sha1.reset();
            byte[] digest = digestFile(sha1, filePath);
            if (digest != null)
                sha1Text = toHex(digest);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return sha1Text;
    }


    /**
     * Pads each byte to two hex digits, so 0x0A becomes "0a" rather than "a". A 20-byte SHA-1
     * digest gives 40 characters.
     */
    private static String toHex(byte[] data) {
        StringBuffer mdString = new StringBuffer(data.length << 1);
        for (int i = 0; i < data.length; i++) {
            String str = Integer.toHexString(data[i] & 0xFF);
            if (str.length() == 1)
                str = "0" + str;
            mdString.append(str);
        }
        return mdString.toString().toLowerCase();
    }

    /**
     * An unavailable algorithm becomes an unchecked RuntimeException here.
     */
    public static String sha1Hex(byte[] data){
        try {
            return toHex(digest(data, "SHA1"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            throw new RuntimeException("get sha1 err for byte array");
        }
    }

    static byte[] digest(byte[] contents, String algorithm) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance(algorithm);
        md.reset();
        md.update(contents);
        return md.digest();
    }

    /**
     * Reads in 32 KB chunks, so memory use stays flat for large files. Returns null on any
     * IOException, including a missing file.
     */
    private static byte[] digestFile(MessageDigest messageDigest, String filePath) {
        byte[] dataBytes;
        File file = new File(filePath);
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            byte[] buffer = new byte[32768];

            int len;
            while ((len = fileInputStream.read(buffer)) != -1) {
                messageDigest.update(buffer, 0, len);
            }
            dataBytes = messageDigest.digest();

        } catch (IOException e) {
            e.printStackTrace();
            dataBytes = null;
        }
        return dataBytes;
    }
}
