/*
 * Answers questions about an installed package, by name, through the context's PackageManager: its
 * APK path and size, install and update times, icon, label, signature, version code and name, and
 * whether it is installed. Each method does its own lookup and keeps no state, so calls can come
 * in any order. Every failure, including a package that is not installed, is caught, its stack
 * trace printed, and a sentinel returned instead: -1 for numbers and times, null for the path,
 * icon, signature and info objects, an empty string for the label and version name, and false from
 * isInstalled.
 */
package com.ixlavan.shuowen.utils.apk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.io.File;

public class PackageUtils {

    /**
     * Returns the path of the package's publicly readable APK, or null if the lookup throws.
     */
    public static String getPublicSourceDir(Context context, String packageName) {
        String sourceDir = null;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            sourceDir = appInfo.publicSourceDir;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sourceDir;
    }

    /**
     * Size in bytes of the file at publicSourceDir. -1 comes back only when the lookup or file
     * access throws; a missing file gives 0 from File.length.
     */
    public static int getApkSize(Context context, String apkPackageName) {
        int size = -1;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(apkPackageName, 0);
            String sourceDir = appInfo.publicSourceDir;
            size = (int) new File(sourceDir).length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 获取应用首次安装时间
     */
    public static long getFirstInstallTime(Context context, String apkPackageName) {
        long time = -1;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(apkPackageName, 0);
            // PackageInfo.firstInstallTime exists only above FROYO, so on older systems the -1 set
            // above is returned.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                time = packageInfo.firstInstallTime;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 获取应用程序最后一次更新时间
     */
    public static long getLastUpdateTime(Context context, String apkPackageName) {
        // On FROYO and older, where lastUpdateTime is not available, the APK file's modification
        // time stands in for the update time.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            return getApkLastModified(context, apkPackageName);
        } else {
            long time = -1;
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(apkPackageName, 0);
                time = packageInfo.lastUpdateTime;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return time;
        }
    }

    /**
     * 获取 APK 文件的最后修改时间
     */
    private static long getApkLastModified(Context context, String apkPackageName) {
        long time = -1;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(apkPackageName, 0);
            time = new File(appInfo.publicSourceDir).lastModified();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }


    public static Drawable getAppIcon(Context context, String packageName) {
        Drawable drawable = null;
        try {
            PackageManager pm = context.getPackageManager();
            drawable = pm.getApplicationIcon(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Returns an empty string rather than null when the package cannot be found.
     */
    public static String getAppName(Context context, String packageName) {
        String appName = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            if (appInfo != null) {
                appName = pm.getApplicationLabel(appInfo).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * 获取签名信息
     */
    public static String getSignature(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        String signature = null;
        try {
            // GET_SIGNATURES is needed, or the signatures field is left unfilled. Only the first
            // signature is turned into text, as hex characters of its bytes; an empty array throws
            // inside the try, so the result stays null.
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info != null && info.signatures != null) {
                signature = info.signatures[0].toCharsString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signature;
    }

    /**
     * 获取版本号(内部识别号)
     */
    public static int getVersionCode(Context context, String packageName) {
        int version = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            version = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取版本名称
     */
    public static String getVersionName(Context context, String packageName) {
        String name = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            name = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    public static ApplicationInfo getApplicationInfo(Context context, String pkgName) {
        ApplicationInfo info = null;
        try {
            PackageManager pm = context.getPackageManager();
            // all flag bits set
            info = pm.getApplicationInfo(pkgName, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public static PackageInfo getPackageInfo(Context context, String pkgName) {
        PackageInfo info = null;
        try {
            PackageManager pm = context.getPackageManager();
            info = pm.getPackageInfo(pkgName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 依据包名判断应用是否已安装
     */
    public static boolean isInstalled(Context context, String pkgName) {
        // Uses the lookup only as a probe: reaching the return means PackageManager knows the
        // package, while a missing one throws, prints a stack trace and yields false.
        try {
            context.getPackageManager().getPackageInfo(pkgName, 0);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
