package com.pridelix.broadband.router.acitvity;

import android.view.View;

/**
 * Forwards each click, with its view, to checkWifiConnected (re-detect). Holds a strong reference to the activity.
 */
final class RouterRefreshClickListener implements View.OnClickListener {
    public static View.OnClickListener create(RouterActivity activity) {
        return new RouterRefreshClickListener(activity);
    }

    private final RouterActivity activity;

    private RouterRefreshClickListener(RouterActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.checkWifiConnected(v);
    }
}
