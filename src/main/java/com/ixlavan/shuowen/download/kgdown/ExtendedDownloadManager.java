/*
 * Tracks zip downloads by key and relays each task event to the callback most recently passed to
 * enqueue, pause or cancel, on the thread that built the manager. enqueue fills a
 * ZipDownloadTask.DownloadInfo, registers it through the internal dispatcher and starts a
 * ZipDownloadTask on the configured or shared executor. The task reports to the dispatcher, which
 * updates the pending list and active map on the calling thread and then posts a Message.
 * ExtendedTaskHandler unpacks that message and calls the stored callback. The list and map are
 * static and shared by all instances, while the handler and callback belong to each instance.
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

/**
 * Works like VoiceDownloadManager but for ZipDownloadTask. Tasks are keyed by
 * DownloadInfo.language, and finish and error events carry an extra payload.
 */
public class ExtendedDownloadManager {

    /**
     * Message codes shared by the dispatcher and ExtendedTaskHandler: each dispatcher method sends
     * one code, and the handler's switch maps it back to the matching callback method.
     */
    private static final int MSG_ADD = 1;
    private static final int MSG_FINISH = 2;
    private static final int MSG_PROGRESS = 3;
    private static final int MSG_PAUSE = 4;
    private static final int MSG_CANCEL = 5;
    private static final int MSG_FAIL = 6;
    private static final int MSG_COMPLETE = 7;
    private static final int MSG_ABORT = 8;

    /**
     * Static and shared by every instance; onQueued adds keys and, in this class, only onFinished
     * removes them.
     */
    private static List<String> taskKeys = Collections.synchronizedList(new LinkedList<String>());//待下载的task key
    /**
     * Receives events from ZipDownloadTask on whatever thread calls it, updates the shared
     * bookkeeping first, then posts a message so the stored callback runs on the handler's thread.
     */
    private ExtendedDownloadCallback dispatcher = new ExtendedDownloadCallback() {
        @Override
        public void onFinished(ZipDownloadTask.DownloadInfo info, UpdateQuery.UpdateInfo ui) {
            // The key leaves the pending list here, but the info stays in tasks until onComplete,
            // onCanceled or onAborted removes it.
            taskKeys.remove(info.language);
            // Message has one obj slot, so the info and the UpdateInfo are packed into a
            // two-element array that the MSG_FINISH case unpacks by index.
            Object[] data = {info, ui};
            Message msg = new Message();
            msg.what = MSG_FINISH;
            msg.obj = data;
            handler.sendMessage(msg);
        }

        @Override
        public void onProgress(ZipDownloadTask.DownloadInfo info, int progress) {
            Message msg = new Message();
            msg.what = MSG_PROGRESS;
            msg.arg1 = progress;
            msg.obj = info;
            handler.sendMessage(msg);
        }

        @Override
        public void onPaused(ZipDownloadTask.DownloadInfo info) {
            Message msg = new Message();
            msg.what = MSG_PAUSE;
            msg.obj = info;
            handler.sendMessage(msg);
        }

        @Override
        public void onCanceled(ZipDownloadTask.DownloadInfo info) {
            // Removing the entry lets enqueue accept the same key again.
            tasks.remove(info.language);
            Message msg = new Message();
            msg.what = MSG_CANCEL;
            msg.obj = info;
            handler.sendMessage(msg);
        }

        @Override
        public void onQueued(ZipDownloadTask.DownloadInfo info) {
            taskKeys.add(info.language);//add to waiting list
            tasks.put(info.language, info);//add to active list

            Message msg = new Message();
            msg.what = MSG_ADD;
            msg.obj = info;
            handler.sendMessage(msg);
        }

        @Override
        public void onError(ZipDownloadTask.DownloadInfo info, String error) {
            // Packed the same way as in onFinished: index 0 is the info and index 1 the error
            // text.
            Object[] data = {info, error};
            Message msg = new Message();
            msg.what = MSG_FAIL;
            msg.obj = data;
            handler.sendMessage(msg);
        }

        @Override
        public void onComplete(ZipDownloadTask.DownloadInfo info, boolean isSuccessful) {
            tasks.remove(info.language);
            Message msg = new Message();
            msg.what = MSG_COMPLETE;
            // The boolean travels in arg1 as 1 or 0 and is decoded with arg1 > 0 in the handler.
            msg.arg1 = isSuccessful ? 1 : 0;
            msg.obj = info;
            handler.sendMessage(msg);
        }

        @Override
        public void onAborted(ZipDownloadTask.DownloadInfo info) {
            tasks.remove(info.language);
            Message msg = new Message();
            msg.what = MSG_ABORT;
            msg.obj = info;
            handler.sendMessage(msg);
        }
    };


