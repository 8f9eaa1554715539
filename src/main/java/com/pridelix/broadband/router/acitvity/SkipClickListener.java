/*
 * Skip button of the begin-manage dialog. After the throttled base handling, it only dismisses
 * that dialog and starts no request, so guided setup ends there.
 */
package com.pridelix.broadband.router.acitvity;

import android.app.AlertDialog;
import android.view.View;

import com.pridelix.broadband.view.ThrottledClickListener;

class SkipClickListener extends ThrottledClickListener {
    final RouterActivity activity;
    final AlertDialog dialog;

    SkipClickListener(RouterActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        dialog.dismiss();
    }
}
