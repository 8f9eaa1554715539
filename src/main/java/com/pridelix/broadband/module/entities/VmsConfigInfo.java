package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class VmsConfigInfo {

    @SerializedName("icsUrl")
    public String icsUrl;

    @SerializedName("bossUrl")
    public String bossUrl;

    @SerializedName("srsUrl")
    public String srsUrl;

    @SerializedName("wxPayParams")
    public VmsConfigInfo$WxPayParams wxPayParams;

    @SerializedName("aliPayParams")
    public VmsConfigInfo$AliPayParams aliPayParams;

    @SerializedName("pingSpeedTest")
    public VmsConfigInfo$PingSpeedTest pingSpeedTest;

    @SerializedName("upSpeedTest")
    public VmsConfigInfo$UpSpeedTest upSpeedTest;

    @SerializedName("downSpeedTest")
    public DownSpeedTest downSpeedTest;

    public static class DownSpeedTest {

        @SerializedName("duration")
        public int duration;

        @SerializedName("concurrency")
        public int concurrency;

        @SerializedName("url_list")
        public ArrayList<String> urlList;

        @SerializedName("bandwidth")
        public ArrayList<String> bandwidth;
    }
}
