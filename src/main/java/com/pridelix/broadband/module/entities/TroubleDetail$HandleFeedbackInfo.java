package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

/**
 * One handling step of a trouble report; time is a long.
 */
public class TroubleDetail$HandleFeedbackInfo {
    @SerializedName("time")
    public long time;
    @SerializedName("content")
    public String content;
    @SerializedName("status")
    public int status;
}
