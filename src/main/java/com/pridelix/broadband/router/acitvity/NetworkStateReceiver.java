/*
 * Watches connectivity broadcasts while RouterActivity is registered. It tracks loss and return of
 * the network through the activity's networkLost flag, so each transition is acted on once. Loss
 * opens the cannot-connect dialog. The next WiFi connection closes that dialog, rereads the
 * gateway address and SSID, and queries the router info, which leads on to a login.
 */
package com.pridelix.broadband.router.acitvity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.pridelix.broadband.util.NetworkTypeUtil;
import com.pridelix.broadband.util.NetworkUtil;

public class NetworkStateReceiver extends BroadcastReceiver {
    final RouterActivity activity;

    public NetworkStateReceiver(RouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only connectivity-change broadcasts are handled; a null intent or any other action
        // returns early.
        if (intent == null || !intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            return;
        }
        int type = NetworkTypeUtil.getNetworkType(context);
        // The -1 type is the case the code marks as network interrupted. The flag stops repeated
        // loss broadcasts from stacking several dialogs.
        if (type == -1 &&
                !activity.networkLost) {//网络中断
            activity.networkLost = true;
            activity.showCannotConnectDialog();
        }
        // Recovery counts only on WiFi. Any other connection type leaves networkLost set and the
        // dialog open.
        if (type == ConnectivityManager.TYPE_WIFI &&
                activity.networkLost) {//网络恢复
            activity.networkLost = false;
            activity.noInternetDialog.dismiss();
            NetworkUtil route = new NetworkUtil(activity);
            // The gateway is read again because the new WiFi network may put the router at a
            // different address, and every router URL is built from routerAddress.
            activity.routerAddress = route.getGatewayAddress();
            activity.currentSsid = route.getCurrentSsid();
            activity.queryRouterInfo();
        }
    }
}
