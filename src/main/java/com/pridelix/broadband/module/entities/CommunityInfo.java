/*
 * Gson shape for one community with its id, name and address, plus the fields used to place it in
 * a lettered list.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

/**
 * 小区：sortLetter 由客户端按名称拼音首字母填写，作为列表分组的字母
 */
public class CommunityInfo {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("communityAddress")
    public String communityAddress;
    /**
     * A char, so a value that is never set is the zero char rather than null.
     */
    @SerializedName("sortLetter")
    public char sortLetter;
    @SerializedName("pinyin")
    public String pinyin;
}
