/*
 * Stores the name of the chosen font in a private SharedPreferences file, returning
 * FontApplier.SYSTEM_FONT_KEY until a name has been saved.
 */
package com.ixlavan.shuowen.utils.font;

import android.content.Context;
import android.content.SharedPreferences;

public class FontSelectPrefs {
    private static final String PREFS_FILE = "font_select_config";

    private static final String KEY_SELECTED_NAME = "font_select_name";

    public static String getSelectedFontName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        return prefs.getString(KEY_SELECTED_NAME, FontApplier.SYSTEM_FONT_KEY);
    }

    /**
     * apply writes to disk in the background, but a read made right after it already sees the new
     * value in memory.
     */
    public static void saveSelectedFontName(Context context, String fontName) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_SELECTED_NAME, fontName);
        editor.apply();
    }
}
