/*
 * Holds constant version name and code values; nothing changes them.
 */
package com.ixlavan.shuowen.download.kgdown;

public class AppVersion {
    public static final String versionName = "1.0.0";
    public static final int versionCode = 1;
}
