/*
 * Maps rows of the chapter table to Chapter objects. Callers choose columns with the FLAG_ bit
 * mask: buildColumns turns each set bit into a column name, the query selects only those, and
 * readChapter fills only the fields whose column was selected, leaving the rest at Java defaults.
 * queryGrades selects the distinct grades for one summary and subject, while queryChapters returns
 * the rows of one subject and grade; both sort by vsort. Query errors are logged and give an empty
 * or partial list rather than an exception.
 */
package com.ixlavan.shuowen.database.formula;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ixlavan.shuowen.crash.ErrorLogger;
import com.ixlavan.shuowen.utils.DebugChecker;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/*
包含所有的章节信息
 */
public class ChapterTable {

    private static final String TAG = "ChapterTable";

    public static final long FLAG_ID   = 1 << 0;   //数据库中的_id
    public static final long FLAG_NAME = 1 << 1;   //文章名字
    public static final long FLAG_GRADE  = 1 << 2;   //年级
    public static final long FLAG_SUBJECT_ID = 1 << 3;   //篇目id
    public static final long FLAG_SUMMARY_ID = 1 << 4;   //文章id
    public static final long FLAG_VSORT    = 1 << 5;   // 排序
    /**
     * 65535 sets bits 0 to 15, so it covers all six flags above and selects every known column.
     */
    public static final long FLAG_ALL      = 65535L;

    private static final String TABLE_CHAPTER        = "chapter";
    public static final  String COLUMN_ID = "_id";
    public static final  String COLUMN_NAME           = "name";
    public static final  String COLUMN_GRADE          = "grade";
    public static final  String COLUMN_SUBJECT_ID     = "subject_id";
    public static final  String COLUMN_SUMMARY_ID     = "summary_id";
    public static final  String COLUMN_VSORT          = "vsort";

    /**
     * Each Chapter carries only grade plus the summaryId and subjectId passed in; id, name and
     * vsort stay at their defaults.
     */
    public static List<ChapterTable.Chapter> queryGrades(SQLiteDatabase database, int summaryId, int subjectId) {
        List<ChapterTable.Chapter> result = new ArrayList<>();
        String[] columns = new String[]{
                COLUMN_GRADE};
        String selection =
                COLUMN_SUMMARY_ID + "=" + summaryId + " AND " +
                        COLUMN_SUBJECT_ID + "=" + subjectId;
        String groupBy = null;
        String having = null;
        String orderBy = COLUMN_VSORT;
        String limit = null;
        Cursor cursor = null;
        try {
            // The leading true makes this a DISTINCT query, so each grade appears once even when
            // many chapter rows share it.
            cursor = database.query(true, TABLE_CHAPTER, columns,
                    selection, null, groupBy, having, orderBy, limit);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int colIndex = cursor.getColumnIndex(COLUMN_GRADE);
                do {
                    ChapterTable.Chapter chapter = new ChapterTable.Chapter();
                    chapter.grade = cursor.getString(colIndex);
                    chapter.summaryId = summaryId;
                    chapter.subjectId = subjectId;
                    result.add(chapter);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(
                    stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(),
                    e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * An empty grade or a negative subjectId returns an empty list after handing off to
     * DebugChecker, without querying.
     */
    public static List<ChapterTable.Chapter> queryChapters(SQLiteDatabase database, int subjectId, String grade, long flags) {
        List<ChapterTable.Chapter> result = new ArrayList<>();
        if (TextUtils.isEmpty(grade) || subjectId < 0) {
            DebugChecker.throwIfDebuggable();
            return result;
        }
        // FLAG_ID is always added, so every returned Chapter has its id; for example, flags
        // FLAG_NAME (2) becomes 3, which selects _id and name.
        List<String> columns = buildColumns(flags | ChapterTable.FLAG_ID);
        // subjectId is an int concatenated into the SQL, while grade is a string bound to the ?
        // placeholder through selectionArgs.
        String selection = COLUMN_SUBJECT_ID + "=" + subjectId + " AND " +
                COLUMN_GRADE + "=?";
        String[] selectionArgs = new String[]{grade};

        String groupBy = null;
        String having = null;
        String orderBy = COLUMN_VSORT;

        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_CHAPTER, columns.toArray(new String[0]),
                    selection, selectionArgs, groupBy, having, orderBy);
            // The getCount check guarantees that the do-while starts on a real row.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    result.add(readChapter(columns, cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(
                    stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(),
                    e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * columns must be the list the query selected. Checking it before getColumnIndex avoids
     * reading a column the cursor does not have, for which the index would be -1.
     */
    private static ChapterTable.Chapter readChapter(List<String> columns, Cursor cursor) {
        ChapterTable.Chapter result = new ChapterTable.Chapter();
        if (columns.contains(COLUMN_ID)) {
            int colIndex = cursor.getColumnIndex(COLUMN_ID);
            result.id = cursor.getInt(colIndex);
        }
        if (columns.contains(COLUMN_NAME)) {
            int colIndex = cursor.getColumnIndex(COLUMN_NAME);
            result.name = cursor.getString(colIndex);
        }
        if (columns.contains(COLUMN_GRADE)) {
            int colIndex = cursor.getColumnIndex(COLUMN_GRADE);
            result.grade = cursor.getString(colIndex);
        }
        if (columns.contains(COLUMN_SUBJECT_ID)) {
            int colIndex = cursor.getColumnIndex(COLUMN_SUBJECT_ID);
            result.subjectId = cursor.getInt(colIndex);
        }
        if (columns.contains(COLUMN_SUMMARY_ID)) {
            int colIndex = cursor.getColumnIndex(COLUMN_SUMMARY_ID);
            result.summaryId = cursor.getInt(colIndex);
        }
        if (columns.contains(COLUMN_VSORT)) {
            int colIndex = cursor.getColumnIndex(COLUMN_VSORT);
            result.vsort = cursor.getDouble(colIndex);
        }
        return result;
    }

    /**
     * Columns are added in flag-bit order. Bits with no matching flag, such as those above bit 5
     * in FLAG_ALL, are ignored.
     */
    private static List<String> buildColumns(long flags) {
        List<String> columns = new LinkedList<>();
        if ((flags & FLAG_ID) != 0) {
            columns.add(COLUMN_ID);
        }
        if ((flags & FLAG_NAME) != 0) {
            columns.add(COLUMN_NAME);
        }
        if ((flags & FLAG_GRADE) != 0) {
            columns.add(COLUMN_GRADE);
        }
        if ((flags & FLAG_SUBJECT_ID) != 0) {
            columns.add(COLUMN_SUBJECT_ID);
        }
        if ((flags & FLAG_SUMMARY_ID) != 0) {
            columns.add(COLUMN_SUMMARY_ID);
        }
        if ((flags & FLAG_VSORT) != 0) {
            columns.add(COLUMN_VSORT);
        }
        return columns;
    }

    public static class Chapter {
        /**
         * 在数据库中的id，非篇目id
         */
        public int id;
        /**
         * 文章名字
         */
        public String name;
        /**
         * 年级
         */
        public String grade;
        /**
         * 篇目id
         */
        public int subjectId;
        /**
         * 文章id
         */
        public int summaryId;

        /**
         * 排序
         */
        public double vsort;
    }
}
