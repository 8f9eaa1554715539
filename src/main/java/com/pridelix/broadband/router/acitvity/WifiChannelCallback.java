package com.pridelix.broadband.router.acitvity;

import com.pridelix.broadband.router.listener.OnTimeSetListener;

/**
 * Forwards the picked time as the start time; WifiPowerCallback sets the end time instead.
 */
final class WifiChannelCallback implements OnTimeSetListener {
    public static OnTimeSetListener create(WifiSettingActivity.WifiChannelOnClickListener activity) {
        return new WifiChannelCallback(activity);
    }

    private final WifiSettingActivity.WifiChannelOnClickListener activity;

    private WifiChannelCallback(WifiSettingActivity.WifiChannelOnClickListener owner) {
        activity = owner;
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        activity.setStartTime(hour, minute);
    }
}
