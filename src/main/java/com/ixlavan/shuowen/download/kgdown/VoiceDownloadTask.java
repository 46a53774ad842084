/*
 * Downloads one voice file over HTTP on an AsyncTask worker, resuming a partial file when
 * possible, and reports each stage to VoiceDownloadManager's dispatcher. doInBackground creates
 * the download directory and hands over to runDownload, which picks the temporary file and resume
 * offset, calls downloadTo, checks the result against the server ETag and copies the file to
 * targetPath. downloadTo follows redirects, streams the body to disk and checks TaskInfo.cancelled
 * between reads. The etag field carries the ETag from downloadTo to the check in runDownload, and
 * every callback is made on the worker thread.
 */
package com.ixlavan.shuowen.download.kgdown;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class VoiceDownloadTask extends AsyncTask {
    /**
     * Each read of up to 32 KiB triggers at most one progress callback.
     */
    private static final int BUFFER_SIZE = 32 * 1024;
    private static final int PROGRESS_MAX = 100;
    /**
     * Counts requests, not hops: the first request counts as one, so at most 19 redirects are
     * followed.
     */
    private static final int MAX_REDIRECTS = 20;
    private static final int RESULT_OK = 1;
    private static final int RESULT_CANCELED = 2;
    private static final int RESULT_ERROR = 3;
    private static final int RESULT_ABORTED = 4;

    private VoiceDownloadManager.DownloadCallback callback;
    private TaskInfo info;
    /**
     * Set by downloadTo from the final 200 or 206 response; stays null otherwise, but then the
     * result is an error and the check never reads it.
     */
    private String etag;

    private Context context;

    public VoiceDownloadTask(Context context, TaskInfo info, VoiceDownloadManager.DownloadCallback callback) {
        this.context = context;
        this.callback = callback;
        this.info = info;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // make sure the directory exists
        File dir = new File(info.dir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Sent before any transfer; in VoiceDownloadManager this takes the key off the pending
        // list, marking that a worker has picked the task up.
        callback.onFinished(info);
        runDownload();
        return null;
    }


    private void runDownload() {
        String targetName = DownloadUtils.getFileName(info.key);
        // When DownloadUtils.getFileName yields nothing, the MD5 of the key bytes names the file
        // instead.
        if (TextUtils.isEmpty(targetName)) {
            targetName = DownloadUtils.md5(context, info.key.getBytes());
        }
        // The name is appended without a separator, so info.dir must end with one.
        String target = info.dir + targetName;

        // start with temporary file
        File file = new File(target);

        // size of any partial download already on disk
        long downloadedBytes = file.exists() ? file.length() : 0;

        // request download
        int result = RESULT_ERROR;
        // Resumes from info.downloadedBytes only when it is positive and the file on disk holds at
        // least that many bytes; for example, an offset of 4096 with a 5000-byte file resumes at
        // 4096, while a 3000-byte file restarts from 0.
        if (info.downloadedBytes > 0 && downloadedBytes >= info.downloadedBytes) {
            // try to resume existing download
            result = downloadTo(info.key, target, info.downloadedBytes);
        } else {
            // try to start new download
            result = downloadTo(info.key, target, 0);
        }

        // adjust result if integrity check fails
        if (result == RESULT_OK) {
            // Both hashes stay empty when the file is missing, so any non-empty ETag then fails
            // the check below.
            String sha1 = "";
            String md5 = "";
            if(file.exists()){
                sha1 = FileHashes.hashFile(target);
                md5 = DownloadUtils.fileMd5(context,target);
            }
            // Passes when the server sent no ETag, or when the ETag matches either the file's SHA-1
            // or its MD5, ignoring case. Otherwise the file is deleted and the result
            // becomes an error.
            if (!TextUtils.isEmpty(etag) && !etag.equalsIgnoreCase(sha1) && !etag.equalsIgnoreCase(md5)) {
                file.delete();
                result = RESULT_ERROR;
            }
        } else if (result == RESULT_CANCELED && info.deleteOnAbort && file.exists() && file.length() > 0) {
            // A cancel with deleteOnAbort becomes RESULT_ABORTED only when a non-empty partial
            // file is actually deleted; otherwise it stays RESULT_CANCELED and the file is kept.
            if (file.delete()) {
                result = RESULT_ABORTED;
            }
        }

        // switch result
        switch (result) {
            case RESULT_OK:
                // rename temporary file to target file
                File target_file = new File(info.targetPath);
                boolean success = false;
                // An existing file at targetPath is reported through onFailed and deleted before
                // the copy.
                if (target_file.exists()) {
                    callback.onFailed(info);
                    target_file.delete();
                }
                // The temporary file is deleted only after a successful copy; onComplete carries
                // the copy result, and the manager drops the task either way.
                success = DownloadUtils.copyFile(context, file, target_file);
                if (success) {
                    file.delete();
                }
                callback.onComplete(info, success);
                ReportHelper.report(context, "kkdown_download_voice_result", "download_voice_key", String.valueOf(success));
                break;

            case RESULT_CANCELED:
                callback.onCanceled(info);
                break;

            case RESULT_ABORTED:
                callback.onAborted(info);
                ReportHelper.report(context, "kkdown_download_voice_result", "download_voice_key", "abort");
                break;

            case RESULT_ERROR:
                // Errors, including a failed ETag check, end with onComplete(false), so the
                // manager removes the active entry as for any finished download.
                callback.onComplete(info, false);
                ReportHelper.report(context, "kkdown_download_voice_result", "download_voice_key", "false");
                break;

            default:
                break;
        }
    }

    /**
     * Fetches key as a URL into path starting at downloadedBytes; returns RESULT_OK only when
     * exactly the announced number of bytes arrived, RESULT_CANCELED when the flag was seen, and
     * RESULT_ERROR on any exception or a final status other than 200 or 206.
     */
    private int downloadTo(String key, String path, long downloadedBytes) {
        int result = RESULT_ERROR;
        String url = key;
        int redirectCount = 0;
        HttpURLConnection conn = null;
        InputStream input = null;
        RandomAccessFile raf = null;
        FileOutputStream fos = null;

        try {
            int statusCode;
            // follow redirects manually, up to MAX_REDIRECTS requests
            do {
                // Each pass opens a new connection; automatic redirects are off, so 301 and 302
                // are followed here through Location, and any other status ends the loop.
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestProperty("Host", new URL(url).getHost());
                conn.setRequestMethod("GET");
                if (downloadedBytes > 0) {
                    // An open-ended range asks for everything from the offset on.
                    conn.setRequestProperty("Range", "bytes=" + downloadedBytes + "-");
                }
                conn.setConnectTimeout(1000 * 30);
                conn.setReadTimeout(1000 * 30);
                conn.setInstanceFollowRedirects(false);
                statusCode = conn.getResponseCode();
                // For a redirect without Location, url becomes null and the next new URL throws,
                // which the catch turns into RESULT_ERROR.
                url = conn.getHeaderField("Location");
                redirectCount += 1;
                if (statusCode == HttpURLConnection.HTTP_MOVED_PERM || statusCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                    ReportHelper.report(context, "kkdown_download_voice_30x", "download_location_url", url);
                }
            } while (redirectCount < MAX_REDIRECTS && (statusCode == HttpURLConnection.HTTP_MOVED_PERM || statusCode == HttpURLConnection.HTTP_MOVED_TEMP));
            ReportHelper.report(context, "kkdown_download_voice_request", "download_request_key", String.valueOf(statusCode));
            if (statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_PARTIAL) {
                // A 200 ignores the range and sends the whole file, so it is written from the start.
                if (statusCode == HttpURLConnection.HTTP_OK) downloadedBytes = 0;
                // get etag
                etag = readEtag(conn);

                // get input stream
                input = conn.getInputStream();

                // get output stream
                if (downloadedBytes == 0) {
                    // FileOutputStream truncates, so a fresh download or a 200 reply overwrites
                    // any old partial file.
                    fos = new FileOutputStream(path);
                } else {
                    // Opened at the resume offset so 206 bytes land after the part already on
                    // disk.
                    raf = DownloadUtils.openRandomAccess(context, path, downloadedBytes);
                }

                // read content
                byte[] buffer = new byte[BUFFER_SIZE];
                long totalSize = 0;
                int len = 0;
                // For a 206 this is the remaining length, so the expected total is contentLength +
                // downloadedBytes; an unknown length (-1) or 0 skips reading and leaves
                // RESULT_ERROR.
                int contentLength = conn.getContentLength();
                if (contentLength > 0) {
                    result = RESULT_ERROR;
                    totalSize = downloadedBytes;
                    while ((len = input.read(buffer)) != -1) {
                        // check if current task should be cancelled
                        if (info.cancelled) {
                            result = RESULT_CANCELED;
                            break;
                        }

                        // write content
                        if (downloadedBytes == 0) {
                            fos.write(buffer, 0, len);
                        } else {
                            raf.write(buffer, 0, len);
                        }

                        // check if download is complete
                        totalSize += len;
                        // For example, resuming at 4096 with contentLength 6000 succeeds only when
                        // totalSize reaches 10096; a stream that ends earlier leaves RESULT_ERROR.
                        if (totalSize == contentLength + downloadedBytes) {
                            result = RESULT_OK;
                        }

                        // notify observer
                        if (!info.cancelled) {
                            // totalSize is long, so the product cannot overflow; halfway through
                            // the example above, 100 * 5048 / 10096 gives 50. info.downloadedBytes
                            // keeps the bytes reached so a paused task can resume.
                            int progress = (int) (PROGRESS_MAX * totalSize / (contentLength + downloadedBytes));
                            info.downloadedBytes = (int) totalSize;
                            callback.onProgress(info, progress);
                        } else {
                            // The flag can change during the write; the chunk is already on disk
                            // but no progress is reported.
                            result = RESULT_CANCELED;
                        }
                    }
                }

                // clean up
                if (downloadedBytes == 0) {
                    // The random-access path is not flushed here; both streams are closed in the
                    // finally block.
                    fos.flush();
                }
                return result;
            }
        } catch (Exception e) {
            // Reports the exception text with a file and line taken from a new Throwable made
            // here.
            StackTraceElement traceElement = new Throwable().getStackTrace()[0];
            String errorPosition = traceElement.getFileName() + ":" + traceElement.getLineNumber();
            String errorLog = e.toString();
            ReportHelper.report(context, errorPosition, errorLog, "kkdown_error", "error_key");
        } finally {
            // Runs on the early return too, closing whichever streams were opened and
            // disconnecting the last connection.
            DownloadUtils.closeQuietly(fos, raf, input);
            if (conn != null) conn.disconnect();
        }

        return RESULT_ERROR;
    }

    private String readEtag(HttpURLConnection conn) {
        // Double quotes are stripped so a quoted value such as "x" compares as x against the
        // hashes; a missing header gives an empty string, which skips the check.
        String etag = conn.getHeaderField("Etag");
        if (TextUtils.isEmpty(etag)) {
            return "";
        } else {
            return etag.replaceAll("\"", "");
        }
    }

    public static class TaskInfo {
        public String targetPath;
        /**
         * Resume offset; the worker overwrites it with the bytes received so far, narrowed to int.
         */
        public int downloadedBytes;
        public String key;
        public String dir;
        public Object tag;
        /**
         * Volatile because pause and cancel write it on the caller's thread while the worker reads
         * it between reads.
         */
        public volatile boolean cancelled;
        /**
         * When set together with cancelled, runDownload deletes the partial file and reports
         * onAborted.
         */
        public boolean deleteOnAbort;
    }


}