    /**
     * Handler() without a Looper binds to the thread that constructs this manager, so that thread
     * needs a Looper, and every callback method runs there.
     */
    private ExtendedTaskHandler handler = new ExtendedTaskHandler();
    /**
     * One slot, overwritten by each accepted enqueue, pause or cancel; events from every task,
     * including earlier ones, go to whichever callback was set last.
     */
    private ExtendedDownloadCallback callback;

    public interface ExtendedDownloadCallback {
        void onFinished( ZipDownloadTask.DownloadInfo info,  UpdateQuery.UpdateInfo ui);

        void onProgress(ZipDownloadTask.DownloadInfo info, int progress);

        void onPaused(ZipDownloadTask.DownloadInfo info);

        void onCanceled(ZipDownloadTask.DownloadInfo info);

        void onQueued(ZipDownloadTask.DownloadInfo info);//添加到队列等待开始

        void onError(ZipDownloadTask.DownloadInfo info, String error);

        void onComplete(ZipDownloadTask.DownloadInfo info, boolean isSuccessful);

        void onAborted(ZipDownloadTask.DownloadInfo info);
    }

    /**
     * When null, enqueue falls back to DownloadExecutors.getSharedExecutor().
     */
    private static Executor executor = null;
    /**
     * Active tasks by key, from onQueued until onComplete, onCanceled or onAborted;
     * ConcurrentHashMap rejects null keys, so the static lookups below throw NullPointerException
     * on a null key.
     */
    private static Map<String, ZipDownloadTask.DownloadInfo> tasks = new ConcurrentHashMap<String, ZipDownloadTask.DownloadInfo>();

    /**
     * Returns a copy of the keys taken at call time, so later changes to tasks do not show in it.
     */
    public static List<String> getActiveKeys() {
        List<String> ret = new LinkedList<>();
        for (String key : tasks.keySet()) {
            ret.add(key);
        }

        return ret;
    }

    /**
     * Returns the live synchronized list rather than a copy; callers iterating it must hold its
     * lock, as Collections.synchronizedList requires.
     */
    public static List<String> getPendingKeys() {
        return taskKeys;
    }

    public static void setExecutor(Executor executor) {
        ExtendedDownloadManager.executor = executor;
    }

