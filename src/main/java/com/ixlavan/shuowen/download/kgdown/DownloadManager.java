/*
 * Starts background downloads and relays their events to one caller-supplied callback on the
 * thread that created the manager. enqueue builds a TaskInfo, announces it through the private
 * forwarder and gives a DownloadTask the forwarder as its callback before submitting it to an
 * executor. The forwarder updates the static pendingUrls and tasks collections, then posts a
 * Message to DownloadHandler, which calls the current listener. Because those collections are
 * static, every DownloadManager instance sees the same tasks. pause and resume only change flags
 * on the shared TaskInfo or post a message; they start and stop nothing themselves.
 */
package com.ixlavan.shuowen.download.kgdown;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixlavan.shuowen.download.kgdown.DownloadTask.TaskInfo;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/** Download manager. */
public class DownloadManager {
    /** Download callback. */
    public static interface DownloadCallback {
        void onAdded(TaskInfo task);

        void onProgress(TaskInfo task, int percent);

        void onPaused(TaskInfo task, boolean success);

        void onCancelled(TaskInfo task);

        void onResumed(TaskInfo task);

        void onFailed(TaskInfo task);

        void onSucceeded(TaskInfo task);

        void onComplete(TaskInfo task, UpdateQuery.UpdateInfo info);
    }

    /**
     * Message codes posted by the forwarder and by resume and decoded in
     * DownloadHandler.handleMessage; each value must stay distinct.
     */
    private static final int MSG_ADDED = 1;
    private static final int MSG_COMPLETE = 2;
    private static final int MSG_PROGRESS = 3;
    private static final int MSG_RESUMED = 4;
    private static final int MSG_SUCCEEDED = 5;
    private static final int MSG_FAILED = 6;
    private static final int MSG_PAUSED = 7;
    private static final int MSG_CANCELLED = 8;
    /**
     * Appended to targetPath to form the in-progress file path, e.g. "a.zip" becomes "a.zip.tmp".
     */
    private static final String TMP_SUFFIX = ".tmp";

    /**
     * Task keys that have been added but not yet reported complete. Keys stay here after pause,
     * cancel or success and leave only in onComplete; the synchronized wrapper keeps single adds
     * and removes from interleaving.
     */
    private static List<String> pendingUrls = Collections.synchronizedList(new LinkedList<String>());
    /**
     * Tracked tasks keyed by taskKey. An entry exists from onAdded until onPaused, onCancelled or
     * onSucceeded removes it; isDownloading, pause, resume and the tag accessors all look here.
     */
    private static Map<String, TaskInfo> tasks = new ConcurrentHashMap<String, TaskInfo>();
    /**
     * Optional executor from setExecutor; while null, enqueue uses the shared executor from
     * DownloadExecutors.
     */
    private static Executor executor;
    private DownloadHandler handler;
    /**
     * The callback DownloadHandler calls. Each enqueue, pause or resume replaces it, so only the
     * most recently supplied listener receives events, for every task.
     */
    private DownloadCallback listener;

