/*
 * Replaces Chinese characters with the lowercase first letter of their pinyin, using pinyin4j, and
 * copies other characters unchanged.
 */
package com.pridelix.broadband.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {
    //把汉字转换为拼音首字母，其他字符保持不变
    public static String toPinyin(String chinese) {
        char[] c = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        String pinyin = "";
        for (int i = 0; i < c.length; i++) {
            // Only characters above 128 are looked up. For a character with several readings, only
            // the first reading's letter is used. A character with no reading is kept as it is.
            if (c[i] > 128) {
                try {
                    String[] py = PinyinHelper.toHanyuPinyinStringArray(c[i], defaultFormat);
                    pinyin += (py == null || py.length == 0) ? c[i] : py[0].charAt(0);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pinyin += c[i];
            }
        }
        return pinyin;
    }
}