    /**
     * Sets the cancelled flag the running task reads and posts MSG_PAUSE straight to the handler,
     * without waiting for the task to stop. Empty input or an unknown key returns early and leaves
     * the callback unchanged.
     */
    public void pause(String key, ExtendedDownloadCallback callback) {
        if (TextUtils.isEmpty(key) || callback == null) {
            return;
        }

        ZipDownloadTask.DownloadInfo info = tasks.get(key);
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
     * Returns without effect when any required argument is null or empty or the key is already in
     * tasks; key is stored as DownloadInfo.language, and the other arguments are copied into the
     * info unchanged.
     */
    public void enqueue(Context context, String requestKey, String version, String key, int type, int mode,  int downloadedBytes, String downloadDir, String extractDir, Object tag, ExtendedDownloadCallback callback) {
        if (context == null || TextUtils.isEmpty(requestKey)|| TextUtils.isEmpty(version)|| TextUtils.isEmpty(key)|| TextUtils.isEmpty(downloadDir)|| TextUtils.isEmpty(extractDir)|| callback == null) {
            return;
        }

        if (isTaskActive(key)) {
            return;
        }

        this.callback = callback;

        ZipDownloadTask.DownloadInfo info = new ZipDownloadTask.DownloadInfo();
        info.requestKey = requestKey;
        info.version = version;
        info.language = key;
        info.type = type;
        info.mode = mode;
        info.downloadedBytes = downloadedBytes;
        info.targetDir = downloadDir;
        info.extractDir = extractDir;
        info.userData = tag;
        info.cancelled = false;

        // Called before the task is created, so the key is in tasks and taskKeys before the task
        // can report anything, and a repeated enqueue of the same key returns early.
        dispatcher.onQueued(info);
        ZipDownloadTask task = new ZipDownloadTask(context, info, dispatcher);
        if (executor == null) {
            task.executeOnExecutor(DownloadExecutors.getSharedExecutor());
        } else {
            task.executeOnExecutor(executor);
        }
    }

    /**
     * True from onQueued until onComplete, onCanceled or onAborted removes the entry; onError
     * alone leaves it active.
     */
    public static boolean isTaskActive(String key) {
        ZipDownloadTask.DownloadInfo info = tasks.get(key);
        if (info != null) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Marks the task and sets deleteOnCancel. Nothing is posted here; any event comes later from
     * ZipDownloadTask.
     */
    public void cancel(String key, ExtendedDownloadCallback callback) {
        if (TextUtils.isEmpty(key) || callback == null) {
            return;
        }

        ZipDownloadTask.DownloadInfo info = tasks.get(key);
        if (info != null) {
            info.cancelled = true;
            info.deleteOnCancel = true;
        } else {
            return;
        }

        // The callback is replaced even though nothing is posted here, so the later cancel events,
        // and those of every other task, go to this caller.
        this.callback = callback;
    }

    /**
     * Returns null both for an unknown key and for an active task whose tag is null.
     */
    public static Object getTag(String key) {
        ZipDownloadTask.DownloadInfo info = tasks.get(key);
        if (info != null) {
            return info.userData;
        } else {
            return null;
        }
    }

    /**
     * Changes only an active task's info; for an unknown key the tag is dropped.
     */
    public static void setTag(String key, Object tag) {
        ZipDownloadTask.DownloadInfo info = tasks.get(key);
        if (info != null) {
            info.userData = tag;
        } else {
            return;
        }
    }


    private class ExtendedTaskHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ZipDownloadTask.DownloadInfo info;
            // Each case casts msg.obj back to the type its dispatcher method stored, so a code and
            // its payload must be changed together.
            switch (msg.what) {
                case MSG_FINISH:
                    Object[] data = (Object[]) msg.obj;
                    ZipDownloadTask.DownloadInfo finishInfo = (ZipDownloadTask.DownloadInfo) data[0];
                    UpdateQuery.UpdateInfo ui = (UpdateQuery.UpdateInfo) data[1];
                    callback.onFinished(finishInfo, ui);
                    break;
                case MSG_PROGRESS:
                    info = (ZipDownloadTask.DownloadInfo) msg.obj;
                    callback.onProgress(info, msg.arg1);
                    break;
                case MSG_PAUSE:
                    info = (ZipDownloadTask.DownloadInfo) msg.obj;
                    callback.onPaused(info);
                    break;
                case MSG_CANCEL:
                    info = (ZipDownloadTask.DownloadInfo) msg.obj;
                    callback.onCanceled(info);
                    break;
                case MSG_ADD:
                    info = (ZipDownloadTask.DownloadInfo) msg.obj;
                    callback.onQueued(info);
                    break;
                case MSG_FAIL:
                    Object[] errorData = (Object[]) msg.obj;
                    ZipDownloadTask.DownloadInfo failInfo = (ZipDownloadTask.DownloadInfo) errorData[0];
                    String error = (String) errorData[1];
                    callback.onError(failInfo, error);
                    break;
                case MSG_COMPLETE:
                    info = (ZipDownloadTask.DownloadInfo) msg.obj;
                    boolean isSuccessful = msg.arg1 > 0 ? true : false;
                    callback.onComplete(info, isSuccessful);
                    break;
                case MSG_ABORT:
                    info = (ZipDownloadTask.DownloadInfo) msg.obj;
                    callback.onAborted(info);
                    break;
                default:
                    break;
            }
        }
    }


}
