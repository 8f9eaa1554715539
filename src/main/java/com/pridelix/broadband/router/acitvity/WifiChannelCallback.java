package com.pridelix.broadband.router.acitvity;

import com.pridelix.broadband.router.dialog.OnTimeSetListener;

/**
 * Forwards the picked time as the start time; WifiPowerCallback sets the end time instead.
 */
final class WifiChannelCallback implements OnTimeSetListener {
    public static OnTimeSetListener create(WifiSettingActivity.StartTimeClickListener activity) {
        return new WifiChannelCallback(activity);
    }

    private final WifiSettingActivity.StartTimeClickListener activity;

    private WifiChannelCallback(WifiSettingActivity.StartTimeClickListener owner) {
        activity = owner;
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        activity.setStartTime(hour, minute);
    }
}
