/*
 * Gson target for one device's speed limit: its mac, with up_speed and down_speed held as longs.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

public class RouterLimitInfo {
    @SerializedName("mac")
    public String mac;

    @SerializedName("up_speed")
    public long upSpeed;

    @SerializedName("down_speed")
    public long downSpeed;

}
