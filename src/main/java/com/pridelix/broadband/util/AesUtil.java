/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and passes the ciphertext
 * around as Base64 text. Both methods derive the same 16-byte key from the secret and use the same
 * fixed IV, so output from encrypt can be fed back to decrypt with the same secret. Either method
 * prints the stack trace and returns null if any step fails.
 */
package com.pridelix.broadband.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密工具类
 */
public class AesUtil {

    //加密
    public static String encrypt(String value, String secretKey) {
        byte[] raw = new byte[16];
        try {
            byte[] keyBytes = secretKey.getBytes("UTF-8");

            // The key is always 16 bytes (AES-128). It is the first 16 UTF-8 bytes of the secret,
            // so a 3-byte secret gets 13 zero bytes appended and a 20-byte secret loses its last
            // 4.
            for(int i = 0; i < 16; ++i) {
                if(i < keyBytes.length) {
                    raw[i] = keyBytes[i];
                } else {
                    raw[i] = 0;
                }
            }

            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec("12345678abcdefgh".getBytes("UTF-8"));
            // Mode 1 is Cipher.ENCRYPT_MODE. Base64 flag 2 is NO_WRAP, so the result has no line
            // breaks, and decrypt decodes with the same flag.
            cipher.init(1, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(value.getBytes("UTF-8"));
            return Base64.encodeToString(encrypted, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //解密
    public static String decrypt(String decryptString, String secretKey) {
        try {
            byte[] raw = new byte[16];
            byte[] keyBytes = secretKey.getBytes("UTF-8");

            for(int i = 0; i < 16; ++i) {
                if(i < keyBytes.length) {
                    raw[i] = keyBytes[i];
                } else {
                    raw[i] = 0;
                }
            }

            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec("12345678abcdefgh".getBytes("UTF-8"));
            cipher.init(2, skeySpec, iv);
            byte[] encrypted1 = Base64.decode(decryptString, 2);
            byte[] original = cipher.doFinal(encrypted1);
            return new String(original);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
