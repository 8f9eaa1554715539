package com.pridelix.broadband.router.acitvity;

import android.view.View;

/**
 * Forwards each click, with its view, to dismissNoInternetDialog (back). Holds a strong reference to the activity.
 */
final class RouterSaveClickListener implements View.OnClickListener {
    public static View.OnClickListener create(RouterActivity activity) {
        return new RouterSaveClickListener(activity);
    }

    private final RouterActivity activity;

    private RouterSaveClickListener(RouterActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.dismissNoInternetDialog(v);
    }
}
