package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

/**
 * 账号状态：1 正常，2 在别处登录，0 欠费，-1 停用
 */
public class AccountStatus {
    @SerializedName("status")
    public int status;
}
