/*
 * Serializable container for one whole diagnosis run, holding the per-item results, an overall
 * conclusion and the time.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一次智能诊断的全部结果，随故障报告上传；time 为秒
 */
public class IndicatorDiagnoseTotalResult implements Serializable {
    /**
     * Starts as an empty list so callers can add results right away; Gson replaces it when the
     * JSON contains a detail array.
     */
    @SerializedName("detail")
    public ArrayList<IndicatorDiagnoseResult> detail = new ArrayList<>();
    @SerializedName("overallConclusion")
    public int overallConclusion;
    @SerializedName("time")
    public long time;
}
