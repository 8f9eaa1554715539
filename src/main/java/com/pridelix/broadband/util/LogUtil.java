/*
 * Thin wrappers over android.util.Log: log, d and debug all write at debug level, info writes at
 * info level and error at error level.
 */
package com.pridelix.broadband.util;

import android.util.Log;

public class LogUtil {

    public static void log(String tag, String msg) {
        // String.valueOf turns a null tag or message into the text "null".
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }
}
