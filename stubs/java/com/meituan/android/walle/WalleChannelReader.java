package com.meituan.android.walle;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Stand-in for the APK channel reader that ScreenUtils.getChannel calls, which no registry here
 * serves. The channel is the comment of the installed APK's zip archive, as a packaging step
 * writes it; an APK without one has no channel.
 */
public class WalleChannelReader {
    /** Returns the channel written into the installed APK, or null when there is none. */
    public static String getChannel(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (TextUtils.isEmpty(apk)) {
            return null;
        }
        try (ZipFile zip = new ZipFile(apk)) {
            String comment = zip.getComment();
            return TextUtils.isEmpty(comment) ? null : comment.trim();
        } catch (IOException e) {
            return null;
        }
    }
}
