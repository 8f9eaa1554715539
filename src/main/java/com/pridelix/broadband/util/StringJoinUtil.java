/*
 * Concatenates strings, treating null or empty ones as "". joinWithDash puts a dash only before
 * each non-empty b, c and d, so ("", "x", null, "y") gives "-x-y".
 */
package com.pridelix.broadband.util;

import android.text.TextUtils;

public class StringJoinUtil {
	public static String prefixWithDash(String string){
		return TextUtils.isEmpty(string)?"":"-"+string;
	}

	public static String joinWithDash(String a,String b,String c,String d){
		return nullToEmpty(a)+prefixWithDash(b)+prefixWithDash(c)+prefixWithDash(d);
	}

	public static String joinAll(String a,String b,String c,String d,String e,String f){
		return nullToEmpty(a)+nullToEmpty(b)+nullToEmpty(c)+nullToEmpty(d)+nullToEmpty(e)+nullToEmpty(f);
	}

	public static String nullToEmpty(String string){
		return TextUtils.isEmpty(string)?"":string;
	}
}
