/*
 * Gson shape for the login credential: the user id, the token and two phone number fields kept
 * apart.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

/**
 * 登录凭证，以 JSON 存在 USER_TOKEN 中；mobile 为短信登录的手机号（密码登录后清空），phone 为账号的手机号
 */
public class TokenInfo {
    @SerializedName("userId")
    public String userId;
    @SerializedName("token")
    public String token;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("phone")
    public String phone;
}
