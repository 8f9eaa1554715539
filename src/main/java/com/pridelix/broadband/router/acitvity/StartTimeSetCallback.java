package com.pridelix.broadband.router.acitvity;

import com.pridelix.broadband.router.dialog.OnTimeSetListener;

/**
 * Forwards the picked time as the start time; EndTimeSetCallback sets the end time instead.
 */
final class StartTimeSetCallback implements OnTimeSetListener {
    public static OnTimeSetListener create(WifiSettingActivity.StartTimeClickListener activity) {
        return new StartTimeSetCallback(activity);
    }

    private final WifiSettingActivity.StartTimeClickListener activity;

    private StartTimeSetCallback(WifiSettingActivity.StartTimeClickListener owner) {
        activity = owner;
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        activity.setStartTime(hour, minute);
    }
}
