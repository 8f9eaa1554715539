/*
 * Stores settings in one private preferences file opened by prefs. Strings go through AesUtil with
 * one fixed key on write and on read, while booleans are stored plainly and read with a default of
 * false or true. Writes use apply, so they return before the data reaches disk.
 */
package com.pridelix.broadband.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings. Secure strings are stored AES-encrypted (AesUtil); a missing or unreadable
 * secure string reads as "".
 */
public class SharedPreferenceUtil {
    static final String PREFS_NAME = "broadband_prefs";
    /**
     * getSecureString and putSecureString pass this same key to AesUtil.
     */
    private static final String SECURE_KEY = "YOUR_PREFS_AES_KEY";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getSecureString(Context context, String key) {
        String stored = prefs(context).getString(key, null);
        if (stored == null) {
            return "";
        }
        String value = AesUtil.decrypt(stored, SECURE_KEY);
        // When AesUtil.decrypt returns null, the caller gets "", so an unreadable value looks the
        // same as a missing key.
        return value == null ? "" : value;
    }

    /**
     * A null value removes the key.
     */
    public static void putSecureString(Context context, String key, String value) {
        if (value == null) {
            prefs(context).edit().remove(key).apply();
            return;
        }
        prefs(context).edit().putString(key, AesUtil.encrypt(value, SECURE_KEY)).apply();
    }

    /**
     * false when absent.
     */
    public static boolean getBoolean2(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    /**
     * true when absent.
     */
    public static boolean getBooleanDefaultTrue(Context context, String key) {
        return prefs(context).getBoolean(key, true);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
