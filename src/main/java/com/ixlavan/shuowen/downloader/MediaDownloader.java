/*
 * Static helpers that run media downloads and track the files they produce under the app root. A
 * download writes first to a temporary file in download/, named by DownloadUtils.getFileName of
 * the URL, and targets a final file in media/ named from the URL by ScreenUtils.bytesToMd5.
 * startDownload skips work that is already active or complete, and otherwise queues the task with
 * a shared executor and a DownloadBroadcaster. resumeDownload restarts a task from the size of its
 * temporary file, and extractMedia passes a finished media file to DownloadQueue with a
 * DeleteBroadcaster. The status checks combine file presence with the pending lists of
 * VoiceDownloadManager and DownloadQueue.
 */
package com.ixlavan.shuowen.downloader;

import android.content.Context;

import com.ixlavan.shuowen.download.kgdown.DownloadExecutors;
import com.ixlavan.shuowen.download.kgdown.DownloadQueue;
import com.ixlavan.shuowen.download.kgdown.DownloadUtils;
import com.ixlavan.shuowen.download.kgdown.VoiceDownloadManager;
import com.ixlavan.shuowen.utils.AppGlobals;
import com.ixlavan.shuowen.utils.ScreenUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;

public class MediaDownloader {

    /**
     * Made on the first startDownload and reused by every later call.
     */
    protected static Executor executor;

    /**
     * 取消下载
     */
    public static void cancelDownload(String url) {
        // A fresh manager and broadcaster are enough here because the cancel is looked up by URL.
        new VoiceDownloadManager().cancel(url, new DownloadBroadcaster());
    }

    /**
     * 删除缓存文件
     *
     * @return 是否删除成功
     */
    public static boolean deleteMedia(Context context, String url) {
        // Removes only the temporary file in download/; the finished file in media/ is left in
        // place. Returns false when the file is absent.
        String dir = AppGlobals.rootDir + "download/";
        String tempFileName = DownloadUtils.getFileName(url);
        String tempFilePath = dir + tempFileName;
        File tempFile = new File(tempFilePath);
        if (tempFile.exists() && tempFile.length() >= 0) {
            return tempFile.delete();
        }
        return false;
    }

    /**
     * 媒体是否在本地有缓存.
     */
    public static boolean isMediaCached(Context context, String mediaUrl) {
        String dir = AppGlobals.rootDir + "download/";
        String tempFileName = DownloadUtils.getFileName(mediaUrl);
        String tempFilePath = dir + tempFileName;
        File tempFile = new File(tempFilePath);
        if (tempFile.exists() && tempFile.length() >= 0) {
            return true;
        }
        return false;
    }

    /**
     * 是否正在下载.
     */
    public static boolean isDownloading(String url) {
        List<String> pendingKeys = VoiceDownloadManager.getPendingKeys();
        // Holds the list's own lock while scanning and matches the URL by equals.
        synchronized (pendingKeys) {
            for (String p : pendingKeys) {
                if (p.equals(url)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 媒体文件是否已下载.
     */
    public static boolean isMediaReady(String url) {
        String path = getMediaPath(url);
        File f = new File(path);
        // A zero-length file counts as not ready, so an empty file left by a failed write is not
        // treated as downloaded.
        return f.exists() && f.length() > 0;
    }

    /**
     * 是否处于下载队列中
     */
    public static boolean isWaiting(String url) {
        return VoiceDownloadManager.isTaskActive(url);
    }

    /**
     * 恢复下载
     */
    public static void resumeDownload(String mediaUrl) {
        VoiceDownloadManager vdm = new VoiceDownloadManager();
        // A paused task leaves its partial file in the download folder; a new task goes on from
        // its end.
        String tempDir = AppGlobals.rootDir + "download/";
        // The partial file's length becomes the start offset; for example a 4096-byte temporary
        // file resumes at byte 4096, and a missing file gives 0, which restarts from the
        // beginning.
        int downloaded = (int) new File(tempDir + DownloadUtils.getFileName(mediaUrl)).length();
        // Resume uses default options, so its broadcasts report upgrade and background as false.
        vdm.enqueue(AppGlobals.application, mediaUrl, downloaded, tempDir, getMediaPath(mediaUrl), new DownloadOptions(), new DownloadBroadcaster());
    }

    /**
     * 提取媒体
     */
    public static void extractMedia(Context context, String url) {
        // Skips work when the URL is already queued or when there is no media file to hand over.
        if (DownloadQueue.isQueued(url)) {
            return;
        }
        String path = getMediaPath(url);
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        DownloadQueue queue = new DownloadQueue();
        queue.start(context, url, path, new DeleteBroadcaster());
    }

    /**
     * 获取媒体的路径.
     */
    public static String getMediaPath(String url) {
        File dir = new File(AppGlobals.rootDir + "media/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // getBytes uses the platform default charset, and the name depends only on the URL, so one
        // URL always maps to one path.
        String md5 = ScreenUtils.bytesToMd5(url.getBytes());
        return AppGlobals.rootDir + "media/" + md5;
    }

    /**
     * 媒体文件是否已下载并提取完毕
     */
    public static boolean isMediaComplete(String url) {
        // Ready alone is not enough: a file still queued in DownloadQueue is not yet complete.
        return isMediaReady(url) && !DownloadQueue.isQueued(url);
    }

    /**
     * 获取媒体目录
     */
    public static String getMediaDir() {
        String dir = AppGlobals.rootDir + "media/";
        File f = new File(dir);
        if (!f.exists()) {
            f.mkdirs();
        }
        return dir;
    }

    /**
     * 开始下载
     */
    public static void startDownload(Context context, String mediaUrl) {
        // An active task returns first, then a finished file, so neither a duplicate nor a repeat
        // download is queued.
        if (isWaiting(mediaUrl))
            return;

        if (isMediaComplete(mediaUrl))
            return;

        String tempDir = AppGlobals.rootDir + "download/";
        String tempName = getMediaPath(mediaUrl);
        File mediasDir = new File(AppGlobals.rootDir + "media/");
        if (!mediasDir.exists()) {
            mediasDir.mkdirs();
        }

        if (executor == null) {
            executor = DownloadExecutors.createExecutor(3);
        }

        // The shared executor is set again on each call, so the manager always runs with this
        // pool.
        VoiceDownloadManager.setExecutor(executor);

        DownloadOptions options = new DownloadOptions();
        VoiceDownloadManager vdm = new VoiceDownloadManager();
        // Starts at offset 0 with default options, both flags false, and with a new broadcaster
        // per task, which matches lastStep's one-download use.
        vdm.enqueue(context.getApplicationContext(), mediaUrl, 0, tempDir, tempName, options, new DownloadBroadcaster());
    }

}
