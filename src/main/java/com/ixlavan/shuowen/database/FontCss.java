/*
 * Supplies CSS for rendered content: a fixed default that loads a bundled font from the app
 * assets, and a style read from the database that is cached in a static field.
 */
package com.ixlavan.shuowen.database;

import android.text.TextUtils;

import com.ixlavan.shuowen.database.formula.FormulaDatabase;

public class FontCss {

    private static final String FONT_CSS = "<style type=\"text/css\">@font-face { font-family: 'simkai'; src: url('file:///android_asset/fonts/simkai.ttf'); } " +
            "body { font-family: 'simkai'; }</style>";

    private static String cachedCss;

    /**
     * An empty result, as returned when the database cannot open or has no matching row, is not
     * kept, so the next call queries again.
     */
    public static String getCachedCss() {
        if (TextUtils.isEmpty(cachedCss)) {
            cachedCss = FormulaDatabase.getInstance().getStyleCss(1);
        }
        return cachedCss;
    }

    public static String getDefaultCss() {
        return FONT_CSS;
    }
}
