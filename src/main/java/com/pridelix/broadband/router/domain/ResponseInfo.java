/*
 * Generic Gson envelope for router replies; content is read as T, so Gson needs the full
 * parameterized type, for example through a TypeToken, to fill it.
 */
package com.pridelix.broadband.router.domain;

import com.google.gson.annotations.SerializedName;

/**
 * 路由器接口的统一返回：returnCode 1 成功、0 失败，content 为数据
 */
public class ResponseInfo<T> {
    @SerializedName("returnCode")
    public int returnCode;
    @SerializedName("returnMsg")
    public String returnMsg;
    @SerializedName("content")
    public T content;
}
