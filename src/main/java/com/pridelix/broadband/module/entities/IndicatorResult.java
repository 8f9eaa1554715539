/*
 * Gson shape that maps an action name and an int result code to the trouble category and trouble
 * item that explain that outcome.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

/**
 * 诊断结论对照：某项 action 得到 result 时对应的故障类别与故障项
 */
public class IndicatorResult {
    @SerializedName("action")
    public String action;
    @SerializedName("result")
    public int result;
    @SerializedName("troubleCategory")
    public String troubleCategory;
    @SerializedName("troubleItem")
    public String troubleItem;
}
