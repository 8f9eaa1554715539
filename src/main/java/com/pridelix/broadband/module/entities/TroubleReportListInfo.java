/*
 * Gson target for one row of a trouble report list. satisfaction is a boxed Integer, so it stays
 * null when the key is absent, unlike the int satisfaction in TroubleDetail, which reads as 0.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

public class TroubleReportListInfo {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("time")
    public long time;
    @SerializedName("status")
    public int status;
    @SerializedName("hasNew")
    public int hasNew;
    @SerializedName("troubleName")
    public String troubleName;
    @SerializedName("satisfaction")
    public Integer satisfaction;

}
