/*
 * Runs a VerifyTask for a url in the background and relays its start and completion to a
 * caller-supplied listener on the thread that called start. The task deletes the file at filePath
 * recursively and reports through internalListener, which updates the static url queue and posts a
 * Message to DownloadHandler; the handler then calls the current listener. The queue is static, so
 * isQueued sees urls from every instance, and start ignores a url already present.
 */
package com.ixlavan.shuowen.download.kgdown;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;

/** 下载队列模块. */
public class DownloadQueue {
    /** Download listener. */
    public interface DownloadListener {
        void onQueued(String url);

        void onStart(String url);

        void onComplete(String url, boolean success);
    }

    private static final int MSG_QUEUED = 1;
    private static final int MSG_START = 2;
    private static final int MSG_COMPLETE = 3;

    /**
     * Urls with a verify task in flight, shared across instances; a url leaves in onComplete.
     */
    private static List<String> queue = new LinkedList<String>();
    private static Executor executor;
    private DownloadHandler handler;
    /**
     * Given to each VerifyTask: it updates queue first, then posts so the public listener runs on
     * the handler's thread.
     */
    private DownloadListener listener, internalListener = new DownloadListener() {
        public void onQueued(String url) {
            queue.add(url);

            Message msg = new Message();
            msg.what = MSG_QUEUED;
            msg.obj = url;
            handler.sendMessage(msg);
        }

        public void onStart(String url) {
            queue.add(url);

            Message msg = new Message();
            msg.what = MSG_START;
            msg.obj = url;
            handler.sendMessage(msg);
        }

        public void onComplete(String url, boolean valid) {
            queue.remove(url);

            Message msg = new Message();
            msg.what = MSG_COMPLETE;
            // The deletion result rides in arg1 as 1 or 0 and is read back with arg1 > 0.
            msg.arg1 = valid ? 1 : 0;
            msg.obj = url;
            handler.sendMessage(msg);
        }
    };

    /**
     * Gets the download queue.
     *
     * @return List Download queue
     */
    public static List<String> getQueue() {
        return queue;
    }

    /**
     * Sets the executor for VerifyTask.
     *
     * @param exec The executor you want VerifyTask to run
     */
    public static void setExecutor(Executor exec) {
        executor = exec;
    }

    /**
     * Verifies the file at background.
     *
     * @param context  Application context
     * @param url      Update url
     * @param filePath File path to verify
     * @param listener Download listener
     */
    public void start(Context context, String url, String filePath, DownloadListener listener) {
        if ((null == context) || TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath) || (null == listener)) {
            return;
        }

        if (isQueued(url)) {
            return;
        }

        // Created on the calling thread, which must have a Looper. Each start replaces both
        // handler and listener, so later messages from earlier tasks reach the newest ones.
        handler = new DownloadHandler();

        this.listener = listener;

        VerifyTask task = new VerifyTask(context, url, filePath, internalListener);
        if (null == executor) {
            task.executeOnExecutor(DownloadExecutors.getSharedExecutor());
        } else {
            task.executeOnExecutor(executor);
        }
        if (task.getStatus() == AsyncTask.Status.PENDING) {
            listener.onQueued(url);
        }
    }

    /**
     * Check that whether the queue is contained the url.
     *
     * @param url The url you want to check
     * @return boolean
     */
    public static boolean isQueued(String url) {
        // Linear scan using equals on each stored item; a null url never matches.
        for (String item : queue) {
            if (item.equals(url)) {
                return true;
            }
        }

        return false;
    }

    private class DownloadHandler extends Handler {
        public DownloadHandler() {
            super();
        }

        /**
         * Unknown codes reach the empty default and are dropped.
         */
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_QUEUED:
                    listener.onQueued((String) msg.obj);
                    break;
                case MSG_START:
                    listener.onStart((String) msg.obj);
                    break;
                case MSG_COMPLETE:
                    listener.onComplete((String) msg.obj, msg.arg1 > 0);
                    break;
                default:
            }
        }
    }
}
