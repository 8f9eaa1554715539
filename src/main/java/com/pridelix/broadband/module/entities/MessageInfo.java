/*
 * Gson shape for one push message with its id, text, creation time and read flag.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

/**
 * 推送消息：isRead 为 1 表示已读，createTime 为毫秒数字串
 */
public class MessageInfo {
    @SerializedName("id")
    public long id;
    @SerializedName("content")
    public String content;
    /**
     * Stored as a string, not a number, so it has to be parsed before any time arithmetic.
     */
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("isRead")
    public int isRead;
}
