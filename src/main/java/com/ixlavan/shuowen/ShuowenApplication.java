/*
 * Sets up process-wide state when the app process starts. It fills AppGlobals with the context, a
 * storage root, the version and a client description string. In debuggable builds it installs a
 * crash handler. Error reporting, the work service, Bugly and file logging start only once the
 * privacy guide has been shown. initAppInfo must run first, because the later steps read
 * AppGlobals.application, versionName and rootDir. Cookies are loaded and the APK download
 * receiver is registered on both paths.
 */
package com.ixlavan.shuowen;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.flattener.ClassicFlattener;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;
import com.ixlavan.shuowen.crash.CrashHandler;
import com.ixlavan.shuowen.crash.ErrorLogger;
import com.ixlavan.shuowen.downloader.ApkDownloadReceiver;
import com.ixlavan.shuowen.provider.SettingStore;
import com.ixlavan.shuowen.service.WorkService;
import com.ixlavan.shuowen.user.CookieManager;
import com.ixlavan.shuowen.utils.AppGlobals;
import com.ixlavan.shuowen.utils.DebugChecker;
import com.ixlavan.shuowen.utils.PrivacyPrefs;
import com.ixlavan.shuowen.utils.ScreenUtils;
import com.ixlavan.shuowen.utils.UuidManager;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;

public class ShuowenApplication extends Application {

    /**
     * Builds AppGlobals.clientInfo in the shape "KGSHUOWEN (brand/model/product
     * Android/release/sdk)  channel/versionName/versionCode". There are two spaces before the
     * channel, because osInfo already ends in a space. With version 1.0.2 and code 1002 the string
     * ends "/1.0.2/1002".
     */
    private void initAppInfo() {
        PackageInfo packageInfo = null;
        StringBuilder sb = new StringBuilder();
        sb.append("KGSHUOWEN (");
        sb.append(Build.BRAND);
        sb.append("/");
        sb.append(Build.MODEL);
        sb.append("/");
        sb.append(Build.PRODUCT);
        sb.append(" Android/");
        sb.append(Build.VERSION.RELEASE);
        sb.append("/");
        sb.append(Build.VERSION.SDK_INT);
        sb.append(") ");
        String osInfo = sb.toString();
        // Set before anything else, because the sdcard branch below reads AppGlobals.application.
        AppGlobals.context = this;
        AppGlobals.application = this;
        if (ScreenUtils.isSdCardMounted()) {
            try {
                // If getExternalFilesDir returns null, the NullPointerException is swallowed and
                // the previously stored path stays in place.
                String absolutePath = AppGlobals.application.getExternalFilesDir(null).getAbsolutePath();
                SettingStore.setSdcardPath(AppGlobals.application, absolutePath);
            } catch (NullPointerException e) {
            }
        }
        // Whatever path SettingStore holds at this point becomes the root, so the save above has
        // to come first. initLogger writes its logs to rootDir + "logs/".
        AppGlobals.rootDir = SettingStore.getSdcardPath(this) + "/kg_shuowen/";
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AppGlobals.versionName = packageInfo.versionName;
        AppGlobals.versionCode = packageInfo.versionCode;
        StringBuilder sb2 = new StringBuilder();
        sb2.append(osInfo);
        sb2.append(" ");
        sb2.append(ScreenUtils.getChannel(this));
        sb2.append("/");
        sb2.append(packageInfo.versionName);
        sb2.append("/");
        sb2.append(packageInfo.versionCode);
        AppGlobals.clientInfo = sb2.toString();
    }

    /**
     * Every exception is swallowed, so a failure while setting up Bugly cannot stop onCreate. It
     * uses the channel, the UUID from UuidManager and the versionName that initAppInfo set.
     */
    private void initBugly() {
        try {
            String channel = ScreenUtils.getChannel(AppGlobals.application);
            UuidManager uuidManager = new UuidManager();
            String uuidInPrivacy = uuidManager.getUuid(AppGlobals.application);
            BuglyStrategy buglyStrategy = new BuglyStrategy();
            buglyStrategy.setDeviceID(uuidInPrivacy);
            buglyStrategy.setAppChannel(channel);
            buglyStrategy.setAppVersion(AppGlobals.versionName);
            buglyStrategy.setAppPackageName("com.ixlavan.shuowen");
            buglyStrategy.setBuglyLogUpload(true);
            Bugly.init(AppGlobals.application, "YOUR_BUGLY_APP_ID", false, buglyStrategy);
        } catch (Exception e) {
        }
    }

    // Logs everything in debug or snapshot builds and nothing otherwise
    private void initLogger() {
        // && binds tighter than ||, so a debuggable build is enough on its own. Otherwise
        // versionName must be non-empty and contain "SNAPSHOT".
        boolean isBetaMode = DebugChecker.isDebuggable() || !TextUtils.isEmpty(AppGlobals.versionName) && AppGlobals.versionName.contains("SNAPSHOT");
        // MIN_VALUE as the level lets every message through and MAX_VALUE lets none through. The
        // file printer under rootDir/logs/ keeps files for 604800000 ms, which is seven days.
        XLog.init(new LogConfiguration.Builder().logLevel(isBetaMode ? Integer.MIN_VALUE : Integer.MAX_VALUE).tag("kgshuowen").build(),
                new Printer[]{new AndroidPrinter(),
                new FilePrinter.Builder(AppGlobals.rootDir + "logs/").fileNameGenerator(new DateFileNameGenerator()).backupStrategy(new NeverBackupStrategy())
                .cleanStrategy(new FileLastModifiedCleanStrategy(604800000L)).flattener(new ClassicFlattener()).build()});
    }

    private void startWorkService() {
        try {
            // Any exception from startService is swallowed, so the app keeps starting without the
            // service.
            startService(new Intent(this, WorkService.class));
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before initAppInfo and before the isDebuggable checks below, which read its
        // result.
        DebugChecker.checkDebuggable(this);
        initAppInfo();
        if (DebugChecker.isDebuggable()) {
            // The previous default handler is passed in so CrashHandler can wrap it.
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, Thread.getDefaultUncaughtExceptionHandler()));
        }
        // Until the privacy guide has been shown, only ErrorLogger.init runs. Reporting, the work
        // service, Bugly and the logger all wait until a later start.
        if (PrivacyPrefs.isPrivacyGuideShown(this)) {
            ErrorLogger.init(this);
            ErrorLogger.startReporting(this);
            startWorkService();
            initBugly();
            initLogger();
        } else {
            ErrorLogger.init(this);
        }
        CookieManager.loadCookie(this);
        registerReceiver(new ApkDownloadReceiver(), new IntentFilter(ApkDownloadReceiver.ACTION));
    }
}
