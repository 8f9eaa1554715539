/*
 * Gson shape for Wi-Fi security: the encryption mode code and the WPA passphrase.
 */
package com.pridelix.broadband.router.domain;

import com.google.gson.annotations.SerializedName;

/**
 * 无线安全设置：apMode 0 不加密，3 WPA2，4 WPA/WPA2 混合
 */
public class WifiSecInfo {
    @SerializedName("ap_mode")
    public int apMode;
    @SerializedName("wpa_key")
    public String wpaKey;
}
