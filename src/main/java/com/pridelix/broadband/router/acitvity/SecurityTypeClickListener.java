/*
 * Opens a new EncryptionDialog each time the encryption row of the WiFi password dialog is tapped,
 * throttled by the base class. It holds the password field, the manager-password box and the
 * label, so that SecurityTypeCallback can update them through this parent once a type is chosen.
 */
package com.pridelix.broadband.router.acitvity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pridelix.broadband.router.dialog.EncryptionDialog;
import com.pridelix.broadband.view.ThrottledClickListener;

class SecurityTypeClickListener extends ThrottledClickListener {
    final RouterActivity activity;
    final EditText passwordEdit;
    final CheckBox usePwdBox;
    final TextView securityView;

    SecurityTypeClickListener(RouterActivity activity, EditText etWifiPassword,
                              CheckBox cbUsePwdToManager, TextView tvWifiEncryption) {
        this.activity = activity;
        this.passwordEdit = etWifiPassword;
        this.usePwdBox = cbUsePwdToManager;
        this.securityView = tvWifiEncryption;
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        EncryptionDialog dialog = new EncryptionDialog(activity);
        dialog.setListener(new SecurityTypeCallback(this));
        dialog.createDialog().show();
    }
}
