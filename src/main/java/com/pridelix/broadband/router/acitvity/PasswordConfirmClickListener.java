/*
 * Confirm button of the password dialog. The trimmed input is sent as a login attempt and the
 * dialog is dismissed right away. If the router rejects it, LoginResponseHandler opens a fresh
 * password dialog. An empty input is sent as it is, without the "admin" fallback.
 */
package com.pridelix.broadband.router.acitvity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class PasswordConfirmClickListener implements View.OnClickListener {
    final RouterActivity activity;
    final EditText passwordEdit;
    final AlertDialog dialog;

    PasswordConfirmClickListener(RouterActivity activity, EditText etDialogInputPassword, AlertDialog dialog) {
        this.activity = activity;
        this.passwordEdit = etDialogInputPassword;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String password = passwordEdit.getText().toString().trim();
        activity.login(password);
        dialog.dismiss();
    }
}
