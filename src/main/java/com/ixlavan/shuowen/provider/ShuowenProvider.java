package com.ixlavan.shuowen.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.ixlavan.shuowen.utils.DebugChecker;

/**
 * Exposes the "setting" and "download" tables through two fixed URIs; any other URI is rejected by
 * every operation.
 */
public class ShuowenProvider extends ContentProvider {

    private static final String AUTHORITY = "com.ixlavan.shuowen";

    private static final int SETTING_CODE = 1;
    private static final int DOWNLOAD_CODE = 2;

    private static final Uri BASE_URI = Uri.parse("content://" + AUTHORITY + "/");

    public static final Uri SETTING_URI = Uri.parse(BASE_URI.toString() + SettingStore.TABLE_NAME);
    public static final Uri DOWNLOAD_URI = Uri.parse(BASE_URI.toString() + "download");

    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Shared by every instance and created once in onCreate; all operations assume onCreate has
     * already run.
     */
    private static volatile ShuowenDbHelper dbHelper;

    static {
        // Paths must match the table names used below, since the matched code picks the table
        // directly.
        URI_MATCHER.addURI(AUTHORITY, SettingStore.TABLE_NAME, SETTING_CODE);
        URI_MATCHER.addURI(AUTHORITY, "download", DOWNLOAD_CODE);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return 0;
        }

        int matchResult = URI_MATCHER.match(uri);
        String tableName = null;
        switch (matchResult) {
            case SETTING_CODE:
                tableName = SettingStore.TABLE_NAME;
                break;
            case DOWNLOAD_CODE:
                tableName = "download";
                break;
            default:
                // Unknown URIs throw only in debuggable builds; otherwise tableName stays null and
                // the call returns 0.
                DebugChecker.throwIfDebuggableCode(matchResult);
                break;
        }

        if (TextUtils.isEmpty(tableName)) {
            return 0;
        }

        int result = dbHelper.delete(tableName, selection, selectionArgs);
        // Observers are notified even when no rows were deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return result;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uri == null) {
            return null;
        }

        int matchResult = URI_MATCHER.match(uri);
        String tableName = null;
        switch (matchResult) {
            case SETTING_CODE:
                tableName = SettingStore.TABLE_NAME;
                break;
            case DOWNLOAD_CODE:
                tableName = "download";
                break;
            default:
                DebugChecker.throwIfDebuggableCode(matchResult);
                break;
        }

        if (TextUtils.isEmpty(tableName)) {
            return null;
        }

        Uri insertResultUri = null;
        long insertResult = dbHelper.insert(tableName, values);
        // insert returns -1 on a SQLite failure and 0 when it catches an exception, so only
        // positive row ids produce a URI.
        if (insertResult > 0) {
            insertResultUri = ContentUris.withAppendedId(uri, insertResult);
        }
        // Notifies observers even when the insert failed and null is returned.
        getContext().getContentResolver().notifyChange(uri, null);
        return insertResultUri;
    }

    @Override
    public boolean onCreate() {
        // The helper is static, so a second provider instance reuses the first helper instead of
        // opening another.
        if (dbHelper == null) {
            dbHelper = new ShuowenDbHelper(getContext(), ShuowenDbHelper.DATABASE_NAME, ShuowenDbHelper.DATABASE_VERSION);
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri == null) {
            return null;
        }

        int matchResult = URI_MATCHER.match(uri);
        String tableName = null;
        switch (matchResult) {
            case SETTING_CODE:
                tableName = SettingStore.TABLE_NAME;
                break;
            case DOWNLOAD_CODE:
                tableName = "download";
                break;
            default:
                DebugChecker.throwIfDebuggableCode(matchResult);
                break;
        }

        if (TextUtils.isEmpty(tableName)) {
            return null;
        }

        // Always returns a cursor without a notification URI, and returns null when the query
        // threw inside the helper.
        return dbHelper.query(tableName, projection, selection, selectionArgs, null, null, sortOrder, null);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (uri == null) {
            return 0;
        }

        int matchResult = URI_MATCHER.match(uri);
        String tableName = null;
        switch (matchResult) {
            case SETTING_CODE:
                tableName = SettingStore.TABLE_NAME;
                break;
            case DOWNLOAD_CODE:
                tableName = "download";
                break;
            default:
                DebugChecker.throwIfDebuggableCode(matchResult);
                break;
        }
        if (TextUtils.isEmpty(tableName)) {
            return 0;
        }
        int result = dbHelper.update(tableName, values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return result;
    }
}
