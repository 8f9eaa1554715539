/*
 * Maps a router status JSON object: top-level strings for identity, LAN, DHCP and access point
 * settings, plus the nested COMMON and STATIC objects. Two getters turn stored string codes into
 * Chinese display labels.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RouterStatusInfo {
    @SerializedName("mac")
    public String mac;

    @SerializedName("appversion")
    public String appVersion;

    @SerializedName("channel")
    public String channel;

    @SerializedName("COMMON")
    public Common common;

    @SerializedName("STATIC")
    public Statics wan;

    @SerializedName("lan_ip")
    public String lanIp;

    @SerializedName("lan_mask")
    public String lanMask;

    @SerializedName("dhcp_enable")
    public String dhcpEnable;

    /**
     * Returns the enabled label only for the exact string "1". Any other value, such as "0" or
     * "true", gives the disabled label, and a null dhcpEnable throws NullPointerException.
     */
    public String getDhcpStatusText() {
        return dhcpEnable.equals("1") ? "启用" : "禁用";
    }

    @SerializedName("dhcp_start")
    public String dhcpStart;

    @SerializedName("dhcp_end")
    public String dhcpEnd;

    @SerializedName("AP_SSID")
    public String apSsid;

    @SerializedName("ap_mode")
    public String apMode;

    public String getApMode() {
        String result;
        // apMode must hold a decimal integer; null or text such as "wpa2" makes parseInt throw
        // NumberFormatException. Codes 0, 3 and 4 have their own labels, and every other code,
        // such as 1 or 2, falls to the generic label.
        int types = Integer.parseInt(apMode);

        switch (types) {
            case 0:
                result = "不加密";
                break;
            case 3:
                result = "弱加密（WPA2 加密）";
                break;
            case 4:
                result = "强加密（WPA/WPA2 混合加密）";
                break;
            default:
                result = "其他加密";
        }
        return result;
    }

    /**
     * Holds the nested COMMON object; mac_current (the WAN MAC) is its only mapped field.
     */
    public static class Common {
        @SerializedName("mac_current")
        public String mac;
    }

    public static class Statics {
        @SerializedName("ip")
        public String ip;
        @SerializedName("mask")
        public String mask;
        @SerializedName("gw")
        public String gateway;
        @SerializedName("dns")
        public ArrayList<String> dns;
    }
}
