/*
 * Gson target for one personal order: account data, lifecycle timestamps kept as strings, a float
 * price, address parts, plan terms and evaluation fields. The static timeUnitName helper is
 * separate from the fields and maps a unit code to a Chinese day, month or year label.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

public class PersonalOrderInfo {

    @SerializedName("id")
    public int id;
    @SerializedName("account")
    public String account;
    @SerializedName("password")
    public String password;
    @SerializedName("type")
    public int type;
    @SerializedName("status")
    public int status;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("confirmTime")
    public String confirmTime;
    @SerializedName("modifyTime")
    public String modifyTime;
    @SerializedName("completeTime")
    public String completeTime;
    /**
     * Price arrives as a float here, unlike the string price in OrderListInfo.OrderItem.
     */
    @SerializedName("price")
    public float price;
    @SerializedName("province")
    public String province;
    @SerializedName("city")
    public String city;
    @SerializedName("district")
    public String district;
    @SerializedName("community")
    public String community;
    @SerializedName("detailedAddress")
    public String detailedAddress;
    @SerializedName("communityAddress")
    public String communityAddress;
    @SerializedName("partnerAccountName")
    public String partnerAccountName;
    @SerializedName("partnerAccountContact")
    public String partnerAccountContact;
    @SerializedName("migrationCompleteAddress")
    public String migrationCompleteAddress;
    @SerializedName("planName")
    public String planName;

    @SerializedName("timeLimit")
    public int timeLimit;
    @SerializedName("giveTime")
    public int giveTime;
    @SerializedName("giveTimeUnit")
    public int giveTimeUnit;

    /**
     * A plain boolean, so a missing key reads as false.
     */
    @SerializedName("hasEstimated")
    public boolean hasEstimated;
    @SerializedName("appointmentType")
    public int appointmentType;
    @SerializedName("satisfaction")
    public int satisfaction;
    @SerializedName("estimateContent")
    public String estimateContent;

    /**
     * Maps a unit code to a one-character label: 0 gives the day label, 1 the month label and 2
     * the year label. For example, timeUnitName(1) returns "月".
     */
    public static String timeUnitName(int timeUnit) {
        String unit;
        switch (timeUnit) {
            case 0:
                unit = "日";
                break;
            case 1:
                unit = "月";
                break;
            case 2:
                unit = "年";
                break;
            // Any other code, including a negative one, also falls back to the day label, so the
            // result is never null or empty.
            default:
                unit = "日";
                break;
        }
        return unit;
    }

}
