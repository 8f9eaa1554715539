package com.pridelix.broadband.util;

public class PinyinUtil {
    //把汉字转换为拼音首字母，其他字符保持不变
    public static String toPinyin(String chinese) {
        char[] c = chinese.toCharArray();
        a.a.a.a.b_2 defaultFormat = new a.a.a.a.b_2();
        defaultFormat.a(a.a.a.a.a_2.b);
        defaultFormat.a(a.a.a.a.c.b);

        String pinyin = "";
        for (int i = 0; i < c.length; i++) {
            if (c[i] > 128) {
                try {
                    pinyin += a.a.a.e.a(c[i], defaultFormat)[0].charAt(0);
                } catch (a.a.a.a.a.a_2 e) {
                    e.printStackTrace();
                }
            } else {
                pinyin += c[i];
            }
        }
        return pinyin;
    }
}
