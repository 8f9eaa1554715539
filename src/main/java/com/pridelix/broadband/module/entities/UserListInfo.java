/*
 * Gson target for one entry of a user list. unreadMsgCount arrives as a string and must be parsed
 * before any arithmetic.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

public class UserListInfo {
    @SerializedName("userId")
    public String userId;
    @SerializedName("address")
    public String address;
    @SerializedName("account")
    public String account;
    @SerializedName("planName")
    public String planName;
    @SerializedName("accountStatus")
    public int accountStatus;
    @SerializedName("expireType")
    public int expireType;
    @SerializedName("unreadMsgCount")
    public String unreadMsgCount;
}
