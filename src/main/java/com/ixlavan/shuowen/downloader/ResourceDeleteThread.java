/*
 * Deletes one file or folder on its own thread and broadcasts its start and end inside the app,
 * tagged with a resource name. While a deletion runs, its path is held in a static list shared by
 * all instances, so isPending can report it to other code. Each broadcast goes through
 * LocalBroadcastManager with the given context.
 */
package com.ixlavan.shuowen.downloader;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixlavan.shuowen.utils.ScreenUtils;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ResourceDeleteThread extends Thread {
    /**
     * Shared by every instance; the synchronized wrapper lets threads add, remove and query at the
     * same time, and a duplicate path appears once for each deletion running on it.
     */
    private static List<String> pendingDeletes = Collections.synchronizedList(new LinkedList<>());

    private Context context;
    private String path;
    private String resName;

    public ResourceDeleteThread(Context context, String path, String resName) {
        this.context = context;
        this.path = path;
        this.resName = resName;
    }

    public static boolean isPending(String path) {
        // Matches by equals, so the path must be the same string the thread was built with.
        int i = pendingDeletes.indexOf(path);
        if (i >= 0) {
            return true;
        }
        return false;
    }

    @Override
    public void run() {
        super.run();
        // Added before the start broadcast, so a receiver reacting to it already sees isPending as
        // true.
        pendingDeletes.add(path);
        broadcastStart();
        File f = new File(path);
        boolean deleted = ScreenUtils.deleteFile(f);
        broadcastFinished(deleted);
        // Removed after the finished broadcast, so a receiver of that broadcast may still see the
        // path as pending; remove drops one entry, leaving the other entry while a second deletion
        // of the same path runs. If deleteFile throws, this line is not reached and the path stays
        // listed.
        pendingDeletes.remove(path);
    }

    private void broadcastStart() {
        Intent intent = new Intent("${applicationId}.action.broadcast_delete_start");
        intent.putExtra("param_delete_resname", resName);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    private void broadcastFinished(boolean result) {
        Intent intent = new Intent("${applicationId}.action.broadcast_delete_finished");
        intent.putExtra("param_delete_resname", resName);
        intent.putExtra("param_delete_result", result);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }
}
