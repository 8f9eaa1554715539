/*
 * Gson shape for a fault report's progress check: a flag for new progress, a report count and the
 * report id.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

/**
 * 故障处理进度：hasNew 为 1 时有新进度
 */
public class HasNewHandleProgressInfo {
    @SerializedName("hasNew")
    public int hasNew;
    @SerializedName("reportCount")
    public int reportCount;
    /**
     * A long, so ids beyond the int range still fit.
     */
    @SerializedName("reportId")
    public long reportId;
}
