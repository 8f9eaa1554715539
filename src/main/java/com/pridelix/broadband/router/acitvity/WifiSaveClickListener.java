/*
 * Validates the WiFi password dialog and starts saving. The trimmed SSID must not be empty. Unless
 * the no-encryption label is selected, the trimmed password must also be 8 to 63 characters. The
 * label then picks the mode: "WPA2-PSK AES" gives 3, "WPA/WPA2-PSK AES" gives 4 and any other
 * label gives 0. saveWifiSettings sends the basic AP request, and WifiSaveHandler chains the
 * security request after it.
 */
package com.pridelix.broadband.router.acitvity;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.ThrottledClickListener;

class WifiSaveClickListener extends ThrottledClickListener {
    final RouterActivity activity;
    final EditText ssidEdit;
    final EditText passwordEdit;
    final TextView securityView;
    final CheckBox usePwdBox;
    final AlertDialog dialog;

    WifiSaveClickListener(RouterActivity activity, EditText etWifiName, EditText etWifiPassword,
                          TextView tvWifiEncryption, CheckBox cbUsePwdToManager, AlertDialog dialog) {
        this.activity = activity;
        this.ssidEdit = etWifiName;
        this.passwordEdit = etWifiPassword;
        this.securityView = tvWifiEncryption;
        this.usePwdBox = cbUsePwdToManager;
        this.dialog = dialog;
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        String ssid = ssidEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();

        if (TextUtils.isEmpty(ssid)) {
            ToastUtil.showToast(activity, "WiFi名称不能为空");
            return;
        }

        int encType = 0;
        String encStr = securityView.getText().toString();
        if (!"不加密".equals(encStr)) {
            if (TextUtils.isEmpty(password)) {
                ToastUtil.showToast(activity, "密码不能为空");
                return;
            } else if (password.length() < 8 || password.length() > 63) {
                ToastUtil.showToast(activity, "密码长度为8-63个字符");
                return;
            }
            if ("WPA2-PSK AES".equals(encStr)) {
                encType = 3;
            }
            if ("WPA/WPA2-PSK AES".equals(encStr)) {
                encType = 4;
            }
        }
        // A no-encryption choice skips all password checks. SecurityTypeCallback has cleared the
        // hidden field by then, so an empty password is sent with mode 0.
        activity.saveWifiSettings(ssid, password, encType, usePwdBox.isChecked(), dialog);
    }
}
