package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

public class VmsConfigInfo$AliPayParams {

        @SerializedName("partnerId")
        public String partnerId;

        @SerializedName("sellerId")
        public String sellerId;

        @SerializedName("partnerRsaPrivateKey")
        public String partnerRsaPrivateKey;

        @SerializedName("notifyUrl")
        public String notifyUrl;

    }
