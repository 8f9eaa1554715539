/*
 * Gson-mapped trouble report: the user and trouble type ids, a long time, supplement text, the
 * selected trouble ids as Longs, picture strings and a diagnostic log object.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TroubleReportInfo {
    @SerializedName("broadbandUserId")
    public String broadbandUserId;

    @SerializedName("troubleTypeId")
    public long troubleTypeId;

    @SerializedName("time")
    public long time;

    @SerializedName("supplement")
    public String supplement;
    @SerializedName("troubleList")
    public List<Long> troubleList;

    @SerializedName("pictures")
    public List<String> pictures;

    @SerializedName("log")
    public IndicatorDiagnoseTotalResult log;

}
