package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson target; orderList stays null, not empty, when the response omits the key.
 */
public class OrderListInfo {
    @SerializedName("orderList")
    public ArrayList<OrderListInfo$OrderItem> orderList;
}
