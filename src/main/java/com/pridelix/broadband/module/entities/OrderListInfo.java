/*
 * Gson target for an order list response: the orderList array is read into OrderItem entries, each
 * a flat record of one order's display and status fields.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderListInfo {
    @SerializedName("orderList")
    public ArrayList<OrderItem> orderList;

    /**
     * One order entry. price and timeLimit stay strings as received. tariffType, renew,
     * orderStatus, giveTime, giveTimeUnit and type are int codes left for callers to interpret.
     */
    public static class OrderItem {
        @SerializedName("id")
        public String id;
        @SerializedName("icon")
        public String icon;
        @SerializedName("planName")
        public String planName;
        @SerializedName("price")
        public String price;
        @SerializedName("timeLimit")
        public String timeLimit;
        @SerializedName("address")
        public String address;
        @SerializedName("tariffType")
        public int tariffType;
        @SerializedName("renew")
        public int renew;
        @SerializedName("orderStatus")
        public int orderStatus;
        @SerializedName("giveTime")
        public int giveTime;
        @SerializedName("giveTimeUnit")
        public int giveTimeUnit;
        @SerializedName("type")
        public int type;
    }
}
