/*
 * Reports whether the application's current configuration is in night mode. It reads
 * AppGlobals.application, which must be set first.
 */
package com.ixlavan.shuowen.utils;

import android.content.res.Configuration;

public class UiModeUtils {
    public static boolean isNightMode() {
        int modeNight = AppGlobals.application.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        return modeNight == Configuration.UI_MODE_NIGHT_YES;
    }
}
