/*
 * Classifies code points into CJK ideograph ranges and scans strings for them; the font code uses
 * the per-range checks to choose between the primary and extended fonts.
 */
package com.ixlavan.shuowen.utils.font;

public class CjkRanges {

    /** Checks if the string contains at least one character that is not a CJK character. */
    public static boolean hasNonCjk(String s) {
        // Walks UTF-16 units but skips low surrogates, so codePointAt at the high surrogate reads
        // each supplementary character once; for example, U+20000 is two chars but gets one check.
        // An empty string returns false.
        for (int i = 0, n = s.length(); i < n; i++) {
            if (Character.isLowSurrogate(s.charAt(i))) {
                continue;
            }

            if (!isCjkChar(s.codePointAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Checks if the string contains at least one character that is a CJK character. */
    public static boolean containsCjk(String s) {
        for (int i = 0, n = s.length(); i < n; i++) {
            if (Character.isLowSurrogate(s.charAt(i))) {
                continue;
            }
            if (isCjkChar(s.codePointAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the basic block, U+3007 and Extensions A through E. Extension F, Extension G and the
     * range after the basic block are not included, so a code point such as 0x30000 makes
     * hasNonCjk true.
     */
    public static boolean isCjkChar(int codePoint) {
        return isCjkUnified(codePoint) || isCjkExtA(codePoint) || isCjkExtB(codePoint)
                || isCjkExtC(codePoint) || isCjkExtD(codePoint) || isCjkExtE(codePoint);
    }

    public static boolean isCjkExtA(int codePoint) {
        return codePoint >= 0x3400 && codePoint <= 0x4DB5;
    }

    public static boolean isCjkExtB(int codePoint) {
        return codePoint >= 0x20000 && codePoint <= 0x2A6D6;
    }

    public static boolean isCjkExtC(int codePoint) {
        return codePoint >= 0x2A700 && codePoint <= 0x2B734;
    }

    public static boolean isCjkExtD(int codePoint) {
        return codePoint >= 0x2B740 && codePoint <= 0x2B81D;
    }

    public static boolean isCjkExtE(int codePoint) {
        return codePoint >= 0x2B820 && codePoint <= 0x2CEA1;
    }

    public static boolean isCjkExtF(int codePoint) {
        return codePoint >= 0x2CEB0 && codePoint <= 0x2EBE0;
    }

    public static boolean isCjkExtG(int codePoint) {
        return codePoint >= 0x30000 && codePoint <= 0x3134A;
    }

    public static boolean isCjkUnified(int codePoint) {
        // basic block, plus U+3007
        return (codePoint >= 0x4E00 && codePoint <= 0x9FA5) || codePoint == 0x3007;
    }

    // code points right after the basic block
    public static boolean isCjkExtraRange(int codePoint) {
        return codePoint >= 0x9FA6 && codePoint <= 0x9FEF;
    }
}
