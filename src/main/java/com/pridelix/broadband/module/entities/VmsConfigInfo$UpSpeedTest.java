package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VmsConfigInfo$UpSpeedTest {

        @SerializedName("postSize")
        public int postSize;

        @SerializedName("duration")
        public int duration;

        @SerializedName("urlList")
        public ArrayList<String> urlList;
    }
