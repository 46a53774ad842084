package com.ixlavan.shuowen.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Knows whether this build is debuggable and turns states that must never happen into crashes
 * there; release builds only go on.
 */
public class DebugChecker {
    private static boolean debuggable;

    /** Reads the debuggable flag of the installed app; call once at start-up. */
    public static void checkDebuggable(Context context) {
        debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebuggable() {
        return debuggable;
    }

    public static void throwIfDebuggable() {
        throwIfDebuggableMessage("Unexpected state");
    }

    public static void throwIfDebuggableCode(int code) {
        throwIfDebuggableMessage("Unexpected code: " + code);
    }

    public static void throwIfDebuggableMessage(String message) {
        if (debuggable) {
            throw new IllegalStateException(message);
        }
    }

    /** A handler got a message it has no case for. */
    public static void unhandledMessage(int what) {
        throwIfDebuggableMessage("Unhandled message: " + what);
    }
}
