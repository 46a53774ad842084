package com.ixlavan.shuowen.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixlavan.shuowen.download.kgdown.DownloadManager;
import com.ixlavan.shuowen.download.kgdown.DownloadTask.TaskInfo;
import com.ixlavan.shuowen.download.kgdown.DownloadUtils;
import com.ixlavan.shuowen.download.kgdown.UpdateQuery;
import com.ixlavan.shuowen.utils.AppGlobals;
import com.ixlavan.shuowen.utils.ScreenUtils;

/**
 * Receives the event page's APK download broadcast: downloads the URL into the storage root's
 * download folder and hands the finished file to the installer. Registered by the application,
 * since a receiver declared only in the manifest gets no implicit broadcast from Android 8 on.
 */
public class ApkDownloadReceiver extends BroadcastReceiver {
    public static final String ACTION = "${applicationId}.action_broadcast_download_file";
    public static final String EXTRA_URL = "param_download_url";

    @Override
    public void onReceive(Context context, Intent intent) {
        final Context app = context.getApplicationContext();
        String url = intent.getStringExtra(EXTRA_URL);
        String dir = AppGlobals.rootDir + "download/";
        String fileName = url == null ? null : DownloadUtils.getFileName(url);
        new DownloadManager().enqueue(app, url, dir, url, 0, 0, 0, fileName, dir + fileName, null,
                new DownloadManager.DownloadCallback() {
                    @Override
                    public void onAdded(TaskInfo task) {
                    }

                    @Override
                    public void onProgress(TaskInfo task, int percent) {
                    }

                    // A finished task reports here, with whether the file reached targetPath.
                    @Override
                    public void onPaused(TaskInfo task, boolean success) {
                        if (success) {
                            ScreenUtils.installApk(app, task.targetPath);
                        }
                    }

                    @Override
                    public void onCancelled(TaskInfo task) {
                    }

                    @Override
                    public void onResumed(TaskInfo task) {
                    }

                    @Override
                    public void onFailed(TaskInfo task) {
                    }

                    @Override
                    public void onSucceeded(TaskInfo task) {
                    }

                    @Override
                    public void onComplete(TaskInfo task, UpdateQuery.UpdateInfo info) {
                    }
                });
    }
}
