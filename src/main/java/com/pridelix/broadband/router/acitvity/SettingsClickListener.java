/*
 * Connect button of the reconnect dialog. After the throttled base handling, it opens the system
 * WiFi settings through the activity and leaves the reconnect dialog open.
 */
package com.pridelix.broadband.router.acitvity;

import android.view.View;

import com.pridelix.broadband.view.ThrottledClickListener;

class SettingsClickListener extends ThrottledClickListener {
    final RouterActivity activity;

    SettingsClickListener(RouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        activity.openWifiSettings();
    }
}
