/*
 * Gson shape that holds the router's traffic count for the current day, read from cur_day_flow.
 */
package com.pridelix.broadband.router.domain;

import com.google.gson.annotations.SerializedName;

/**
 * 当天流量（字节）
 */
public class CurDayFlow {
    @SerializedName("cur_day_flow")
    public long curDayFlow;
}
