/*
 * Groups unrelated static helpers: an MD5 digest for request signing, time formatting, the Wi-Fi
 * MAC address, the app's versionCode, a running-process check and a camera check. The device and
 * app lookups fall back to "", 0 or false when a system service, its data or the package info is
 * missing.
 */
package com.pridelix.broadband.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers: request digest, time format, device and app facts.
 */
public class DateUtil2 {

    /**
     * The request signature digest: MD5 as lower-case hex (Md5Util).
     */
    public static String digest(String value) {
        return Md5Util.md5(value);
    }

    public static String format(long timeMillis, String pattern) {
        // Creates a new SimpleDateFormat on each call because that class is not thread-safe; the
        // default time zone applies, so format(0, "HH:mm") gives "08:00" on a device set to UTC+8.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeMillis));
    }

    /**
     * The Wi-Fi MAC address of this device, "" when unknown.
     */
    public static String getMacAddress(Context context) {
        // Gets WIFI_SERVICE from the application context, so the service is not tied to an
        // activity context.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "" : mac;
    }

    /**
     * This app's versionCode, 0 if unknown.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Whether a process of the given package is running.
     */
    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null, and the check below treats that as not running.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Compares the full process name with packageName, so a process named with a suffix,
            // such as pkg:remote, does not match.
            if (packageName.equals(process.processName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isCameraAvailable(Context context) {
        // FEATURE_CAMERA_ANY counts front, back or external cameras.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
