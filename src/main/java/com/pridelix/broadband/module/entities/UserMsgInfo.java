package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

/**
 * User profile mapped by Gson. The three plan objects are independent, and each is null when its
 * key is missing.
 */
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
     * The key here is unPayOrder, while ValidateMsgInfo uses unpaidOrder, so the two keys are not
     * interchangeable.
     */
    @SerializedName("unPayOrder")
    public String unPayOrder;

    @SerializedName("relatedUserCount")
    public int relatedUserCount;
    @SerializedName("areaId")
    public String areaId;
    @SerializedName("currentPlanInfo")
    public UserMsgInfo$CurrentPlanInfo currentPlanInfo;
    @SerializedName("expiredPlanInfo")
    public UserMsgInfo$ExpiredPlanInfo expiredPlanInfo;
    @SerializedName("renewPlanInfo")
    public UserMsgInfo$RenewPlanInfo renewPlanInfo;
}
