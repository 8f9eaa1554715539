package com.pridelix.broadband.router.acitvity;

import com.pridelix.broadband.router.dialog.OnTimeSetListener;

/**
 * Forwards the picked time as the end time; WifiChannelCallback sets the start time instead.
 */
final class WifiPowerCallback implements OnTimeSetListener {
    public static OnTimeSetListener create(WifiSettingActivity$9 activity) {
        return new WifiPowerCallback(activity);
    }

    private final WifiSettingActivity$9 activity;

    private WifiPowerCallback(WifiSettingActivity$9 owner) {
        activity = owner;
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        activity.setEndTime(hour, minute);
    }
}
