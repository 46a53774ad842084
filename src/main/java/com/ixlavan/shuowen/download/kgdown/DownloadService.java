package com.ixlavan.shuowen.download.kgdown;

/**
 * Holds the listener that PackageDownloadTask reports one package update through. The names do
 * not say what the task means by them; see PackageDownloadTask's call sites.
 */
public class DownloadService {

    /** Package download listener. */
    public interface DownloadListener {
        void onProgress(PackageDownloadTask.TaskInfo task, int percent);

        void onPaused(PackageDownloadTask.TaskInfo task, boolean success);

        void onCancelled(PackageDownloadTask.TaskInfo task);

        void onFailed(PackageDownloadTask.TaskInfo task);

        void onSucceeded(PackageDownloadTask.TaskInfo task);

        void onComplete(PackageDownloadTask.TaskInfo task, UpdateQuery.UpdateInfo info);
    }
}
