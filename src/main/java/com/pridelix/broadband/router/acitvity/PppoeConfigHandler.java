/*
 * Handles the router's reply to the PPPoE WAN setting request sent by pppoeConfigSet. Success is
 * detected by the quoted SUCCESS marker in the raw body: it closes the connect-type dialog and
 * opens the WiFi password dialog as the next setup step. Any other body, and any HTTP failure,
 * shows a setup-failed toast, with the status code on failure. It also hides the progress overlay
 * and leaves the connect-type dialog open for another try.
 */
package com.pridelix.broadband.router.acitvity;

import android.app.AlertDialog;

import com.pridelix.broadband.util.LogUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.ProgressLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class PppoeConfigHandler extends AsyncHttpResponseHandler {
    final RouterActivity activity;
    final AlertDialog dialog;
    final ProgressLayout layout;

    PppoeConfigHandler(RouterActivity activity, AlertDialog dialog, ProgressLayout layout) {
        this.activity = activity;
        this.dialog = dialog;
        this.layout = layout;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
        LogUtil.log("RouterActivity", "请求失败");
        ToastUtil.showToast(activity, "上网方式设置失败" + statusCode);
        layout.hide();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        String info = new String(response);
        if (info.contains("[\"SUCCESS\"]")) {
            dialog.dismiss();
            activity.showWifiPasswordDialog();
        } else {
            ToastUtil.showToast(activity, "上网方式设置失败");
            layout.hide();
        }
    }
}
