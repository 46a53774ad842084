/*
 * Runs one resource update on a background thread. It asks UpdateQuery for update info, then
 * either downloads a patch and merges it with the existing file at targetPath through
 * NativePatcher, or downloads the full zip package, resuming from a byte offset where possible,
 * and unpacks it. Both paths verify MD5 hashes, build the new file at tempPath, delete the old
 * target and rename tempPath over it. TaskInfo is the shared state: the download loops poll its
 * cancelled flag and record downloadedBytes, which a later run reads to resume. Results go to the
 * listener, with onPaused carrying the final true/false outcome, onSucceeded a resumable
 * interruption and onCancelled an abort.
 */
package com.ixlavan.shuowen.download.kgdown;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PackageDownloadTask extends AsyncTask {

    /**
     * Outcomes of one download attempt: SUCCESS means exactly the expected byte count arrived and
     * INTERRUPTED that info.cancelled was seen. FAILED covers any error or short read, and ABORTED
     * an interruption whose partial file was deleted because restartOnPause is set.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_INTERRUPTED = 2;
    private static final int STATE_FAILED = 3;
    private static final int STATE_ABORTED = 4;

    private static final int BUFFER_SIZE = 32 * 1024;
    /**
     * Counts every response, the final one included, so at most 20 requests are made and at most
     * 19 redirects are followed.
     */
    private static final int MAX_REDIRECTS = 20;

    /**
     * Progress runs 0 to 90 while downloading and 90 to 100 while unzipping; the patch path
     * reports only the download share.
     */
    private static final int DOWNLOAD_PROGRESS_MAX = 90;
    private static final int UNZIP_PROGRESS_SPAN = 10;

    private Context context;
    /**
     * Shared with the caller, which may set cancelled while this task runs.
     */
    private TaskInfo info;
    private DownloadService.DownloadListener listener;

    public PackageDownloadTask(Context context, TaskInfo info, DownloadService.DownloadListener listener) {
        this.context = context;
        this.listener = listener;
        this.info = info;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // 检查应用更新
        UpdateQuery.UpdateInfo updateInfo = UpdateQuery.fetchUpdate(context, info.appName, info.resName, info.versionCode, info.userVersion, info.supportVersion);
        // No update info, or an empty resName, means there is nothing to fetch: the listener gets
        // onComplete with that info and then a false outcome.
        if (updateInfo == null || TextUtils.isEmpty(updateInfo.resName)) {
            listener.onComplete(info, updateInfo);
            listener.onPaused(info, false);
            return null;
        }
        File modDir = new File(info.dirPath);
        // dirPath must exist before any downloaded file is written into it.
        if (!modDir.exists()) modDir.mkdirs();  // 创建文件夹
        // onComplete is sent before any download starts, so the listener has the update info
        // first.
        listener.onComplete(info, updateInfo);

        // 原包是否存在
        File target = new File(info.targetPath);
        // Patching needs the native patcher, a patch URL and the current target file as its base;
        // if any is missing, the full package is downloaded instead.
        boolean isPatchAvailable = NativePatcher.isAvailable() && !TextUtils.isEmpty(updateInfo.patchUrl) && target.exists();
        if (isPatchAvailable) { // 增量更新
            processPatch(updateInfo.patchUrl, updateInfo.sourceMd5, updateInfo.patchMd5);
        } else { // 下载
            processPackage(updateInfo.downloadUrl, updateInfo.size, updateInfo.md5);
        }
        return null;
    }

    // 下载增量包
    private void processPatch(String url, String sourceMd5, String md5) {
        String fileName = DownloadUtils.getFileName(url);
        // dirPath is joined by plain concatenation here and below, so it must end with a path
        // separator.
        String patchPath = info.dirPath + fileName;
        int state = downloadPatch(url, patchPath);
        if (state == STATE_SUCCESS) {
            // 校验增量包
            File file = new File(patchPath);
            // fileMd5 returns null on error, which isEmpty treats as a mismatch, so a hash that
            // cannot be computed also fails verification.
            String tMd5 = file.exists() ? DownloadUtils.fileMd5(context, patchPath) : "";
            if (TextUtils.isEmpty(tMd5) || !tMd5.equalsIgnoreCase(md5)) {
                // 校验失败
                file.delete();
                state = STATE_FAILED;
            }
        } else if (state == STATE_INTERRUPTED && info.restartOnPause) {
            File file = new File(patchPath);
            if (file.exists() && file.length() > 0 && file.delete()) {
                state = STATE_ABORTED;
            }
        }
        boolean result = false;
        switch (state) {
            case STATE_SUCCESS: {
                // 校验通过
                result = extractAndPatch(patchPath);
                if (result) {
                    // 校验合成后的包
                    String tmpMd5 = DownloadUtils.fileMd5(context, info.tempPath);
                    // The merged file's hash is compared with sourceMd5 from the update info.
                    if (!TextUtils.isEmpty(tmpMd5) && tmpMd5.equalsIgnoreCase(sourceMd5)) {
                        // 校验通过
                        File source = new File(info.tempPath);
                        File target = new File(info.targetPath);
                        // onFailed is invoked just before the existing target is deleted; the
                        // rename then moves tempPath into its place, and its result becomes the
                        // outcome.
                        if (target.exists()) { // 删除原包
                            listener.onFailed(info);
                            DownloadUtils.deleteRecursively(target);
                        }
                        result = source.renameTo(target); // true: 成功 false：失败
                    } else {
                        // 校验失败
                        result = false;
                    }
                }
                File patchFile = new File(patchPath);
                // The patch file is removed whatever the result, so a failed merge downloads the
                // patch again on the next run.
                patchFile.delete(); // 删除增量包
                // 调用下载完成回调
                listener.onPaused(info, result);
                ReportHelper.report(context, "kkdown_download_package_result", "download_package_key", String.valueOf(result));
                break;
            }
            case STATE_INTERRUPTED: {
                // 需要断点续传
                listener.onSucceeded(info);
                break;
            }
            case STATE_ABORTED: {
                // 回调取消
                listener.onCancelled(info);
                ReportHelper.report(context, "kkdown_download_package_result", "download_package_key", "abort");
                break;
            }
            case STATE_FAILED: {
                // 调用下载完成回调
                listener.onPaused(info, false);
                ReportHelper.report(context, "kkdown_download_package_result", "download_package_key", "false");
                break;
            }
        }
    }

    // 下载全量包
    private void processPackage(String url, int size, String md5) {
        //检查整包是否下载过
        String fileName = DownloadUtils.getFileName(url);
        String packagePath = info.dirPath + fileName;
        File packageFile = new File(packagePath);
        // Resume applies only when a previous run recorded bytes and the file on disk holds at
        // least that many. For example, downloadedBytes 1000, file length 1500 and size 5000
        // request bytes from 1000 on and overwrite from there; a length equal to size skips the
        // download.
        long fileSize = packageFile.exists() ? packageFile.length() : 0;
        int state;
        if (info.downloadedBytes > 0 && fileSize >= info.downloadedBytes) {
            if (fileSize == size) {
                // 下载过整包
                state = STATE_SUCCESS;
            } else {
                // 下载过一部分
                state = downloadRange(url, packagePath, info.downloadedBytes);
            }
        } else {
            // 下载整包
            state = downloadRange(url, packagePath, 0);
        }
        if (state == STATE_SUCCESS) {
            // 校验整包
            String tMd5 = packageFile.exists() ? DownloadUtils.fileMd5(context, packagePath) : "";
            if (TextUtils.isEmpty(tMd5) || !tMd5.equalsIgnoreCase(md5)) {
                // 整包校验失败
                packageFile.delete();
                state = STATE_FAILED;
            }
        } else if (state == STATE_INTERRUPTED && info.restartOnPause) {
            // After the partial file is deleted, the next run sees length 0, below
            // downloadedBytes, and downloads from offset 0.
            if (packageFile.exists() && packageFile.length() > 0 && packageFile.delete()) {
                state = STATE_ABORTED;
            }
        }
        switch (state) {
            case STATE_SUCCESS: {
                // 校验通过
                boolean result = unzipPackage(packagePath, info.tempPath);
                packageFile.delete();  // 删除下载包
                if (result) {
                    File source = new File(info.tempPath);
                    File target = new File(info.targetPath);
                    if (target.exists()) { // 删除原包
                        listener.onFailed(info);
                        DownloadUtils.deleteRecursively(target);
                    }
                    result = source.renameTo(target); // true: 成功 false：失败
                }
                // 调用下载完成回调
                listener.onPaused(info, result);
                ReportHelper.report(context, "kkdown_download_package_result", "download_package_key", String.valueOf(result));
                break;
            }
            case STATE_INTERRUPTED: {
                // 需要断线续传
                listener.onSucceeded(info);
                break;
            }
            case STATE_ABORTED: {
                // 回调取消
                listener.onCancelled(info);
                ReportHelper.report(context, "kkdown_download_package_result", "download_package_key", "abort");
                break;
            }
            case STATE_FAILED: {
                // 调用下载完成回调
                listener.onPaused(info, false);
                ReportHelper.report(context, "kkdown_download_package_result", "download_package_key", "false");
                break;
            }
        }
    }

    // 增量更新
    private boolean extractAndPatch(String patchPath) {
        boolean success = false;
        String pathName = "";
        try {
            // Only the first non-directory entry whose name passes both checks is extracted; it is
            // written under dirPath and its path is kept for the patcher.
            ZipFile zipFile = new ZipFile(patchPath);
            Enumeration<? extends ZipEntry> e = zipFile.entries();
            while (e.hasMoreElements()) {
                ZipEntry zipEntry = e.nextElement();
                if (zipEntry.isDirectory()) continue;
                String zn = zipEntry.getName();
                // Names containing "../" are skipped outright; isInsideDir then checks the
                // canonical path, which also covers escapes through symbolic links.
                if (!TextUtils.isEmpty(zn) && zn.contains("../")) continue;
                File file = new File(info.dirPath + zn);
                if (!isInsideDir(info.dirPath, file)) continue;
                pathName = info.dirPath + zn;
                // An existing file of the same name is replaced.
                if (file.exists()) file.delete();

                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                byte buf[] = new byte[BUFFER_SIZE];
                int n;
                while ((n = bis.read(buf)) != -1) {
                    bos.write(buf, 0, n);
                }
                bis.close();
                bos.flush();
                bos.close();
                // 只解压第一个文件
                break;
            }
            zipFile.close();
        } catch (Exception ex) {
            StackTraceElement element = new Throwable().getStackTrace()[0];
            String elementLine = element.getFileName()+":"+element.getLineNumber();
            String exception = ex.toString();
            ReportHelper.report(context, elementLine, exception, "kkdown_error", "error_key");
            return false;
        }
        try {
            // applyPatch reads the old file at targetPath and the extracted patch, and writes
            // tempPath; a return of 0 means success, while any other value or an exception gives
            // false.
            int ret = NativePatcher.applyPatch(info.targetPath, info.tempPath, pathName);
            success = 0 == ret ? true : false;
        } catch (Exception ex) {
            StackTraceElement element = new Throwable().getStackTrace()[0];
            String elementLine = element.getFileName()+":"+element.getLineNumber();
            String exception = ex.toString();
            ReportHelper.report(context, elementLine, exception, "kkdown_error", "error_key");
        }
        // The extracted patch entry is deleted whether or not the merge worked.
        File file = new File(pathName); // 删除解压文件
        file.delete();
        return success;
    }

    // 解压全量包
    private boolean unzipPackage(String packagePath, String tempPath) {
        try {
            ZipFile zipFile = new ZipFile(packagePath);
            // Uncompressed sizes of all file entries, used as the denominator for unzip progress.
            long totalBytes = totalEntrySize(zipFile);
            long progress = 0;
            int lastProgress = 0;

            Enumeration<? extends ZipEntry> e = zipFile.entries();
            while (e.hasMoreElements()) {
                ZipEntry zipEntry = e.nextElement();
                if (zipEntry.isDirectory()) continue;
                String zn = zipEntry.getName();
                if (!TextUtils.isEmpty(zn)) {
                    // Entries whose names contain "../" are skipped; the name is not otherwise
                    // used for the output path.
                    if (zn.contains("../")) {continue;}
                }
                // Every non-directory entry is written to the same tempPath, each replacing the
                // previous one.
                File file = new File(tempPath);
                if (file.exists()) file.delete();

                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                byte buf[] = new byte[BUFFER_SIZE];
                int n;
                while ((n = bis.read(buf)) != -1) {
                    bos.write(buf, 0, n);
                    progress += n;

                    // 通知进度
                    int pro = DOWNLOAD_PROGRESS_MAX + (int) (UNZIP_PROGRESS_SPAN * progress / totalBytes);
                    if (pro > lastProgress) {
                        listener.onProgress(info, pro);
                        lastProgress = pro;
                    }
                }
                bis.close();
                bos.flush();
                bos.close();
            }
            zipFile.close();
        } catch (Exception ex) {
            StackTraceElement element = new Throwable().getStackTrace()[0];
            String elementLine = element.getFileName()+":"+element.getLineNumber();
            String exception = ex.toString();
            ReportHelper.report(context, elementLine, exception, "kkdown_error", "error_key");
            return false;
        }
        return true;
    }

    // 下载文件
    private int downloadRange(String downUrl, String path, long offset) {
        int state = STATE_FAILED;
        String downloadUrl = downUrl;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        RandomAccessFile outputFile = null;
        FileOutputStream fos = null;
        try {
            int redirectCount = 0;
            int code;
            // Redirects are followed by hand so each hop can be reported and capped; Location is
            // read on every response but only used when the code is 301 or 302, and any other code
            // ends the loop.
            while (true) {
                connection = (HttpURLConnection) new URL(downloadUrl).openConnection();

                // The Host header is set from the current URL on each hop.
                connection.setRequestProperty("Host", new URL(downloadUrl).getHost());
                connection.setRequestMethod("GET");
                if (offset > 0) {
                    // The open-ended range asks for everything from offset to the end of the file.
                    connection.setRequestProperty("Range", "bytes=" + offset + "-");
                }
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                connection.setInstanceFollowRedirects(false);
                code = connection.getResponseCode();
                downloadUrl = connection.getHeaderField("Location");
                redirectCount++;
                if (code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP) {
                    ReportHelper.report(context, "kkdown_download_package_30x", "download_location_url", downloadUrl);
                }
                if (redirectCount >= MAX_REDIRECTS || !(code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP)) {
                    break;
                }
                connection.disconnect(); // the redirect is followed on a new connection
            }
            // Any code other than 200 or 206, including a last redirect when the cap is hit,
            // leaves state FAILED.
            if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL) {
                // A 200 ignores the range and sends the whole file, so it is written from the start.
                if (code == HttpURLConnection.HTTP_OK) offset = 0;
                inputStream = connection.getInputStream();

                // Offset 0 truncates and rewrites the file; otherwise openRandomAccess positions
                // at offset, and if it returns null the first write throws and is reported as a
                // failure.
                if (offset == 0) {
                    fos = new FileOutputStream(path);
                } else {
                    outputFile = DownloadUtils.openRandomAccess(context, path, offset);
                }
                byte buf[] = new byte[BUFFER_SIZE];
                int n;
                long downloadSize = offset;
                // For a 206 this is the remaining byte count, so the full size is fileSize +
                // offset. It is -1 when the server sends no length, in which case nothing is read
                // and state stays FAILED.
                int fileSize = connection.getContentLength();
                if (fileSize > 0) {
                    state = STATE_FAILED;
                    while ((n = inputStream.read(buf)) != -1) {
                        if (info.cancelled) { // 判断是否可以暂停
                            state = STATE_INTERRUPTED;
                            break;
                        }
                        if (offset == 0) {
                            fos.write(buf, 0, n);
                        } else {
                            outputFile.write(buf, 0, n);
                        }
                        downloadSize += n;
                        // Success needs an exact match: offset 1000 and Content-Length 4000
                        // succeed when downloadSize reaches 5000, while a stream that ends sooner
                        // leaves FAILED.
                        if (downloadSize == (fileSize + offset)) state = STATE_SUCCESS;

                        // Cancellation is checked again after the write, so a cancel during the
                        // last chunk turns SUCCESS into INTERRUPTED; the loop then exits at the
                        // next read.
                        if (!info.cancelled) {
                            // At downloadSize 3000 of 5000 this gives 90*3000/5000 = 54.
                            int progress = (int) (DOWNLOAD_PROGRESS_MAX * downloadSize / (fileSize + offset));
                            // The absolute position including offset is saved, so a later
                            // processPackage can resume from it.
                            info.downloadedBytes = (int) downloadSize;
                            listener.onProgress(info, progress);
                        } else {
                            state = STATE_INTERRUPTED;
                        }
                    }
                }
                if (offset == 0) {
                    fos.flush();
                }
            }
        } catch (Exception ex) {
            StackTraceElement element = new Throwable().getStackTrace()[0];
            String elementLine = element.getFileName()+":"+element.getLineNumber();
            String exception = ex.toString();
            ReportHelper.report(context, elementLine, exception, "kkdown_error", "error_key");
            state = STATE_FAILED;
        } finally {
            // Streams and the connection are released on every path; closeQuietly skips the ones
            // that were never opened.
            DownloadUtils.closeQuietly(fos, outputFile, inputStream);
            if (connection != null) connection.disconnect();
        }
        return state;
    }

    // 下载增量包
    private int downloadPatch(String url, String path) {
        // Same redirect handling as downloadRange, but always from byte 0 with no Range header,
        // into a truncated file.
        int state = STATE_FAILED;
        String downloadUrl = url;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream fos = null;
        try {
            int redirectCount = 0;
            int code;
            while (true) {
                connection = (HttpURLConnection) new URL(downloadUrl).openConnection();

                connection.setRequestProperty("Host", new URL(downloadUrl).getHost());
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                connection.setInstanceFollowRedirects(false);
                code = connection.getResponseCode();
                downloadUrl = connection.getHeaderField("Location");
                redirectCount++;
                if (code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP) {
                    ReportHelper.report(context, "kkdown_download_patch_30x", "download_location_url", downloadUrl);
                }
                if (redirectCount >= MAX_REDIRECTS || !(code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP)) {
                    break;
                }
                connection.disconnect(); // the redirect is followed on a new connection
            }
            if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL) {
                inputStream = connection.getInputStream();
                fos = new FileOutputStream(path);
                byte buf[] = new byte[BUFFER_SIZE];
                int n;
                long downloadSize = 0;
                // An unknown length (-1) skips reading and keeps FAILED, as in downloadRange.
                int fileSize = connection.getContentLength();
                if (fileSize > 0) {
                    state = STATE_FAILED;
                    while ((n = inputStream.read(buf)) != -1) {
                        if (info.cancelled) { // 判断是否可以暂停
                            state = STATE_INTERRUPTED;
                            break;
                        }
                        fos.write(buf, 0, n);
                        downloadSize += n;
                        if (downloadSize == fileSize) state = STATE_SUCCESS;

                        if (!info.cancelled) {
                            int progress = (int) (DOWNLOAD_PROGRESS_MAX * downloadSize / fileSize);
                            // Writes the same downloadedBytes field that processPackage reads to
                            // resume.
                            info.downloadedBytes = (int) downloadSize;
                            listener.onProgress(info, progress);
                        } else {
                            state = STATE_INTERRUPTED;
                        }
                    }
                }
                fos.flush();
            }

        } catch (Exception ex) {
            StackTraceElement element = new Throwable().getStackTrace()[0];
            String elementLine = element.getFileName()+":"+element.getLineNumber();
            String exception = ex.toString();
            ReportHelper.report(context, elementLine, exception, "kkdown_error", "error_key");
            state = STATE_FAILED;
        } finally {
            DownloadUtils.closeQuietly(fos, inputStream);
            if (connection != null) connection.disconnect();
        }
        return state;
    }

    // 判断文件是否位于指定目录内
    private static boolean isInsideDir(String baseDir, File file) throws IOException {
        // Canonical paths resolve ".." and symbolic links before the comparison.
        String base = new File(baseDir).getCanonicalPath();
        String path = file.getCanonicalPath();
        // The trailing separator stops a sibling with a common prefix from matching: base
        // /data/mod accepts /data/mod/x but not /data/module/x.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.startsWith(prefix);
    }

    // 获取所有文件大小
    private long totalEntrySize(ZipFile zipFile) {
        // Summed as a long, so totals over 2 GB do not overflow.
        long totalSize = 0;
        Enumeration<? extends ZipEntry> e = zipFile.entries();
        while (e.hasMoreElements()) {
            ZipEntry zipEntry = e.nextElement();
            if (zipEntry.isDirectory()) continue;
            totalSize += zipEntry.getSize();
        }
        return totalSize;
    }

    /**
     * Per-task settings and progress, shared between the caller and the background thread.
     */
    public static class TaskInfo {
        public String appName;
        public String resName;
        // 当前版本号

        public String versionCode;
        // 用户版本
        public int userVersion;
        public int supportVersion;

        // 文件路径
        public String dirPath; // download dir
        /**
         * tempPath is the file built by unzip or patch, which is renamed to targetPath on success.
         */
        public String tempPath; // unzip file
        /**
         * targetPath is the current file, used as the patch base and replaced when an update
         * succeeds.
         */
        public String targetPath;  // target

        // 标识数据
        public Object tag;

        // 参数
        public boolean restartOnPause; // 是否重新开始
        /**
         * volatile so a flag set on another thread is seen by the download loops, which poll it
         * once per chunk.
         */
        public volatile boolean cancelled; // 是否已取消

        /**
         * Absolute byte position after the last write, stored as an int; processPackage resumes
         * from it when the file on disk is at least this long.
         */
        public int downloadedBytes; // 已下载字节数
    }
}
