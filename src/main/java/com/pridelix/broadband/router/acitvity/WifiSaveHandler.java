/*
 * First of two chained WiFi steps. When the basic AP reply has the quoted SUCCESS marker, it sends
 * the security request with the values carried from the click and passes the same dialog on. Any
 * other body, and any HTTP failure, only shows a toast. The security request is then not sent, and
 * the WiFi password dialog stays open for another try.
 */
package com.pridelix.broadband.router.acitvity;

import android.app.AlertDialog;

import com.pridelix.broadband.util.LogUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class WifiSaveHandler extends AsyncHttpResponseHandler {
    final RouterActivity activity;
    final String ssid;
    final String password;
    final int mode;
    final boolean usePwdToManager;
    final AlertDialog dialog;

    WifiSaveHandler(RouterActivity activity, String ssid, String password, int mode, boolean usePwdToManager, AlertDialog dialog) {
        this.activity = activity;
        this.ssid = ssid;
        this.password = password;
        this.mode = mode;
        this.usePwdToManager = usePwdToManager;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
        LogUtil.log("RouterActivity", "请求失败");
        ToastUtil.showToast(activity, "请求失败");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        String info = new String(response);
        if (info.contains("[\"SUCCESS\"]")) {
            activity.setWifiSecurity(ssid, password, mode, usePwdToManager, dialog);
        } else {
            ToastUtil.showToast(activity, "WiFi设置保存失败");
        }
    }
}
