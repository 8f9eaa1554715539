/*
 * Gson target for one question entry: its description and answer text.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

public class UserServiceDataInfo {

    @SerializedName("description")
    public String description;

    @SerializedName("answer")
    public String answer;
}
