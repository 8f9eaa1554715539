/*
 * Gson target for a validation result: an int plan enable status and an unpaid order string.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

public class ValidateMsgInfo {
    @SerializedName("planEnableStatus")
    public int planEnableStatus;

    @SerializedName("unpaidOrder")
    public String unpaidOrder;
}
