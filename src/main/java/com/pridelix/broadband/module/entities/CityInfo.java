/*
 * Gson shape for one city and its districts; each nested DistrictInfo adds a numeric code and a
 * list of sub-area names.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 省份下的城市；区县的 code 即区域 id，0 表示未开通
 */
public class CityInfo {
    @SerializedName("name")
    public String name;
    @SerializedName("districts")
    public List<DistrictInfo> districts;

    public static class DistrictInfo {
        @SerializedName("name")
        public String name;
        /**
         * An int, so a code missing from the JSON leaves 0, the same value that marks a district
         * as not opened.
         */
        @SerializedName("code")
        public int code;
        @SerializedName("subAreas")
        public List<String> subAreas;
    }
}
