package com.ixlavan.shuowen.downloader;

import android.content.Context;
import android.text.TextUtils;

import com.ixlavan.shuowen.api.ApiClient;
import com.ixlavan.shuowen.utils.DebugChecker;

public class FontDownloader {

    /**
     * Adds the font to the download list only when no entry with a resource name exists.
     * getDownload must return a non-null object.
     */
    public static void ensureFontDownloaded(Context context, String fontResName) {

        //在下载列表中存在该字体，说明已经在下载队列中，该脚本不会做任何操作
        DownloadDao.DownloadInfo download = DownloadDao.getDownload(context, fontResName);
        if (TextUtils.isEmpty(download.resourceName)) {
            //去下载列表中添加该字体
            download = new DownloadDao.DownloadInfo();
            download.resourceName = fontResName;
            download.downloadUrl = getFontUrl(context, fontResName);
            DownloadDao.insertDownload(context, download);
        }
    }

    /**
     * Only two font names are known. Others return null and throw on debuggable builds.
     * The fonts are on the app's server, so their URLs follow the server setting.
     */
    private static String getFontUrl(Context context, String fontResName) {
        if ("font_syst".equals(fontResName)) {
            return ApiClient.getBaseUrl(context) + "font/font_syst.zip";
        } else if ("dict_typeface_full".equals(fontResName)) {
            return ApiClient.getBaseUrl(context) + "font/dict_typeface_full.zip";
        } else {
            DebugChecker.throwIfDebuggable();
            return null;
        }
    }
}
