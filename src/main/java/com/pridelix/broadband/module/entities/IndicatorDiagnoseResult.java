/*
 * Serializable Gson shape for the outcome of one diagnostic item, tagged with its indicator key
 * and group and carrying the test log.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 一项诊断的结果：result 0 通过，1 失败，-1 检测出错
 */
public class IndicatorDiagnoseResult implements Serializable {
    @SerializedName("indicatorKey")
    public String indicatorKey;
    @SerializedName("groupId")
    public String groupId;
    @SerializedName("log")
    public String log;
    @SerializedName("result")
    public int result;
}
