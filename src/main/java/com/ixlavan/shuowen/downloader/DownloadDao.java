/*
 * Reads and writes rows of the download table through the app's content provider at
 * ShuowenProvider.DOWNLOAD_URI. Each row describes one downloadable resource and is keyed by its
 * resource name. DownloadInfo is the in-memory form of a row: the query methods fill it from a
 * Cursor, and the insert and update methods turn it into ContentValues. Every provider method
 * catches its own exceptions, logs them through ErrorLogger, and returns an empty result or false
 * instead of throwing. Filters on the resource name are built as quoted SQL literals after
 * escapeSql doubles any single quotes.
 */
package com.ixlavan.shuowen.downloader;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.ixlavan.shuowen.crash.ErrorLogger;
import com.ixlavan.shuowen.provider.ShuowenProvider;

import java.util.LinkedList;
import java.util.List;

/**
 * 数据库表:download
 */
public class DownloadDao {

    /**
     * 表名
     */
    public static final String TABLE_NAME = "download";

    //所有的列名

    /**
     * ID值
     */
    private static final String COLUMN_ID = "_id";

    /**
     * 资源名称
     */
    private static final String COLUMN_RESOURCE_NAME = "resource_name";

    /**
     * 服务器版本
     */
    private static final String COLUMN_SERVICE_VERSION = "service_version";

    /**
     * 支持版本
     */
    private static final String COLUMN_SUPPORT_VERSION = "support_version";

    /**
     * 下载地址
     */
    private static final String COLUMN_DOWNLOAD_URL = "download_url";

    /**
     * 资源文件大小
     */
    private static final String COLUMN_RESOURCE_SIZE = "resource_size";

    /**
     * 资源文件MD5
     */
    private static final String COLUMN_RESOURCE_MD5 = "resource_md5";

    /**
     * 本地下载版本
     */
    private static final String COLUMN_LOCAL_DOWNLOAD_VERSION = "local_download_version";

    /**
     * 本地下载完成大小
     */
    private static final String COLUMN_LOCAL_DOWNLOADED_SIZE = "local_downloaded_size";

    /**
     * 解压缩状态
     */
    private static final String COLUMN_UNZIP_STATUS = "unzip_status";

    /**
     * 创建表sql
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS \"" + TABLE_NAME + "\"(" +
            " " + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            " " + COLUMN_RESOURCE_NAME + " TEXT," +
            " " + COLUMN_SERVICE_VERSION + " INTEGER," +
            " " + COLUMN_SUPPORT_VERSION + " INTEGER," +
            " " + COLUMN_DOWNLOAD_URL + " TEXT," +
            " " + COLUMN_RESOURCE_SIZE + " INTEGER," +
            " " + COLUMN_RESOURCE_MD5 + " TEXT," +
            " " + COLUMN_LOCAL_DOWNLOAD_VERSION + " INTEGER," +
            " " + COLUMN_LOCAL_DOWNLOADED_SIZE + " INTEGER," +
            " " + COLUMN_UNZIP_STATUS + " INTEGER)";

    /**
     * One row of the download table, without its _id. Sizes are byte counts, which DownloadTask
     * compares against File.length(). localDownloadedSize is how far the archive file has been
     * written. unzipped mirrors unzip_status and is read back as true for any stored value above
     * zero.
     */
    public static class DownloadInfo {
        public String resourceName;
        public int resourceSize;
        public int serviceVersion;
        public int supportVersion;
        public String downloadUrl;
        public String resourceMd5;
        public int localDownloadVersion;
        public int localDownloadedSize;
        public boolean unzipped;
    }

