package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Trouble report detail. troubleList holds strings here, while TroubleReportInfo uses Long values,
 * and the int fields default to 0 when absent.
 */
public class TroubleDetail {
    @SerializedName("time")
    public long time;
    @SerializedName("name")
    public String name;
    @SerializedName("status")
    public int status;
    @SerializedName("troubleList")
    public List<String> troubleList;
    @SerializedName("supplement")
    public String supplement;
    @SerializedName("handleFeedback")
    public List<TroubleDetail$HandleFeedbackInfo> handleFeedback;
    @SerializedName("satisfaction")
    public int satisfaction;
    @SerializedName("estimateContent")
    public String estimateContent;
}
