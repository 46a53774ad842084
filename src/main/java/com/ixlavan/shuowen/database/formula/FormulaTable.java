/*
 * Maps rows of the formula table to Formula objects, choosing columns with the FLAG_ bit mask.
 * buildColumns turns each set bit into a column name, the query selects only those, and
 * readFormula fills just the fields of the selected columns, leaving the others at Java defaults.
 * queryFormulaById reads one row by _id, and queryFormulas reads all rows of one subject and
 * chapter in ascending vsort order. The content column holds a blob that readFormula passes to
 * DownloadUtils.decodeBytes. Errors are logged and give a default Formula or an empty or partial
 * list.
 */
package com.ixlavan.shuowen.database.formula;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixlavan.shuowen.crash.ErrorLogger;
import com.ixlavan.shuowen.utils.DebugChecker;
import com.ixlavan.shuowen.utils.DownloadUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FormulaTable {
    private static final String TAG = "FormulaTable";

    public static final long FLAG_ID   = 1 << 0;   //数据库中的_id
    public static final long FLAG_FIRST_PY   = 1 << 1;   //首字母
    public static final long FLAG_NAME = 1 << 2;   //文章名字
    public static final long FLAG_GRADE  = 1 << 3;   //年级
    public static final long FLAG_CHAPTER_ID = 1 << 4;   //章节id
    public static final long FLAG_SUBJECT_ID = 1 << 5;   //篇目id
    public static final long FLAG_SUMMARY_ID = 1 << 6;   //文章id
    public static final long FLAG_CONTENT = 1 << 7;     //内容
    public static final long FLAG_VSORT    = 1 << 8;   // 排序
    /**
     * 65535 covers bits 0 to 15, so every one of the nine flags above is included.
     */
    public static final long FLAG_ALL      = 65535L;
    private static final String TABLE_FORMULA        = "formula";
    public static final  String COLUMN_ID = "_id";

    public static final  String COLUMN_FIRST_PY       = "firstPy";
    public static final  String COLUMN_NAME           = "name";

    public static final  String COLUMN_GRADE          = "grade";
    public static final  String COLUMN_CHAPTER_ID     = "chapter_id";
    public static final  String COLUMN_SUBJECT_ID     = "subject_id";

    public static final  String COLUMN_SUMMARY_ID     = "summary_id";

    public static final  String COLUMN_CONTENT        = "content";
    public static final  String COLUMN_VSORT          = "vsort";

    public static FormulaTable.Formula queryFormulaById(SQLiteDatabase database, int id, long flags) {
        // FLAG_ID is forced on, so the returned Formula always has its id when a row is found.
        List<String> columns = buildColumns(flags | FormulaTable.FLAG_ID);
        String selection = COLUMN_ID + "=" + id;
        // If no row matches or the query throws, this default Formula, with id 0 and null strings,
        // is what gets returned; the result is never null.
        FormulaTable.Formula result = new FormulaTable.Formula();
        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_FORMULA, columns.toArray(new String[0]),
                    selection, null, null, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = readFormula(columns, cursor);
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
     * FLAG_ID is added before the range check; for example, FLAG_NAME|FLAG_CONTENT (4|128=132)
     * becomes 133, which selects _id, name and content.
     */
    public static List<FormulaTable.Formula> queryFormulas(SQLiteDatabase database, int subjectId, int chapterId, long flags) {
        flags = flags | FLAG_ID;
        List<FormulaTable.Formula> result = new ArrayList<>();
        // Negative ids return an empty list after handing off to DebugChecker, without querying.
        if (subjectId < 0 || chapterId < 0) {
            DebugChecker.throwIfDebuggable();
            return result;
        }
        List<String> columns = buildColumns(flags);
        String selection = COLUMN_SUBJECT_ID + "=" + subjectId + " AND " +
                COLUMN_CHAPTER_ID + "=" + chapterId;

        String groupBy = null;
        String having = null;
        // Rows come back sorted by ascending vsort; rows with equal vsort have no fixed order
        // between them.
        String orderBy = COLUMN_VSORT + " ASC";

        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_FORMULA, columns.toArray(new String[0]),
                    selection, null, groupBy, having, orderBy);
            // The getCount check guarantees that the do-while starts on a real row.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    result.add(readFormula(columns, cursor));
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
     * Each field is read only if its column was in the selected list, because getColumnIndex would
     * otherwise return -1.
     */
    private static FormulaTable.Formula readFormula(List<String> columns, Cursor cursor) {
        FormulaTable.Formula result = new FormulaTable.Formula();
        if (columns.contains(COLUMN_ID)) {
            int colIndex = cursor.getColumnIndex(COLUMN_ID);
            result.id = cursor.getInt(colIndex);
        }
        if (columns.contains(COLUMN_FIRST_PY)) {
            int colIndex = cursor.getColumnIndex(COLUMN_FIRST_PY);
            result.firstPy = cursor.getString(colIndex);
        }
        if (columns.contains(COLUMN_NAME)) {
            int colIndex = cursor.getColumnIndex(COLUMN_NAME);
            result.name = cursor.getString(colIndex);
        }
        if (columns.contains(COLUMN_GRADE)) {
            int colIndex = cursor.getColumnIndex(COLUMN_GRADE);
            result.grade = cursor.getString(colIndex);
        }
        if (columns.contains(COLUMN_CHAPTER_ID)) {
            int colIndex = cursor.getColumnIndex(COLUMN_CHAPTER_ID);
            result.chapterId = cursor.getInt(colIndex);
        }
        if (columns.contains(COLUMN_SUBJECT_ID)) {
            int colIndex = cursor.getColumnIndex(COLUMN_SUBJECT_ID);
            result.subjectId = cursor.getInt(colIndex);
        }
        if (columns.contains(COLUMN_SUMMARY_ID)) {
            int colIndex = cursor.getColumnIndex(COLUMN_SUMMARY_ID);
            result.summaryId = cursor.getInt(colIndex);
        }
        if (columns.contains(COLUMN_CONTENT)) {
            int colIndex = cursor.getColumnIndex(COLUMN_CONTENT);
            // The blob is cut down to whole 16-byte blocks before decoding: a 37-byte blob has its
            // first 32 bytes decoded, while a blob shorter than 16 bytes is not decoded at all.
            byte[] bContent = cursor.getBlob(colIndex);
            if (bContent != null) {
                int len = (bContent.length / 16) * 16;
                if (len >= 16) { // 只解码16字节整块部分
                    result.content = DownloadUtils.decodeBytes(bContent, len);
                }
            }

            // Selected content is never left null: a null blob, a short blob or a null decode
            // result all become the empty string.
            if (result.content == null) {
                result.content = "";
            }

        }
        if (columns.contains(COLUMN_VSORT)) {
            int colIndex = cursor.getColumnIndex(COLUMN_VSORT);
            result.vsort = cursor.getDouble(colIndex);
        }
        return result;
    }

    /**
     * Columns follow flag-bit order, so FLAG_ID, the lowest bit, maps to _id first.
     */
    private static List<String> buildColumns(long flags) {
        List<String> columns = new LinkedList<>();
        if ((flags & FLAG_ID) != 0) {
            columns.add(COLUMN_ID);
        }
        if ((flags & FLAG_FIRST_PY) != 0) {
            columns.add(COLUMN_FIRST_PY);
        }
        if ((flags & FLAG_NAME) != 0) {
            columns.add(COLUMN_NAME);
        }
        if ((flags & FLAG_GRADE) != 0) {
            columns.add(COLUMN_GRADE);
        }
        if ((flags & FLAG_CHAPTER_ID) != 0) {
            columns.add(COLUMN_CHAPTER_ID);
        }
        if ((flags & FLAG_SUBJECT_ID) != 0) {
            columns.add(COLUMN_SUBJECT_ID);
        }
        if ((flags & FLAG_SUMMARY_ID) != 0) {
            columns.add(COLUMN_SUMMARY_ID);
        }
        if ((flags & FLAG_CONTENT) != 0) {
            columns.add(COLUMN_CONTENT);
        }
        if ((flags & FLAG_VSORT) != 0) {
            columns.add(COLUMN_VSORT);
        }
        return columns;
    }

    /**
     * Holder whose fields are filled only for the selected columns. Unselected fields stay 0, 0.0
     * or null, except content, which is "" whenever its column was selected.
     */
    public static class Formula {
        /**
         * 在数据库中的id
         */
        public int id;

        /**
         * 首字母
         */
        public String firstPy;
        /**
         * 名字
         */
        public String name;
        /**
         * 年级
         */
        public String grade;

        /**
         * 章节id
         */
        public int chapterId;
        /**
         * 篇目id
         */
        public int subjectId;

        /**
         * 文章id
         */
        public int summaryId;

        /**
         * 文章内容
         */
        public String content;

        /**
         * 排序
         */
        public double vsort;
    }
}
