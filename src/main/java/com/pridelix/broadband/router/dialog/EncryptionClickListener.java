/*
 * Click handler shared by EncryptionDialog's buttons: it passes the tapped button's text to the
 * dialog's listener, if one is set, then always dismisses.
 */
package com.pridelix.broadband.router.dialog;

import android.view.View;
import android.widget.Button;

import com.pridelix.broadband.view.ThrottledClickListener;

class EncryptionClickListener extends ThrottledClickListener {

    final EncryptionDialog encryptionDialog;

    EncryptionClickListener(EncryptionDialog encryptionDialog) {
        super();
        this.encryptionDialog = encryptionDialog;
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        Button button = (Button) view;
        if (encryptionDialog.listener != null) {
            encryptionDialog.listener.onEncryptionSelected(button.getText().toString());
        }
        // dialog is non-null here because this handler is attached only inside createDialog, after
        // dialog is assigned.
        encryptionDialog.dialog.dismiss();
    }
}
