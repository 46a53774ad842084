/*
 * Asks an update server whether a newer package exists for a resource and turns the JSON reply
 * into an UpdateInfo. fetchUpdate checks connectivity, builds a GET url whose query carries the
 * app, resource, both version numbers and an MD5 token, fetches the body with httpGet and hands it
 * to parseUpdate. Failure at any step yields null, and both the request status and any exception
 * are passed to ReportHelper. The call performs blocking network I/O on the calling thread, so it
 * cannot run on Android's main thread.
 */
package com.ixlavan.shuowen.download.kgdown;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 升级包查询类.
 */
public class UpdateQuery {

    /**
     * 升级信息类.
     */
    public static class UpdateInfo {
        /** 资源名 */
        public String resName;
        /** 版本号 */
        public int versionCode;
        /** 支持版本号 */
        public int supportVersion;
        /** 用户版本名 */
        public String userVersion;
        /** 升级说明 */
        public String updateContent;
        /** 全量更新地址 */
        public String downloadUrl;
        /** 全量更新包的大小 */
        public int size;
        /** 全量更新包的MD5 */
        public String md5;
        /** 补丁更新包地址 */
        public String patchUrl;
        /** 补丁更新包的MD5 */
        public String patchMd5;
        /** 补丁更新包适用的老更新包的MD5 */
        public String sourceMd5;
    }

    /**
     * JSON field names read by parseUpdate from the data object; appName is only checked for being
     * non-empty and is not stored.
     */
    private static final String appNameKey = "appName";

    private static final String resNameKey = "resName";

    private static final String versionCodeKey = "versionCode";

    private static final String supportVersionKey = "supportVersion";

    private static final String userVersionKey = "userVersion";

    private static final String updateContentKey = "updateContent";

    private static final String downloadUrlKey = "downloadUrl";

    private static final String sizeKey = "size";

    private static final String md5Key = "md5";

    private static final String patchUrlKey = "patchUrl";

    private static final String patchMd5Key = "patchMd5";

    private static final String sourceMd5Key = "sourceMd5";

    /**
     * Top-level reply fields: status must equal 200 and data holds the update object.
     */
    private static final String statusKey = "status";

    private static final String dataKey = "data";

    /**
     * Sent as the Host request header in httpGet.
     */
    private static final String hostName = "www.update-server.example";

    /**
     * Ends in a question mark, so buildRequestUrl appends the first parameter without a separator.
     */
    private static final String queryUrl = "https://www.update-server.example/client/query.do?";

    /**
     * Query parameter names, written by buildRequestUrl in the order app, resource, versionCode,
     * supportVersion, channel, mid, token.
     */
    private static final String appParam = "app";

    private static final String resourceParam = "resource";

    private static final String versionCodeParam = "versionCode";

    private static final String supportVersionParam = "supportVersion";

    private static final String channelParam = "channel";

    private static final String midParam = "mid";

    private static final String tokenParam = "token";

    /**
     * Tag under which httpGet reports the status of each query.
     */
    private static final String requestPackageKey = "kkdown_request_package";

    /**
     * Generates the update info.
     *
     * @param context        Application context
     * @param appName        App name
     * @param appSecretKey   App secret key
     * @param resourceName   Resource name
     * @param versionCode    Version
     * @param supportVersion Support version
     * @return UpdateInfo
     */
    private static UpdateInfo queryUpdate(Context context, String appName, String appSecretKey, String resourceName,
                                          int versionCode, int supportVersion) {
        // Offline means null at once, with no request and no report.
        if (!DownloadUtils.isNetworkConnected(context)) {
            return null;
        }

        String requestUrl = buildRequestUrl(context, queryUrl, appName, appSecretKey, resourceName, versionCode,
                supportVersion);
        // An empty string comes back on any non-200 status or exception, which parseUpdate turns
        // into null.
        String message = httpGet(context, requestUrl, requestPackageKey);
        return parseUpdate(context, message);
    }

    /**
     * Get the update info.
     *
     * @param context        Application context
     * @param appName        App name
     * @param appSecretKey   App secret key
     * @param resourceName   Resource name
     * @param versionCode    Version
     * @param supportVersion Support version
     * @return UpdateInfo
     */
    public static UpdateInfo fetchUpdate(Context context, String appName, String appSecretKey, String resourceName,
                                         int versionCode, int supportVersion) {
        // May return null for no network, an HTTP failure, unparsable JSON, a non-200 status field
        // or an empty appName.
        return queryUpdate(context, appName, appSecretKey, resourceName, versionCode, supportVersion);
    }

