/*
 * Static helpers that start, cancel, check and delete the font downloads, mapping a resource name
 * to folders under AppGlobals.rootDir. Downloads run as a DownloadTask that writes into the
 * download folder with the fonts folder as destination. Whether a task is running comes from
 * DownloadTask, and completeness from the record DownloadDao keeps. Names outside the ones each
 * switch handles are passed to DebugChecker.
 */
package com.ixlavan.shuowen.downloader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixlavan.shuowen.utils.AppGlobals;
import com.ixlavan.shuowen.utils.DebugChecker;
import com.ixlavan.shuowen.utils.font.FontManager;

import java.io.File;
import java.util.List;

public class FontFileManager {

    public static void startDownload(Context context, String resourceName, boolean force) {

        // A name already running is not started twice, whatever force says.
        if (isDownloading(resourceName)) {
            Log.d("xxxx", "startDownload return");
            return;
        }

        String destDir = "";
        // An unknown name goes to DebugChecker; if that returns, the task still starts with an
        // empty destination folder.
        switch (resourceName) {
            case "font_syst":
            case "dict_typeface_full":
                destDir = AppGlobals.rootDir + "fonts/";
                break;
            default:
                DebugChecker.throwIfDebuggableMessage(resourceName);
                break;
        }

        String downloadDir = AppGlobals.rootDir + "download/";
        DownloadTask task = new DownloadTask(context, downloadDir, destDir, resourceName, false, force);
        task.start();
    }

    public static boolean isReady(String resourceName) {
        boolean ret = false;
        // Only dict_typeface_full is checked. font_syst falls to the default branch and is never
        // reported ready.
        switch (resourceName) {
            case "dict_typeface_full":
                ret = FontManager.getInstance().areFontsInstalled();
                break;
            default:
                DebugChecker.throwIfDebuggableMessage(resourceName);
                break;
        }

        return ret;
    }

    public static boolean isDownloading(String resourceName) {
        return DownloadTask.isTaskRunning(resourceName);
    }

    public static void removeDownload(Context context, String resourceName) {
    }

    public static void cancelDownload(Context context, String resourceName) {
        DownloadTask.pauseDownload(context, resourceName);
    }

    public static boolean isDownloadComplete(Context context, String resourceName) {

        DownloadDao.DownloadInfo info = DownloadDao.getDownload(context, resourceName);
        // A record with an empty resource name counts as no download at all.
        if (TextUtils.isEmpty(info.resourceName)) {
            return false;
        }

        boolean ret = false;
        String url = info.downloadUrl;
        String localPath = "";
        String downloadDir = AppGlobals.rootDir + "download/";
        switch (resourceName) {
            case "font_syst":
            case "dict_typeface_full":
                // The archive name is the part of the download URL after the last slash. A URL
                // ending in /pkg/fonts.zip gives rootDir plus download/fonts.zip, and a URL with
                // no slash is used whole, since -1 + 1 is 0.
                int sep = url.lastIndexOf("/");
                String zipName = url.substring(sep + 1);
                localPath = downloadDir + zipName;
                break;
            default:
                DebugChecker.throwIfDebuggableMessage(resourceName);
                break;
        }

        File f = new File(localPath);
        // A file that exists but whose length differs from the recorded downloaded size, shorter
        // or longer, is not complete.
        if (f.exists() && f.length() == info.localDownloadedSize) {
            ret = true;
        }
        return ret;
    }

    /**
     * Whether a delete of the font files is still running.
     */
    public static boolean isDeleting(String resourceName) {
        // resourceName is not used; any pending delete of the font folder counts.
        return ResourceDeleteThread.isPending(FontManager.getInstance().getFontDir());
    }

    /**
     * Deletes the font files on a thread of their own, which broadcasts its start and result under
     * the resource name.
     */
    public static void deleteFontFile(Context context, String resourceName) {
        new ResourceDeleteThread(context, FontManager.getInstance().getFontDir(), resourceName).start();
    }

    /**
     * Reports no update for any name.
     */
    public static boolean isUpdateAvailable(String resourceName){
        return false;
    }

    public static List<String> getDownloadList() {
        return DownloadTask.getRunningTasks();
    }
}
