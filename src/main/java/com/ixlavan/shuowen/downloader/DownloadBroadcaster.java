/*
 * Turns VoiceDownloadManager callbacks into broadcasts inside the app through
 * LocalBroadcastManager. Every broadcast carries the task key as the media URL, plus the upgrade
 * and background flags read from the task's DownloadOptions tag, under a per-event action string.
 * Progress updates are thinned by lastStep so that only rising values go out, and the final
 * outcome travels as a boolean result.
 */
package com.ixlavan.shuowen.downloader;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixlavan.shuowen.download.kgdown.VoiceDownloadManager;
import com.ixlavan.shuowen.download.kgdown.VoiceDownloadTask;
import com.ixlavan.shuowen.utils.AppGlobals;

public class DownloadBroadcaster implements VoiceDownloadManager.DownloadCallback {

    /**
     * Highest progress value broadcast so far by this instance; it starts at 0 and is never reset,
     * so one instance should serve one download, and a progress of 0 is never sent.
     */
    private int lastStep;

    @Override
    public void onQueued(VoiceDownloadTask.TaskInfo task) {
        String mediaUrl = task.key;
        // The tag must be a DownloadOptions: any other type fails the cast with
        // ClassCastException, and a null tag fails on the field read below.
        DownloadOptions tag = (DownloadOptions) task.tag;
        boolean upgrade = tag.upgrade;
        boolean background = tag.background;
        Intent intent = new Intent("${applicationId}.action.broadcast_download_media_waiting");
        intent.putExtra("param_download_media_url", mediaUrl);
        intent.putExtra("param_download_upgrade", upgrade);
        intent.putExtra("param_download_background", background);
        LocalBroadcastManager.getInstance(AppGlobals.application).sendBroadcast(intent);
    }

    @Override
    public void onFinished(VoiceDownloadTask.TaskInfo task) {
        String mediaUrl = task.key;
        DownloadOptions tag = (DownloadOptions) task.tag;
        boolean upgrade = tag.upgrade;
        boolean background = tag.background;
        Intent intent = new Intent("${applicationId}.action.broadcast_download_media_start");
        intent.putExtra("param_download_media_url", mediaUrl);
        intent.putExtra("param_download_upgrade", upgrade);
        intent.putExtra("param_download_background", background);
        LocalBroadcastManager.getInstance(AppGlobals.application).sendBroadcast(intent);
    }

    @Override
    public void onProgress(VoiceDownloadTask.TaskInfo task, int progress) {
        // Drops repeated and falling values; for example the inputs 10, 10, 12, 11 produce
        // broadcasts for 10 and 12 only.
        if (progress > lastStep) {
            lastStep = progress;
        } else {
            return;
        }

        String mediaUrl = task.key;
        DownloadOptions tag = (DownloadOptions) task.tag;
        boolean upgrade = tag.upgrade;
        boolean background = tag.background;
        Intent intent = new Intent("${applicationId}.action.broadcast_download_media_step");
        intent.putExtra("param_download_media_url", mediaUrl);
        intent.putExtra("param_download_step", progress);
        // Sends the byte count with the progress value so receivers can show size as well as
        // progress.
        intent.putExtra("param_downloaded_size", task.downloadedBytes);
        intent.putExtra("param_download_upgrade", upgrade);
        intent.putExtra("param_download_background", background);
        LocalBroadcastManager.getInstance(AppGlobals.application).sendBroadcast(intent);
    }

    @Override
    public void onComplete(VoiceDownloadTask.TaskInfo task, boolean result) {
        String mediaUrl = task.key;
        DownloadOptions tag = (DownloadOptions) task.tag;
        boolean upgrade = tag.upgrade;
        boolean background = tag.background;
        Intent intent = new Intent("${applicationId}.action.broadcast_download_media_finished");
        intent.putExtra("param_download_media_url", mediaUrl);
        // The result here is whatever the manager reported, unlike the paused and aborted
        // broadcasts, which always send false.
        intent.putExtra("param_download_result", result);
        intent.putExtra("param_download_upgrade", upgrade);
        intent.putExtra("param_download_background", background);
        LocalBroadcastManager.getInstance(AppGlobals.application).sendBroadcast(intent);
    }

    @Override
    public void onPaused(VoiceDownloadTask.TaskInfo task) {
        String mediaUrl = task.key;
        DownloadOptions tag = (DownloadOptions) task.tag;
        boolean upgrade = tag.upgrade;
        boolean background = tag.background;
        Intent intent = new Intent("${applicationId}.action.broadcast_download_media_paused");
        intent.putExtra("param_download_media_url", mediaUrl);
        // Paused always reports false, so a receiver that reads only the result treats a pause as
        // not successful.
        intent.putExtra("param_download_result", false);
        intent.putExtra("param_download_upgrade", upgrade);
        intent.putExtra("param_download_background", background);
        LocalBroadcastManager.getInstance(AppGlobals.application).sendBroadcast(intent);
    }

    @Override
    public void onAborted(VoiceDownloadTask.TaskInfo task) {
        String mediaUrl = task.key;
        DownloadOptions tag = (DownloadOptions) task.tag;
        boolean upgrade = tag.upgrade;
        boolean background = tag.background;
        Intent intent = new Intent("${applicationId}.action.broadcast_download_media_aborted");
        intent.putExtra("param_download_media_url", mediaUrl);
        // Aborted also reports false, and only the action string tells it apart from a pause.
        intent.putExtra("param_download_result", false);
        intent.putExtra("param_download_upgrade", upgrade);
        intent.putExtra("param_download_background", background);
        LocalBroadcastManager.getInstance(AppGlobals.application).sendBroadcast(intent);
    }

    @Override
    public void onFailed(VoiceDownloadTask.TaskInfo task) {

    }

    @Override
    public void onCanceled(VoiceDownloadTask.TaskInfo task) {

    }
}
