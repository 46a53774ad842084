/*
 * Holds the tag and key strings that ReportHelper reports are filed under. Each tag names an event
 * and is paired with a key naming the reported value. For example, the zip result tag goes with
 * downloadZipKey, carrying "true", "false" or "abort".
 */
package com.ixlavan.shuowen.download.kgdown;

/**
 * Tag and key strings sent with ReportHelper reports; changing them splits the reported statistics.
 */
public class ReportKeys {
    /**
     * Used for caught exceptions; ZipDownloadTask reports the throwing file:line position and the
     * exception text with these.
     */
    public static final String errorTag = "kkdown_error";
    public static final String errorKey = "error_key";

    public static final String requestPackageTag = "kkdown_request_package";
    public static final String requestPackageIp1Tag = "kkdown_request_package_ip1";
    public static final String requestPackageIp2Tag = "kkdown_request_package_ip2";
    public static final String requestPackageIp3Tag = "kkdown_request_package_ip3";
    public static final String requestPackageKey = "request_package_key";
    public static final String requestPackageMessage = "request_package_message";

    public static final String downloadPackageResultTag = "kkdown_download_package_result";
    public static final String downloadPackageKey = "download_package_key";
    public static final String downloadVoiceResultTag = "kkdown_download_voice_result";
    public static final String downloadVoiceKey = "download_voice_key";
    public static final String downloadZipResultTag = "kkdown_download_zip_result";
    public static final String downloadZipKey = "download_zip_key";

    /**
     * Each 30x tag is reported with downloadLocationUrlKey, carrying the Location header of a 301
     * or 302 reply.
     */
    public static final String downloadPackage30xTag = "kkdown_download_package_30x";
    public static final String downloadVoice30xTag = "kkdown_download_voice_30x";
    public static final String downloadZip30xTag = "kkdown_download_zip_30x";
    public static final String downloadPatch30xTag = "kkdown_download_patch_30x";
    public static final String downloadLocationUrlKey = "download_location_url";
    public static final String downloadVoiceRequestTag = "kkdown_download_voice_request";
    public static final String downloadRequestKey = "download_request_key";
}
