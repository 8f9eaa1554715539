package com.pridelix.broadband.router.acitvity;

import com.pridelix.broadband.router.dialog.OnTimeSetListener;

/**
 * Forwards the picked time as the start time; WifiPowerCallback sets the end time instead.
 */
final class WifiChannelCallback implements OnTimeSetListener {
    public static OnTimeSetListener create(WifiSettingActivity$8 activity) {
        return new WifiChannelCallback(activity);
    }

    private final WifiSettingActivity$8 activity;

    private WifiChannelCallback(WifiSettingActivity$8 owner) {
        activity = owner;
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        activity.setStartTime(hour, minute);
    }
}
