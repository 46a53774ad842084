/*
 * Static helpers used across the app for display measurements, time and file-size text, storage
 * statistics, file and stream copying, MD5 hashing, launching system or vendor screens, APK
 * installation, and Unicode and process checks. Almost every method is self-contained, taking a
 * Context, Activity, File or String and returning a value without keeping state. The only shared
 * state is the pair of cached screen dimensions. Failures are mostly turned into a neutral return
 * value (0, false, null, "" or -1) after being logged through ErrorLogger, tagged with the file
 * name and line taken from a fresh Throwable's top stack frame.
 */
package com.ixlavan.shuowen.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.crash.ErrorLogger;
import com.ixlavan.shuowen.utils.apk.ApkInstaller;
import com.ixlavan.shuowen.utils.font.CjkRanges;
import com.meituan.android.walle.WalleChannelReader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ScreenUtils {
    /**
     * Cached screen height in pixels; -1 means not yet measured. Once set from the first Activity
     * passed in, it is reused for every later call in the process.
     */
    private static int screenHeight = -1;

    /**
     * Cached screen width in pixels, using the same -1 sentinel and first-call caching as the
     * height.
     */
    private static int screenWidth = -1;

    /**
     * Converts density-independent pixels to raw pixels with the current display metrics, without
     * rounding; at density 2.0, 16 dp gives 32.0 px.
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Measures the default display only while the cached value is still negative, so after the
     * first call the Activity argument is not consulted again.
     */
    public static int getScreenHeight(Activity activity) {
        if (screenHeight < 0) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            screenHeight = display.getHeight();
        }
        return screenHeight;
    }

    /**
     * Same lazy caching as the height; the two values are filled independently, so each is
     * measured on its own first call.
     */
    public static int getScreenWidth(Activity activity) {
        if (screenWidth < 0) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            screenWidth = display.getWidth();
        }
        return screenWidth;
    }

    /**
     * Reads the density scale fresh on every call; nothing is cached here.
     */
    public static float getScreenDensity(Activity activity){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.density;
    }

    /**
     * 传入时间，得到 时:分 格式的字符串
     */
    private static String formatHourMinute(long time) {
        // Uses the default Calendar, so the hour and minute are in the device's current time zone.
        Date date = new Date(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String ret;
        // Pads single digits with a leading zero, so 9:05 becomes "09:05"; the hour variable is
        // reused below to hold the minute.
        if (hour <= 9) {
            ret = "0" + hour;
        } else {
            ret = "" + hour;
        }
        hour = calendar.get(Calendar.MINUTE);
        if (hour <= 9) {
            ret += ":0" + hour;
        } else {
            ret += ":" + hour;
        }
        return ret;
    }

    /**
     * 日期格式的字符串
     */
    public static String formatDate(long time) {
        // Uses 24-hour time in the default locale and time zone, giving text such as "2000-01-02
        // 13:45".
        return (new SimpleDateFormat("yyyy-MM-dd HH:mm")).format(time);
    }

    /**
     * 得到今天凌晨的时间
     */
    private static long getTodayStartMillis() {
        // Clears the time fields of the current local day, giving the millisecond value of the
        // most recent local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return  calendar.getTimeInMillis();
    }

    /**
     * 转换成恰当的时间格式
     */
    public static String formatRelativeTime(long time, Context context) {
        // Picks the first bucket whose bound the elapsed time falls under, so the checks must stay
        // in this order. At 15:00, a time of 14:58 gives now_text, 14:10 gives "50" plus
        // minute_text, 09:00 gives "6" plus hour_text (6 h is under the 15 h since midnight),
        // yesterday at 20:00 gives yesterday_text with "20:00" (19 h is under 15 h plus 24 h), and
        // anything older gives the full date.
        Resources resources = context.getResources();
        long now = System.currentTimeMillis();
        long todayStart = getTodayStartMillis();
        // Milliseconds elapsed since local midnight; elapsed times below this fall on today.
        long intervalToday = now - todayStart;
        long interval = now - time;
        // A time in the future makes the interval negative, so it also lands in this first branch.
        if (interval < 5 * 60 * 1000) {
            // 小于 5 分钟
            return resources.getString(R.string.now_text);
        }
        else if (interval < 60 * 60 * 1000) {
            // 一小时内，显示分钟数
            return (interval / 1000 / 60) + resources.getString(R.string.minute_text);
        }
        else if (interval < intervalToday) {
            // 今天内，显示小时数
            return (interval / 1000 / 60 / 60) + resources.getString(R.string.hour_text);
        }
        else if (interval < intervalToday + 24 * 60 * 60 * 1000) {
            // 昨天，显示 时:分
            return resources.getString(R.string.yesterday_text) + " " + formatHourMinute(time);
        }
        else {
            // 显示绝对时间
            return formatDate(time);
        }
    }

    /**
     * Chooses B, K, M or G by size and prints with the requested number of decimals; 1536 bytes
     * with decimal 1 gives "1.5 K". String.format uses the default locale, so the decimal
     * separator can differ by device.
     */
    public static String formatSize(long fileSize, int decimal) {
        // A negative decimal count would make an invalid format pattern, so it returns an empty
        // string instead.
        if (decimal < 0) return "";
        // 1024 cubed is 1073741824, which still fits in an int.
        final int GBSize = 1024 * 1024 * 1024;
        final int MBSize = 1024 * 1024;
        String strFormat = "%." + decimal + "f";
        if (fileSize < 1024) {
            return String.format(strFormat + " B", (float) fileSize);
        } else if (fileSize < MBSize) {
            return String.format(strFormat + " K", (float) fileSize / 1024.0f);
        } else if (fileSize < GBSize) {
            // Splits into whole megabytes plus a remainder so the fraction is computed on a small
            // number; 3670016 bytes gives n = 3 and m = 524288, printed as "3.5 M".
            long n = fileSize / MBSize;
            long m = fileSize - n * MBSize;
            return String.format(strFormat + " M", (float) n + (float) m / 1024.0f / 1024.0f);
        } else {
            // Same whole-plus-fraction split for gigabytes.
            long n = fileSize / GBSize;
            long m = fileSize - n * GBSize;
            return String.format(strFormat + " G", (float) n + (float) m / 1024.0f / 1024.0f / 1024.0f);
        }
    }


    /**
     * Free bytes on the data partition are computed as block size times available block count,
     * kept in long because 4096 times 1000000 already exceeds the int range.
     */
    public static long getDataAvailableSpace() {
        long blockSizeLong;
        long availableBlocksLong;
        File path = Environment.getDataDirectory();
        StatFs src;
        try {
            // StatFs can throw for a path it cannot stat; that case is logged and reported as 0
            // bytes.
            src = new StatFs(path.getPath());
        } catch (Exception e) {
            // The Throwable's top frame is this method, so the log tag names this file and line
            // rather than the caller.
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
            return 0;
        }
        // Before API 18 only the int getters exist, so their values are widened to long before
        // multiplying.
        if (Build.VERSION.SDK_INT < 18) {
            blockSizeLong = (long) src.getBlockSize();
            availableBlocksLong = (long) src.getAvailableBlocks();
        } else {
            try {
                blockSizeLong = src.getBlockSizeLong();
                availableBlocksLong = src.getAvailableBlocksLong();
            } catch (NoSuchMethodError e) {
                StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
                ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
                blockSizeLong = (long) src.getBlockSize();
                availableBlocksLong = (long) src.getAvailableBlocks();
            }
        }
        return blockSizeLong * availableBlocksLong;
    }

    /**
     * Total capacity of the data partition, computed with the same StatFs steps and fallbacks as
     * the available-space method but using the total block count.
     */
    public static long getDataTotalSpace() {
        long blockSizeLong;
        long blockCountLong;
        File path = Environment.getDataDirectory();
        StatFs src;
        try {
            src = new StatFs(path.getPath());
        } catch (Exception e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
            return 0;
        }
        if (Build.VERSION.SDK_INT < 18) {
            blockSizeLong = (long) src.getBlockSize();
            blockCountLong = (long) src.getBlockCount();
        } else {
            try {
                blockSizeLong = src.getBlockSizeLong();
                blockCountLong = src.getBlockCountLong();
            } catch (NoSuchMethodError e) {
                StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
                ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
                blockSizeLong = (long) src.getBlockSize();
                blockCountLong = (long) src.getBlockCount();
            }
        }
        return blockSizeLong * blockCountLong;
    }

    /**
     * Same computation as the data-partition version, but for the primary external storage
     * directory.
     */
    public static long getExternalAvailableSpace() {
        long blockSizeLong;
        long availableBlocksLong;
        File path = Environment.getExternalStorageDirectory();
        StatFs src;
        try {
            src = new StatFs(path.getPath());
        } catch (Exception e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
            return 0;
        }
        if (Build.VERSION.SDK_INT < 18) {
            blockSizeLong = (long) src.getBlockSize();
            availableBlocksLong = (long) src.getAvailableBlocks();
        } else {
            try {
                blockSizeLong = src.getBlockSizeLong();
                availableBlocksLong = src.getAvailableBlocksLong();
            } catch (NoSuchMethodError e) {
                StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
                ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
                blockSizeLong = (long) src.getBlockSize();
                availableBlocksLong = (long) src.getAvailableBlocks();
            }
        }
        return blockSizeLong * availableBlocksLong;
    }

    /**
     * Total size of primary external storage, with 0 returned when StatFs cannot be built for it.
     */
    public static long getExternalTotalSpace() {
        long blockSizeLong;
        long blockCountLong;
        File path = Environment.getExternalStorageDirectory();
        StatFs src;
        try {
            src = new StatFs(path.getPath());
        } catch (Exception e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
            return 0;
        }
        if (Build.VERSION.SDK_INT < 18) {
            blockSizeLong = (long) src.getBlockSize();
            blockCountLong = (long) src.getBlockCount();
        } else {
            try {
                blockSizeLong = src.getBlockSizeLong();
                blockCountLong = src.getBlockCountLong();
            } catch (NoSuchMethodError e) {
                StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
                ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
                blockSizeLong = (long) src.getBlockSize();
                blockCountLong = (long) src.getBlockCount();
            }
        }
        return blockSizeLong * blockCountLong;
    }

    /**
     * Available bytes for any caller-given path; a path StatFs cannot stat yields 0, which callers
     * cannot tell apart from a full disk.
     */
    public static long getPathAvailableSpace(String pathName) {
        long blockSizeLong;
        long availableBlocksLong;
        StatFs src;
        try {
            src = new StatFs(pathName);
        } catch (Exception e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
            return 0;
        }
        if (Build.VERSION.SDK_INT < 18) {
            blockSizeLong = (long) src.getBlockSize();
            availableBlocksLong = (long) src.getAvailableBlocks();
        } else {
            try {
                blockSizeLong = src.getBlockSizeLong();
                availableBlocksLong = src.getAvailableBlocksLong();
            } catch (NoSuchMethodError e) {
                StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
                ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
                blockSizeLong = (long) src.getBlockSize();
                availableBlocksLong = (long) src.getAvailableBlocks();
            }
        }
        return blockSizeLong * availableBlocksLong;
    }

    /**
     * Total bytes of the file system holding the given path, with the same 0-on-failure rule.
     */
    public static long getPathTotalSpace(String pathName) {
        long blockSizeLong;
        long blockCountLong;
        StatFs src;
        try {
            src = new StatFs(pathName);
        } catch (Exception e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
            return 0;
        }
        if (Build.VERSION.SDK_INT < 18) {
            blockSizeLong = (long) src.getBlockSize();
            blockCountLong = (long) src.getBlockCount();
        } else {
            try {
                blockSizeLong = src.getBlockSizeLong();
                blockCountLong = src.getBlockCountLong();
            } catch (NoSuchMethodError e) {
                StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
                ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
                blockSizeLong = (long) src.getBlockSize();
                blockCountLong = (long) src.getBlockCount();
            }
        }
        return blockSizeLong * blockCountLong;
    }

    /**
     * Opens the system app-details screen for this package; FLAG_ACTIVITY_NEW_TASK is required
     * because the Context may not be an Activity.
     */
    private static void openAppSettings(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(localIntent);
    }

    /**
     * Asks a market handler to show this app's page; returns false and shows a toast when no
     * activity can handle the market URI.
     */
    public static boolean openAppMarket(Context context) {
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            Toast.makeText(context, R.string.no_component_prompt, Toast.LENGTH_SHORT).show();
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), anfe.toString());
            return false;
        }
        return true;
    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW for it; when none exists, the user sees a
     * toast and the error is logged instead of being thrown.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            Toast.makeText(context, R.string.no_component_prompt, Toast.LENGTH_SHORT).show();
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), anfe.toString());
        }
    }

    /**
     * Checks the three brand conditions in a fixed order and opens the first matching vendor
     * screen, otherwise the standard app-details page. A failure inside a vendor screen is only
     * printed; it does not fall back to the app-details page.
     */
    public static void openPermissionSettings(Context context) {
        if (isMiui()) {
            openMiuiPermissionEditor(context);
        } else if (isMeizu()) {
            openMeizuSecurity(context);
        } else if (isHuawei()) {
            openHuaweiPermissionManager(context);
        } else {
            openAppSettings(context);
        }
    }

    public static boolean hasStoragePermission() {
        // Uses the application Context held in AppGlobals, so it can be called without an
        // Activity.
        return EasyPermissions.hasPermissions(AppGlobals.application, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Reads a vendor UI version system property through reflection, because SystemProperties is a
     * hidden platform class.
     */
    public static boolean isMiui() {
        int miuiVersion = 0;
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class);
            String version = (String) method.invoke(spClz, "ro.miui.ui.version.name");
            // Expects a value like "V12", which parses to 12 and returns true; a non-numeric
            // suffix throws, is caught, and leaves the version at 0.
            if (version != null && !TextUtils.isEmpty(version) && version.startsWith("V")) {
                miuiVersion = Integer.valueOf(version.substring(1, version.length()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return miuiVersion >= 6;
    }

    public static boolean isMeizu() {
        // Requires both a brand match (case-insensitive substring) and API 19 or later.
        return Build.BRAND.toLowerCase().contains("meizu") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isHuawei() {
        // Matches either brand name as a lowercase substring of Build.BRAND.
        return Build.BRAND.toLowerCase().contains("huawei") || Build.BRAND.toLowerCase().contains("honor");
    }

    /**
     * Targets a fixed vendor permission-editor activity and passes this package name as an extra;
     * any exception, such as that activity not existing, is printed and nothing else is opened.
     */
    private static void openMiuiPermissionEditor(Context context) {
        try {
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            localIntent.putExtra("extra_pkgname", context.getPackageName());
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a vendor security action in the default category with the package name as an extra;
     * start failures are printed and swallowed.
     */
    private static void openMeizuSecurity(Context context) {
        Intent localIntent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        localIntent.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        localIntent.putExtra("packageName", context.getPackageName());
        try {
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a fixed vendor permission-manager component by explicit class name; no package name is
     * passed, and failures are only printed.
     */
    private static void openHuaweiPermissionManager(Context context) {
        try {
            Intent localIntent = new Intent();
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            localIntent.setComponent(comp);
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查SD卡是否存在
     */
    public static boolean isSdCardMounted() {
        // Only the MEDIA_MOUNTED state counts, so storage mounted read-only reports false.
        String status = Environment.getExternalStorageState();
        return status.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 创建本地目录
     */
    public static void createAppDirs() {
        // Builds the directory tree under the path held in AppGlobals.rootDir; each mkdirs
        // runs only when the directory is missing, so calling this again is harmless.
        File dir = new File(AppGlobals.rootDir);
        if (!dir.exists()) dir.mkdirs();
        dir = new File(AppGlobals.rootDir, "dict/");
        if (!dir.exists()) dir.mkdirs();
        dir = new File(AppGlobals.rootDir, "download/");
        if (!dir.exists()) dir.mkdirs();
        dir = new File(AppGlobals.rootDir, "media/");
        if (!dir.exists()) dir.mkdirs();
        dir = new File(AppGlobals.rootDir, "fonts/");
        if (!dir.exists()) dir.mkdirs();
        dir = new File(AppGlobals.rootDir, "crash/");
        if (!dir.exists()) dir.mkdirs();
        dir = new File(AppGlobals.rootDir, "logs/");
        if (!dir.exists()) dir.mkdirs();
    }

    /**
     * 删除文件或整个目录
     */
    public static boolean deleteFile(File file) {
        // A missing target counts as already deleted.
        if (!file.exists())
            return true;

        if (file.isFile())
            return file.delete();

        // listFiles returns null when the directory cannot be read; in that case true is returned
        // without deleting the directory itself.
        File[] files = file.listFiles();
        if (files == null)
            return true;
        // Children are removed first because a directory can only be deleted once it is empty.
        // Results for individual children are ignored, so any leftover child makes the final
        // delete return false.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                deleteFile(files[i]);
            } else {
                files[i].delete();
            }
        }
        return file.delete();
    }

    /**
     * 返回文件夹占用空间
     */
    public static long getFolderSize(File file){

        // Sums file lengths recursively through subdirectories. A plain file passed in directly
        // gives 0, because listFiles returns null for it.
        long size = 0;
        if (!file.exists()) return 0;

        File[] fileList = file.listFiles();
        if (fileList == null) return 0;
        for (File subFile : fileList) {
            if (subFile.isFile())
                size += subFile.length();
            else
                size += getFolderSize(subFile);
        }

        return size;
    }

    public static String getChannel(Context context) {
        // An empty or null channel from this call becomes "official".
        String channel = WalleChannelReader.getChannel(context);
        if (TextUtils.isEmpty(channel)){
            channel = "official";
        }
        return channel;
    }

    /**
     * copy整个文件目录
     */
    public static boolean copyDirectory(String sourceDir, String targetDir){
        // Copies files and subdirectories recursively and stops at the first failed copy, leaving
        // anything already copied in place.
        boolean result = true;
        File targetFile = new File(targetDir);
        // Creates the target tree if needed; returns false only when the directory is missing and
        // cannot be created.
        if (!targetFile.exists()) {
            if (!targetFile.mkdirs()) {
                return false;
            }
        }
        // An unreadable or missing source directory makes the whole copy fail.
        File[] files = new File(sourceDir).listFiles();
        if (files == null) return false;
        // The loop condition checks result, so once one entry fails no further entries are copied.
        for (int i = 0; result && i < files.length; i++) {
            File sourceFile = files[i];
            // Entries that are neither files nor directories are skipped and do not affect the
            // result.
            if (sourceFile.isFile()) {
                File temp = new File(targetDir + '/' + sourceFile.getName());
                result = copyFile(sourceFile, temp);
            } else if (sourceFile.isDirectory()) {
                String subSourceDir = sourceDir + "/" + files[i].getName();
                String subTargetDir = targetDir + "/" + files[i].getName();
                result = copyDirectory(subSourceDir, subTargetDir);
            }
        }
        return result;
    }

    /**
     * copy一个文件
     */
    public static boolean copyFile(File source, File target) {
        // Creates or overwrites the target and copies it in 32 KB chunks; any exception is logged
        // and gives false.
        try (FileInputStream inStream = new FileInputStream(source);	//读入原文件
             BufferedInputStream in = new BufferedInputStream(inStream);
             FileOutputStream outStream = new FileOutputStream(target);
             BufferedOutputStream outBuf = new BufferedOutputStream(outStream)) {

            byte[] temp = new byte[32 * 1024];
            int len;
            while ((len = in.read(temp)) != -1) {
                outBuf.write(temp, 0, len);
            }
            // Flushes the buffered output before closing so that the final partial chunk reaches
            // the file.
            outBuf.flush();
        } catch (Exception e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
            return false;
        }

        return true;
    }

    /**
     * Copies in 8 KB chunks until end of stream, but neither flushes nor closes either stream, so
     * the caller still owns both.
     */
    public static boolean copyStream(InputStream inputStream, OutputStream outputStream) {
        if (inputStream == null || outputStream == null)
            return false;
        try {
            final int bufferSize = 1024 * 8;
            byte data[] = new byte[bufferSize];
            int count;
            while ((count = inputStream.read(data, 0, bufferSize)) != -1) {
                outputStream.write(data, 0, count);
            }
            return true;
        } catch (Exception e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
            return false;
        }
    }

    /**
     * Returns the HTTP status code, or -1 if anything throws before a response arrives. The body
     * goes into the holder only on 200 and is otherwise left untouched.
     */
    public static int fetchUrlContent(String urlString, ValueHolder<String> content) {
        int result = -1;
        URL url;
        HttpURLConnection urlConnection = null;
        try {
            url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            // Only a 30-second connect timeout is set here.
            urlConnection.setConnectTimeout(30000);
            urlConnection.setRequestMethod("GET");
            result = urlConnection.getResponseCode();
            if (HttpURLConnection.HTTP_OK == result) {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"))) {
                    StringBuffer sb = new StringBuffer();
                    String line;
                    // readLine drops line terminators, so a multi-line body is joined into one
                    // line with no separators.
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                    }
                    content.value = sb.toString();
                }
            }
        } catch (Exception e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
        } finally {
            if (urlConnection != null) urlConnection.disconnect();
        }
        return result;
    }

    /**
     * Streams the file through MD5 in 32 KB chunks and returns the 16-byte digest as 32 lowercase
     * hex characters, or null on any error such as a missing file.
     */
    public static String fileMd5(String filename) {

        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        // 通过文件输入流读取文件
        try (FileInputStream in = new FileInputStream(filename)) {
            // 取得MD5摘要算法的 MessageDigest	对象
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");

            int BUFFER_SIZE = 32 * 1024;
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;

            while ((len = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                mdTemp.update(buffer, 0, len);
            }

            // 获得摘要
            byte[] md = mdTemp.digest();

            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            // Each byte becomes two hex digits. The byte is sign-extended to an int before the
            // shift, and the mask keeps only one nibble, so byte 0xAB (-85) shifts to 0x0FFFFFFA,
            // masks to 0xA and gives "ab".
            for (int i = 0; i < 16; i++) {
                byte digestByte = md[i];
                str[k++] = hexDigits[digestByte >>> 4 & 0xf];
                str[k++] = hexDigits[digestByte & 0xf];
            }
            return new String(str);

        } catch (Exception e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
            return null;
        }
    }

    /**
     * Hashes an in-memory array with MD5 and formats the 16-byte digest as 32 lowercase hex
     * characters, using the same nibble split as the file version.
     */
    public static String bytesToMd5(byte[] dataBuffer) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(dataBuffer);
            byte[] datas = md5.digest();

            // 把摘要转换成十六进制的字符串形式
            char str[] = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte digestByte = datas[i];
                str[k++] = hexDigits[digestByte >>> 4 & 0xf];
                str[k++] = hexDigits[digestByte & 0xf];
            }
            return new String(str);

        } catch (NoSuchAlgorithmException e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
            return null;
        }
    }

    public static void installApk(Context context, String filePath) {
        // Returns silently when the path is empty or does not name an existing regular file.
        if (TextUtils.isEmpty(filePath)) return;

        File appFile = new File(filePath);
        if (!appFile.exists() || !appFile.isFile()) return;
        //兼容7.0provider
        if (Build.VERSION.SDK_INT < 24) {
            // Below API 24 a plain file can still be handed to the installer, so that path is
            // delegated to ApkInstaller.
            ApkInstaller.installApk(context, appFile);
        } else {
            Intent installIntent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            // From API 24, a content URI from FileProvider is used instead. The authority must
            // match a provider declared in the manifest as the package name plus
            // ".ShareFileProvider", and the read-permission flag lets the installer open it.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".ShareFileProvider",
                    appFile);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(installIntent);
        }

        // Only registers the APK for deletion when the VM exits normally; it is not removed right
        // after the installer starts.
        appFile.deleteOnExit();
    }

    /**
     * Sleeps the current thread; an interrupt ends the sleep early and is logged, not propagated.
     */
    public static void sleepQuietly(int millisSeconds) {
        try {
            Thread.sleep(millisSeconds);
        } catch (InterruptedException e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
        }
    }

    /**
     * Writes the bitmap as PNG, where the quality value is ignored because PNG is lossless,
     * replacing any existing file. Returns the path on success and "" on failure.
     */
    public static String saveBitmap(Bitmap bitmap, final String path) {
        String result = "";
        FileOutputStream out;
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            result = path;
        } catch (FileNotFoundException e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
        } catch (IOException e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            ErrorLogger.log(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
        }
        return result;
    }

    /**
     * A URI with no scheme or a file scheme gives its path directly. A content URI is resolved
     * through its DATA column, and every other scheme, or a query with no row or column, gives
     * null.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (uri == null)
            return null;

        String scheme = uri.getScheme();
        String result = null;
        if (scheme == null) {
            result = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            result = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // The query may return null when no provider answers, which leaves the result null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (columnIndex > -1) {
                        result = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        return result;
    }

    public static String intToChar(int code) {
        // Converts a Unicode code point to a String; a supplementary code point becomes a two-char
        // surrogate pair, and an invalid one makes Character.toChars throw.
        return String.valueOf(Character.toChars(code));
    }

    public static int getCharCount(String text) {
        if (TextUtils.isEmpty(text)) return 0;
        // Counts code points rather than UTF-16 units, so a supplementary character counts as 1
        // although its length() is 2. Null or empty gives 0.
        return Character.codePointCount(text, 0, text.length());
    }

    public static int getFirstChar(String text) {
        if (TextUtils.isEmpty(text)) return 0;
        // Returns only the first UTF-16 unit, which for a supplementary character is the high
        // surrogate; use the code-point version for whole characters.
        return text.charAt(0);
    }

    public static int getFirstCodePoint(String text) {
        if (TextUtils.isEmpty(text)) return 0;
        // Returns the full first code point, combining a surrogate pair; null or empty gives 0.
        return text.codePointAt(0);
    }

    /**
     * Produces little-endian bytes, lowest first: 0x01020304 becomes {0x04, 0x03, 0x02, 0x01}.
     */
    public static byte[] intToBytes(int value) {
        byte[] result = new byte[4];
        for (int i = 3; i >= 0; --i) {
            result[i] = (byte)(value >> i * 8);
        }
        return result;
    }

    /**
     * True only when this process's own pid appears with IMPORTANCE_FOREGROUND; a null process
     * list counts as background.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        } else {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.pid == android.os.Process.myPid()
                        && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Accepts ASCII letters only, so accented or CJK letters return false. An empty string returns
     * true, and null throws from length().
     */
    public static boolean isLetters(String mnemonic) {
        for (int i = 0; i < mnemonic.length(); ++i) {
            char ch = mnemonic.charAt(i);
            if ('A' <= ch && ch <= 'Z' || 'a' <= ch && ch <= 'z') {
            } else return false;
        }
        return true;
    }

    /**
     * Classifies search input: 1 when it holds a Chinese character, 0 otherwise.
     */
    public static int detectType(String text) {
        return CjkRanges.containsCjk(text) ? 1 : 0;
    }

    public static boolean isAndroidQOrLater() {
        // True on API 29 (Q) or later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * The main process is the one whose name equals the package name; processes declared with a
     * separate android:process name return false.
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
