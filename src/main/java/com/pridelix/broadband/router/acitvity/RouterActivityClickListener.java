package com.pridelix.broadband.router.acitvity;

import android.view.View;

/**
 * Forwards each click, with its view, to onBackClick (the top bar back). Holds a strong reference to the activity.
 */
final class RouterActivityClickListener implements View.OnClickListener {
    public static View.OnClickListener create(RouterActivity activity) {
        return new RouterActivityClickListener(activity);
    }

    private final RouterActivity activity;

    private RouterActivityClickListener(RouterActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick(v);
    }
}
