package com.pridelix.broadband.router.acitvity;

import com.pridelix.broadband.router.listener.OnTimeSetListener;

/**
 * Forwards the picked time as the end time; WifiChannelCallback sets the start time instead.
 */
final class WifiPowerCallback implements OnTimeSetListener {
    public static OnTimeSetListener create(WifiSettingActivity.WifiPowerOnClickListener activity) {
        return new WifiPowerCallback(activity);
    }

    private final WifiSettingActivity.WifiPowerOnClickListener activity;

    private WifiPowerCallback(WifiSettingActivity.WifiPowerOnClickListener owner) {
        activity = owner;
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        activity.setEndTime(hour, minute);
    }
}
