/*
 * Gson shape for the Wi-Fi schedule: an enable flag, the days it applies to, and the start and end
 * times as separate hour and minute ints.
 */
package com.pridelix.broadband.router.domain;

import com.google.gson.annotations.SerializedName;

/**
 * 无线基本设置中的定时开关：timerDay 为 "1 2 3 4 5" 这样的星期列表
 */
public class WifiBaseSetInfo {
    @SerializedName("timer_enable")
    public int timerEnable;
    /**
     * A space-separated string, so split it on spaces to get each day.
     */
    @SerializedName("timer_day")
    public String timerDay;
    @SerializedName("start_hour")
    public int startHour;
    @SerializedName("start_minute")
    public int startMinute;
    @SerializedName("end_hour")
    public int endHour;
    @SerializedName("end_minute")
    public int endMinute;
}
