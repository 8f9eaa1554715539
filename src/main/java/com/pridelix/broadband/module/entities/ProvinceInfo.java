/*
 * Gson target for a province: its name, plus the JSON "city" array read into the cities list of
 * CityInfo.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProvinceInfo {
    @SerializedName("name")
    public String name;
    @SerializedName("city")
    public List<CityInfo> cities;
}
