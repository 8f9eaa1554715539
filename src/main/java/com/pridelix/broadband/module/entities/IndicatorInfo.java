package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 诊断项：shell 为 IndicatorShell 的 JSON 文本（最后一项 diagnose_result 为 IndicatorResult 列表），
 * param 为该项要测的地址
 */
public class IndicatorInfo {
    @SerializedName("indicatorKey")
    public String indicatorKey;
    @SerializedName("groupId")
    public String groupId;
    @SerializedName("shell")
    public String shell;
    @SerializedName("param")
    public List<String> param;
}
