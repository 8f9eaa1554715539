/*
 * Gson target for an order's status: the plan name, effective period and account are strings, and
 * orderStatus is an int code.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

public class OrderStatusInfo {
    @SerializedName("planName")
    public String planName;
    @SerializedName("effectivePeriod")
    public String effectivePeriod;
    @SerializedName("orderStatus")
    public int orderStatus;
    @SerializedName("account")
    public String account;
}
