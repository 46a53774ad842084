package com.ixlavan.shuowen.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import com.ixlavan.shuowen.crash.ErrorLogger;
import com.ixlavan.shuowen.utils.DebugChecker;

/**
 * SQLite helper behind ShuowenProvider; every data method logs and swallows exceptions, returning
 * 0 or null instead of throwing.
 */
public class ShuowenDbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "Shuowen.db";
    public static final int DATABASE_VERSION = 1;

    private Context context;

    /**
     * One builder is shared across calls and retargeted by setTables, so concurrent queries on
     * different tables can interfere.
     */
    private SQLiteQueryBuilder queryBuilder;
    private final String TAG = ShuowenDbHelper.class.getSimpleName();

    public ShuowenDbHelper(Context context, String name, int version) {
        super(context, name, null, version);
        this.context = context;
        queryBuilder = new SQLiteQueryBuilder();
    }

    public long insert(String table, ContentValues contentValues) {
        // Stays 0 when an exception is caught; SQLite reports its own failures as -1.
        long result = 0;
        try {
            result = getWritableDatabase().insert(table, null, contentValues);
        } catch (Exception e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
        }
        return result;
    }

    public long replace(String table, ContentValues contentValues) {
        long result = 0;
        try {
            result = getWritableDatabase().replace(table, null, contentValues);
        } catch (Exception e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
        }
        return result;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SettingStore.CREATE_TABLE_SQL);
        // Seeds row 1 immediately after creating the table; every SettingStore read and write
        // targets that row.
        db.execSQL(SettingStore.INSERT_DEFAULT_ROW_SQL);
        db.execSQL("CREATE TABLE IF NOT EXISTS \"download\"( _id INTEGER PRIMARY KEY AUTOINCREMENT, resource_name TEXT, service_version INTEGER, support_version INTEGER, download_url TEXT, resource_size INTEGER, resource_md5 TEXT, local_download_version INTEGER, local_downloaded_size INTEGER, unzip_status INTEGER)");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Deletes the file while it is being opened, so this session still uses the handle already
        // open.
        context.deleteDatabase(DATABASE_NAME);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Never true here, because SQLiteOpenHelper sends downgrades to onDowngrade.
        if (oldVersion > newVersion) {
            //downgrade is not supported, so delete the database
            context.deleteDatabase(DATABASE_NAME);
            return;
        }

        Log.w(TAG, "onUpgrade: oldVersion:" + oldVersion + " newVersion:" + newVersion);

        // Each future version needs a case here that migrates from oldVersion; an unknown old
        // version throws only in debuggable builds.
        switch (oldVersion) {
            case 1:        //current DATABASE_VERSION
                break;
            default:
                DebugChecker.throwIfDebuggableCode(oldVersion);
                break;
        }
    }

    public synchronized Cursor query(String table, String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String sortOrder, String limit) {
        // Synchronized, since the builder is shared: a query on another binder thread cannot
        // change its table midway. Opened outside the try block, so a failure to open the
        // database propagates to the caller.
        SQLiteDatabase db = getReadableDatabase();
        queryBuilder.setTables(table);
        Cursor cursor = null;
        try {
            cursor = queryBuilder.query(db, projection, selection, selectionArgs, groupBy, having, sortOrder, limit);
        } catch (Exception e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
        }
        return cursor;
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        int result = 0;
        try {
            result = getWritableDatabase().delete(table, whereClause, whereArgs);
        } catch (Exception e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
        }
        return result;
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        int result = 0;
        try {
            result = getWritableDatabase().update(table, values, whereClause, whereArgs);
        } catch (Exception e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
        }
        return result;
    }

    private boolean columnExists(SQLiteDatabase db, String table, String column) {
        boolean result = false;
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows but still yields the column names, which is enough to check
            // whether a column exists.
            cursor = db.rawQuery("SELECT " + "*" + " FROM " + table + " LIMIT 0", null);
            if (cursor != null && cursor.getColumnIndex(column) != -1) {
                result = true;
            }
        } catch (Exception e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return result;
    }


}
