/*
 * Runs one zip update as a background AsyncTask. doInBackground asks UpdateQuery for the package,
 * then downloadFile decides between reusing, resuming or restarting the local file. fetchToFile
 * does the HTTP work, following redirects by hand and writing fresh or ranged data. After an md5
 * check, extractZip unpacks each entry to a temporary name and renames it. Progress runs 0–90
 * while downloading and 90–100 while extracting. DownloadInfo is shared state: fetchToFile updates
 * downloadedBytes, and another thread may set cancelled, which the read loop polls.
 */
package com.ixlavan.shuowen.download.kgdown;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Fetches update info, downloads the zip (resuming from info.downloadedBytes when possible),
 * checks its hash, then extracts it into info.extractDir and reports the outcome to the listener.
 */
public class ZipDownloadTask extends AsyncTask {
    /**
     * Each entry is first written as name.tmp, so a half-written file never sits under its final
     * name.
     */
    private static final String TMP_SUFFIX = ".tmp";// temp zip Suffix
    private static final int BUFFER_SIZE = 32768;    // 32K
    /**
     * For example, a download halfway done reports 45, and an extraction halfway done reports 90 +
     * 5 = 95.
     */
    private static final int PROGRESS_DOWNLOAD_MAX = 90;    // scaler of download progress
    private static final int PROGRESS_EXTRACT_SCALE = 10;   // scaler of extract progress

    /**
     * Counts every request, the first one included, so at most 20 requests are made per fetch.
     */
    private static final int MAX_REDIRECTS = 20;
    private static final int STATUS_OK = 1;
    private static final int STATUS_CANCELLED = 2;
    private static final int STATUS_FAILED = 3;
    /**
     * ABORTED means cancelled with the partial file deleted; CANCELLED keeps the file for a later
     * resume.
     */
    private static final int STATUS_ABORTED = 4;

    /**
     * the public arguments for download request
     */
    public static class DownloadInfo {
        public String requestKey;
        public String version;
        public String language;
        public int type;
        public int mode;
        public String targetDir;  // 下载保存目录
        public String extractDir;// zip包解压的目标目录

        /**
         * Written after every chunk by fetchToFile; downloadFile reads it back to choose the
         * resume offset.
         */
        public int downloadedBytes; // the total bytes already downloaded
        public Object userData;
        /**
         * Volatile because another thread sets it while the read loop polls it.
         */
        public volatile boolean cancelled;
        public boolean deleteOnCancel; // 取消下载后是否删除已下载的文件
    }

    private ExtendedDownloadManager.ExtendedDownloadCallback listener;

    private Context context;
    private DownloadInfo info;

    public ZipDownloadTask(Context context, DownloadInfo info,
                         ExtendedDownloadManager.ExtendedDownloadCallback listener) {
        this.context = context;
        this.listener = listener;
        this.info = info;
    }


