/*
 * Owns the read-only formula.db file under the app's dict directory and lends its single
 * SQLiteDatabase handle to the table helpers. Every query method first calls openDatabase, which
 * opens the file once and caches the handle and its user version. If the file is missing or
 * opening fails, the query method returns an empty value instead of querying. close releases the
 * handle and clears the opened flag, so the next query reopens the file.
 */
package com.ixlavan.shuowen.database.formula;

import android.database.DatabaseErrorHandler;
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
    private static final String TAG = "FormulaDatabase";
    private static FormulaDatabase instance;

    private static final String DB_FILE_NAME = "formula.db";

    private SQLiteDatabase database;

    private boolean opened;
    private int version;

    public static final int FORMULA_SCHEMA_VERSION = 1;
    public static final int MIN_VERSION = 1;

    /**
     * Lazily creates the single instance and makes sure the dict directory exists, using the same
     * path that getDictDir builds.
     */
    public static FormulaDatabase getInstance() {
        if (instance == null) {
            instance = new FormulaDatabase();
            String rootDirPath = AppGlobals.rootDir + "dict/";
            File rootDir = new File(rootDirPath);
            if (!rootDir.exists()) {
                rootDir.mkdirs();
            }
        }
        return instance;
    }

    /**
     * Returns true at once when opened is already set. A missing file returns false without
     * setting opened, so a later call tries again once the file exists.
     */
    private boolean openDatabase() {
        if (opened) {
            return true;
        }

        String rootDirPath = getDictDir();
        String dbFilePath = rootDirPath + DB_FILE_NAME;

        if (!new File(dbFilePath).exists()) {
            return false;
        }
        try {
            // On API level 15 and below the database opens without an error handler; on newer
            // levels CorruptionHandler is registered to be told of corruption.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                database = SQLiteDatabase.openDatabase(dbFilePath, null,
                        SQLiteDatabase.OPEN_READONLY);
            } else {
                DatabaseErrorHandler errorHandler;
                errorHandler = new CorruptionHandler();
                database = SQLiteDatabase.openDatabase(dbFilePath, null,
                        SQLiteDatabase.OPEN_READONLY, errorHandler);
            }
            version = database.getVersion();
        } catch (Exception e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(
                    stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(),
                    e.toString());
            return false;
        }
        // opened is set only after both the open and getVersion succeed, so an exception leaves
        // the instance unopened and a later call can retry.
        opened = true;
        return true;
    }

    /**
     * 查询css
     * @param id css id
     * @return css
     */
    public String getStyleCss(int id) {
        if (!openDatabase()) {
            return "";
        }
        return StyleBridge.queryStyleCss(database, id);
    }

    /**
     * 获取词典文件根目录
     */
    public String getDictDir() {
        return AppGlobals.rootDir + "dict/";
    }


    public int getVersion() {
        if (!openDatabase()) {
            return 0;
        }
        return version;
    }

    /**
     * 返回公式文件是否存在
     */
    public boolean dbFileExists() {
        String rootDirPath = getDictDir();
        String dbFilePath = rootDirPath + DB_FILE_NAME;
        return new File(dbFilePath).exists();
    }

    /**
     * Returns false when the file is missing. Otherwise a database that cannot open reports
     * version 0, which is below MIN_VERSION 1, so this returns true.
     */
    public boolean needsInit() {
        if (!dbFileExists()) {
            DebugChecker.throwIfDebuggableMessage("FormulaDatabase is not Exist");
            return false;
        }
        return FormulaDatabase.getInstance().getVersion() < MIN_VERSION;
    }

    public void close() {
        if (database != null) {
            database.close();
            database = null;
        }
        opened = false;
    }

    public long getFileChecksum() {
        return FileCrc32Util.crc32OfFile(getDictDir() + DB_FILE_NAME);
    }

    public String getDbFileName() {
        return DB_FILE_NAME;
    }

    /**
     * A failure to open gives a new Formula with default fields, never null.
     */
    public FormulaTable.Formula getFormulaById(int id, long flags) {
        if (!openDatabase()) {
            return new FormulaTable.Formula();
        }

        return FormulaTable.queryFormulaById(database, id, flags);
    }

    public List<FormulaTable.Formula> getFormulas(int subjectId, int chapterId, long flags) {
        if (!openDatabase()) {
            return new ArrayList<>();
        }

        return FormulaTable.queryFormulas(database, subjectId, chapterId, flags);
    }

    public List<ChapterTable.Chapter> getChapters(int summaryId, int subjectId) {
        if (!openDatabase()) {
            return new ArrayList<>();
        }

        return ChapterTable.queryGrades(database, summaryId, subjectId);
    }

    public List<ChapterTable.Chapter> getChaptersByGrade(int subjectId, String grade, long flags) {
        if (!openDatabase()) {
            return new ArrayList<>();
        }

        return ChapterTable.queryChapters(database, subjectId, grade, flags);
    }
}