    /**
     * Updates the static bookkeeping immediately on whatever thread calls it, then posts a Message
     * so the listener itself runs on the handler's thread.
     */
    private DownloadCallback forwarder = new DownloadCallback() {
        public void onAdded(TaskInfo task) {
            // Registered before the task is submitted, so a second enqueue with the same key is
            // rejected by isDownloading.
            pendingUrls.add(task.taskKey);//加入任务队列
            tasks.put(task.taskKey, task);//记录下载任务

            Message msg = new Message();
            msg.what = MSG_ADDED;
            msg.obj = task;
            handler.sendMessage(msg);
        }

        public void onProgress(TaskInfo task, int percent) {
            Message msg = new Message();
            msg.what = MSG_PROGRESS;
            msg.arg1 = percent;
            msg.obj = task;
            handler.sendMessage(msg);
        }

        public void onPaused(TaskInfo task, boolean success) {
            tasks.remove(task.taskKey);//移除任务

            Message msg = new Message();
            msg.what = MSG_PAUSED;
            // Message carries ints in arg1, so the flag is encoded as 1 or 0 and decoded in
            // handleMessage with arg1 > 0.
            msg.arg1 = success ? 1 : 0;
            msg.obj = task;
            handler.sendMessage(msg);
        }

        public void onCancelled(TaskInfo task) {
            tasks.remove(task.taskKey);//移除任务

            Message msg = new Message();
            msg.what = MSG_CANCELLED;
            msg.obj = task;
            handler.sendMessage(msg);
        }

        public void onResumed(TaskInfo task) {
            Message msg = new Message();
            msg.what = MSG_RESUMED;
            msg.obj = task;
            handler.sendMessage(msg);
        }

        public void onFailed(TaskInfo task) {
            Message msg = new Message();
            msg.what = MSG_FAILED;
            msg.obj = task;
            handler.sendMessage(msg);
        }

        public void onSucceeded(TaskInfo task) {
            tasks.remove(task.taskKey);//移除任务

            Message msg = new Message();
            msg.what = MSG_SUCCEEDED;
            msg.obj = task;
            handler.sendMessage(msg);
        }

        public void onComplete(TaskInfo task, UpdateQuery.UpdateInfo update) {
            pendingUrls.remove(task.taskKey);//移除任务队列

            // Message has a single obj slot, so the task and the update info travel together in an
            // array that handleMessage unpacks by index: task first, update second.
            Object args[] = new Object[] {task, update};
            Message msg = new Message();
            msg.what = MSG_COMPLETE;
            msg.obj = args;
            handler.sendMessage(msg);
        }
    };

    /**
     * Gets the download queue.
     *
     * @return List Download queue
     */
    public static List<String> getTaskKeys() {
        // Copies the keys into a new list, so the result is a snapshot that later adds and removes
        // do not change.
        List<String> keys = new LinkedList<String>();
        for (String key : tasks.keySet()) {//获取全部的下载任务
            keys.add(key);
        }
        return keys;
    }

    /**
     * Gets the url queue.
     *
     * @return List Url queue
     */
    public static List<String> getPendingUrls() {
        // Returns the shared synchronized list itself, not a copy; as with any synchronizedList,
        // callers that iterate it must synchronize on it.
        return pendingUrls;
    }

    /**
     * Sets the executor for DownloadTask.
     *
     * @param exec Executor which will used to all running tasks.
     */
    public static void setExecutor(Executor exec) {
        executor = exec;
    }

    /**
     * The constructor.
     */
    public DownloadManager() {
        // The no-argument Handler constructor binds to the current thread's Looper, so the manager
        // must be created on a thread that has one, such as the main thread; every listener call
        // then runs there.
        handler = new DownloadHandler();
    }

    /**
     * Enqueues a download task.
     *
     * @param context        Application context
     * @param url            HTTP url
     * @param destDir        Destination diretory
     * @param taskKey        Task key
     * @param versionCode    Version
     * @param supportVersion Support version
     * @param type           Resource type
     * @param fileName       File name
     * @param targetPath     Target file path
     * @param tag            Download tag
     * @param listener       Download listener
     */
    public void enqueue(Context context, String url, String destDir, String taskKey, int versionCode,
                        int supportVersion, int type, String fileName, String targetPath, Object tag,
                        DownloadCallback listener) {
        // Any missing argument makes the call a silent no-op; no callback is fired.
        if ((null == context) || TextUtils.isEmpty(url) || TextUtils.isEmpty(destDir) || TextUtils.isEmpty(taskKey) ||
                TextUtils.isEmpty(fileName) || TextUtils.isEmpty(targetPath) || (null == listener)) {
            return;
        }

        // A key already in tasks is ignored until that task has been paused, cancelled or has
        // succeeded.
        if (isDownloading(taskKey)) {//是否在任务列表中
            return;
        }

        this.listener = listener;

        String tempPath = targetPath + TMP_SUFFIX;

        TaskInfo info = new TaskInfo();
        info.url = url;
        info.destDir = destDir;
        info.taskKey = taskKey;
        info.versionCode = versionCode;
        info.supportVersion = supportVersion;
        info.type = type;
        info.fileName = fileName;
        info.tempPath = tempPath;
        info.targetPath = targetPath;
        info.tag = tag;
        info.paused = false;

        // Called directly rather than from the task so the key is registered synchronously, before
        // the task is submitted.
        forwarder.onAdded(info);

        DownloadTask task = new DownloadTask(context, info, forwarder);

        if (null == DownloadManager.executor) {
            task.executeOnExecutor(DownloadExecutors.getSharedExecutor());
        } else {
            task.executeOnExecutor(DownloadManager.executor);
        }
    }

