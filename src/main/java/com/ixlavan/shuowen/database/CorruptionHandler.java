/*
 * Reports SQLite database corruption without blocking the caller. Each call to onCorruption starts
 * a new CorruptionReporter thread. That thread checksums the database file and sends its path,
 * CRC32 and the device model to ErrorLogger.report.
 */
package com.ixlavan.shuowen.database;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.ixlavan.shuowen.crash.ErrorLogger;
import com.ixlavan.shuowen.utils.AppGlobals;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.CRC32;

public class CorruptionHandler implements DatabaseErrorHandler {

    @Override
    public void onCorruption(SQLiteDatabase dbObj) {
        String dbPath = dbObj.getPath();
        Thread reporter = new CorruptionReporter(dbPath);
        reporter.start();
    }

    private class CorruptionReporter extends Thread {

        private String dbPath;
        public CorruptionReporter(String dbPath) {
            this.dbPath = dbPath;
        }

        /**
         * Reads the file in 32 KiB chunks. Any failure is logged with the file and line of this
         * method, taken from the top frame of a new Throwable, and the method returns 0.
         */
        public long computeCrc32(String filePath) {
            CRC32 crc32 = new CRC32();
            try (FileInputStream fis = new FileInputStream(filePath)) {
                byte[] cache = new byte[32 * 1024];
                int nBytes = 0;
                while ((nBytes = fis.read(cache, 0, cache.length)) != -1) {
                    crc32.update(cache, 0, nBytes);
                }
            }
            catch (Exception e) {
                StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
                ErrorLogger.log(
                        stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(),
                        e.toString());
                return 0;
            }

            return crc32.getValue();
        }

        @Override
        public void run() {
            super.run();
            long crc;
            // A missing file is reported as CRC -1, which keeps it apart from the 0 returned on a
            // read error.
            if (new File(dbPath).exists()) {
                crc = computeCrc32(dbPath);
            }
            else {
                crc = -1;
            }

            String text = dbPath + "(CRC32: " + crc + ")(" + Build.MODEL + ")";
            ErrorLogger.report(AppGlobals.context, "database_corruption3", "database_corruption_key",
                    text);
        }
    }
}
