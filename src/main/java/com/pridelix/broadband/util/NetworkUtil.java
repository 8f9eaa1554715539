package com.pridelix.broadband.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.pridelix.broadband.router.network.GatewayHelper;

/**
 * The Wi-Fi the phone is on. The home router is the Wi-Fi gateway (GatewayHelper).
 */
public class NetworkUtil {
    private final Context context;

    public NetworkUtil(Context context) {
        this.context = context;
    }

    public boolean isWifi() {
        return NetworkTypeUtil.getNetworkType(context) == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The router's IP address (the Wi-Fi gateway), or null when there is no gateway.
     */
    public String getGatewayAddress() {
        String ip = GatewayHelper.getGatewayIp(context);
        return "0.0.0.0".equals(ip) ? null : ip;
    }

    /**
     * The SSID of the current Wi-Fi without its quotes, or null when not known.
     */
    public String getCurrentSsid() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || ssid.isEmpty() || "<unknown ssid>".equals(ssid)) {
            return null;
        }
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
