package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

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
    public VmsConfigInfo$DownSpeedTest downSpeedTest;
}
