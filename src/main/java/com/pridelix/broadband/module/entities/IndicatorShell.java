/*
 * Tells how to run one diagnostic item: the action name and its threshold parameters, parsed from
 * a JSON string.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 诊断项的执行方式：action 为 ping_test、wifi_test 等，testParameter 为空格分隔的阈值
 */
public class IndicatorShell {
    @SerializedName("action")
    public String action;
    @SerializedName("testParameter")
    public String testParameter;

    /**
     * Creates a new Gson on every call; a null or empty string makes Gson return null, and
     * malformed JSON throws JsonSyntaxException.
     */
    public static IndicatorShell parse(String json) {
        return new Gson().fromJson(json, IndicatorShell.class);
    }
}
