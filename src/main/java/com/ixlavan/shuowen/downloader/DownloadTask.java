/*
 * Runs one resource download on its own thread. It reads the resource's record from DownloadDao,
 * fetches the archive over HTTP (resuming from the existing file when its length matches the
 * recorded progress), checks its MD5, extracts it into unzipDir and deletes the archive. A static
 * map from resource name to TaskState, guarded by LOCK_NAME, registers each task while run
 * executes. That map lets pauseDownload reach a running download, stops a second task for the same
 * name, and gates every broadcast. Progress and results go out as local broadcasts carrying the
 * resource name and the task's upgrade and background flags.
 */
package com.ixlavan.shuowen.downloader;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixlavan.shuowen.crash.ErrorLogger;
import com.ixlavan.shuowen.download.kgdown.DownloadUtils;
import com.ixlavan.shuowen.utils.DebugChecker;
import com.ixlavan.shuowen.utils.ScreenUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 下载并解压资源文件的线程
 */
public class DownloadTask extends Thread {

    /**
     * 锁对象名称
     */
    private static final String LOCK_NAME = "synchronized_name";

    /**
     * 缓存区大小，32Kbytes
     */
    private static final int BUFFER_SIZE = 32 * 1024;

    /**
     * 最大进度值
     */
    private static final int PROGRESS_MAX = 100;

    /**
     * 临时文件后缀名
     */
    private static final String TEMP_SUFFIX = ".tmp";

    /**
     * 下载任务存根
     */
    private static Map<String, TaskState> tasks = Collections.synchronizedMap(new HashMap<String,TaskState>());

    /**
     * 下载执行结果
     */
    private static final int RESULT_OK = 1;
    /**
     * Returned by downloadFile when pauseDownload set the task's flag mid-transfer. run then sends
     * no finished broadcast and skips extraction, leaving the partial file and its recorded size
     * for a later resume.
     */
    private static final int RESULT_PAUSED = 2;
    private static final int RESULT_FAILED = 3;

    /**
     * 上下文
     */
    private Context context;

    /**
     * 下载任务的状态
     */
    private TaskState state;

    /**
     * 保存目录
     */
    private String saveDir;

    /**
     * 解压目录
     */
    private String unzipDir;

    /**
     * 下载资源名称
     */
    private String resourceName;

    /**
     * 下载线程
     * @param context
     * @param saveDir
     * @param unzipDir
     * @param resourceName
     * @param upgrade 是否是升级
     * @param background 是否在后台运行
     */
    public DownloadTask(Context context, String saveDir, String unzipDir, final String resourceName, boolean upgrade, boolean background) {
        // The state starts unpaused and is only registered in the shared map when run starts, so
        // pauseDownload and setForeground have no effect before then.
        super();
        this.context = context;
        this.saveDir = saveDir;
        this.unzipDir = unzipDir;
        this.resourceName = resourceName;
        this.state = new TaskState(false, background, upgrade);
    }

