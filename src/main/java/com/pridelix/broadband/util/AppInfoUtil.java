/*
 * Reads this app's versionName from the package manager.
 */
package com.pridelix.broadband.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtil {

    /**
     * This app's versionName, "" if unknown.
     */
    public static String getVersionName(Context context) {
        // Looks up the app's own package, so NameNotFoundException is not expected here, but it is
        // still caught.
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // The package info can carry a null versionName, so both a null name and a failed
            // lookup give "".
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
