/*
 * Sets typefaces on TextViews from two font files that FontManager locates: a primary font and an
 * extended one for rarer ideographs. When both files exist, each view's trimmed text is inspected.
 * A view holding a single character from the extended ranges gets the extended typeface, and every
 * other view with text or a hint gets the primary one. Without the files, every view is reset to
 * the platform default. Both Typeface objects are loaded on first need and cached in static fields
 * shared by all callers, and null views are reported to DebugChecker and skipped.
 */
package com.ixlavan.shuowen.utils.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixlavan.shuowen.utils.DebugChecker;
import com.ixlavan.shuowen.utils.ScreenUtils;

public class FontApplier {

    /**
     * Preference value meaning no bundled font is chosen; FontSelectPrefs returns it when nothing
     * has been saved.
     */
    public static final String SYSTEM_FONT_KEY = "system";
    public static final String DEFAULT_FONT_LABEL = "系统默认";

    /**
     * Cached across calls and shared by all views; a field stays null if its file failed to load.
     */
    private static Typeface primaryTypeface;
    private static Typeface extendTypeface;

    public static void applyFont(Context context, TextView... textViews) {
        FontManager fontManager = FontManager.getInstance();
        // When either font file is missing, views fall back to the default typeface instead of a
        // cached one.
        if (fontManager.areFontsInstalled()) {
            applyTypefaces(textViews);
        } else {
            for (TextView textView : textViews) {
                if (textView == null) {
                    DebugChecker.throwIfDebuggable();
                } else {
                    textView.setTypeface(null);
                }
            }
        }
    }

    public static void applyBoldFont(Context context, TextView... textViews) {
        FontManager fontManager = FontManager.getInstance();
        if (fontManager.areFontsInstalled()) {
            applyBoldTypefaces(textViews);
        } else {
            for (TextView textView : textViews) {
                if (textView == null) {
                    DebugChecker.throwIfDebuggable();
                } else {
                    textView.setTypeface(null, Typeface.BOLD);
                }
            }
        }
    }

    /**
     * Loads each typeface only while its field is null, so a failed load is retried on the next
     * call and a loaded one is never rebuilt. The path is FontManager's folder plus the file name,
     * matching what areFontsInstalled checks.
     */
    private static void loadTypefaces() {
        if (primaryTypeface == null) {
            try {
                primaryTypeface = Typeface.createFromFile(FontManager.getInstance().getFontDir() + FontManager.getInstance().getFontFileName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (extendTypeface == null) {
            try {
                extendTypeface = Typeface.createFromFile(FontManager.getInstance().getFontDir() + FontManager.getInstance().getExtendFontFileName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static Typeface getPrimaryTypeface() {
        loadTypefaces();
        return primaryTypeface;
    }

    public static Typeface getExtendTypeface() {
        loadTypefaces();
        return extendTypeface;
    }

    private static void applyTypefaces(TextView... values) {
        loadTypefaces();

        for (TextView tv : values) {
            if (tv == null) {
                DebugChecker.throwIfDebuggable();
                continue;
            }
            // Trimmed so that surrounding whitespace does not count; a single ideograph padded
            // with spaces is still one character.
            CharSequence valueString = tv.getText().toString().trim();
            // 文字和 hint 都为空的 TextView 无需变更字体
            if (!TextUtils.isEmpty(valueString) || !TextUtils.isEmpty(tv.getHint())) {
                int codePointCount = ScreenUtils.getCharCount(valueString.toString());
                // Only a view whose trimmed text ScreenUtils counts as exactly one character is
                // checked against the ranges. Text of any other length, or empty text with a hint,
                // gets the primary typeface.
                if (codePointCount == 1) {
                    int codePointAt = ScreenUtils.getFirstCodePoint(valueString.toString());
                    // Example: U+5929 falls in the basic block and gets the primary typeface.
                    // U+9FB0 lies in the range just after that block and U+20000 in Extension B,
                    // so both get the extended one. A Latin letter falls through to primary.
                    if (CjkRanges.isCjkUnified(codePointAt) || CjkRanges.isCjkExtA(codePointAt)) {
                        // normal
                        tv.setTypeface(primaryTypeface);
                    } else if (CjkRanges.isCjkExtraRange(codePointAt)) {
                        // extend
                        tv.setTypeface(extendTypeface);
                    } else if (CjkRanges.isCjkExtB(codePointAt) ||
                            CjkRanges.isCjkExtC(codePointAt) ||
                            CjkRanges.isCjkExtD(codePointAt) ||
                            CjkRanges.isCjkExtE(codePointAt) ||
                            CjkRanges.isCjkExtF(codePointAt) ||
                            CjkRanges.isCjkExtG(codePointAt)) {
// extend
                        tv.setTypeface(extendTypeface);
                    } else {
                        tv.setTypeface(primaryTypeface);
                    }
                } else {
                    tv.setTypeface(primaryTypeface);
                }
            }
        }
    }

    /**
     * Makes the same choice of typeface as applyTypefaces, passing Typeface.BOLD so each chosen
     * font is rendered bold.
     */
    private static void applyBoldTypefaces(TextView... values) {
        loadTypefaces();
        for (TextView tv : values) {
            if (tv == null) {
                DebugChecker.throwIfDebuggable();
                continue;
            }
            CharSequence valueString = tv.getText().toString().trim();
            // 文字和 hint 都为空的 TextView 无需变更字体
            if (!TextUtils.isEmpty(valueString) || !TextUtils.isEmpty(tv.getHint())) {
                int codePointCount = ScreenUtils.getCharCount(valueString.toString());
                if (codePointCount == 1) {
                    int codePointAt = ScreenUtils.getFirstCodePoint(valueString.toString());
                    if (CjkRanges.isCjkUnified(codePointAt) || CjkRanges.isCjkExtA(codePointAt)) {
                        // normal
                        tv.setTypeface(primaryTypeface, Typeface.BOLD);
                    } else if (CjkRanges.isCjkExtraRange(codePointAt)) {
                        tv.setTypeface(extendTypeface, Typeface.BOLD);
                    } else if (CjkRanges.isCjkExtB(codePointAt) ||
                            CjkRanges.isCjkExtC(codePointAt) ||
                            CjkRanges.isCjkExtD(codePointAt) ||
                            CjkRanges.isCjkExtE(codePointAt) ||
                            CjkRanges.isCjkExtF(codePointAt) ||
                            CjkRanges.isCjkExtG(codePointAt)) {
                        // extend
                        tv.setTypeface(extendTypeface, Typeface.BOLD);
                    } else {
                        tv.setTypeface(primaryTypeface, Typeface.BOLD);
                    }
                } else {
                    tv.setTypeface(primaryTypeface, Typeface.BOLD);
                }
            }
        }
    }
}
