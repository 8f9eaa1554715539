/*
 * Handles the start button of the begin-manage dialog. After the throttled base handling, it asks
 * the activity to probe the router's WAN type. It passes along the dialog and its progress overlay
 * so that the probe handler can hide the overlay and close the dialog.
 */
package com.pridelix.broadband.router.acitvity;

import android.app.AlertDialog;
import android.view.View;

import com.pridelix.broadband.view.ProgressLayout;
import com.pridelix.broadband.view.ThrottledClickListener;

class BeginManageClickListener extends ThrottledClickListener {
    final RouterActivity activity;
    final AlertDialog dialog;
    final ProgressLayout layout;

    BeginManageClickListener(RouterActivity activity, AlertDialog dialog, ProgressLayout layout) {
        this.activity = activity;
        this.dialog = dialog;
        this.layout = layout;
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        activity.probeNetworkType(dialog, layout);
    }
}