    /**
     * 转义SQL字符串中的单引号
     */
    private static String escapeSql(String value) {
        // Doubles each single quote so the value can sit inside a '...' literal: a'b becomes a''b
        // and the filter reads resource_name='a''b'. A null stays null, which string concatenation
        // in the callers turns into the text null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 查询所有下载记录
     */
    public static List<DownloadInfo> getAllDownloads(Context context) {
        // Rows are appended in the order the cursor returns them, and since no sort order is
        // passed, the provider's default decides that order. The list comes back empty when the
        // cursor is null, has no rows, or an exception is logged, so an empty table and a failure
        // look the same to the caller.
        List<DownloadInfo> downloads = new LinkedList<>();
        String[] columns = {
                COLUMN_RESOURCE_NAME,
                COLUMN_SERVICE_VERSION,
                COLUMN_SUPPORT_VERSION,
                COLUMN_DOWNLOAD_URL,
                COLUMN_RESOURCE_SIZE,
                COLUMN_RESOURCE_MD5,
                COLUMN_LOCAL_DOWNLOAD_VERSION,
                COLUMN_LOCAL_DOWNLOADED_SIZE,
                COLUMN_UNZIP_STATUS
        };
        Cursor cursor = null;
        try{
            ContentResolver contentResolver = context.getContentResolver();
            // No selection is given, so every row of the table is returned.
            cursor = contentResolver.query(ShuowenProvider.DOWNLOAD_URI, columns, null, null, null);

            // The count check makes moveToFirst valid and lets the do-while below read the first
            // row before advancing.
            if(cursor != null && cursor.getCount() > 0){
                cursor.moveToFirst();

                // Indexes are looked up once, outside the loop, because every row shares the same
                // column layout.
                int resource_name_index = cursor.getColumnIndex(COLUMN_RESOURCE_NAME);
                int service_version_index = cursor.getColumnIndex(COLUMN_SERVICE_VERSION);
                int support_version_index = cursor.getColumnIndex(COLUMN_SUPPORT_VERSION);
                int download_url_index = cursor.getColumnIndex(COLUMN_DOWNLOAD_URL);
                int resource_size_index = cursor.getColumnIndex(COLUMN_RESOURCE_SIZE);
                int resource_md5_index = cursor.getColumnIndex(COLUMN_RESOURCE_MD5);
                int local_download_version_index = cursor.getColumnIndex(COLUMN_LOCAL_DOWNLOAD_VERSION);
                int local_downloaded_size_index = cursor.getColumnIndex(COLUMN_LOCAL_DOWNLOADED_SIZE);
                int unzip_status_index = cursor.getColumnIndex(COLUMN_UNZIP_STATUS);

                do{
                    DownloadInfo downloadInfo = new DownloadInfo();
                    downloadInfo.resourceName = cursor.getString(resource_name_index);
                    downloadInfo.serviceVersion = cursor.getInt(service_version_index);
                    downloadInfo.supportVersion = cursor.getInt(support_version_index);
                    downloadInfo.downloadUrl = cursor.getString(download_url_index);
                    downloadInfo.resourceSize = cursor.getInt(resource_size_index);
                    downloadInfo.resourceMd5 = cursor.getString(resource_md5_index);
                    downloadInfo.localDownloadVersion = cursor.getInt(local_download_version_index);
                    downloadInfo.localDownloadedSize = cursor.getInt(local_downloaded_size_index);
                    int unzipped = cursor.getInt(unzip_status_index);
                    // Any positive stored value counts as unzipped; zero counts as not unzipped.
                    if(unzipped > 0){
                        downloadInfo.unzipped = true;
                    }else{
                        downloadInfo.unzipped = false;
                    }
                    downloads.add(downloadInfo);
                }while (cursor.moveToNext());
            }

        }catch (Exception e){
            // Frame 0 of a fresh Throwable is this method, so the log entry records this file and
            // the line where the Throwable was created.
            StackTraceElement ste = new Throwable().getStackTrace()[0];
            String localInfo = ste.getFileName() + ":" + ste.getLineNumber();
            ErrorLogger.log(localInfo, e.toString());
        }finally {
            // Closing in finally releases the cursor on both the normal path and the exception
            // path.
            if(cursor != null){
                cursor.close();
            }
        }
        //返回
        return downloads;
    }

    /**
     * 删除下载记录
     * @param context
     * @param resName
     * @return
     */
    public static boolean deleteDownload(Context context, String resName) {
        // Stays false if the provider throws or deletes nothing.
        boolean rs=false;
        try{
            ContentResolver contentResolver = context.getContentResolver();
            // The match is by name, so every row with this name is removed; the number of removed
            // rows only decides true or false.
            String where = COLUMN_RESOURCE_NAME + "='" + escapeSql(resName) + "'";
            int effects = contentResolver.delete(ShuowenProvider.DOWNLOAD_URI, where, null);
            rs = effects > 0;
        }catch (Exception e){
            StackTraceElement ste = new Throwable().getStackTrace()[0];
            String localInfo = ste.getFileName() + ":" + ste.getLineNumber();
            ErrorLogger.log(localInfo, e.toString());
        }
        return rs;
    }

    /**
     * 按资源名称查询下载记录, 没有记录时返回空对象
     */
    public static DownloadInfo getDownload(Context context, String resName){
        // Created up front so the method never returns null. If no row matches or the query fails,
        // the caller gets an object with null strings, zero numbers and unzipped false, and
        // DownloadTask.run treats the empty resourceName as a missing record.
        DownloadInfo downloadInfo = new DownloadInfo();
        Cursor cursor = null;
        try{
            ContentResolver contentResolver = context.getContentResolver();
            String[] columns = {
                    COLUMN_RESOURCE_NAME,
                    COLUMN_SERVICE_VERSION,
                    COLUMN_SUPPORT_VERSION,
                    COLUMN_DOWNLOAD_URL,
                    COLUMN_RESOURCE_SIZE,
                    COLUMN_RESOURCE_MD5,
                    COLUMN_LOCAL_DOWNLOAD_VERSION,
                    COLUMN_LOCAL_DOWNLOADED_SIZE,
                    COLUMN_UNZIP_STATUS
            };
            String where = COLUMN_RESOURCE_NAME + "='" + escapeSql(resName) + "'";
            cursor = contentResolver.query(ShuowenProvider.DOWNLOAD_URI, columns, where, null, null);

            // Only the first matching row is read; any further rows with the same name are
            // ignored.
            if(cursor != null && cursor.getCount() > 0){
                cursor.moveToFirst();

                int resource_name_index = cursor.getColumnIndex(COLUMN_RESOURCE_NAME);
                int service_version_index = cursor.getColumnIndex(COLUMN_SERVICE_VERSION);
                int support_version_index = cursor.getColumnIndex(COLUMN_SUPPORT_VERSION);
                int download_url_index = cursor.getColumnIndex(COLUMN_DOWNLOAD_URL);
                int resource_size_index = cursor.getColumnIndex(COLUMN_RESOURCE_SIZE);
                int resource_md5_index = cursor.getColumnIndex(COLUMN_RESOURCE_MD5);
                int local_download_version_index = cursor.getColumnIndex(COLUMN_LOCAL_DOWNLOAD_VERSION);
                int local_downloaded_size_index = cursor.getColumnIndex(COLUMN_LOCAL_DOWNLOADED_SIZE);
                int unzip_status_index = cursor.getColumnIndex(COLUMN_UNZIP_STATUS);

                downloadInfo.resourceName = cursor.getString(resource_name_index);
                downloadInfo.serviceVersion = cursor.getInt(service_version_index);
                downloadInfo.supportVersion = cursor.getInt(support_version_index);
                downloadInfo.downloadUrl = cursor.getString(download_url_index);
                downloadInfo.resourceSize = cursor.getInt(resource_size_index);
                downloadInfo.resourceMd5 = cursor.getString(resource_md5_index);
                downloadInfo.localDownloadVersion = cursor.getInt(local_download_version_index);
                downloadInfo.localDownloadedSize = cursor.getInt(local_downloaded_size_index);
                int unzipped = cursor.getInt(unzip_status_index);
                if(unzipped > 0){
                    downloadInfo.unzipped = true;
                }else{
                    downloadInfo.unzipped = false;
                }
            }
        }catch (Exception e){
            StackTraceElement ste = new Throwable().getStackTrace()[0];
            String localInfo = ste.getFileName() + ":" + ste.getLineNumber();
            ErrorLogger.log(localInfo, e.toString());
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }

        return downloadInfo;
    }

    /**
     * 插入新记录
     * @param context
     * @param info
     * @return
     */
    public static boolean insertDownload(Context context, DownloadInfo info){
        // Writes every field, including the resource name, as a new row. This method does not look
        // for an existing row with the same name, and getDownload reads only the first of several.
        boolean rs = false;
        try{
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMN_RESOURCE_NAME, info.resourceName);
            contentValues.put(COLUMN_SERVICE_VERSION, info.serviceVersion);
            contentValues.put(COLUMN_SUPPORT_VERSION, info.supportVersion);
            contentValues.put(COLUMN_DOWNLOAD_URL, info.downloadUrl);
            contentValues.put(COLUMN_RESOURCE_SIZE, info.resourceSize);
            contentValues.put(COLUMN_RESOURCE_MD5, info.resourceMd5);
            contentValues.put(COLUMN_LOCAL_DOWNLOAD_VERSION, info.localDownloadVersion);
            contentValues.put(COLUMN_LOCAL_DOWNLOADED_SIZE, info.localDownloadedSize);
            // The boolean goes in through ContentValues; the query methods read it back as an int
            // and treat any positive value as true.
            contentValues.put(COLUMN_UNZIP_STATUS, info.unzipped);

            Uri uri = contentResolver.insert(ShuowenProvider.DOWNLOAD_URI, contentValues);
            // Success means the provider returned a row Uri; a null Uri or a logged exception
            // gives false.
            rs = uri != null;
        }catch (Exception e){
            StackTraceElement ste = new Throwable().getStackTrace()[0];
            String localInfo = ste.getFileName() + ":" + ste.getLineNumber();
            ErrorLogger.log(localInfo, e.toString());
        }
        return rs;
    }

