package com.pridelix.broadband.router.acitvity;

import android.view.View;

import com.pridelix.broadband.router.dialog.EncryptionDialog;
import com.pridelix.broadband.view.ThrottledClickListener;

class WifiSettingActivity$6 extends ThrottledClickListener {
    final WifiSettingActivity activity;

    WifiSettingActivity$6(WifiSettingActivity activity) {
        super();
        this.activity = activity;
    }

    void setEncryption(String encryptionStr) {
        if ("不加密".equals(encryptionStr)) {
            activity.mPasswordEdit.setText("");
            activity.mPasswordEdit.setVisibility(View.GONE);
        } else {
            activity.mPasswordEdit.setVisibility(View.VISIBLE);
        }
        activity.mWifiEncryption.setText(encryptionStr);

    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        EncryptionDialog dialog = new EncryptionDialog(activity);
        dialog.setListener(encryptionStr -> setEncryption(encryptionStr));
        dialog.createDialog().show();
    }
}
