/*
 * Gives one shared, lazily created handle to a read-only SQLite file under the dict folder of the
 * app root. The file is opened only on first need by ensureOpen, which also caches its schema
 * version; getVersion and queryTags both go through it and fall back to 0 or an empty list when
 * the file is missing or fails to open. isUpgradeNeeded compares that version with MIN_DB_VERSION,
 * and close resets the open state so the next query reopens the file.
 */
package com.ixlavan.shuowen.dictdb;

import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.ixlavan.shuowen.crash.ErrorLogger;
import com.ixlavan.shuowen.database.CorruptionHandler;
import com.ixlavan.shuowen.utils.AppGlobals;
import com.ixlavan.shuowen.utils.DebugChecker;
import com.ixlavan.shuowen.utils.FileCrc32Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FormulaDatabase {


    /**
     * Same value as SQLiteDatabase.OPEN_READONLY, so the file is opened for reading only.
     */
    public final static int OPEN_READ_ONLY = 0x01;
    public final static int MIN_DB_VERSION = 1;//最小需要的版本号

    private final static String DB_NAME = "kgshuowen.db";

    private static FormulaDatabase instance;
    private SQLiteDatabase database;
    private boolean opened;
    private int version;

    /**
     * The dict folder is created only when the instance is first made; later deletions of the
     * folder are not repaired here.
     */
    public static FormulaDatabase getInstance() {
        if (instance == null) {
            instance = new FormulaDatabase();
            String folder = AppGlobals.rootDir + "dict/";
            File file = new File(folder);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return instance;
    }

    /**
     * Opens once and then short-circuits on the opened flag; a missing file returns false without
     * logging, and a failed open logs and returns false with opened still false, so the next call
     * tries again.
     */
    private boolean ensureOpen() {
        if (opened) {
            return true;
        }
        String dbFileName = getDictDir() +  DB_NAME;
        File file = new File(dbFileName);
        if (!file.exists()) {
            return false;
        }
        try {
            // API 15 and below open without the corruption handler; newer versions pass a
            // CorruptionHandler to the open call.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                database = SQLiteDatabase.openDatabase(dbFileName, null, OPEN_READ_ONLY);
            } else {
                database = SQLiteDatabase.openDatabase(dbFileName, null, OPEN_READ_ONLY, new CorruptionHandler());
            }
            version = database.getVersion();
        } catch (Exception e) {
            // The log key is the file name and line of the first frame of a fresh Throwable, which
            // points at this method.
            StackTraceElement traceElement = new Throwable().getStackTrace()[0];
            String key = traceElement.getFileName() + ":" + traceElement.getLineNumber();
            ErrorLogger.log(key, e.toString());
            return false;
        }
        opened = true;
        return true;

    }

    /**
     * Returns the CRC32 of the database file.
     */
    public long getFileChecksum() {
        String dbFileName = getDictDir()  + DB_NAME;
        return FileCrc32Util.crc32OfFile(dbFileName);
    }

    /**
     * 获取数据库文件所在目录
     */
    public String getDictDir() {
        return AppGlobals.rootDir + "dict/";
    }

    /**
     * A missing or unopenable file reads as version 0; with MIN_DB_VERSION 1 that makes
     * isUpgradeNeeded return true when the file exists but cannot be opened (0 < 1).
     */
    public int getVersion() {
        if (!ensureOpen()) {
            return 0;
        }
        return version;
    }

    /**
     * 文件是否存在
     */
    public boolean exists() {
        String dbFileName = getDictDir()  + DB_NAME;
        File file = new File(dbFileName);
        return file.exists();
    }

    /**
     * 是否需要更新数据库
     */
    public boolean isUpgradeNeeded() {
        // A missing file is reported to DebugChecker and answered with false, so only a present
        // file can be judged out of date.
        if (!exists()) {
            DebugChecker.throwIfDebuggableMessage("FormulaDatabase is not Exist");//数据库丢失了
            return false;
        }
        return getInstance().getVersion() < MIN_DB_VERSION;
    }

    /**
     * Clearing both fields makes the next getVersion or queryTags reopen the file through
     * ensureOpen.
     */
    public void close() {
        if (database != null) {
            database.close();
            database = null;
        }
        opened = false;
    }

    /**
     * Returns an empty list rather than null when the file cannot be opened, so callers can
     * iterate without a check.
     */
    public List<WywTagQuery.WywTag> queryTags(long includedFlags) {
        if (!ensureOpen()) {
            return new ArrayList<>();
        }
        return WywTagQuery.queryTags(database, includedFlags);
    }


    public String getFileName()
    {
        return DB_NAME;
    }
}