    /**
     * 更新与服务器相关的信息
     * @param context
     * @param resName
     * @param info
     * @return
     */
    public static boolean updateDownload(Context context, String resName, DownloadInfo info){
        // Overwrites every column except the resource name, which is used only in the filter, so a
        // row cannot be renamed here. Returns false when no row has resName or when the provider
        // throws.
        boolean rs=false;
        try{
            ContentResolver contentResolver = context.getContentResolver();

            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMN_SERVICE_VERSION, info.serviceVersion);
            contentValues.put(COLUMN_SUPPORT_VERSION, info.supportVersion);
            contentValues.put(COLUMN_DOWNLOAD_URL, info.downloadUrl);
            contentValues.put(COLUMN_RESOURCE_SIZE, info.resourceSize);
            contentValues.put(COLUMN_RESOURCE_MD5, info.resourceMd5);
            contentValues.put(COLUMN_LOCAL_DOWNLOAD_VERSION, info.localDownloadVersion);
            contentValues.put(COLUMN_LOCAL_DOWNLOADED_SIZE, info.localDownloadedSize);
            contentValues.put(COLUMN_UNZIP_STATUS, info.unzipped);

            String where = COLUMN_RESOURCE_NAME + "='" + escapeSql(resName) + "'";
            // Returns true when at least one row with that name changed.
            int effects = contentResolver.update(ShuowenProvider.DOWNLOAD_URI, contentValues, where, null);
            rs = effects > 0;
        }catch (Exception e){
            StackTraceElement ste = new Throwable().getStackTrace()[0];
            String localInfo = ste.getFileName() + ":" + ste.getLineNumber();
            ErrorLogger.log(localInfo, e.toString());
        }
        return rs;
    }

    /**
     * 更新已下载大小
     */
    public static boolean updateDownloadedSize(Context context, String resName, int size){
        // Touches only local_downloaded_size. DownloadTask.downloadFile calls it after every
        // buffer it writes, and DownloadTask.run calls it with 0 after a failed extraction.
        boolean rs=false;
        try{
            ContentResolver contentResolver = context.getContentResolver();

            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMN_LOCAL_DOWNLOADED_SIZE, size);

            String where = COLUMN_RESOURCE_NAME + "='" + escapeSql(resName) + "'";
            int effects = contentResolver.update(ShuowenProvider.DOWNLOAD_URI, contentValues, where, null);
            rs = effects > 0;
        }catch (Exception e){
            StackTraceElement ste = new Throwable().getStackTrace()[0];
            String localInfo = ste.getFileName() + ":" + ste.getLineNumber();
            ErrorLogger.log(localInfo, e.toString());
        }
        return rs;
    }

    /**
     * Touches only unzip_status for rows named resName. DownloadTask.run sets it to true after a
     * successful extraction and to false after a failed one. Returns true only if at least one row
     * changed.
     */
    public static boolean updateUnzipStatus(Context context, String resName, boolean unzipped){
        boolean rs=false;
        try{
            ContentResolver contentResolver = context.getContentResolver();

            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMN_UNZIP_STATUS, unzipped);

            String where = COLUMN_RESOURCE_NAME + "='" + escapeSql(resName) + "'";
            int effects = contentResolver.update(ShuowenProvider.DOWNLOAD_URI, contentValues, where, null);
            rs = effects > 0;
        }catch (Exception e){
            StackTraceElement ste = new Throwable().getStackTrace()[0];
            String localInfo = ste.getFileName() + ":" + ste.getLineNumber();
            ErrorLogger.log(localInfo, e.toString());
        }
        return rs;
    }
}
