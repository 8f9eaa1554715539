/*
 * Key handler for the cannot-connect dialog. Pressing Back finishes the whole activity instead of
 * only closing the dialog, and returning true consumes the key. Every other key returns false and
 * passes through unchanged.
 */
package com.pridelix.broadband.router.acitvity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class CannotConnectKeyListener implements DialogInterface.OnKeyListener {
    final RouterActivity activity;

    CannotConnectKeyListener(RouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.finish();
            return true;
        }
        return false;
    }
}
