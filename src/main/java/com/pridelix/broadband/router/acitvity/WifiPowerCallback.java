package com.pridelix.broadband.router.acitvity;

import com.pridelix.broadband.router.dialog.OnTimeSetListener;

/**
 * Forwards the picked time as the end time; WifiChannelCallback sets the start time instead.
 */
final class WifiPowerCallback implements OnTimeSetListener {
    public static OnTimeSetListener create(WifiSettingActivity.EndTimeClickListener activity) {
        return new WifiPowerCallback(activity);
    }

    private final WifiSettingActivity.EndTimeClickListener activity;

    private WifiPowerCallback(WifiSettingActivity.EndTimeClickListener owner) {
        activity = owner;
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        activity.setEndTime(hour, minute);
    }
}
