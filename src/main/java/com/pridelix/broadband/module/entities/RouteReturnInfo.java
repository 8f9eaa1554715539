/*
 * Generic wrapper for a mac_list JSON array. The list starts empty, so an absent key leaves an
 * empty list rather than null.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RouteReturnInfo<T> {
    @SerializedName("mac_list")
    public ArrayList<T> macList = new ArrayList<>();

}
