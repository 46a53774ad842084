/*
 * Stores one boolean in the private preferences file named privacy. It reads false until
 * setPrivacyGuideShown sets it, and nothing here sets it back.
 */
package com.ixlavan.shuowen.utils;

import android.content.Context;

/**
 * Remembers whether the privacy guide has been shown and agreed to.
 */
public class PrivacyPrefs {
    private static final String PREFS_NAME = "privacy";
    private static final String KEY_GUIDE_SHOWN = "privacy_guide_shown";

    public static boolean isPrivacyGuideShown(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_GUIDE_SHOWN, false);
    }

    public static void setPrivacyGuideShown(Context context) {
        // apply writes to disk in the background, but a read straight afterwards already returns
        // true from memory.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_GUIDE_SHOWN, true).apply();
    }
}