    /**
     * 暂停下载
     * @param context
     * @param resName 名称,全局唯一
     */
    public static void pauseDownload(Context context, String resName) {
        //改变下载的状态
        synchronized (LOCK_NAME) {
            // Only flips the flag; downloadFile notices it after its next buffer read and stops.
            // The broadcast below is sent even when no task with this name is registered.
            TaskState taskState = tasks.get(resName);
            if (taskState != null) {
                taskState.paused = true;
            }
        }
        //发送本地触发事件
        String action = "${applicationId}.action.broadcast_download_paused";
        Intent intent = new Intent(action);
        intent.putExtra("param_download_resname", resName);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * 查询当前任务是否存在,线程安全
     * @param resName
     * @return true-该下载任务存在 false-该下载任务不存在
     */
    public static boolean isTaskRunning(String resName) {
        // True from the put in run until the remove at its end; a paused task stays registered
        // only until its run method unwinds.
        synchronized (LOCK_NAME) {
            TaskState taskState = tasks.get(resName);
            if (taskState == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * 下载任务是否处于暂停状态
     * @param resourceName
     * @return
     */
    private boolean isPaused(String resourceName) {
        // Polled once per buffer by downloadFile; a missing entry reads as not paused.
        synchronized (LOCK_NAME) {
            //找到下载任务的状态
            TaskState taskState = tasks.get(resourceName);
            if (taskState == null) {
                return false;
            }
            //判断是否是暂停状态
            return taskState.paused;
        }
    }

    @Override
    public void run() {
        super.run();

        // A second thread for a name that is already registered ends here, without any broadcast
        // or database access.
        if (isTaskRunning(resourceName)) {
            return;
        }

        FontDownloader.ensureFontDownloaded(context, resourceName);

        //查询文件记录
        DownloadDao.DownloadInfo downloadInfo = DownloadDao.getDownload(context, resourceName);

        //改变任务的状态，表示这个任务正在执行！
        tasks.put(resourceName, state);

        //发送下载开始通知
        notifyDownloadStart();

        //目录不存在就创建目录
        File dir = new File(saveDir);
        // mkdirs also creates missing parent folders. Its result is not checked, so a failure only
        // shows up later as a failed download.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        //文件名称
        String filename = downloadInfo.resourceName;
        //本地文件名
        String localFile = null;
        //本地文件对象
        File file = null;
        // Starts as failed, so an empty record, where no download is attempted, skips the
        // verification and extraction steps below.
        int result = RESULT_FAILED;
        // An empty name means getDownload found no row or failed, since it returns a blank
        // DownloadInfo in both cases.
        if (!TextUtils.isEmpty(filename)) {
            //下载地址
            String fileDownloadUrl = downloadInfo.downloadUrl;
            // The local file name is the last path segment of the URL. It is joined to saveDir
            // without a separator, so saveDir must end with one: saveDir /a/b/ and a URL ending in
            // /x.zip give /a/b/x.zip.
            localFile = fileDownloadUrl.substring(fileDownloadUrl.lastIndexOf("/") + 1);
            file = new File(saveDir + localFile);

            //文件存在否
            long currentBytes = file.exists() ? file.length() : 0;
            // Resumes only when the file on disk is exactly as long as the size recorded in the
            // database. Example with resourceSize 10000: file 4096 and record 4096 resume at byte
            // 4096; file 4096 and record 3000 start again at 0; file and record both at 10000 skip
            // the network.
            if (currentBytes > 0 && currentBytes == downloadInfo.localDownloadedSize) {
                //检查文件是否已下载完成
                if (currentBytes == downloadInfo.resourceSize) {
                    // A file already at full size counts as downloaded without any request and
                    // goes straight to the MD5 check.
                    result = RESULT_OK;
                } else {
                    //断点续传下载
                    result = downloadFile(fileDownloadUrl, resourceName, saveDir + localFile, currentBytes);
                }
            } else {
                //重新下载
                result = downloadFile(fileDownloadUrl, resourceName, saveDir + localFile, 0);
            }

            //文件校验
            if (result == RESULT_OK) {
                // md5 stays null when the file is missing, and the check below then passes.
                String md5 = null;
                if (file.exists()) {
                    md5 = ScreenUtils.fileMd5(saveDir + localFile);
                }
                // Fails only when both hashes are present and differ, so a record without an MD5
                // accepts any file. A failed check deletes the file so the next run starts from
                // zero.
                if (!TextUtils.isEmpty(downloadInfo.resourceMd5)
                        && !TextUtils.isEmpty(md5)
                        && !downloadInfo.resourceMd5.equals(md5)) {
                    if (file.exists()) {
                        file.delete();
                    }
                    result = RESULT_FAILED;
                }
            }

            //发送下载完成通知
            switch (result) {
                case RESULT_OK:
                    notifyDownloadFinished(true);
                    break;
                // A paused download sends no finished broadcast.
                case RESULT_PAUSED:

                    break;
                case RESULT_FAILED:
                    notifyDownloadFinished(false);
                    break;
                default:
                    //debug版本中调试
                    DebugChecker.throwIfDebuggableCode(result);
                    break;
            }

        }else{
            //下载失败
            notifyDownloadFinished(false);
        }

        //下载成功后解压缩
        if (result == RESULT_OK) {
            //解压缩的回调函数
            notifyUnzipStart();

            //解压缩
            boolean unzipResult = false;
            // Only two resource names map to a type, and both use the same path-checked extractor.
            // Any other name extracts nothing, so unzipResult stays false and the record is reset
            // below.
            int type = -1;
            switch (resourceName){
                case "font_syst":
                    type = 1;
                    break;
                case "dict_typeface_full":
                    type = 2;
                    break;
            }
            switch (type){
                case 1:
                    unzipResult = extractZipSafely(saveDir + localFile, unzipDir);
                    break;
                case 2:
                    unzipResult = extractZipSafely(saveDir + localFile, unzipDir);
                    break;
                default:
                    DebugChecker.throwIfDebuggableMessage(resourceName);
                    break;
            }

            //删除文件
            if (file.exists()) {
                // The archive is removed whether extraction succeeded or not, so a later run that
                // needs it again finds no file and downloads from byte 0.
                file.delete();
            }

            //发送解压缩完成通知
            notifyUnzipFinished(unzipResult);

            //解压缩完成更新数据库即可
            if (unzipResult) {
                // The downloaded size keeps its final value here; only unzip_status changes.
                DownloadDao.updateUnzipStatus(context, downloadInfo.resourceName, true);
            } else {
                //解压缩失败，重置已下载量
                DownloadDao.updateDownloadedSize(context, downloadInfo.resourceName, 0);
                // Together with the size reset to 0, this marks the resource as not ready, so a
                // retry downloads and extracts from scratch.
                DownloadDao.updateUnzipStatus(context, downloadInfo.resourceName, false);
            }
        }

        //从tasks中清除当前任务
        synchronized (LOCK_NAME) {
            // Removal frees the name for a new task; from here on, the notify methods and isPaused
            // see no entry.
            tasks.remove(resourceName);
        }
    }

    /**
     * 发送本地广播信息：下载任务开始
     */
    private void notifyDownloadStart() {
        //设置状态,发送消息
        TaskState taskState = tasks.get(resourceName);
        // Every notify method reads the flags through the shared map and sends nothing when the
        // entry is missing, so broadcasts only go out between the put and the remove in run.
        // Because the entry is this task's own state object, a setForeground call shows up in
        // later broadcasts.
        if (taskState != null) {
            //发送本地触发事件
            String action = "${applicationId}.action.broadcast_download_start";
            Intent intent = new Intent(action);
            intent.putExtra("param_download_resname", resourceName);
            intent.putExtra("param_download_upgrade", taskState.upgrade);
            intent.putExtra("param_download_background", taskState.background);
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
            localBroadcastManager.sendBroadcast(intent);
        }
    }

    /**
     * 发送本地广播信息：下载任务完成
     * @param result true-成功 false-失败
     */
    private void notifyDownloadFinished(boolean result) {
        TaskState taskState = tasks.get(resourceName);
        if (taskState != null) {
            //发送本地触发事件
            String action = "${applicationId}.action.broadcast_download_finished";
            Intent intent = new Intent(action);
            intent.putExtra("param_download_resname", resourceName);
            // param_download_result is true for success and false for failure or a failed MD5
            // check.
            intent.putExtra("param_download_result", result);
            intent.putExtra("param_download_upgrade", taskState.upgrade);
            intent.putExtra("param_download_background", taskState.background);
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
            localBroadcastManager.sendBroadcast(intent);
        }
    }

    /**
     * 发送本地广播信息：下载进度信息
     * @param progress
     */
    private void notifyDownloadProgress(int progress) {
        //设置状态,发送消息
        TaskState taskState = tasks.get(resourceName);
        if (taskState != null) {
            //发送本地触发事件
            String action = "${applicationId}.action.broadcast_download_step";
            Intent intent = new Intent(action);
            intent.putExtra("param_download_resname", resourceName);
            // The step is a percentage starting at 1; downloadFile sends it only when it rises, so
            // each value appears at most once per call.
            intent.putExtra("param_download_step", progress);
            intent.putExtra("param_download_upgrade", taskState.upgrade);
            intent.putExtra("param_download_background", taskState.background);
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
            localBroadcastManager.sendBroadcast(intent);
        }
    }

    /**
     * 发送本地广播信息：解压缩进度信息
     * @param progress
     */
    private void notifyUnzipProgress(int progress) {
        //设置状态,发送消息
        TaskState taskState = tasks.get(resourceName);
        if (taskState != null) {
            //发送本地触发事件
            String action = "${applicationId}.action.broadcast_unzip_step";
            Intent intent = new Intent(action);
            intent.putExtra("param_unzip_resname", resourceName);
            // Unzip broadcasts use param_unzip_ keys rather than the param_download_ keys of the
            // download broadcasts.
            intent.putExtra("param_unzip_step", progress);
            intent.putExtra("param_unzip_upgrade", taskState.upgrade);
            intent.putExtra("param_unzip_background", taskState.background);
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
            localBroadcastManager.sendBroadcast(intent);
        }
    }

    /**
     * 发送本地广播信息：解压缩任务开始
     */
    private void notifyUnzipStart() {
        //设置状态,发送消息
        TaskState taskState = tasks.get(resourceName);
        if (taskState != null) {
            //发送本地触发事件
            String action = "${applicationId}.action.broadcast_unzip_start";
            Intent intent = new Intent(action);
            intent.putExtra("param_unzip_resname", resourceName);
            intent.putExtra("param_unzip_upgrade", taskState.upgrade);
            intent.putExtra("param_unzip_background", taskState.background);
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
            localBroadcastManager.sendBroadcast(intent);
        }
    }

    /**
     * 发送本地广播信息：解压缩任务完成
     * @param result true-成功 false-失败
     */
    private void notifyUnzipFinished(boolean result) {
        //设置状态,发送消息
        TaskState taskState = tasks.get(resourceName);
        if (taskState != null) {
            //发送本地触发事件
            String action = "${applicationId}.action.broadcast_unzip_finished";
            Intent intent = new Intent(action);
            intent.putExtra("param_unzip_resname", resourceName);
            intent.putExtra("param_unzip_result", result);
            intent.putExtra("param_unzip_upgrade", taskState.upgrade);
            intent.putExtra("param_unzip_background", taskState.background);
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
            localBroadcastManager.sendBroadcast(intent);
        }
    }

    /**
     * 得到路径中最后一个"/"之后的文件名称
     * @param url
     * @return
     */
    private String getFileName(final String url) {
        // A string without a slash is returned whole, since lastIndexOf gives -1 and the substring
        // then starts at 0.
        return url.substring(url.lastIndexOf("/") + 1, url.length());
    }

    /**
     * 下载文件, startPos大于0时从该位置续传
     * @return RESULT_OK, RESULT_PAUSED 或 RESULT_FAILED
     */
    private int downloadFile(final String fileUrl, final String resourceName, final String savePath, long startPos) {
        // Starts as failed, so any path that does not reach the full length, such as an unknown
        // content length or a short stream, reports failure.
        int returnCode = RESULT_FAILED;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        RandomAccessFile raf = null;

        try {
            //实例化一个网络连接
            URL url = new URL(fileUrl);
            //获取远程连接
            connection = (HttpURLConnection) url.openConnection();
            //连接方式
            connection.setRequestMethod("GET");
            //分段请求
            if (startPos > 0) {
                // An open-ended range asks for everything from startPos to the end; a server that
                // honours it answers 206 with only the remaining bytes.
                String range = "bytes=" + startPos + "-";
                connection.setRequestProperty("Range", range);
            }

            //设置连接超时
            int timeout = 30000;
            connection.setConnectTimeout(timeout);//设置连接超时,单位毫秒
            connection.setReadTimeout(timeout);//设置读取超时,服务器中途停住时不会一直等下去

            //正常连接
            int responseCode = connection.getResponseCode();
            // Any other status, such as 416 for a range past the end, fails without touching the
            // file.
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) {
                // A 200 ignores the range and sends the whole file, so it is written from the start.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    startPos = 0;
                }

                //获取流
                inputStream = connection.getInputStream();

                //写文件相关对象
                if (startPos == 0) {
                    // A fresh FileOutputStream truncates any existing file, which is what a
                    // restart from 0, or a 200 reply to a range request, needs.
                    outputStream = new FileOutputStream(savePath);
                } else {
                    // Resuming writes into the existing file at startPos through a
                    // RandomAccessFile. A null return makes raf.write throw, and the catch below
                    // turns that into RESULT_FAILED.
                    raf = openRandomAccess(savePath, startPos);
                }

                //下载任务, 选择文件存取模式
                byte[] buffer = new byte[BUFFER_SIZE];
                int read = 0;
                int currentProgress = 0;
                // currentRead counts from startPos, so it tracks the whole file length, which is
                // the value stored in the database.
                long currentRead = startPos;
                // For a ranged request the content length is only the remaining bytes, so the
                // total is contentLength + startPos. Example: startPos 4096, length 5904, total
                // 10000; after 1000 more bytes, progress is 5096*100/10000 = 50.
                long contentLength = connection.getContentLength();
                // An unknown length (-1) or an empty body skips the loop, leaving the result
                // failed.
                if (contentLength > 0) {
                    while ((read = inputStream.read(buffer)) != -1) {

                        //任务状态
                        if (this.isPaused(resourceName)) {
                            returnCode = RESULT_PAUSED;
                            break;
                        }

                        //read为每次实际读入的字节数, 0<=read<=BUFFER_SIZE
                        if (startPos == 0) {
                            outputStream.write(buffer, 0, read);
                        } else {
                            raf.write(buffer, 0, read);
                        }
                        currentRead += read;

                        // 更新当前下载进度到数据库
                        DownloadDao.updateDownloadedSize(context, resourceName, (int) currentRead);

                        //更新进度
                        if(currentRead == (contentLength+startPos)) {
                            returnCode = RESULT_OK;
                        }
                        int progress = (int) ((currentRead * PROGRESS_MAX) / (contentLength + startPos));
                        if (progress > currentProgress) {
                            currentProgress = progress;
                            notifyDownloadProgress(currentProgress);
                        }
                    }
                }

                // Only the FileOutputStream is flushed here; RandomAccessFile writes go directly
                // to the file.
                if (startPos == 0) {
                    //把缓冲数据刷新到文件
                    outputStream.flush();
                }

            } else {
                returnCode = RESULT_FAILED;
            }

        } catch (Exception e) {
            StackTraceElement ste = new Throwable().getStackTrace()[0];
            String localInfo = ste.getFileName() + ":" + ste.getLineNumber();
            ErrorLogger.log(localInfo, e.toString());
            returnCode = RESULT_FAILED;
        } finally {
            //关流
            DownloadUtils.closeQuietly(outputStream, raf, inputStream);
            if (connection != null) {
                // disconnect runs on every path, including pause and failure.
                connection.disconnect();
            }
        }
        return returnCode;
    }

    /**
     * 打开文件并定位到startPos, 失败时返回null
     * @param filePath
     * @param startPos
     * @return
     */
    private RandomAccessFile openRandomAccess(String filePath, long startPos) {
        RandomAccessFile raf = null;
        try {
            File file = new File(filePath);
            raf = new RandomAccessFile(file, "rw");
            // Seeking places the next write at startPos, so resumed bytes continue the file and
            // the bytes before startPos are kept.
            raf.seek(startPos);
        } catch (FileNotFoundException e) {
            StackTraceElement ste = new Throwable().getStackTrace()[0];
            String localInfo = ste.getFileName() + ":" + ste.getLineNumber();
            ErrorLogger.log(localInfo, e.toString());
        } catch (IOException e) {
            StackTraceElement ste = new Throwable().getStackTrace()[0];
            String localInfo = ste.getFileName() + ":" + ste.getLineNumber();
            ErrorLogger.log(localInfo, e.toString());
            raf = null;
        }
        return raf;
    }

    /**
     * 解压缩, 跳过解压后位于目标目录之外的条目, 先写临时文件再重命名
     * @param localFileName
     * @param extractDirectory
     * @return
     */
    private boolean extractZipSafely(String localFileName, String extractDirectory) {
        // Entries are written under extractDirectory by their full zip path, joined without a
        // separator, so the directory must end with one. Each entry is first written to name.tmp
        // and then renamed, so a file appears under its real name only once it is fully written. A
        // failed rename returns false at once and leaves the entries already extracted in place.
        boolean rs = false;
        try {
            ZipFile zipFile = new ZipFile(localFileName);
            // The total feeds the percentage and comes from a separate pass over the entries
            // before any data is copied.
            long allUncompressedSize = totalUncompressedSize(zipFile);
            int currentProgress = 0;
            long currentSize = 0;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                //获取文件对象
                ZipEntry ze = entries.nextElement();

                //目录我们不论
                if (ze.isDirectory()) {
                    // Directory entries are skipped; the mkdirs on each file's parent creates the
                    // folders it needs.
                    continue;
                }

                //检查下entry的name合法性
                String name = ze.getName();
                // Entries whose path would resolve outside extractDirectory, such as ../x, are
                // skipped instead of failing the whole archive.
                if(TextUtils.isEmpty(name) || !isInsideDirectory(extractDirectory, name)){
                    continue;
                }

                //获取文件流
                File localFile = new File(extractDirectory + name + TEMP_SUFFIX);
                // A leftover temporary file from an earlier attempt is removed first.
                if (localFile.exists()) {
                    localFile.delete();
                }
                // The directory and the entry's own folders may not exist yet.
                localFile.getParentFile().mkdirs();

                //输入输出流
                OutputStream fout = new BufferedOutputStream(new FileOutputStream(localFile));
                InputStream zin = new BufferedInputStream(zipFile.getInputStream(ze));

                //解压缩文件
                byte b[] = new byte[BUFFER_SIZE];
                int n;
                while ((n = zin.read(b)) != -1) {
                    fout.write(b, 0, n);

                    //更新进度
                    currentSize += n;
                    // Progress runs across all entries together. Example: a 2000-byte total with
                    // 500 bytes written gives 500*100/2000 = 25.
                    int progress = (int) ((currentSize * PROGRESS_MAX) / (allUncompressedSize));
                    if (progress > currentProgress) {
                        currentProgress = progress;
                        notifyUnzipProgress(currentProgress);
                    }
                }

                //关流
                zin.close();
                fout.flush();
                fout.close();

                //重命名文件
                File fileWithoutPostfix = new File(extractDirectory + ze.getName());
                // Renaming drops the .tmp suffix; ze.getName() is the same name that passed the
                // check above.
                boolean renameFlag = localFile.renameTo(fileWithoutPostfix);
                if (!renameFlag) {
                    return false;
                }
            }
            zipFile.close();
            rs = true;
        } catch (Exception e) {
            StackTraceElement ste = new Throwable().getStackTrace()[0];
            String localInfo = ste.getFileName() + ":" + ste.getLineNumber();
            ErrorLogger.log(localInfo, e.toString());
        }
        return rs;
    }

    /**
     * 判断条目解压后的文件(含临时文件)是否位于目标目录之内
     */
    private static boolean isInsideDirectory(String extractDirectory, String name) throws IOException {
        // Canonical paths resolve .. segments and symbolic links before the prefix test; an empty
        // directory means the current one.
        String base = new File(TextUtils.isEmpty(extractDirectory) ? "." : extractDirectory).getCanonicalPath();
        // The trailing separator keeps a sibling such as /data/fonts2 from passing a prefix test
        // meant for /data/fonts.
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        String target = new File(extractDirectory + name).getCanonicalPath();
        String temp = new File(extractDirectory + name + TEMP_SUFFIX).getCanonicalPath();
        // Both the final file and its .tmp companion must stay inside, since extractZipSafely
        // writes to both.
        return target.startsWith(base) && temp.startsWith(base);
    }

    /**
     * 解压缩, 所有文件按名称放到同一目录下
     * @param localFileName
     * @param extractDirectory
     * @return
     */
    private boolean extractZip(String localFileName, String extractDirectory) {
        // Every entry is written straight to extractDirectory plus a slash plus the part of its
        // name after the last slash, with no temporary file. Entries with the same file name in
        // different folders therefore overwrite each other in archive order.
        boolean rs = false;
        try {
            ZipFile zipFile = new ZipFile(localFileName);
            long allUncompressedSize = totalUncompressedSize(zipFile);
            int currentProgress = 0;
            long currentSize = 0;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry ze = entries.nextElement();
                if (ze.isDirectory()) {
                    // Directory entries only make sure extractDirectory itself exists; the folder
                    // structure inside the archive is not recreated.
                    File dirFile = new File(extractDirectory);
                    dirFile.mkdirs();
                    continue;
                }
                File localFile = new File(extractDirectory + "/" + getFileName(ze.getName()));
                if (localFile.exists()) {
                    localFile.delete();
                }
                OutputStream fout = new BufferedOutputStream(new FileOutputStream(localFile));
                InputStream zin = new BufferedInputStream(zipFile.getInputStream(ze));
                byte b[] = new byte[BUFFER_SIZE];
                int n;
                while ((n = zin.read(b)) != -1) {
                    fout.write(b, 0, n);

                    //更新进度
                    currentSize += n;
                    int progress = (int) ((currentSize * PROGRESS_MAX) / (allUncompressedSize));
                    if (progress > currentProgress) {
                        currentProgress = progress;
                        notifyUnzipProgress(currentProgress);
                    }
                }
                zin.close();
                fout.flush();
                fout.close();
            }
            zipFile.close();
            rs = true;
        } catch (Exception e) {
            StackTraceElement ste = new Throwable().getStackTrace()[0];
            String localInfo = ste.getFileName() + ":" + ste.getLineNumber();
            ErrorLogger.log(localInfo, e.toString());
        }
        return rs;
    }

