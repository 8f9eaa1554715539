/*
 * Middle step of WAN setup. It reads the router's current WAN1 config to get the current MAC and
 * stores it under the "mac" key for the later WiFi request. It then calls the activity's setter
 * for the chosen mode with the same dialog and overlay. A null parse result or a missing COMMON
 * section, like an HTTP failure, shows a request-failed toast and hides the overlay.
 */
package com.pridelix.broadband.router.acitvity;

import android.app.AlertDialog;

import com.pridelix.broadband.router.domain.WanConfig;
import com.pridelix.broadband.util.LogUtil;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.ProgressLayout;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class WanConfigHandler extends AsyncHttpResponseHandler {
    final RouterActivity activity;
    final String type;
    final AlertDialog dialog;
    final ProgressLayout layout;

    WanConfigHandler(RouterActivity activity, String type, AlertDialog dialog, ProgressLayout layout) {
        this.activity = activity;
        this.type = type;
        this.dialog = dialog;
        this.layout = layout;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
        LogUtil.log("RouterActivity", "请求失败");
        ToastUtil.showToast(activity, "请求失败");
        layout.hide();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        String info = new String(response);
        WanConfig config = new Gson().fromJson(info, WanConfig.class);
        if (config == null || config.getCOMMON() == null) {
            ToastUtil.showToast(activity, "请求失败");
            layout.hide();
            return;
        }
        String mac = config.getCOMMON().getMac_current();
        // Saved before the switch, so it is stored even when the type matches none of the three
        // cases, and saveWifiSettings reads it back from this key.
        SharedPreferenceUtil.putSecureString(activity, "mac", mac);
        // type was fixed when this handler was built, so changing the radio button while the
        // request runs does not change which setter is called.
        switch (type) {
            case "PPPOE":
                activity.pppoeConfigSet(mac, dialog, layout);
                break;
            case "STATIC":
                activity.staticConfigSet(mac, dialog, layout);
                break;
            case "DHCP":
                activity.dhcpConfigSet(mac, dialog, layout);
                break;
        }
    }
}
