/*
 * Handles the WAN type probe started from the begin-manage dialog. On success it hides the
 * overlay, closes the begin-manage dialog and parses the body into RouterConnectWay, and the
 * detected type opens the connect-type dialog preselected to that type. A parse error or missing
 * content ends the flow silently, with the dialog already closed. On HTTP failure only the overlay
 * is hidden, so the begin-manage dialog stays open for another tap.
 */
package com.pridelix.broadband.router.acitvity;

import android.app.Dialog;

import com.pridelix.broadband.router.domain.RouterConnectWay;
import com.pridelix.broadband.util.LogUtil;
import com.pridelix.broadband.view.ProgressLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class ProbeResponseHandler extends AsyncHttpResponseHandler {
    final RouterActivity activity;
    final ProgressLayout layout;
    final Dialog dialog;

    ProbeResponseHandler(RouterActivity activity, ProgressLayout layout, Dialog dialog) {
        this.activity = activity;
        this.layout = layout;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
        LogUtil.log("RouterActivity", "请求失败，返回码：：：" + statusCode + ":::" + error.toString());
        // layout may be null, since probeNetworkType also accepts a null overlay and skips showing
        // it.
        if (layout != null) {
            layout.hide();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        if (layout != null) {
            layout.hide();
        }
        String result = new String(response);
        // The dialog is dismissed before parsing, so it closes even when the body turns out to be
        // unusable.
        dialog.dismiss();
        RouterConnectWay info;
        try {
            info = new Gson().fromJson(result, RouterConnectWay.class);
        } catch (JsonParseException e) {
            LogUtil.log("RouterActivity", "解析失败：：：" + e.toString());
            return;
        }
        if (info == null || info.connectWayContent == null) {
            return;
        }
        String type = info.connectWayContent.type;
        activity.showConnectTypeDialog(type);
    }
}
