package com.pridelix.broadband.router.acitvity;

import android.view.View;
import android.widget.TextView;

class WifiSettingActivity$4 implements View.OnClickListener {
    final WifiSettingActivity activity;
    final TextView mConnectWifi;

    WifiSettingActivity$4(WifiSettingActivity activity, TextView textview) {
        super();
        this.activity = activity;
        mConnectWifi = textview;
    }

    @Override
    public void onClick(View v) {
        mConnectWifi.setClickable(false);
        activity.openWifiSettings();
    }
}
