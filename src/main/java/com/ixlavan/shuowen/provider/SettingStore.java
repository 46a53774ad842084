package com.ixlavan.shuowen.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.text.TextUtils;

import com.ixlavan.shuowen.crash.ErrorLogger;
import com.ixlavan.shuowen.utils.AppGlobals;
import com.ixlavan.shuowen.utils.ScreenUtils;

/**
 * Reads and writes the single settings row with _id 1 through ShuowenProvider, so callers go
 * through the content resolver rather than the database.
 */
public class SettingStore {

    public static final String TABLE_NAME = "setting";

    private static final String ID_COLUMN = "_id";
    /**
     * Setters accept only 1, 2 or 3; the default row stores 0.
     */
    public static final String LEARN_PHASE_COLUMN = "learn_phase";  //1, 2 or 3
    public static final String RECORD_HISTORY_COLUMN = "record_history"; //0:false 1:true
    public static final String SDCARD_PATH_COLUMN = "sdcard_path";

    // SQL for creating the table and its default row
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS \"" + TABLE_NAME + "\"( " +
            ID_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            LEARN_PHASE_COLUMN + " INTEGER, " +
            RECORD_HISTORY_COLUMN + " INTEGER, " +
            SDCARD_PATH_COLUMN + " TEXT)";
    /**
     * The default path is resolved when this class loads, so the seeded row holds whatever
     * getDefaultStoragePath returned at that moment.
     */
    public static final String INSERT_DEFAULT_ROW_SQL = "INSERT INTO \"" + TABLE_NAME + "\" VALUES (1, 0, 0, \"" + SettingStore.getDefaultStoragePath() + "\")";

    public static boolean setSdcardPath(Context context, String sdcardPath) {
        boolean result = false;
        if (TextUtils.isEmpty(sdcardPath)) {
            return result;
        }
        ContentValues values = new ContentValues();
        values.put(SDCARD_PATH_COLUMN, sdcardPath);
        int updateRows = 0;
        try {
            // Updates only row 1, and returns false when that row is missing or the update throws.
            updateRows = context.getContentResolver().update(ShuowenProvider.SETTING_URI, values, ID_COLUMN + "=1", null);
        } catch (Exception e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
        }
        if (updateRows > 0) {
            result = true;
        }
        return result;
    }

    public static boolean isRecordHistoryEnabled(Context context) {
        String[] projection = new String[]{RECORD_HISTORY_COLUMN};
        // Defaults to enabled when the row cannot be read, although the seeded row stores 0.
        int resultType = 1;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ShuowenProvider.SETTING_URI, projection, ID_COLUMN + "=1", null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                resultType = cursor.getInt(cursor.getColumnIndex(RECORD_HISTORY_COLUMN));
            }
        } catch (Exception e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Any positive stored value counts as enabled.
        return resultType > 0;
    }

    public static String getSdcardPath(Context context) {
        String sdcardPath = "";
        String[] projection = new String[]{SDCARD_PATH_COLUMN};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ShuowenProvider.SETTING_URI, projection, ID_COLUMN + "=1", null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                sdcardPath = cursor.getString(cursor.getColumnIndex(SDCARD_PATH_COLUMN));
            }
        } catch (Exception e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A null or empty stored path, or a failed read, falls back to the current default path.
        if (TextUtils.isEmpty(sdcardPath)) {
            sdcardPath = getDefaultStoragePath();
        }
        return sdcardPath;
    }

    private static String getDefaultStoragePath() {
        // Either the app-specific external directory or the external storage root, chosen by
        // ScreenUtils.isAndroidQOrLater().
        return ScreenUtils.isAndroidQOrLater() ? AppGlobals.application.getExternalFilesDir(null).getAbsolutePath() : Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static int getLearnPhase(Context context) {
        String[] projection = new String[]{LEARN_PHASE_COLUMN};
        // Returns -1 when the row cannot be read, which is distinct from the seeded 0 and from
        // valid phases 1 to 3.
        int resultType = -1;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ShuowenProvider.SETTING_URI, projection, ID_COLUMN + "=1", null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                resultType = cursor.getInt(cursor.getColumnIndex(LEARN_PHASE_COLUMN));
            }
        } catch (Exception e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return resultType;
    }

    public static boolean setLearnPhase(Context context, int learnPhase) {
        boolean result = false;
        // Other values are refused without touching the database.
        if (learnPhase != 1 && learnPhase != 2 && learnPhase != 3) {
            return result;
        }
        ContentValues values = new ContentValues();
        values.put(LEARN_PHASE_COLUMN, learnPhase);
        int updateRows = 0;
        try {
            updateRows = context.getContentResolver().update(ShuowenProvider.SETTING_URI, values, ID_COLUMN + "=1", null);
        } catch (Exception e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
        }
        if (updateRows > 0) {
            result = true;
        }
        return result;
    }

    public static boolean setRecordHistory(Context context, boolean recordEnabled) {
        boolean result = false;
        ContentValues values = new ContentValues();
        values.put(RECORD_HISTORY_COLUMN, recordEnabled ? 1 : 0);
        int updateRows = 0;
        try {
            updateRows = context.getContentResolver().update(ShuowenProvider.SETTING_URI, values, ID_COLUMN + "=1", null);
        } catch (Exception e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
        }
        if (updateRows > 0) {
            result = true;
        }
        return result;
    }


}
