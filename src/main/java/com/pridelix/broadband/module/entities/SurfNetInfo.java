/*
 * Gson target for three device lists that share the SurfNetInfoItem type. Only macList is
 * initialised, so it stays an empty list when its key is absent, while hostInfoWire and
 * hostInfoWifi stay null.
 */
package com.pridelix.broadband.module.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SurfNetInfo {
    @SerializedName("mac_list")
    public ArrayList<SurfNetInfoItem> macList = new ArrayList<>();

    @SerializedName("host_info_wire")
    public ArrayList<SurfNetInfoItem> hostInfoWire;

    @SerializedName("host_info_wifi")
    public ArrayList<SurfNetInfoItem> hostInfoWifi;
}
