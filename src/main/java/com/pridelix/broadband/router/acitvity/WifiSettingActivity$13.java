package com.pridelix.broadband.router.acitvity;

import android.view.View;

import com.pridelix.broadband.router.domain.WifiSecInfo;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class WifiSettingActivity$13 extends AsyncHttpResponseHandler {
    final WifiSettingActivity activity;

    WifiSettingActivity$13(WifiSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String responseStr = new String(responseBody);
        //将json 转换为对象
        Gson gson = new Gson();
        WifiSecInfo result = gson.fromJson(responseStr, WifiSecInfo.class);
        if (result == null) {
            return;
        }
        if(result.apMode == 0) {
            activity.mWifiEncryption.setText("不加密");
            activity.mPasswordEdit.setText("");
            activity.mPasswordEdit.setVisibility(View.GONE);
        } else if (result.apMode == 3) {
            activity.mWifiEncryption.setText("WPA2-PSK AES");
            activity.mPasswordEdit.setVisibility(View.VISIBLE);
            activity.mPasswordEdit.setText(result.wpaKey);
        } else if (result.apMode == 4) {
            activity.mWifiEncryption.setText("WPA/WPA2-PSK AES");
            activity.mPasswordEdit.setVisibility(View.VISIBLE);
            activity.mPasswordEdit.setText(result.wpaKey);
        }
        activity.currentPassword = result.wpaKey;

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        //加载失败
        System.out.print("" + statusCode);
    }
}
