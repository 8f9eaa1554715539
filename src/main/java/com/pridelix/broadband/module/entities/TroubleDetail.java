/*
 * Gson target for a trouble report's detail: the report time and status, the chosen trouble
 * descriptions as strings, a supplement, handling feedback entries, and the user's satisfaction
 * and evaluation text.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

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
    public List<HandleFeedbackInfo> handleFeedback;
    @SerializedName("satisfaction")
    public int satisfaction;
    @SerializedName("estimateContent")
    public String estimateContent;

    /**
     * One handling feedback step with its own long time, content text and int status.
     */
    public static class HandleFeedbackInfo {
        @SerializedName("time")
        public long time;
        @SerializedName("content")
        public String content;
        @SerializedName("status")
        public int status;
    }
}
