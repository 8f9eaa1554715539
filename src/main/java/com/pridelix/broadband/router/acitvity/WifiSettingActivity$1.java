package com.pridelix.broadband.router.acitvity;

import android.view.View;

import com.pridelix.broadband.view.ThrottledClickListener;

class WifiSettingActivity$1 extends ThrottledClickListener {
    final WifiSettingActivity activity;

    WifiSettingActivity$1(WifiSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        activity.finish();
    }
}
