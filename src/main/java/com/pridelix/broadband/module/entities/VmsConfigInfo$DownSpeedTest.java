package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VmsConfigInfo$DownSpeedTest {

        @SerializedName("duration")
        public int duration;

        @SerializedName("concurrency")
        public int concurrency;

        @SerializedName("url_list")
        public ArrayList<String> urlList;

        @SerializedName("bandwidth")
        public ArrayList<String> bandwidth;
    }
