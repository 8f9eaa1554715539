/*
 * Computes the MD5 digest of a string or byte array and returns it as 32 lowercase hex characters,
 * or null when MD5 is unavailable.
 */
package com.pridelix.broadband.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
	public static String md5(String value){
		return md5Hex(value.getBytes());
	}

	public static String md5Hex(byte[] bytes) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
				'c', 'd', 'e', 'f' };
		String resultStr = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");

			md.update(bytes);
			byte[] datas = md.digest();
			int len = datas.length;
			char[] str = new char[len * 2];
			int k = 0;
			for (int i = 0; i < len; i++) {
				byte value = datas[i];
				// Each byte becomes two characters, high nibble first. Masking with 0xf drops the
				// sign extension from >>>, so byte 0xAB gives "ab".
				str[k++] = hexDigits[value >>> 4 & 0xf];
				str[k++] = hexDigits[value & 0xf];
			}
			resultStr = new String(str);
		} catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
			// MD5 不可用时返回 null
		}

		return resultStr;
	}
}
