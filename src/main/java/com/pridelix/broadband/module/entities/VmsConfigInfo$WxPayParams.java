package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

public class VmsConfigInfo$WxPayParams {

        @SerializedName("apiKey")
        public String apiKey;

        @SerializedName("mchId")
        public String mchId;

        @SerializedName("notifyUrl")
        public String notifyUrl;

    }
