package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

/**
 * The times are kept as the strings sent; nothing in this class parses them.
 */
public class UserMsgInfo$CurrentPlanInfo {
    @SerializedName("planName")
    public String planName;

    @SerializedName("effectiveTime")
    public String effectiveTime;

    @SerializedName("expireTime")
    public String expireTime;

    @SerializedName("id")
    public String id;
}
