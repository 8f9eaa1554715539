/*
 * Done button of the reconnect dialog. After the throttled base handling, it dismisses the dialog
 * held in the activity's reconnectDialog field, which showReconnectDialog assigns before it
 * attaches this listener.
 */
package com.pridelix.broadband.router.acitvity;

import android.view.View;

import com.pridelix.broadband.view.ThrottledClickListener;

class DismissClickListener extends ThrottledClickListener {
    final RouterActivity activity;

    DismissClickListener(RouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        activity.reconnectDialog.dismiss();
    }
}