    /**
     * 得到压缩包内所有文件的大小之和
     * @param zipFile
     * @return
     */
    private long totalUncompressedSize(ZipFile zipFile) {
        long size = 0;
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            ZipEntry ze = entries.nextElement();
            if (ze.isDirectory()) {
                continue;
            }
            // getSize is the entry's uncompressed size and returns -1 when the archive does not
            // record it. Directories are skipped, matching the counting in the extractors.
            size += ze.getSize();
        }
        return size;
    }

    /**************************对外提供的一些方法*************************/
    public static void setForeground(String resName){
        // Clears only the background flag of a registered task, so later broadcasts from that task
        // carry background false. No method sets it back.
        synchronized (LOCK_NAME) {
            TaskState taskState = tasks.get(resName);
            if (taskState != null) {
                taskState.background = false;
            }
        }
    }

    /**
     * Returns a new list of the names registered at the time of the call; later changes to the map
     * do not change it.
     */
    public static List<String> getRunningTasks(){
        List<String> resList = new ArrayList<String>();
        Set<String> keys = tasks.keySet();
        Iterator<String> iterator = keys.iterator();
        while(iterator.hasNext()){
            String resName = iterator.next();
            resList.add(resName);
        }
        return resList;
    }

    /**************************内部类*************************/
    /**
     * 下载任务的状态
     */
    private class TaskState {
        /**
         * Set by pauseDownload and read by isPaused. It is never cleared, because the task is
         * removed once run ends.
         */
        public boolean paused;
        /**
         * Sent with every broadcast; setForeground can turn it off while the task runs.
         */
        public boolean background;
        /**
         * Fixed at construction and only echoed in broadcasts.
         */
        public boolean upgrade;

        public TaskState(boolean paused, boolean background, boolean upgrade) {
            this.paused = paused;
            this.background = background;
            this.upgrade = upgrade;
        }
    }

}
