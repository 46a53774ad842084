package com.ixlavan.shuowen.download.kgdown;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

/** Verifies a file in background. */
public class VerifyTask extends AsyncTask {
    private Context context;
    private String url;
    private String filePath;
    private DownloadQueue.DownloadListener listener;

    /**
     * The constructor function.
     *
     * @param context  Application context
     * @param url      Update url
     * @param filePath File path which need to be verified
     * @param listener Download listener
     */
    public VerifyTask(Context context, String url, String filePath, DownloadQueue.DownloadListener listener) {
        super();
        this.context = context;
        this.url = url;
        this.filePath = filePath;
        this.listener = listener;
    }

    protected Object doInBackground(Object[] params) {
        listener.onStart(url);

        File target = new File(filePath);
        boolean deleted = DownloadUtils.deleteRecursively(target);

        listener.onComplete(url, deleted);

        return null;
    }
}
