/*
 * Reads rows of the wyw_tag table into WywTag objects, fetching only the columns a caller selects
 * with a bitmask of FLAG_ constants. queryTags always adds FLAG_ID, turns the mask into a column
 * list with buildColumns, runs one unfiltered query over the whole table and fills one WywTag per
 * row through readRow. readRow sets only the fields whose columns were requested, so unrequested
 * fields stay 0 or null. Errors are logged, not thrown, and the caller gets the rows read up to
 * that point.
 */
package com.ixlavan.shuowen.dictdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixlavan.shuowen.crash.ErrorLogger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class WywTagQuery {

    /**
     * Each flag is a separate bit, so flags combine with OR; for example FLAG_NAME | FLAG_AUTHOR
     * is 0x28.
     */
    public final static long FLAG_ID = 0x1l;
    public final static long FLAG_TAG_ID = 0x2l;
    public final static long FLAG_PARENT_TAG_ID = 0x4l;
    public final static long FLAG_NAME = 0x8l;
    public final static long FLAG_INTRODUCTION = 0x10l;
    public final static long FLAG_AUTHOR = 0x20l;
    public final static long FLAG_CHAODAI = 0x40l;
    /**
     * Sets all low 16 bits, which covers every one of the seven flags above; bits with no flag are
     * ignored by buildColumns.
     */
    public final static long FLAG_ALL = 0xffffl;

    private final static String TABLE_NAME = "wyw_tag";
    public final static String COLUMN_ID = "id";
    public final static String COLUMN_TAG_ID = "tagId";
    public final static String COLUMN_PARENT_TAG_ID = "parentTagId";
    public final static String COLUMN_NAME = "name";
    public final static String COLUMN_INTRODUCTION = "introduction";//序章
    public final static String COLUMN_AUTHOR = "author";
    public final static String COLUMN_CHAODAI = "chaodai";


    static List<WywTag> queryTags(SQLiteDatabase database, long includedFlags) {
        // Forcing the id bit means every returned row carries its id, even for a mask of 0.
        includedFlags |= FLAG_ID;
        List<String> columns = buildColumns(includedFlags);
        List<WywTag> result = new ArrayList<WywTag>();
        Cursor c = null;
        try {
            // No selection, grouping or order is given, so every row of the table comes back in
            // the order the database returns it.
            c = database.query(TABLE_NAME, columns.toArray(new String[0]), null, null, null, null, null);
            // The count check must come before moveToFirst because the do-while reads a row before
            // it asks for the next one; an empty table keeps the empty list made above.
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                // Sized to the row count; if an exception stops the loop, the rows added so far
                // are still returned.
                result = new ArrayList<WywTag>(c.getCount());
                do {
                    WywTag row = readRow(columns, c);
                    result.add(row);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            StackTraceElement traceElement = new Throwable().getStackTrace()[0];
            String key = traceElement.getFileName() + ":" + traceElement.getLineNumber();
            ErrorLogger.log(key, e.toString());
        } finally {
            // The cursor is closed on both success and failure paths.
            if (c != null) {
                c.close();
            }
        }
        return result;

    }


    /**
     * Columns are looked up by name with getColumnIndex, so the order of the column list does not
     * matter; a field whose column was not requested keeps its default of 0 or null.
     */
    private static WywTag readRow(List<String> columns, Cursor c) {
        WywTag row = new WywTag();
        if (columns.contains(COLUMN_ID)) {
            row.id = c.getInt(c.getColumnIndex(COLUMN_ID));
        }
        if (columns.contains(COLUMN_TAG_ID)) {
            row.tagId = c.getInt(c.getColumnIndex(COLUMN_TAG_ID));
        }
        if (columns.contains(COLUMN_PARENT_TAG_ID)) {
            row.parentTagId = c.getInt(c.getColumnIndex(COLUMN_PARENT_TAG_ID));
        }
        if (columns.contains(COLUMN_NAME)) {
            row.name = c.getString(c.getColumnIndex(COLUMN_NAME));
        }
        if (columns.contains(COLUMN_INTRODUCTION)) {
            row.introduction = c.getString(c.getColumnIndex(COLUMN_INTRODUCTION));
        }
        if (columns.contains(COLUMN_AUTHOR)) {
            row.author = c.getString(c.getColumnIndex(COLUMN_AUTHOR));
        }
        if (columns.contains(COLUMN_CHAODAI)) {
            row.chaodai = c.getString(c.getColumnIndex(COLUMN_CHAODAI));
        }

        return row;
    }

    /**
     * Output order is fixed by the order of these checks, not by the mask; for example a mask of
     * 0x28 becomes 0x29 after queryTags adds the id bit and yields id, name, author.
     */
    private static List<String> buildColumns(long includedFlags) {
        List<String> columns = new LinkedList<String>();
        if ((includedFlags & FLAG_ID) != 0) {
            columns.add(COLUMN_ID);
        }
        if ((includedFlags & FLAG_TAG_ID) != 0) {
            columns.add(COLUMN_TAG_ID);
        }
        if ((includedFlags & FLAG_PARENT_TAG_ID) != 0) {
            columns.add(COLUMN_PARENT_TAG_ID);
        }
        if ((includedFlags & FLAG_NAME) != 0) {
            columns.add(COLUMN_NAME);
        }
        if ((includedFlags & FLAG_INTRODUCTION) != 0) {
            columns.add(COLUMN_INTRODUCTION);
        }
        if ((includedFlags & FLAG_AUTHOR) != 0) {
            columns.add(COLUMN_AUTHOR);
        }
        if ((includedFlags & FLAG_CHAODAI) != 0) {
            columns.add(COLUMN_CHAODAI);
        }
        return columns;
    }


    /**
     * Plain holder for one row; only the fields matching the requested columns are filled.
     */
    public static class WywTag {
        public int id;
        public int tagId;//标签id值
        public int parentTagId;//父标签id
        public String name;//名称
        public String introduction;//介绍
        public String author;//作者
        public String chaodai;//朝代
    }


}
