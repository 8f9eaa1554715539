/*
 * Gson target that holds the single orderId string read from a JSON object.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

public class OrderIdInfo {
    @SerializedName("orderId")
    public String orderId;
}