    /**
     * Check whether the task is downloading.
     *
     * @param taskKey Task key
     * @return boolean true if download is processing
     */
    public static boolean isDownloading(String taskKey) {
        // True only while the key is in tasks, between onAdded and the first onPaused, onCancelled
        // or onSucceeded. A null key throws, since ConcurrentHashMap rejects null lookups.
        return tasks.get(taskKey) != null;
    }

    /**
     * Cancels the task.
     *
     * @param taskKey  Task key
     * @param listener Download listener
     */
    public void pause(String taskKey, DownloadCallback listener) {
        if (TextUtils.isEmpty(taskKey) || (null == listener)) {
            return;
        }

        // Only flags the shared TaskInfo; the listener hears of the pause only when the task calls
        // the forwarder's onPaused.
        TaskInfo info = tasks.get(taskKey);
        if (info != null) {
            info.paused = true;
            info.cancelled = true;
            this.listener = listener;
        }
    }

    /**
     * Resumes the task.
     *
     * @param taskKey  Task key
     * @param listener Download listener
     */
    public void resume(String taskKey, DownloadCallback listener) {
        if (TextUtils.isEmpty(taskKey) || (null == listener)) {
            return;
        }

        // Acts only while the key is still in tasks; once onPaused has removed it the call does
        // nothing. Otherwise it clears both flags and posts MSG_RESUMED directly.
        TaskInfo info = tasks.get(taskKey);
        if (info != null) {
            info.paused = false;
            info.cancelled = false;
            this.listener = listener;

            Message msg = new Message();
            msg.what = MSG_RESUMED;
            msg.obj = info;
            handler.sendMessage(msg);
        }
    }

    /**
     * Gets tag.
     *
     * @param taskKey Task key
     * @return Object Tag
     */
    public static Object getTag(String taskKey) {
        // Tags exist only for tracked tasks; unknown or finished keys give null.
        TaskInfo info = tasks.get(taskKey);
        if (info != null) {
            return info.tag;
        }

        return null;
    }

    /**
     * Sets tag.
     *
     * @param taskKey Task key
     * @param tag     Tag
     */
    public static void setTag(String taskKey, Object tag) {
        // A key not in tasks is ignored, so a tag cannot be set before enqueue or after the task
        // leaves the map.
        TaskInfo info = tasks.get(taskKey);
        if (info != null) {
            info.tag = tag;
        }
    }

    private class DownloadHandler extends Handler {
        public DownloadHandler() {
            super();
        }

        /**
         * Runs on the Looper thread bound in the constructor and reads listener at delivery time,
         * so a listener swapped after a message was posted still receives it. Unknown codes reach
         * the empty default and are dropped.
         */
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_ADDED:
                    listener.onAdded((TaskInfo) msg.obj);
                    break;
                case MSG_PROGRESS:
                    listener.onProgress((TaskInfo) msg.obj, msg.arg1);
                    break;
                case MSG_PAUSED:
                    listener.onPaused((TaskInfo) msg.obj, msg.arg1 > 0);
                    break;
                case MSG_RESUMED:
                    listener.onResumed((TaskInfo) msg.obj);
                    break;
                case MSG_CANCELLED:
                    listener.onCancelled((TaskInfo) msg.obj);
                    break;
                case MSG_FAILED:
                    listener.onFailed((TaskInfo) msg.obj);
                    break;
                case MSG_COMPLETE: {
                    Object[] args = (Object[]) msg.obj;
                    listener.onComplete((TaskInfo) args[0], (UpdateQuery.UpdateInfo) args[1]);
                }
                break;
                case MSG_SUCCEEDED:
                    listener.onSucceeded((TaskInfo) msg.obj);
                    break;
                default:
            }
        }
    }
}
