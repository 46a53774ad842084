/*
 * When called for an uncaught exception, it logs the exception to the Android log. It then writes
 * a file named with the current time in milliseconds, holding AppGlobals.clientInfo and the stack
 * trace. Finally it passes the same thread and exception to the handler it was given.
 */
package com.ixlavan.shuowen.crash;

import android.content.Context;
import android.util.Log;

import com.ixlavan.shuowen.utils.AppGlobals;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Debuggable builds only: writes an uncaught exception's stack trace to <root>/crash/ and then
 * hands it on to the handler that was installed before, which ends the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context, Thread.UncaughtExceptionHandler previous) {
        // The handler can last as long as the process, so it keeps the application context rather
        // than an activity.
        this.context = context.getApplicationContext();
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHandler", "uncaught in " + thread.getName(), throwable);
        File dir = new File(AppGlobals.rootDir, "crash/");
        // The write goes ahead if the folder already exists or mkdirs creates it. If both fail, no
        // file is written, but the hand-off below still runs.
        if (dir.exists() || dir.mkdirs()) {
            try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".txt")))) {
                writer.println(AppGlobals.clientInfo);
                throwable.printStackTrace(writer);
            } catch (Exception e) {
                Log.e("CrashHandler", "cannot write the crash file", e);
            }
        }
        // With no previous handler, the method just returns after logging.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
