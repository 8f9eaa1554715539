/*
 * Reports the type of the active network. It returns -1 when there is no connectivity service, no
 * active network, or the active one is not connected; NetworkUtil compares the result with
 * TYPE_WIFI.
 */
package com.pridelix.broadband.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkTypeUtil {

    /**
     * The active network's ConnectivityManager.TYPE_*, or -1 when none is connected.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }
}
