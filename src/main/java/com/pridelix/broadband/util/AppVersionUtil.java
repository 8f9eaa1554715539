/*
 * Returns this app's versionCode as a string by delegating to DateUtil2.getVersionCode; an unknown
 * code comes back as "0".
 */
package com.pridelix.broadband.util;

import android.app.Activity;

public class AppVersionUtil {

    /**
     * This app's versionCode as text.
     */
    public static String getVersionCode(Activity activity) {
        return String.valueOf(DateUtil2.getVersionCode(activity));
    }
}
