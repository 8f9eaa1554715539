/*
 * Last step of WiFi setup, run when the security reply returns. On success it closes the WiFi
 * password dialog. If the box was ticked and a password exists, it changes the router admin
 * password to the WiFi password. It then opens either the internet-check dialog or the reconnect
 * dialog. Any other body, and any HTTP failure, only shows a toast.
 */
package com.pridelix.broadband.router.acitvity;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.pridelix.broadband.util.LogUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class WifiSecurityHandler extends AsyncHttpResponseHandler {
    final RouterActivity activity;
    final AlertDialog dialog;
    final boolean usePwdToManager;
    final String password;
    final String ssid;

    WifiSecurityHandler(RouterActivity activity, AlertDialog dialog, boolean usePwdToManager,
                        String password, String ssid) {
        this.activity = activity;
        this.dialog = dialog;
        this.usePwdToManager = usePwdToManager;
        this.password = password;
        this.ssid = ssid;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
        LogUtil.log("RouterActivity", "请求失败");
        ToastUtil.showToast(this.activity, "请求失败");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        String info = new String(response);
        if (info.contains("[\"SUCCESS\"]")) {
            dialog.dismiss();
            if (usePwdToManager) {
                if (!TextUtils.isEmpty(password)) {
                    // changeRouterPassword runs alongside the dialog opened below, and its handler
                    // logs in again with the new password on success.
                    activity.changeRouterPassword(password);
                }
            }
            // The internet check opens only when the SSID is unchanged and no password was set.
            // Every other case, such as the same SSID with a new password, shows the reconnect
            // dialog with the new name and password.
            if (activity.currentSsid.equals(ssid) && TextUtils.isEmpty(password)) {
                activity.showCheckInternetDialog();
            } else {
                activity.showReconnectDialog(ssid, password);
            }
        } else {
            ToastUtil.showToast(activity, "WiFi设置保存失败");
        }
    }
}