    /**
     * Builds request url.
     *
     * @param context Application context
     * @param url     Request url
     * @param appName   App name
     * @param appSecretKey   App secret key
     * @param resourceName   Resource name
     * @param versionCode    Version
     * @param supportVersion Support version
     * @return String Real request url
     */
    private static String buildRequestUrl(Context context, String url, String appName, String appSecretKey,
                                          String resourceName, int versionCode, int supportVersion) {
        String channel = "";
        String mid = "";
        // The token is the MD5 of the plain concatenation of the fields and the secret key: app a,
        // resource r, version 3, support 1 and key s hash the bytes of "ar31s".
        String token = DownloadUtils.md5(context,
                (appName + resourceName + versionCode + supportVersion + appSecretKey).getBytes());

        url += appParam + "=" + appName;
        url += "&" + resourceParam + "=" + resourceName;
        url += "&" + versionCodeParam + "=" + versionCode;
        url += "&" + supportVersionParam + "=" + supportVersion;
        // channel and mid are always empty here, so the query contains "channel=&mid=&token="
        // followed by the hash.
        url += "&" + channelParam + "=" + channel;
        url += "&" + midParam + "=" + mid;
        url += "&" + tokenParam + "=" + token;

        return url;
    }

    /**
     * Gets the message.
     *
     * @param context Application context
     * @param url     Request url
     * @param tag     Stat tag
     * @return String Response message
     */
    private static String httpGet(Context context, String url, String tag) {
        String resMessage = "";
        String errMessage = "";
        // Stays -2 in the report when no response code was obtained, e.g. on a malformed url or a
        // connection failure.
        int status = -2;
        HttpURLConnection conn = null;
        try {
            URL reqURL = new URL(url);
            conn = (HttpURLConnection) reqURL.openConnection();
            conn.setDoInput(true);
            conn.setUseCaches(false);
            // 30 seconds, given in milliseconds.
            conn.setReadTimeout(30 * 1000);
            conn.setRequestProperty("Host", hostName);
            conn.setRequestMethod("GET");
            status = conn.getResponseCode();
            if (HttpURLConnection.HTTP_OK == status) {
                StringBuffer sb = new StringBuffer();
                // Lines are joined without separators, which keeps JSON intact since its line
                // breaks carry no meaning; try-with-resources closes the stream before disconnect.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"))) {
                    String s = null;
                    while ((s = reader.readLine()) != null) {
                        sb.append(s);
                    }
                }
                resMessage = sb.toString();
            }
        } catch (Exception e) {
            // Element 0 is this method's frame where the Throwable is created, so the reported
            // position is this catch block, not where the exception was thrown.
            StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
            String errorPosition = stackTraceElements[0].getFileName() + ":" + stackTraceElements[0].getLineNumber();
            errMessage = e.toString();
            ReportHelper.report(context, errorPosition, errMessage, "kkdown_error", "error_key");
        } finally {
            if (conn != null) conn.disconnect();
        }
        // Runs on every path, success included; on success the message reads like "200, " because
        // errMessage stays empty.
        ReportHelper.report(context, tag, "request_package_key", String.valueOf(status), "request_package_message",
                status + ", " + errMessage);
        return resMessage;
    }

    /**
     * Parses the update info.
     *
     * @param context     Application context
     * @param resResponse Response
     * @return UpdateInfo
     */
    private static UpdateInfo parseUpdate(Context context, String resResponse) {
        // Covers both an empty body and a failed request.
        if (TextUtils.isEmpty(resResponse)) {
            return null;
        }

        try {
            JSONObject responseJson = new JSONObject(resResponse);
            // The JSON status, not the HTTP one, decides here; any value other than 200 gives
            // null.
            int status = responseJson.getInt(statusKey);
            if (HttpURLConnection.HTTP_OK != status) {
                return null;
            } else {
                JSONObject updateJson = responseJson.getJSONObject(dataKey);
                String appName = updateJson.getString(appNameKey);
                if (TextUtils.isEmpty(appName)) {
                    return null;
                }

                UpdateInfo updateInfo = new UpdateInfo();
                // getString and getInt throw when a field is missing or of the wrong type; the
                // catch below turns that into null, so every field except sourceMd5 is required.
                updateInfo.resName = updateJson.getString(resNameKey);
                updateInfo.versionCode = updateJson.getInt(versionCodeKey);
                updateInfo.supportVersion = updateJson.getInt(supportVersionKey);
                updateInfo.userVersion = updateJson.getString(userVersionKey);
                updateInfo.updateContent = updateJson.getString(updateContentKey);
                updateInfo.downloadUrl = updateJson.getString(downloadUrlKey);
                updateInfo.size = updateJson.getInt(sizeKey);
                updateInfo.md5 = updateJson.getString(md5Key);
                updateInfo.patchUrl = updateJson.getString(patchUrlKey);
                updateInfo.patchMd5 = updateJson.getString(patchMd5Key);
                // Optional; sourceMd5 stays null when the reply omits it.
                if (updateJson.has(sourceMd5Key)) {
                    updateInfo.sourceMd5 = updateJson.getString(sourceMd5Key);
                }
                return updateInfo;
            }
        } catch (Exception e) {
            // Same position lookup as in httpGet: it names this catch block.
            StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
            String errorPosition = stackTraceElements[0].getFileName() + ":" + stackTraceElements[0].getLineNumber();
            String errMessage = e.toString();
            ReportHelper.report(context, errorPosition, errMessage, "kkdown_error", "error_key");
        }
        return null;
    }
}
