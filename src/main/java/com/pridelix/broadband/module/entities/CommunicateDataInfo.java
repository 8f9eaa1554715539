/*
 * Gson shape for one entry in a customer service conversation, holding its text, reply time and
 * display fields.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

/**
 * 客服对话中的一条：type 为 "PROBLEM" 时是用户自己发的
 */
public class CommunicateDataInfo {
    @SerializedName("content")
    public String content;
    @SerializedName("type")
    public String type;
    @SerializedName("replyTime")
    public String replyTime;
    /**
     * Filled from JSON separately from type; nothing here keeps the two values in step.
     */
    @SerializedName("isMine")
    public boolean isMine;
    @SerializedName("viewType")
    public int viewType;
    /**
     * 自己发出的消息的发送状态：2 已发送，1 发送失败
     */
    @SerializedName("status")
    public int status;
}
