/*
 * Gson target for a user's full profile: account and contact data, address parts and ids, an
 * unpaid order reference, a related user count, and three nested plan snapshots for the current,
 * expired and renewal plans. Each nested class maps its own JSON object and stays null when that
 * object is absent.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

public class UserMsgInfo {

    @SerializedName("userId")
    public String userId;
    @SerializedName("name")
    public String name;
    @SerializedName("accountStatus")
    public int accountStatus;
    @SerializedName("account")
    public String account;
    @SerializedName("password")
    public String password;
    @SerializedName("contact")
    public String contact;
    @SerializedName("province")
    public String province;
    @SerializedName("city")
    public String city;
    @SerializedName("district")
    public String district;
    @SerializedName("communityAddress")
    public String communityAddress;
    @SerializedName("community")
    public String community;
    @SerializedName("communityId")
    public String communityId;
    @SerializedName("address")
    public String address;
    /**
     * Held as a string, like the unpaidOrder field of ValidateMsgInfo.
     */
    @SerializedName("unPayOrder")
    public String unPayOrder;

    @SerializedName("relatedUserCount")
    public int relatedUserCount;
    @SerializedName("areaId")
    public String areaId;
    @SerializedName("currentPlanInfo")
    public CurrentPlanInfo currentPlanInfo;
    @SerializedName("expiredPlanInfo")
    public ExpiredPlanInfo expiredPlanInfo;
    @SerializedName("renewPlanInfo")
    public RenewPlanInfo renewPlanInfo;

    /**
     * CurrentPlanInfo and ExpiredPlanInfo carry the same four string fields, with times kept as
     * strings.
     */
    public static class CurrentPlanInfo {
        @SerializedName("planName")
        public String planName;

        @SerializedName("effectiveTime")
        public String effectiveTime;

        @SerializedName("expireTime")
        public String expireTime;

        @SerializedName("id")
        public String id;
    }

    public static class ExpiredPlanInfo {
        @SerializedName("planName")
        public String planName;
        @SerializedName("effectiveTime")
        public String effectiveTime;
        @SerializedName("expireTime")
        public String expireTime;
        @SerializedName("id")
        public String id;
    }

    /**
     * Unlike the other two plan classes, this one maps no id.
     */
    public static class RenewPlanInfo {
        @SerializedName("planName")
        public String planName;
        @SerializedName("effectiveTime")
        public String effectiveTime;
        @SerializedName("expireTime")
        public String expireTime;
    }
}
