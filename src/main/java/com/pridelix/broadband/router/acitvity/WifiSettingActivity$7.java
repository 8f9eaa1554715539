package com.pridelix.broadband.router.acitvity;

import android.view.View;
import android.widget.CompoundButton;

class WifiSettingActivity$7 implements CompoundButton.OnCheckedChangeListener {
    final WifiSettingActivity activity;

    WifiSettingActivity$7(WifiSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            activity.mTimingOpenWifiBody.setVisibility(View.VISIBLE);
        }else{
            activity.mTimingOpenWifiBody.setVisibility(View.GONE);
        }
    }
}
