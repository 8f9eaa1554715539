package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the nested COMMON object; mac_current (the WAN MAC) is its only mapped field.
 */
public class RouterStatusInfo$Common {
    @SerializedName("mac_current")
    public String mac;
}
