/*
 * Closes the PackageChooseActivity it was built with when it receives a broadcast whose action is
 * "finish"; broadcasts with any other action are ignored.
 */
package com.pridelix.broadband.activity.homepage.broadbandpackage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {

    private final PackageChooseActivity activity;

    FinishReceiver(PackageChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("finish".equals(intent.getAction())) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

}
