/*
 * Applies the encryption type picked in EncryptionDialog to the WiFi password dialog. Choosing no
 * encryption hides and clears the password field, and unchecks and disables the manager-password
 * box. Any other choice shows the field and enables the box without checking it. The label is
 * shown either way, and WifiSaveClickListener later maps it to a mode number.
 */
package com.pridelix.broadband.router.acitvity;

import android.view.View;

import com.pridelix.broadband.router.dialog.OnEncryptionSelectedListener;

class SecurityTypeCallback implements OnEncryptionSelectedListener {
    final SecurityTypeClickListener parent;

    SecurityTypeCallback(SecurityTypeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onEncryptionSelected(String security) {
        if ("不加密".equals(security)) {
            parent.passwordEdit.setVisibility(View.GONE);
            parent.passwordEdit.setText("");
            parent.usePwdBox.setChecked(false);
            parent.usePwdBox.setEnabled(false);
        } else {
            parent.passwordEdit.setVisibility(View.VISIBLE);
            parent.usePwdBox.setEnabled(true);
        }
        parent.securityView.setText(security);
    }
}
