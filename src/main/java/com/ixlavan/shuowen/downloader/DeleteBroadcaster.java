/*
 * Turns each DownloadQueue listener callback into a broadcast inside the app through
 * LocalBroadcastManager. Each callback uses its own action string and puts the path under
 * param_delete_param; the completion callback also adds the boolean result under
 * param_delete_result. Receivers must register for these exact action strings to hear the events.
 */
package com.ixlavan.shuowen.downloader;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixlavan.shuowen.download.kgdown.DownloadQueue;
import com.ixlavan.shuowen.utils.AppGlobals;

/**
 * 广播删除任务的状态
 */
public class DeleteBroadcaster implements DownloadQueue.DownloadListener {

    @Override
    public void onQueued(String path) {
        {
            Intent intent = new Intent("${applicationId}.action.broadcast_delete_waiting");
            intent.putExtra("param_delete_param", path);
            LocalBroadcastManager.getInstance(AppGlobals.application).sendBroadcast(intent);
        }
    }

    @Override
    public void onStart(String path) {
        Intent intent = new Intent("${applicationId}.action.broadcast_delete_start");
        intent.putExtra("param_delete_param", path);
        LocalBroadcastManager.getInstance(AppGlobals.application).sendBroadcast(intent);
    }

    @Override
    public void onComplete(String path, boolean result) {
        // Only the finished broadcast carries a result, so receivers learn success or failure here
        // and not from start.
        Intent intent = new Intent("${applicationId}.action.broadcast_delete_finished");
        intent.putExtra("param_delete_param", path);
        intent.putExtra("param_delete_result", result);
        LocalBroadcastManager.getInstance(AppGlobals.application).sendBroadcast(intent);
    }
}
