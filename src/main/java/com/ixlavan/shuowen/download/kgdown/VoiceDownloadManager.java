/*
 * Tracks voice file downloads by key and relays events from VoiceDownloadTask to the callback most
 * recently passed to enqueue, pause or cancel, on the thread that created the manager. enqueue
 * fills a TaskInfo, registers it through the dispatcher and runs a VoiceDownloadTask on the
 * configured or shared executor. The task calls the dispatcher from its worker thread; the
 * dispatcher updates the static pending list and active map and posts a Message that TaskHandler
 * turns back into a callback call. pause and cancel only set flags on the shared TaskInfo, which
 * the running task checks between reads.
 */
package com.ixlavan.shuowen.download.kgdown;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class VoiceDownloadManager {

    private static final int MSG_ADD = 1;
    private static final int MSG_FINISH = 2;
    private static final int MSG_PROGRESS = 3;
    private static final int MSG_PAUSE = 4;
    private static final int MSG_CANCEL = 5;
    private static final int MSG_FAIL = 6;
    private static final int MSG_COMPLETE = 7;
    private static final int MSG_ABORT = 8;

    /**
     * onQueued adds a key and onFinished removes it; VoiceDownloadTask calls onFinished as soon as
     * its worker starts, so a key stays here while the task waits for an executor thread.
     */
    private static List<String> taskKeys = Collections.synchronizedList(new LinkedList<String>());//待下载的task key
    /**
     * Called on the VoiceDownloadTask worker thread; each method updates tasks or taskKeys before
     * posting, so isTaskActive and the key lists see the change before the callback runs.
     */
    private DownloadCallback dispatcher = new DownloadCallback() {
        @Override
        public void onFinished(VoiceDownloadTask.TaskInfo info) {
            taskKeys.remove(info.key);
            Message msg = new Message();
            msg.what = MSG_FINISH;
            msg.obj = info;
            handler.sendMessage(msg);
        }

        @Override
        public void onProgress(VoiceDownloadTask.TaskInfo info, int progress) {
            Message msg = new Message();
            msg.what = MSG_PROGRESS;
            msg.arg1 = progress;
            msg.obj = info;
            handler.sendMessage(msg);
        }

        @Override
        public void onPaused(VoiceDownloadTask.TaskInfo info) {
            Message msg = new Message();
            msg.what = MSG_PAUSE;
            msg.obj = info;
            handler.sendMessage(msg);
        }

        @Override
        public void onCanceled(VoiceDownloadTask.TaskInfo info) {
            // Cancel, complete and abort end a task; removing the key lets enqueue start it again.
            tasks.remove(info.key);
            Message msg = new Message();
            msg.what = MSG_CANCEL;
            msg.obj = info;
            handler.sendMessage(msg);
        }

        @Override
        public void onQueued(VoiceDownloadTask.TaskInfo info) {
            taskKeys.add(info.key);//add to waiting list
            tasks.put(info.key, info);//add to active list

            Message msg = new Message();
            msg.what = MSG_ADD;
            msg.obj = info;
            handler.sendMessage(msg);
        }

        // Leaves the entry in tasks; VoiceDownloadTask calls this only when targetPath already
        // exists and follows it with onComplete, which does the removal.
        @Override
        public void onFailed(VoiceDownloadTask.TaskInfo info) {
            Message msg = new Message();
            msg.what = MSG_FAIL;
            msg.obj = info;
            handler.sendMessage(msg);
        }

        @Override
        public void onComplete(VoiceDownloadTask.TaskInfo info, boolean isSuccessful) {
            tasks.remove(info.key);
            Message msg = new Message();
            msg.what = MSG_COMPLETE;
            // The boolean travels in arg1 as 1 or 0 and the handler decodes it with arg1 > 0.
            msg.arg1 = isSuccessful ? 1 : 0;
            msg.obj = info;
            handler.sendMessage(msg);
        }

        @Override
        public void onAborted(VoiceDownloadTask.TaskInfo info) {
            tasks.remove(info.key);
            Message msg = new Message();
            msg.what = MSG_ABORT;
            msg.obj = info;
            handler.sendMessage(msg);
        }
    };


    /**
     * Bound to the Looper of the thread that constructs this manager, so every callback method
     * runs on that thread.
     */
    private TaskHandler handler = new TaskHandler();
    /**
     * One slot shared by all tasks, replaced by each accepted enqueue, pause or cancel.
     */
    private DownloadCallback callback;

    public interface DownloadCallback {
        void onFinished(VoiceDownloadTask.TaskInfo info);

        void onProgress(VoiceDownloadTask.TaskInfo info, int progress);

        void onPaused(VoiceDownloadTask.TaskInfo info);

        void onCanceled(VoiceDownloadTask.TaskInfo info);

        void onQueued(VoiceDownloadTask.TaskInfo info);//添加到队列等待开始

        void onFailed(VoiceDownloadTask.TaskInfo info);

        void onComplete(VoiceDownloadTask.TaskInfo info, boolean isSuccessful);//下载完成后(意外与下载失败的情况)

        void onAborted(VoiceDownloadTask.TaskInfo info);
    }

    /**
     * When null, enqueue uses DownloadExecutors.getSharedExecutor().
     */
    private static Executor executor = null;
    /**
     * ConcurrentHashMap rejects null keys, so isTaskActive, getTag and setTag throw
     * NullPointerException when given null.
     */
    private static Map<String, VoiceDownloadTask.TaskInfo> tasks = new ConcurrentHashMap<String, VoiceDownloadTask.TaskInfo>();

    /**
     * Returns a snapshot copy of the active keys.
     */
    public static List<String> getActiveKeys() {
        List<String> ret = new LinkedList<>();
        for (String key : tasks.keySet()) {
            ret.add(key);
        }

        return ret;
    }

    /**
     * Returns the live synchronized list; callers iterating it must hold its lock.
     */
    public static List<String> getPendingKeys() {
        return taskKeys;
    }

    public static void setExecutor(Executor executor) {
        VoiceDownloadManager.executor = executor;
    }

    /**
     * Sets cancelled, so the task stops at its next read and reports onCanceled, which removes the
     * entry; deleteOnAbort stays false, so the partial file and info.downloadedBytes remain for a
     * later enqueue to resume from. MSG_PAUSE is posted right after the flag is set, without
     * waiting for the task.
     */
    public void pause(String key, DownloadCallback callback) {
        if (TextUtils.isEmpty(key) || callback == null) {
            return;
        }

        VoiceDownloadTask.TaskInfo info = tasks.get(key);
        if (info != null) {
            info.cancelled = true;
        } else {
            return;
        }

        this.callback = callback;
        Message msg = new Message();
        msg.what = MSG_PAUSE;
        msg.obj = info;
        handler.sendMessage(msg);
    }


    /**
     * Returns without effect when a required argument is null or empty or the key is already
     * active. key is also the URL the task requests, and downloadedBytes is a resume offset the
     * task uses only if the file on disk is at least that long.
     */
    public void enqueue(Context context, String key, int downloadedBytes, String downloadDir, String targetPath, Object tag, DownloadCallback callback) {
        if (context == null || TextUtils.isEmpty(key)|| TextUtils.isEmpty(downloadDir)|| TextUtils.isEmpty(targetPath)|| callback == null) {
            return;
        }

        if (isTaskActive(key)) {
            return;
        }

        this.callback = callback;

        VoiceDownloadTask.TaskInfo info = new VoiceDownloadTask.TaskInfo();
        info.key = key;
        info.downloadedBytes = downloadedBytes;
        info.dir = downloadDir;
        info.targetPath = targetPath;
        info.tag = tag;
        info.cancelled = false;

        // Runs before the task exists, so the key is active before any task event and a repeated
        // enqueue returns early.
        dispatcher.onQueued(info);
        VoiceDownloadTask task = new VoiceDownloadTask(context, info, dispatcher);
        if (executor == null) {
            task.executeOnExecutor(DownloadExecutors.getSharedExecutor());
        } else {
            task.executeOnExecutor(executor);
        }
    }

    /**
     * True from onQueued until onComplete, onCanceled or onAborted; onFailed alone leaves it
     * active.
     */
    public static boolean isTaskActive(String key) {
        VoiceDownloadTask.TaskInfo info = tasks.get(key);
        if (info != null) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Sets cancelled and deleteOnAbort without posting anything; the task then deletes a non-empty
     * partial file and reports onAborted, or reports onCanceled when the file is empty or the
     * delete fails. Unknown keys are ignored.
     */
    public void cancel(String key, DownloadCallback callback) {
        if (TextUtils.isEmpty(key) || callback == null) {
            return;
        }

        VoiceDownloadTask.TaskInfo info = tasks.get(key);
        if (info != null) {
            info.cancelled = true;
            info.deleteOnAbort = true;
        } else {
            return;
        }

        // Replacing the callback here redirects the later cancel events, and those of every other
        // task, to this caller.
        this.callback = callback;
    }

    /**
     * Returns null both for an unknown key and for an active task whose tag is null.
     */
    public static Object getTag(String key) {
        VoiceDownloadTask.TaskInfo info = tasks.get(key);
        if (info != null) {
            return info.tag;
        } else {
            return null;
        }
    }

    public static void setTag(String key, Object tag) {
        VoiceDownloadTask.TaskInfo info = tasks.get(key);
        if (info != null) {
            info.tag = tag;
        } else {
            return;
        }
    }


    private class TaskHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VoiceDownloadTask.TaskInfo info;
            // Each case casts msg.obj back to TaskInfo as stored by the dispatcher.
            switch (msg.what) {
                case MSG_FINISH:
                    info = (VoiceDownloadTask.TaskInfo) msg.obj;
                    callback.onFinished(info);
                    break;
                case MSG_PROGRESS:
                    info = (VoiceDownloadTask.TaskInfo) msg.obj;
                    callback.onProgress(info, msg.arg1);
                    break;
                case MSG_PAUSE:
                    info = (VoiceDownloadTask.TaskInfo) msg.obj;
                    callback.onPaused(info);
                    break;
                case MSG_CANCEL:
                    info = (VoiceDownloadTask.TaskInfo) msg.obj;
                    callback.onCanceled(info);
                    break;
                case MSG_ADD:
                    info = (VoiceDownloadTask.TaskInfo) msg.obj;
                    callback.onQueued(info);
                    break;
                case MSG_FAIL:
                    info = (VoiceDownloadTask.TaskInfo) msg.obj;
                    callback.onFailed(info);
                    break;
                case MSG_COMPLETE:
                    info = (VoiceDownloadTask.TaskInfo) msg.obj;
                    boolean isSuccessful = msg.arg1 > 0 ? true : false;
                    callback.onComplete(info, isSuccessful);
                    break;
                case MSG_ABORT:
                    info = (VoiceDownloadTask.TaskInfo) msg.obj;
                    callback.onAborted(info);
                    break;
                default:
                    break;
            }
        }
    }


}
