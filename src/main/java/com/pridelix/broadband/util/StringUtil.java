package com.pridelix.broadband.util;

/**
 * 字符串相关实用方法
 */
public final class StringUtil {
	/**
	 * 判断字符串是否为空
	 * @param s 要判断的字符串
	 * @return 如果字符串为空（包括null）返回true，否则返回false
	 */
	public static final boolean isEmpty(String s){
		return s == null || s.length() == 0;
	}
}
