/*
 * Builds HTML style blocks that point web content at the bundled font files, adding the extended
 * font only when the text needs it.
 */
package com.ixlavan.shuowen.utils.font;

import android.content.Context;
import android.text.TextUtils;

import com.ixlavan.shuowen.utils.AppGlobals;

public class FontStyleBuilder {

    public static String buildFontCss(Context context, String text) {
        // An empty string means no styling: this happens for empty text, or when either font file
        // is missing.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (!FontManager.getInstance().areFontsInstalled()) {
            return "";
        }
        int codePointCount = text.codePointCount(0, text.length());
        boolean extend = false;
        // Stops at the first code point in the range after the basic block or in Extensions B
        // through G; basic-block and Extension A text keeps extend false.
        for (int i = 0; i < codePointCount; i++) {
            int codePoint = text.codePointAt(text.offsetByCodePoints(0, i));
            if (CjkRanges.isCjkExtraRange(codePoint) ||
                    CjkRanges.isCjkExtB(codePoint) ||
                    CjkRanges.isCjkExtC(codePoint) ||
                    CjkRanges.isCjkExtD(codePoint) ||
                    CjkRanges.isCjkExtE(codePoint) ||
                    CjkRanges.isCjkExtF(codePoint) ||
                    CjkRanges.isCjkExtG(codePoint)
            ) {
                extend = true;
                break;
            }
        }
        String fontPath = AppGlobals.rootDir + "fonts/" + FontManager.getInstance().getFontFileName();
        String extendPath = AppGlobals.rootDir + "fonts/" + FontManager.getInstance().getExtendFontFileName();
        String htmlCss;
        htmlCss = "<style>@font-face { \n" +
                "    font-family: 'kkdict'; \n" +
                "    src: url('file:///" + fontPath + "');\n" +
                "}</style>";
        if (extend) {
            // extend
            htmlCss += "<style>@font-face { \n" +
                    "    font-family: 'kkdict_extend'; \n" +
                    "    src: url('file:///" + extendPath + "');\n" +
                    "}</style>";
        }

        // The universal rule lists kkdict first and kkdict_extend after it, so the extended font
        // is used only for glyphs the primary font lacks. For example, text containing U+20000
        // gets both faces and that fallback.
        htmlCss += "<style> *,body {\n" +
                "    font-family: kkdict";
        if (extend) {
            htmlCss += ",kkdict_extend";
        }
        htmlCss += ";}</style>";
        return htmlCss;
    }
}
