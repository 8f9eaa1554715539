/*
 * Reads the Wi-Fi DHCP gateway and formats it as a dotted IPv4 string.
 */
package com.pridelix.broadband.router.network;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

public class GatewayHelper {
    public static String getGatewayIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo di = wifiManager.getDhcpInfo();
        int gateway = di.gateway;
        // The gateway address is stored with its first octet in the lowest byte.
        return (new StringBuffer()).append(String.valueOf(gateway & 0xff)).append('.')
                .append(String.valueOf(gateway >> 8 & 0xff)).append('.')
                .append(String.valueOf(gateway >> 16 & 0xff)).append('.')
                .append(String.valueOf(gateway >> 24 & 0xff)).toString();
    }
}
