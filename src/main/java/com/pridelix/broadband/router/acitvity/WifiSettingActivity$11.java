package com.pridelix.broadband.router.acitvity;

import android.text.TextUtils;
import android.view.View;

import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.ThrottledClickListener;

class WifiSettingActivity$11 extends ThrottledClickListener {
    final WifiSettingActivity activity;

    WifiSettingActivity$11(WifiSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        activity.loadingDialog.show();
        String ssid = activity.mNameEdit.getText().toString().trim();
        String password = activity.mPasswordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(ssid)) {
            ToastUtil.showToast(activity, "WiFi名称不能为空");
            activity.loadingDialog.dismiss();
            return;
        }
        String encryptionStr = activity.mWifiEncryption.getText().toString();
        int encryption = 0;
        if (!"不加密".equals(encryptionStr)) {
            if (TextUtils.isEmpty(password)) {
                ToastUtil.showToast(activity, "密码不能为空");
                activity.loadingDialog.dismiss();
                return;
            } else if (password.length() < 8 || password.length() > 63) {
                ToastUtil.showToast(activity, "密码长度为8-63个字符");
                activity.loadingDialog.dismiss();
                return;
            }
            if ("WPA2-PSK AES".equals(encryptionStr)) {
                encryption = 3;
            }
            if ("WPA/WPA2-PSK AES".equals(encryptionStr)) {
                encryption = 4;
            }
        }
        activity.saveWifiSettings(ssid, password, encryption);
    }
}
