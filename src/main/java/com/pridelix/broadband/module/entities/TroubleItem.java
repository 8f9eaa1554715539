/*
 * Gson target for one selectable trouble: a boxed Long id and its description.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

public class TroubleItem {
    @SerializedName("id")
    public Long id;

    @SerializedName("description")
    public String description;
}
