package com.pridelix.broadband.router.acitvity;

import android.view.View;

import com.pridelix.broadband.router.dialog.EffectivePeriodDialog;
import com.pridelix.broadband.view.ThrottledClickListener;

class WifiSettingActivity$10 extends ThrottledClickListener {
    final WifiSettingActivity activity;

    WifiSettingActivity$10(WifiSettingActivity activity) {
        super();
        this.activity = activity;
    }

    void setEffectivePeriod(String periodStr) {
        activity.tvEffectivePeriod.setText(periodStr);
    }
    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        EffectivePeriodDialog dialog = new EffectivePeriodDialog(activity);
        dialog.setListener(periodStr -> setEffectivePeriod(periodStr));
        dialog.createDialog().show();
    }
}
