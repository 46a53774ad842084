package com.ixlavan.shuowen.download.kgdown;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads info.url into info.tempPath, then moves it onto info.targetPath. The callbacks carry
 * the meanings PackageDownloadTask gives them, which is what DownloadManager's bookkeeping is
 * built on: onComplete as the task starts (it leaves the url queue; no update is queried here, so
 * there is no update info), onProgress while reading, onPaused with the final result, onSucceeded
 * when paused (the partial file stays and the next run resumes from it) and onCancelled when
 * cancelled without a pause (the partial file is deleted).
 */
public class DownloadTask extends AsyncTask {
    private static final int BUFFER_SIZE = 32 * 1024;
    private static final int PROGRESS_MAX = 100;
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_INTERRUPTED = 2;
    private static final int STATE_FAILED = 3;

    /** Filled by DownloadManager.enqueue; pause() sets paused and cancelled. */
    public static class TaskInfo {
        public String url;
        public String destDir;
        public String taskKey;
        public int versionCode;
        public int supportVersion;
        public int type;
        public String fileName;
        public String tempPath;
        public String targetPath;
        public Object tag;
        public boolean paused;
        public volatile boolean cancelled; // polled between reads
    }

    private Context context;
    private TaskInfo info;
    private DownloadManager.DownloadCallback listener;

    public DownloadTask(Context context, TaskInfo info, DownloadManager.DownloadCallback listener) {
        this.context = context;
        this.info = info;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        File dir = new File(info.destDir);
        if (!dir.exists()) dir.mkdirs();
        listener.onComplete(info, null);

        int state = download();
        File temp = new File(info.tempPath);
        if (state == STATE_SUCCESS) {
            // renameTo does not reliably replace an existing file, so the old one goes first.
            File target = new File(info.targetPath);
            if (target.exists()) target.delete();
            listener.onPaused(info, temp.renameTo(target));
        } else if (state == STATE_INTERRUPTED && info.paused) {
            listener.onSucceeded(info);
        } else if (state == STATE_INTERRUPTED) {
            temp.delete();
            listener.onCancelled(info);
        } else {
            listener.onPaused(info, false);
        }
        return null;
    }

    /**
     * Appends to a partial temp file when the server answers the range with 206; a 200 starts the
     * file over.
     */
    private int download() {
        File temp = new File(info.tempPath);
        long offset = temp.exists() ? temp.length() : 0;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(info.url).openConnection();
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);
            if (offset > 0) {
                conn.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                offset = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                return STATE_FAILED;
            }
            long length = conn.getContentLength();
            if (length <= 0) {
                return STATE_FAILED;
            }
            long total = offset + length;
            long done = offset;
            int state = STATE_FAILED;
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(temp, offset > 0);
            byte[] buffer = new byte[BUFFER_SIZE];
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (info.cancelled) {
                    state = STATE_INTERRUPTED;
                    break;
                }
                out.write(buffer, 0, n);
                done += n;
                listener.onProgress(info, (int) (PROGRESS_MAX * done / total));
            }
            if (state != STATE_INTERRUPTED && done == total) state = STATE_SUCCESS;
            out.close();
            in.close();
            return state;
        } catch (Exception ex) {
            StackTraceElement element = new Throwable().getStackTrace()[0];
            String elementLine = element.getFileName() + ":" + element.getLineNumber();
            ReportHelper.report(context, elementLine, ex.toString(), ReportKeys.errorTag, ReportKeys.errorKey);
            return STATE_FAILED;
        }
    }
}
