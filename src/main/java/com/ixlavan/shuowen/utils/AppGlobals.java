package com.ixlavan.shuowen.utils;

import android.app.Application;
import android.content.Context;

/**
 * Static fields with no initialisation here; they stay at zero or null until some startup code
 * assigns them.
 */
public class AppGlobals {
    public static int versionCode;
    public static String rootDir;
    public static String versionName;
    /** Device, channel and version in one line, written at the top of each crash file. */
    public static String clientInfo;
    public static Application application;
    /**
     * Reading these before that assignment gives null.
     */
    public static Context context;
}
