package com.pridelix.broadband.router.acitvity;

import com.pridelix.broadband.util.LogUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class WifiSettingActivity$3 extends AsyncHttpResponseHandler {
    final WifiSettingActivity activity;
    final String ssid;
    final String password;

    WifiSettingActivity$3(WifiSettingActivity activity, String ssid, String password) {
        super();
        this.activity = activity;
        this.ssid = ssid;
        this.password = password;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String resStr = (new String(responseBody));
        activity.loadingDialog.dismiss();
        if (resStr.contains("[\"SUCCESS\"]")) {
            activity.showReconnectDialog(ssid, password);
            ToastUtil.showToast(activity, "WiFi设置保存成功");
        } else {
            ToastUtil.showToast(activity, "WiFi设置保存失败");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        LogUtil.error(WifiSettingActivity.TAG, "请求失败2");
        error.printStackTrace();
        ToastUtil.showToast(activity, "请求失败");
        activity.loadingDialog.dismiss();
    }
}
