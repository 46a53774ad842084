/*
 * Reads the css text of one row of the style table, found by its _id.
 */
package com.ixlavan.shuowen.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixlavan.shuowen.crash.ErrorLogger;

/**
 * 查询style表中的css
 */
public abstract class StyleTable {

    private static final String TABLE_STYLE = "style";

    private static final String COLUMN_ID            = "_id";

    private static final String COLUMN_CSS     = "css";


    /**
     * Returns "" when no row matches or the query throws; when several rows match, it returns the
     * css of the first. The cursor is closed in every case.
     */
    public static String queryCss(SQLiteDatabase database, int id) {
        String css = "";
        String[] columns = new String[]{COLUMN_CSS};
        String selection = COLUMN_ID + "=" + id;
        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_STYLE, columns,
                    selection, null, null, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(COLUMN_CSS);
                css = cursor.getString(index);
            }

        } catch (Exception e) {
            // The top frame of a new Throwable is this catch block, so the log tag gives this file
            // and line.
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(
                    stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(),
                    e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return css;
    }
}
