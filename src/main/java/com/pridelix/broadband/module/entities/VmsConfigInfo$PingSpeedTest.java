package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VmsConfigInfo$PingSpeedTest {

        @SerializedName("pingNum")
        public int pingNum;
        @SerializedName("duration")
        public int duration;

        @SerializedName("urlList")
        public ArrayList<String> urlList;
    }
