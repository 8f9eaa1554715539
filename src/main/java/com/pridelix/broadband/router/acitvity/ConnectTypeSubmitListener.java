/*
 * Validates the connect-type dialog before the WAN setup requests start. It shows the progress
 * overlay first. It then checks, for the mode in the activity's connectType, that the required
 * fields in the shared connectTypeView are not empty. The first empty field gets a toast and hides
 * the overlay again, and DHCP needs no fields. When validation passes, fetchWanConfig reads the
 * router's current WAN config, and its handler then sends the mode-specific setting request using
 * this same dialog and overlay.
 */
package com.pridelix.broadband.router.acitvity;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pridelix.broadband.R;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.ProgressLayout;

class ConnectTypeSubmitListener implements View.OnClickListener {
    final RouterActivity activity;
    final ProgressLayout layout;
    final AlertDialog dialog;

    ConnectTypeSubmitListener(RouterActivity activity, ProgressLayout layout, AlertDialog dialog) {
        this.activity = activity;
        this.layout = layout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        layout.show();
        EditText etAccount;
        EditText etPassword;
        // Switching on a String needs a non-null connectType, which showConnectTypeDialog sets
        // from the probed type before it attaches this listener.
        switch (activity.connectType) {
            case "PPPOE":
                etAccount = (EditText) activity.connectTypeView.findViewById(R.id.et_broadband_account);
                etPassword = (EditText) activity.connectTypeView.findViewById(R.id.et_broadband_password);
                // Values are only tested for emptiness, untrimmed; pppoeConfigSet trims them later
                // when it builds the request.
                if (TextUtils.isEmpty(etAccount.getText().toString())) {
                    ToastUtil.showToast(activity, "请输入宽带账号");
                    layout.hide();
                    return;
                } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtil.showToast(activity, "请输入密码");
                    layout.hide();
                    return;
                }
                break;
            case "STATIC":
                EditText etIp = (EditText) activity.connectTypeView.findViewById(R.id.et_ip_address);
                EditText etZwym = (EditText) activity.connectTypeView.findViewById(R.id.et_zwym);
                EditText etGw = (EditText) activity.connectTypeView.findViewById(R.id.et_gateway);
                EditText etDns = (EditText) activity.connectTypeView.findViewById(R.id.et_first_dns);
                // Fields are checked in the order IP, mask, gateway, DNS, so only the first
                // missing one is reported. Their format is not checked.
                if (TextUtils.isEmpty(etIp.getText().toString())) {
                    ToastUtil.showToast(activity, "请输入ip地址");
                    layout.hide();
                    return;
                } else if (TextUtils.isEmpty(etZwym.getText().toString())) {
                    ToastUtil.showToast(activity, "请输入子网掩码");
                    layout.hide();
                    return;
                } else if (TextUtils.isEmpty(etGw.getText().toString())) {
                    ToastUtil.showToast(activity, "请输入网关");
                    layout.hide();
                    return;
                } else if (TextUtils.isEmpty(etDns.getText().toString())) {
                    ToastUtil.showToast(activity, "请输入首要dns地址");
                    layout.hide();
                    return;
                }
                break;
            // DHCP goes straight to the request. A mode other than the three names also skips all
            // checks and is passed on, and WanConfigHandler then matches no setter for it.
            case "DHCP":
                break;
        }
        activity.fetchWanConfig(activity.connectType, dialog, layout);
    }
}
