/*
 * Gson target that keeps only the content string of a JSON message object.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

public class OriginalMessageInfo {
    @SerializedName("content")
    public String content;
}
