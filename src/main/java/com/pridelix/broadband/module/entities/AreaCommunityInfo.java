/*
 * Gson shape that pairs one area id with its communities, each read as an AreaInfo entry.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 某个区域下的小区列表
 */
public class AreaCommunityInfo {
    @SerializedName("areaId")
    public String areaId;
    @SerializedName("community")
    public ArrayList<AreaInfo> community;
}
