package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Like the other plan objects, but without an id field.
 */
public class UserMsgInfo$RenewPlanInfo {
    @SerializedName("planName")
    public String planName;
    @SerializedName("effectiveTime")
    public String effectiveTime;
    @SerializedName("expireTime")
    public String expireTime;
}
