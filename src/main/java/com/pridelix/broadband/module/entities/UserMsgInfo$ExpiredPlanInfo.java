package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Same shape as CurrentPlanInfo, including id; the times stay strings.
 */
public class UserMsgInfo$ExpiredPlanInfo {
    @SerializedName("planName")
    public String planName;
    @SerializedName("effectiveTime")
    public String effectiveTime;
    @SerializedName("expireTime")
    public String expireTime;
    @SerializedName("id")
    public String id;
}
