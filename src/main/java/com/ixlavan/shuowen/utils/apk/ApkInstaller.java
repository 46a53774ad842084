package com.ixlavan.shuowen.utils.apk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands a downloaded APK to the system package installer.
 */
public class ApkInstaller {

    public static void installApk(Context context, File apkFile) {
        String dataPath = context.getCacheDir().getPath();
        String apkPath = apkFile.getPath();
        // Files in the private cache dir cannot be read by the installer process until their
        // directories and the file are opened up.
        if (apkPath.startsWith(dataPath)) {
            // open up every directory below the cache dir, then the file itself
            int offset = 0;
            // With cache dir "/d/c" and file "/d/c/a/x.apk", this runs chmod on "/d/c" and then
            // "/d/c/a".
            while ((offset = apkPath.indexOf("/", offset == 0 ? dataPath.length() : offset + 1)) != -1) {
                chmod(apkPath.substring(0, offset), "755");
            }
            chmod(apkPath, "644");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private static void chmod(String filePath, String permission) {
        try {
            Runtime runtime = Runtime.getRuntime();
            // An argument list, and a wait, so the installer starts only once the file is readable.
            Process process = runtime.exec(new String[]{"chmod", permission, filePath});
            process.waitFor();
            process.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
