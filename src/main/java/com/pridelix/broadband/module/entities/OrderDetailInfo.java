/*
 * Gson shape for one order's detail: the plan bought with its price and duration, the installation
 * address and contact, and the payment numbers and times. The one behavior is unitName, which
 * turns a bonus-time unit code into a display name. giveTimeUnit is a String while unitName takes
 * an int, so callers convert the value before calling.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

/**
 * 订单详情；时间字段为毫秒数字串，status 0 为未支付
 */
public class OrderDetailInfo {
    @SerializedName("planName")
    public String planName;
    @SerializedName("price")
    public float price;
    @SerializedName("timeLimit")
    public String timeLimit;
    @SerializedName("tariffType")
    public int tariffType;
    @SerializedName("planType")
    public int planType;
    /**
     * The amount of bonus time; giveTimeUnit on the next field says whether it counts days, months
     * or years.
     */
    @SerializedName("giveTime")
    public String giveTime;
    @SerializedName("giveTimeUnit")
    public String giveTimeUnit;
    @SerializedName("effectiveTime")
    public String effectiveTime;
    @SerializedName("expireTime")
    public String expireTime;
    @SerializedName("name")
    public String name;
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
    @SerializedName("detailAddress")
    public String detailAddress;
    @SerializedName("orderNo")
    public String orderNo;
    @SerializedName("payNo")
    public String payNo;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("payTime")
    public String payTime;
    @SerializedName("status")
    public int status;

    /**
     * 赠送时长的单位：0 天，1 月，2 年
     */
    public String unitName(int unit) {
        // Delegates to PlanInfoDetailList.timeUnitName so orders and plans show units the same
        // way; this object's fields are not used.
        return PlanInfoDetailList.timeUnitName(unit);
    }
}
