package com.pridelix.broadband.router.acitvity;

import com.pridelix.broadband.util.LogUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class WifiSettingActivity$2 extends AsyncHttpResponseHandler {
    final WifiSettingActivity activity;
    final String ssid;
    final String password;
    final int encryption;

    WifiSettingActivity$2(WifiSettingActivity activity, String ssid, String password, int encryption) {
        super();
        this.activity = activity;
        this.ssid = ssid;
        this.password = password;
        this.encryption = encryption;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String resStr = (new String(responseBody));
        if(!resStr.contains("[\"SUCCESS\"]")) {
            activity.loadingDialog.dismiss();
            ToastUtil.showToast(activity, "WiFi设置保存失败");
            return;
        }

        if(ssid.equals(activity.currentSsid) && password.equals(activity.currentPassword)) {
            activity.loadingDialog.dismiss();
            ToastUtil.showToast(activity, "WiFi设置保存成功");
        }else{
            activity.saveSecuritySettings(ssid, password, encryption);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        LogUtil.error(WifiSettingActivity.TAG, "请求失败1");
        error.printStackTrace();
        ToastUtil.showToast(activity, "请求失败");
        activity.loadingDialog.dismiss();
    }
}
