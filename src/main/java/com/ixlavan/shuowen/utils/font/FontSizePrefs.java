/*
 * Keeps the chosen font size as an int in a private SharedPreferences file; 18 is returned until a
 * size is saved.
 */
package com.ixlavan.shuowen.utils.font;

import android.content.Context;
import android.content.SharedPreferences;

public class FontSizePrefs {

    private static final String PREFS_FILE = "font_size_config";
    private static final String KEY_SIZE_NAME = "font_size_name";

    public static int getFontSize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        return prefs.getInt(KEY_SIZE_NAME, 18);
    }

    /**
     * Saved with apply, so the write reaches disk asynchronously while later reads already see it.
     */
    public static void saveFontSize(Context context, int size) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_SIZE_NAME, size);
        editor.apply();
    }
}
