package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Nested STATIC object; gw maps to gateway, and dns is a list of strings.
 */
public class RouterStatusInfo$Statics {
    @SerializedName("ip")
    public String ip;
    @SerializedName("mask")
    public String mask;
    @SerializedName("gw")
    public String gateway;
    @SerializedName("dns")
    public ArrayList<String> dns;
}
