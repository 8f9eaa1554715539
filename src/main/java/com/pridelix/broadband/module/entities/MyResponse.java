package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器接口的统一返回：returnCode 1 成功、0 失败、-100 非法请求、-101 超时请求；
 * type 为 1 时 content 是 AES 加密后的文本
 */
public class MyResponse<T> {
    @SerializedName("returnCode")
    public int returnCode;
    @SerializedName("returnMsg")
    public String returnMsg;
    @SerializedName("type")
    public int type;
    @SerializedName("content")
    public String content;
}
