/*
 * Makes the password dialog ignore Back. Returning true for the Back key consumes it, so the
 * dialog cannot be closed that way, and all other keys pass through.
 */
package com.pridelix.broadband.router.acitvity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PasswordKeyListener implements DialogInterface.OnKeyListener {
    final RouterActivity activity;

    PasswordKeyListener(RouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
