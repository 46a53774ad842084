/*
 * Turns Chinese text into per-character arrays. splitChars gives each char as a string.
 * toPinyinArray gives each char's first pinyin reading with its tone number, padded so the letters
 * sit centred in a fixed width with the tone digit last. Both return null for null or empty input.
 */
package com.ixlavan.shuowen.utils;

import com.elvishew.xlog.XLog;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {
	/**
	 * Pads the reading, without its tone, to 7 chars, with the extra space on the right when the
	 * split is uneven. "ma" becomes "  ma   ". Length 6 gets only a trailing space, and 7 or more
	 * is returned as it is.
	 */
	private static String padPinyin(String srcPinyin) {
		switch(srcPinyin.length()) {
		case 1:
			srcPinyin = "   "+srcPinyin+"   ";
			break;
		case 2:
			srcPinyin = "  "+srcPinyin+"   ";
			break;
		case 3:
			srcPinyin = "  "+srcPinyin+"  ";
			break;
		case 4:
			srcPinyin = " "+srcPinyin+"  ";
			break;
		case 5:
			srcPinyin = " "+srcPinyin+" ";
			break;
		case 6:
			srcPinyin = srcPinyin+" ";
			break;
		}
		return srcPinyin;
	}
	
	public static String[] splitChars(String src) {
		if(src != null && src.length()>0) {
			char[] chars = src.toCharArray();
			String[] charStrings = new String[chars.length];
			for (int i = 0; i < chars.length; i++) {
				// Works per UTF-16 char, so a character outside the BMP is split into two strings,
				// one per surrogate.
				charStrings[i] = chars[i]+"";
			}
			return charStrings;
		}
		return null;
	}
	
	public static String[] toPinyinArray(String src) {
		if(src != null && src.length()>0) {
			String[] pinyin = new String[src.length()];
			// 配置拼音输出格式
			HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
			format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
			format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
			format.setToneType(HanyuPinyinToneType.WITH_TONE_NUMBER);
			for (int i = 0; i < src.length(); i++) {
				char ch = src.charAt(i);
				try {
					String[] readings = PinyinHelper.toHanyuPinyinStringArray(ch, format);
					if(readings == null) {
						// Chars with no reading, such as digits, are stored as the four-letter
						// string "null".
						pinyin[i] = "null";
					} else {
						// 末位字符单独保留，其余部分补齐空格
						pinyin[i] = padPinyin(readings[0].substring(0, readings[0].length()-1))+readings[0].charAt(readings[0].length()-1);
						XLog.d("pinyin=%s", new Object[]{pinyin[i]});
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					// On a format error the entry stays a real null, unlike the "null" string
					// above.
					e.printStackTrace();
				}
			}
			return pinyin;
		}
		return null;
	}
}
