/*
 * Gson shape for the detected connection type, nested as connect_way_content.type; a reply without
 * that object leaves connectWayContent null.
 */
package com.pridelix.broadband.router.domain;

import com.google.gson.annotations.SerializedName;

/**
 * 探测到的上网方式：type 为 DHCP、PPPOE 或 STATIC
 */
public class RouterConnectWay {
    @SerializedName("connect_way_content")
    public ConnectWayContent connectWayContent;

    public static class ConnectWayContent {
        @SerializedName("type")
        public String type;
    }
}
