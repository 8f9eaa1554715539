package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

/**
 * 小区：group 为分组字母（列表头），sortLetter 由客户端按名称拼音首字母填写
 */
public class CommunityInfo {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("communityAddress")
    public String communityAddress;
    @SerializedName("group")
    public char group;
    @SerializedName("sortLetter")
    public char sortLetter;
    @SerializedName("pinyin")
    public String pinyin;
}
