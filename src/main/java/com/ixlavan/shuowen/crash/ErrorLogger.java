package com.ixlavan.shuowen.crash;

import android.content.Context;
import android.util.Log;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.ixlavan.shuowen.utils.DebugChecker;

/**
 * Logs errors and records usage events. Before reporting starts (the privacy guide not yet
 * shown) errors go to the Android log only; after it, errors and events go through XLog, which
 * the application then sets up to write to the Android log and to log files.
 */
public class ErrorLogger {
    private static final String TAG = "kgshuowen";
    private static boolean reporting;

    /**
     * Until the application sets up file logging after consent, XLog writes to the Android log
     * only, and only in debuggable builds; without this, the app's XLog calls would throw.
     */
    public static void init(Context context) {
        reporting = false;
        XLog.init(DebugChecker.isDebuggable() ? LogLevel.ALL : LogLevel.NONE);
    }

    public static void startReporting(Context context) {
        reporting = true;
    }

    public static void log(String where, String message) {
        if (reporting) {
            XLog.e(where + " " + message);
        } else {
            Log.e(TAG, where + " " + message);
        }
    }

    /** Records an event with no parameter; nothing is recorded before reporting starts. */
    public static void report(Context context, String event) {
        if (reporting) {
            XLog.i("event " + event);
        }
    }

    /** Records an event with one named parameter. */
    public static void report(Context context, String event, String key, String value) {
        if (reporting) {
            XLog.i("event " + event + " " + key + "=" + value);
        }
    }
}
