/*
 * Gson shape for the router's first-setup flag, read from the JSON key value.
 */
package com.pridelix.broadband.router.domain;

import com.google.gson.annotations.SerializedName;

/**
 * 路由器是否配置过：0 已配置
 */
public class FirstSetting {
    @SerializedName("value")
    public int value;
}
