/*
 * Gson shape for the WAN setup that keeps only the current MAC, nested under the COMMON key; both
 * levels are read through getters.
 */
package com.pridelix.broadband.router.domain;

import com.google.gson.annotations.SerializedName;

/**
 * WAN 口配置，只取 COMMON 中的当前 MAC
 */
public class WanConfig {
    /**
     * Null when the reply has no COMMON object, so check getCOMMON() before reading the MAC.
     */
    @SerializedName("COMMON")
    private COMMONBean COMMON;

    public COMMONBean getCOMMON() {
        return COMMON;
    }

    public static class COMMONBean {
        @SerializedName("mac_current")
        private String mac_current;

        public String getMac_current() {
            return mac_current;
        }
    }
}
