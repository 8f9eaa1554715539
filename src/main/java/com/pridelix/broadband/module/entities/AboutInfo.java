/*
 * Gson fills each field from the JSON key named in its SerializedName annotation.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

/**
 * 版本检查结果：result 0 无更新；updateType 1 强制更新
 */
public class AboutInfo {
    @SerializedName("result")
    public int result;
    /**
     * The version code is kept as text, not as a number.
     */
    @SerializedName("versionCode")
    public String versionCode;
    @SerializedName("updateUrl")
    public String updateUrl;
    @SerializedName("updateType")
    public int updateType;
}
