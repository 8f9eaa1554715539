/*
 * Gson shape for router status: the number of connected devices and the uptime, split into days,
 * hours, minutes and seconds.
 */
package com.pridelix.broadband.router.domain;

import com.google.gson.annotations.SerializedName;

/**
 * 路由器系统状态：连接的设备数与联网时长
 */
public class SystemStatus {
    @SerializedName("connects")
    public int connects;
    /**
     * Null when the reply has no up_time object.
     */
    @SerializedName("up_time")
    public ConnectUpTime upTime;

    public static class ConnectUpTime {
        @SerializedName("day")
        public int day;
        @SerializedName("hour")
        public int hour;
        @SerializedName("minute")
        public int minute;
        @SerializedName("second")
        public int second;
    }
}
