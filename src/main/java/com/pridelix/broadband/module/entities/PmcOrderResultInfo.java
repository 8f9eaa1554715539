/*
 * Gson target that keeps only the payNo string from an order result.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

public class PmcOrderResultInfo {
    @SerializedName("payNo")
    public String payNo;
}
