/*
 * Gson target for one service type: an id, an icon string and a name.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

public class UserServiceTypeInfo {

    @SerializedName("id")
    public String id;

    @SerializedName("icon")
    public String icon;

    @SerializedName("name")
    public String name;

}
