/*
 * Gson target for a trouble category: a boxed Long id, a name and its TroubleItem entries.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TroubleCategory {
    @SerializedName("id")
    public Long id;

    @SerializedName("name")
    public String name;

    @SerializedName("troubleList")
    public List<TroubleItem> troubleList;



}