    /**
     * Downloading the given url.
     */
    private void downloadFile(String url, int totalBytes, String md5) {
        // Joined by plain concatenation, so targetDir must end with a path separator.
        String fileName = DownloadUtils.getFileName(url);
        String path = info.targetDir + fileName;

        File file = new File(path);
        final long tmpFileSize = file.exists() ? file.length() : 0;

        int status;
        // For example, with downloadedBytes 4000, a 4096-byte file and totalBytes 10000, it
        // resumes with a ranged request from byte 4000. A file already 10000 bytes long skips
        // fetching and goes straight to the hash check.
        if (info.downloadedBytes > 0 && tmpFileSize >= info.downloadedBytes) {
            if (tmpFileSize == totalBytes) status = STATUS_OK; // judging by size of the whole file
            else {  // continue from the downloaded position
                status = fetchToFile(url, path, info.downloadedBytes);
            }
        } else {// New download=============
            status = fetchToFile(url, path, 0);
        }

        // Validate hash
        if (status == STATUS_OK) {
            String downloadMd5 = file.exists() ? DownloadUtils.fileMd5(context, path) : "";
            // An empty hash, such as from a missing file, counts as a mismatch; the bad file is
            // deleted so the next attempt starts fresh.
            if (TextUtils.isEmpty(downloadMd5) || !downloadMd5.equalsIgnoreCase(md5)) {
                file.delete();
                status = STATUS_FAILED;
            }
        } else if (status == STATUS_CANCELLED && info.deleteOnCancel) {
            // Becomes ABORTED only if a non-empty file really was deleted; otherwise it stays
            // CANCELLED.
            if (file.exists() && file.length() > 0 && file.delete()) status = STATUS_ABORTED;
        }

        // report result of download
        switch (status) {
            case STATUS_FAILED:
                listener.onComplete(info, false);
                ReportHelper.report(context, ReportKeys.downloadZipResultTag,
                        ReportKeys.downloadZipKey, "false");
                break;
            // The archive is deleted after extraction whether extraction succeeded or not.
            case STATUS_OK:
                boolean isUnzipOK = extractZip(path, info.extractDir);
                file.delete();
                listener.onComplete(info, isUnzipOK);
                ReportHelper.report(context, ReportKeys.downloadZipResultTag,
                        ReportKeys.downloadZipKey, String.valueOf(isUnzipOK));

                break;
            case STATUS_ABORTED:
                listener.onAborted(info);
                ReportHelper.report(context, ReportKeys.downloadZipResultTag,
                        ReportKeys.downloadZipKey, "abort");
                break;
            // A plain cancel sends no report.
            case STATUS_CANCELLED:
                listener.onCanceled(info);
                break;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Request for Update info
        UpdateQuery.UpdateInfo update = UpdateQuery.fetchUpdate(context, info.requestKey,
                info.version, info.language, info.type, info.mode);

        // With no update or an empty resName, the listener gets onFinished with that update (which
        // may be null), then onComplete(false).
        if (update != null && !TextUtils.isEmpty(update.resName)) {
            File targetDir = new File(info.targetDir);
            if (!targetDir.exists()) {
                targetDir.mkdirs();
            }
            // The listener gets the update info before any bytes are fetched.
            listener.onFinished(info, update);

            downloadFile(update.downloadUrl, update.size, update.md5);
        } else {
            listener.onFinished(info, update);
            listener.onComplete(info, false);
        }
        return null;
    }

    /**
     * Fetch data from server and save to local file.
     * Return the code of operation.
     */
    private int fetchToFile(String address, String path, long startPos) {
        // Stays FAILED unless every expected byte arrives.
        int status = STATUS_FAILED;
        String location = address;
        HttpURLConnection urlCon = null;
        InputStream in = null;
        FileOutputStream fos = null;
        RandomAccessFile out = null;
        try {
            int retries = 0;
            int responseCode;
            do {
                URL url = new URL(location);
                urlCon = (HttpURLConnection) url.openConnection(); // remote file server
                urlCon.setRequestProperty("Host", new URL(location).getHost());
                urlCon.setRequestMethod("GET");
                if (startPos > 0) {
                    String range = "bytes=" + startPos + "-";
                    urlCon.setRequestProperty("Range", range); // breakpoint resume
                }
                int timeOut = 30 * 1000;
                urlCon.setConnectTimeout(timeOut);
                urlCon.setReadTimeout(timeOut);
                // Automatic redirects are off so that each 301 or 302 is counted against
                // MAX_REDIRECTS and reported with its Location.
                urlCon.setInstanceFollowRedirects(false);

                responseCode = urlCon.getResponseCode();
                location = urlCon.getHeaderField("Location");
                retries++;
                if(responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP){
                    ReportHelper.report(context, ReportKeys.downloadZip30xTag,
                            ReportKeys.downloadLocationUrlKey, location);
                }
            } while (retries < MAX_REDIRECTS
                    && (responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP));
            // This also catches a reply still redirecting after 20 requests.
            if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_PARTIAL) {
                return STATUS_FAILED;
            }
            // A 200 reply to a ranged request carries the whole file, so it is written from the
            // start.
            if (responseCode == HttpURLConnection.HTTP_OK) startPos = 0;

            in = urlCon.getInputStream();
            // A fresh download truncates the file; a resume writes through a random-access handle
            // opened at startPos.
            if (startPos == 0) fos = new FileOutputStream(path);
            else out = DownloadUtils.openRandomAccess(context, path, startPos);

            byte[] buffer = new byte[BUFFER_SIZE];
            long totalBytesCount = 0, progressLevel;

            // For a 206 reply this is the remaining byte count, not the whole file size.
            final int length = urlCon.getContentLength();

            // If the length is unknown (-1) or zero, nothing is read and the status stays FAILED.
            if (length > 0) {
                totalBytesCount = startPos;
                status = STATUS_FAILED;

                long totalBytes = startPos + length;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    // Checked before writing, so a chunk read after a cancel is dropped.
                    if (info.cancelled) {
                        status = STATUS_CANCELLED;
                        break;
                    }

                    if (startPos == 0) fos.write(buffer, 0, count);
                    else out.write(buffer, 0, count);

                    totalBytesCount += count;

                    // For example, resuming at 4000 with a length of 6000 succeeds only once the
                    // count reaches exactly 10000.
                    if (totalBytesCount == totalBytes) status = STATUS_OK;

                    if (!info.cancelled) {
                        // For example, 5000 of 10000 bytes gives 90 * 5000 / 10000 = 45.
                        progressLevel = PROGRESS_DOWNLOAD_MAX * totalBytesCount / totalBytes;
                        info.downloadedBytes = (int) totalBytesCount;
                        listener.onProgress(info, (int) progressLevel);
                    } else status = STATUS_CANCELLED;
                }
            }

            // clean up
            if (startPos == 0) fos.flush();
        } catch(Exception ex) {
            // Element 0 is this method, so the report records where the exception was caught.
            StackTraceElement element = new Throwable().getStackTrace()[0];
            String errorPosition = element.getFileName() + ":" + element.getLineNumber();
            String errorMsg = ex.toString();
            ReportHelper.report(context, errorPosition, errorMsg, ReportKeys.errorTag, ReportKeys.errorKey);

            status = STATUS_FAILED;
        } finally {
            // Runs on every path, including the early FAILED return, so the streams and the
            // connection are always released.
            DownloadUtils.closeQuietly(fos, out, in);
            if (urlCon != null) urlCon.disconnect();
        }
        return status;
    }

    /**
     * rootDir is joined by concatenation, so it must end with a path separator.
     */
    private boolean extractZip(String path, String rootDir) {
        boolean success;
        try (ZipFile zipFile = new ZipFile(path)) {
            long totalBytesCount = 0;
            int progressLevel, lastProgress = 0;
            long zipTotalSize = zipTotalSize(zipFile);

            Enumeration<?> entries = zipFile.entries();
            success = true;
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                // Directory entries are skipped; folders are instead created per file through
                // getParentFile().mkdirs().
                if (entry.isDirectory()) continue;

                String entryName = entry.getName();
                // Entries whose name contains "../" are skipped and not extracted.
                boolean maliciousEntry = !TextUtils.isEmpty(entryName) && entryName.contains("../");
                if(maliciousEntry) continue;

                String fileName = rootDir + entry.getName() +TMP_SUFFIX;

                File destFile = new File(fileName);
                if (destFile.exists()) destFile.delete();
                destFile.getParentFile().mkdirs(); // entries in subfolders need their folders

                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(destFile));
                     InputStream is = new BufferedInputStream(zipFile.getInputStream(entry))) {
                    int count;
                    byte[] buffer = new byte[BUFFER_SIZE];
                    while ((count = is.read(buffer)) != -1) {
                        os.write(buffer, 0, count);
                        totalBytesCount += count;
                        // For example, 1000 of 2000 total bytes gives 10 * 1000 / 2000 = 5.
                        progressLevel = (int) (PROGRESS_EXTRACT_SCALE * totalBytesCount / zipTotalSize);

                        int progress = PROGRESS_DOWNLOAD_MAX + progressLevel;
                        // Fires a callback only when the whole-number progress rises, not once per
                        // chunk.
                        if (progress <= lastProgress) continue;

                        listener.onProgress(info, progress);
                        lastProgress = progress;
                    }
                    os.flush();
                }

                fileName = rootDir + entry.getName();

                File finalFile = new File(fileName);
                // A failed rename stops extraction and returns false; entries already renamed stay
                // in place.
                success=  destFile.renameTo(finalFile);
                if(!success){
                    break;
                }

            }

            return success;
        } catch (Exception e) {
            StackTraceElement st = new Throwable().getStackTrace()[0];
            String errorPosition = st.getFileName() + ":" + st.getLineNumber();
            String errorMsg = e.toString();
            ReportHelper.report(context, errorPosition, errorMsg, ReportKeys.errorTag, ReportKeys.errorKey);

            success = false;
        }
        return success;
    }

    /**
     * Sums the uncompressed sizes of the file entries; this is the denominator for extraction
     * progress.
     */
    private long zipTotalSize(ZipFile zipFile) {
        Enumeration<?> entries = zipFile.entries();
        long totalSize = 0;
        while (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            if (entry.isDirectory()) continue;
            totalSize += entry.getSize();
        }
        return totalSize;
    }

}
