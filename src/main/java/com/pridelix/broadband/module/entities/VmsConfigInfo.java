/*
 * Holds server-delivered configuration that Gson fills from JSON: three base addresses, parameters
 * for two payment providers, and settings for ping, upload and download speed tests. Each field is
 * bound to its JSON key by @SerializedName, so a Java field can be renamed freely but changing a
 * key string breaks the mapping. Absent keys leave objects, lists and strings null and ints zero.
 */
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
    public WxPayParams wxPayParams;

    @SerializedName("aliPayParams")
    public AliPayParams aliPayParams;

    @SerializedName("pingSpeedTest")
    public PingSpeedTest pingSpeedTest;

    @SerializedName("upSpeedTest")
    public UpSpeedTest upSpeedTest;

    @SerializedName("downSpeedTest")
    public DownSpeedTest downSpeedTest;

    /**
     * Download-test settings; the URL list is read from the snake_case key url_list, unlike the
     * urlList key used by the ping and upload groups.
     */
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

    public static class AliPayParams {

        @SerializedName("partnerId")
        public String partnerId;

        @SerializedName("sellerId")
        public String sellerId;

        @SerializedName("partnerRsaPrivateKey")
        public String partnerRsaPrivateKey;

        @SerializedName("notifyUrl")
        public String notifyUrl;

    }

    /**
     * Ping count and duration are plain ints, so a missing key reads as 0 rather than null.
     */
    public static class PingSpeedTest {

        @SerializedName("pingNum")
        public int pingNum;
        @SerializedName("duration")
        public int duration;

        @SerializedName("urlList")
        public ArrayList<String> urlList;
    }

    public static class UpSpeedTest {

        @SerializedName("postSize")
        public int postSize;

        @SerializedName("duration")
        public int duration;

        @SerializedName("urlList")
        public ArrayList<String> urlList;
    }

    public static class WxPayParams {

        @SerializedName("apiKey")
        public String apiKey;

        @SerializedName("mchId")
        public String mchId;

        @SerializedName("notifyUrl")
        public String notifyUrl;

    }
}
